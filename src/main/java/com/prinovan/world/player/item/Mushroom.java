/*
 * Moves a dynamic item that is pushed 3 units per second to the right on every update, while
 * gravity alone decides its fall.
 */
package com.prinovan.world.player.item;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/** The mushroom: slides to the right at a steady speed. */
public abstract class Mushroom extends Item {

	public Mushroom(float pX, float pY, org.andengine.opengl.c.c.b_2 pTexture, org.andengine.opengl.d.e pVertexBufferObject,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTexture, pVertexBufferObject, physicsWorld, fixtureDef);
		a(new org.andengine.b.b.c() {
			@Override
			public void a_(float pSecondsElapsed) {
				// Only x is overwritten, so keeping the current y lets it drop off ledges, and
				// resetting x every update undoes any slowdown from contacts.
				body.setLinearVelocity(3f, body.getLinearVelocity().y);
			}

			@Override
			public void b_() {
			}
		});
	}
}
