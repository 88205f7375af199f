package com.prinovan.world.player.item;

/** Coin that pops up above a hit block and removes itself. */
public class CoinPopup extends org.andengine.c.e.e {

	public CoinPopup(float pX, float pY, org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		a(new org.andengine.c.a.l(.4f, pY, pY + 60f, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
				R();
			}
		}));
	}
}
