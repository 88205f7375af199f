package com.prinovan.world.scene2;

class GameScene$5$1 implements org.andengine.b.b.b.a_2 {

	final GameScene$5 owner;

	GameScene$5$1(GameScene$5 owner) {
		this.owner = owner;
	}

	/**
	 * Runs per timer callback; the sound is skipped when timerSound is null.
	 */
	@Override
	public void a(org.andengine.b.b.b.b_2 timerHandler) {

		if (owner.levelInfo.game.timerSound != null) {
			owner.levelInfo.game.timerSound.d();
		}
	}
}
