package com.prinovan.world.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;

class GameScene$5$4 extends com.prinovan.world.player.item.Mushroom {

	final GameScene$5 owner;

	GameScene$5$4(GameScene$5 owner, float pX, float pY,
			org.andengine.opengl.c.c.b_2 pTexture, org.andengine.opengl.d.e pSpriteVertexBufferObject,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTexture, pSpriteVertexBufferObject, physicsWorld, fixtureDef);
		this.owner = owner;
	}

	boolean collected = false;

	/**
	 * One-shot pickup that always transforms to 1 whatever the current form, then adds 10 bonus
	 * and 100 points.
	 */
	@Override
	public void checkCollision() {
		if (!collected) {
			if (owner.levelInfo.player.a(this)) {
				if (!owner.levelInfo.player.isDead) {
					disappear();
					collected = true;
					owner.levelInfo.player.transformTo(1);
					owner.levelInfo.addBonus(10);
					owner.levelInfo.addScore(100);
				}
			}
		}
	}
}
