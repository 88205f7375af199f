package com.prinovan.world.scene2;

class GameScene$5$5 extends com.prinovan.world.player.item.UpgradeItem {

	final GameScene$5 owner;

	GameScene$5$5(GameScene$5 owner, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		this.owner = owner;
	}

	boolean collected = false;

	@Override
	public void checkCollision() {
		if (!collected) {
			if (owner.levelInfo.player.a(this)) {
				if (!owner.levelInfo.player.isDead) {
					// Taken only with the player's I() at or above the item's and H() within J()/2
					// + 10. Item H() 100 and J() 40 accept 70 to 130, exclusive.
					if (owner.levelInfo.player.I() >= I()) {
						if ((owner.levelInfo.player.H() + 10) > H() - J() / 2.0f) {
							if ((owner.levelInfo.player.H() - 10) < H() + J() / 2.0f) {
								disappear();
								collected = true;
								// A negative form transforms to nothing but still earns the bonus
								// and score.
								if (owner.levelInfo.player.form == 0) {
									owner.levelInfo.player.transformTo(1);
								} else if (owner.levelInfo.player.form > 0) {
									owner.levelInfo.player.transformTo(2);
								}
								owner.levelInfo.player.updateAnimation();
								owner.levelInfo.addBonus(10);
								owner.levelInfo.addScore(100);
							}
						}
					}

				}
			}
		}
	}
}
