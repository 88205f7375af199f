package com.prinovan.world.player.item;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/** The star: bounces away to the right (its fixture is fully elastic). */
public abstract class BonusItem extends Item {

	public BonusItem(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObject, physicsWorld, fixtureDef);
		body.setLinearVelocity(4f, 8f);
	}
}
