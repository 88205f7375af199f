package com.prinovan.world.scene2;

import android.util.Log;

import org.andengine.c.a.l;

/**
 * Listener that, once the balloon's modifier ends, watches for the player meeting the balloon.
 */
class GameScene$5$6 implements org.andengine.c.a.h.a_2 {

	final GameScene$5 owner;
	final org.andengine.c.e.e balloon;

	GameScene$5$6(GameScene$5 owner, org.andengine.c.e.e baloon) {
		this.owner = owner;
		this.balloon = baloon;
	}

	@Override
	public void b(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
	}

	@Override
	public void a(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
		balloon.a(
				new org.andengine.b.b.c() {

					boolean launched = false;

					@Override
					public void b_() {
					}

					@Override
					public void a_(float timeElapsed) {

						// launched makes the ride start once. The player must overlap the balloon,
						// have I() above its I() minus half L(), and be alive.
						if (!launched) {
							if (balloon.a(owner.levelInfo.player)) {
								if (owner.levelInfo.player.I() > balloon.I()
										- balloon.L() / 2.0f) {
									if (!owner.levelInfo.player.isDead) {

										launched = true;
										Log.e("aa", "balon");
										// This l modifier runs from the balloon's I() to 900f over
										// 2f, the same 2f passed to enterFromScene.
										balloon.a(new l(2f,
												balloon.I(),
												900f));

										owner.levelInfo.player.enterFromScene(
												balloon, 2f,
												owner.levelInfo.rideTarget, 500f,
												owner.levelInfo.rideStart,
												owner.levelInfo.rideEnd);
									}
								}
							}
						}
					}
				});
	}

}
