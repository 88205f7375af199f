package com.prinovan.world.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * Block that reacts once to the player; the first entry of contacts.e() picks the reward.
 */
class GameScene$5 extends com.prinovan.world.player.ItemBlock {

	final GameScene levelInfo;
	final org.andengine.d.b.d contacts;

	private boolean collected=false;
	 GameScene$5(GameScene levelInfo, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef, org.andengine.d.b.d contactListener) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, pPhysicsWorld, fixtureDef);
		this.levelInfo = levelInfo;
		this.contacts = contactListener;
	}

	@Override
	public void checkPickup() {

		if (!a(levelInfo.camera)) {
			// The collected flag and the scene-wide blockHitAllowed are both cleared below. This
			// block never fires twice, and blocks sharing the flag stay inert until it is set true
			// again.
			if (levelInfo.blockHitAllowed && !collected) {
				if (levelInfo.player.a(this)) {
					// Requires velocity component b at or above zero, the player's I() below this
					// block's, and an H() gap under half of J(). With a J() of 32 the gap must be
					// under 16.
					if (levelInfo.player.getBody().getLinearVelocity().y >= 0.0f) {
						if (levelInfo.player.I() < this.I()) {
							if (Math.abs(levelInfo.player.H() - H()) < J() / 2.0f) {
								if (!levelInfo.player.isDead) {
									collected = true;
									levelInfo.blockHitAllowed = false;
									// the first entry names what the block holds
									final org.andengine.d.b.i<org.andengine.d.b.g> contacts = GameScene$5.this.contacts.e();
									// With an empty list nothing is awarded, yet deactivate below
									// still spends the block.
									if (contacts.size() != 0) {
										if (contacts.get(0).a()
												.equals("coin")) {

											levelInfo.coins++;
											levelInfo.updateCoinsText();
											if (levelInfo.game.blockHitSound != null) {
												levelInfo.game.blockHitSound.d();
											}
											this.a(new org.andengine.b.b.b.b_2(0.1f, new GameScene$5$1(this)));
											// Popup height is I() + L()/2 + 20 + coinRegion.c()/2;
											// with L() 32 and c() 16 that is I() + 44.
											levelInfo.c(new com.prinovan.world.player.item.CoinPopup(
													H(), I() + L() / 2.0f + 20.0f + levelInfo.game.coinRegion.c() / 2.0f,
													levelInfo.game.coinRegion, levelInfo.bufferManager));
											levelInfo.addScore(50);
										} else {
											// Every non-coin entry, an unrecognised one too, plays
											// the hit sound; unknown entries give nothing else.
											if (levelInfo.game.blockHitSound != null) {
												levelInfo.game.blockHitSound.d();
											}
											if (contacts.get(0).a()
													.equals("star")) {

												if (levelInfo.game.collectSound != null) {
													levelInfo.game.collectSound.d();
												}

												GameScene$5$2 eff1 = new GameScene$5$2(this, H() + 1.0f, I() + 11.0f, levelInfo.game.starRegion,
												levelInfo.bufferManager, levelInfo.physicsWorld, org.andengine.d.a.a.d
														.a(0.0f, 1.0f, 0.0f, false, (short) 4, (short) 129, (short) 0));
												levelInfo.itemLayer.c(eff1);

											} else if (contacts.get(0).a()
													.equals("diamond")) {
												if (levelInfo.game.collectSound != null) {
													levelInfo.game.collectSound.d();
												}
												GameScene$5$3 effect = new GameScene$5$3(this, (H()) + 1.0f, I() + L() / 2.0f + 20.0f, levelInfo.game.diamondRegion,
												levelInfo.bufferManager, levelInfo.physicsWorld, org.andengine.d.a.a.d
														.a(0.0f, 0.6f, 0.0f, false, (short) 4, (short) 129, (short) 0));
												levelInfo.c(effect);

											} else if (contacts.get(0).a()
													.equals("mush")) {
												if (levelInfo.game.mushroomSound != null) {
													levelInfo.game.mushroomSound.d();
												}

												// Form 0 gets a Mushroom; any other form gets the
												// GameScene$5$5 item instead.
												if (levelInfo.player.form == 0) {
													final com.prinovan.world.player.item.Mushroom bul = new GameScene$5$4(this,
															H(), I() + 10f,
															levelInfo.game.mushroomRegion, levelInfo.bufferManager,
															levelInfo.physicsWorld, org.andengine.d.a.a.d.a(0.0f, 0.0f,
																	0.0f, false, (short) 4, (short) 129, (short) 0));
													bul.h(0);
													levelInfo.c(bul);
													levelInfo.onMushroomSpawned();
												} else {
													final GameScene$5$5 e = new GameScene$5$5(this, H(), I() + 11f,
															levelInfo.game.powerUpRegion, levelInfo.bufferManager);
													levelInfo.itemLayer.c(e);
												}
											} else if (contacts.get(0).a()
													.equals("baloon")) {
												final org.andengine.c.e.e baloon = new org.andengine.c.e.e(H(), 800f,
														levelInfo.game.balloonRegion, levelInfo.bufferManager);
												baloon.j(0f);

												if (levelInfo.game.balloonSound != null) {
													levelInfo.game.balloonSound.d();
												}

												// GameScene$5$6 receives the callbacks of this l
												// modifier, which runs over 2f from the balloon's
												// I() to this block's I() + 160.
												baloon.a(new l(2f, baloon.I(), I() + 160f, new GameScene$5$6(this, baloon)));

												baloon.a(new org.andengine.c.a.i(
														new p(
																new o(1f, 0.95f, 1.05f),
																new o(1f, 1.05f, 0.95f))));
												levelInfo.c(baloon);
											}
										}

									}
									// Runs for every accepted hit, whether or not a reward was
									// found.
									deactivate();
								}

							}
						}
					}
				}
			}
		}
	}
}
