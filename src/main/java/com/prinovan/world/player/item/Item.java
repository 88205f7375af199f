package com.prinovan.world.player.item;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.scene2.GameScene;

/**
 * Common base of the items that come out of blocks. It joins the running level's items, which calls
 * checkCollision() every frame; with a physics world it moves as a dynamic body.
 */
public abstract class Item extends org.andengine.c.e.e {

	protected Body body;
	private org.andengine.d.a.a.e physicsWorld;
	private final GameScene level = GameContext.getInstance().gameScene;

	protected Item(float pX, float pY, org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		level.items.add(this);
	}

	protected Item(float pX, float pY, org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		this(pX, pY, pTextureRegion, pVertexBufferObject);
		this.physicsWorld = physicsWorld;
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
		body.setFixedRotation(true);
		physicsWorld.a(new org.andengine.d.a.a.b_2(this, body, true, false));
	}

	public abstract void checkCollision();

	// Leaves the level: body, screen and the level's items
	public void disappear() {
		if (body != null) physicsWorld.d(body);
		R();
		level.items.remove(this);
	}
}
