package com.prinovan.world.player.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Projectile of the boss and the shooting enemy: flies left from where it is made and leaves the level
 * once out of view. The anonymous subclasses check the player and the player's bullets.
 */
public abstract class EnemyProjectile extends Enemy {

	private int direction = -1;

	public EnemyProjectile(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObject, int maxPoints, org.andengine.d.a.a.e physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObject, maxPoints, physicsWorld, bodyType, fixtureDef, camera);
		body.setLinearVelocity(direction * 6f, 0);
	}

	@Override
	public void onStart() {
	}

	// The side a hit knocks the projectile to: negative left, otherwise right
	public void setDirection(int direction) {
		this.direction = direction < 0 ? -1 : 1;
	}

	@Override
	protected void die() {
		super.die();
		a(new org.andengine.c.a.k(.5f, H(), H() + direction * 100f));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (!dying && a(camera)) {
			physicsWorld.d(body);
			remove();
		}
	}
}
