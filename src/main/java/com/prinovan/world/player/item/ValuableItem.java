package com.prinovan.world.player.item;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/** The diamond: drops onto its block and waits there. */
public abstract class ValuableItem extends Item {

	public ValuableItem(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObject, physicsWorld, fixtureDef);
	}
}
