package com.prinovan.world.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;

class GameScene$5$3 extends com.prinovan.world.player.item.ValuableItem {

	final GameScene$5 owner;

	GameScene$5$3(GameScene$5 owner, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, physicsWorld, fixtureDef);
		this.owner = owner;
	}

	boolean collected = false;

	/**
	 * One-shot pickup worth 350 points, ignored while the player is dead. The sound is skipped
	 * when collectSound is null.
	 */
	@Override
	public void checkCollision() {
		if (!collected) {
			if (owner.levelInfo.player.a(this)) {
				if (!owner.levelInfo.player.isDead) {
					disappear();
					collected = true;
					if (owner.levelInfo.game.collectSound != null) {
						owner.levelInfo.game.collectSound.d();
					}
					owner.levelInfo.addScore(350);

				}
			}
		}
	}
}
