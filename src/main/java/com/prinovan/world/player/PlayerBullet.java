package com.prinovan.world.player;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * The player's shot: a kinematic sensor flying straight. destroy() takes it out of play (its body
 * inactive); the level then drops it from playerBullets and the physics world.
 */
public class PlayerBullet extends org.andengine.c.e.e {

	private static final FixtureDef FIXTURE = org.andengine.d.a.a.d.a(0f, 0f, 0f, true, (short) 32, (short) 0, (short) 0);

	public Body body;
	private final org.andengine.d.a.a.e physicsWorld;
	private final org.andengine.d.a.a.b_2 connector;

	public PlayerBullet(float pX, float pY, org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
			org.andengine.d.a.a.e physicsWorld, boolean right) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		this.physicsWorld = physicsWorld;
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.KinematicBody, FIXTURE);
		body.setLinearVelocity(right ? 15f : -15f, 0);
		physicsWorld.a(connector = new org.andengine.d.a.a.b_2(this, body, true, false));
	}

	public void destroy() {
		body.setActive(false);
		physicsWorld.b(connector);
		R();
	}
}
