package com.prinovan.world.player.item;

/** The power-up: rises by its own height out of its block and stays there (no body). */
public abstract class UpgradeItem extends Item {

	public UpgradeItem(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		a(new org.andengine.c.a.l(.5f, pY, pY + L()));
	}
}
