package com.prinovan.world.player.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.scene2.GameScene;

/**
 * Common base of the boss, the shooting enemy and their projectiles: a sprite that follows its body
 * and joins the running level's enemies, which calls onStart() once it comes into view and
 * collideWithBullets() every frame.
 */
public abstract class Enemy extends org.andengine.c.e.a_2 {

	protected int hitPoints;
	protected Body body;
	protected org.andengine.d.a.a.e physicsWorld;
	protected org.andengine.b.a.a_2 camera;
	protected GameScene level = GameContext.getInstance().gameScene;
	public boolean started = false;
	boolean dying = false;

	public Enemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
			int maxPoints, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		this.hitPoints = maxPoints;
		this.physicsWorld = physicsWorld;
		this.camera = camera;
		body = org.andengine.d.a.a.d.a(physicsWorld, this, bodyType, fixtureDef);
		physicsWorld.a(new org.andengine.d.a.a.b_2(this, body, true, false));
		level.enemies.add(this);
	}

	public abstract void collideWithBullets();

	public abstract void onStart();

	public boolean isDying() {
		return dying;
	}

	// One hit point less; with none left the enemy dies
	public void takeHit() {
		hitPoints--;
		if (hitPoints <= 0) die();
	}

	// Leaves the physics world at once and the level after fading out
	protected void die() {
		dying = true;
		physicsWorld.d(body);
		a(new org.andengine.c.a.a_2(.5f, 1f, 0f, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
				remove();
			}
		}));
	}

	// Off the screen and out of the level's enemies (the body is already gone)
	void remove() {
		R();
		level.enemies.remove(this);
	}
}
