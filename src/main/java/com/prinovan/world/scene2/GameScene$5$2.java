package com.prinovan.world.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;

class GameScene$5$2 extends com.prinovan.world.player.item.BonusItem {

	final GameScene$5 owner;

	GameScene$5$2(GameScene$5 owner, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, physicsWorld, fixtureDef);
		this.owner = owner;
	}

	boolean collected = false;

	/**
	 * collected makes this pickup one-shot, and a dead player cannot take it. It grants 250 points
	 * and playSwitchAnim(50).
	 */
	@Override
	public void checkCollision() {
		if (!collected) {
			if (owner.levelInfo.player.a(this)) {
				if (!owner.levelInfo.player.isDead) {
					disappear();
					collected = true;
					owner.levelInfo.addScore(250);
					owner.levelInfo.player.playSwitchAnim(50);

				}
			}
		}
	}
}
