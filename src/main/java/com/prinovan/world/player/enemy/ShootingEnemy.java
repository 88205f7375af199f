package com.prinovan.world.player.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.prinovan.world.player.PlayerSprite;
import com.prinovan.world.scene2.GameScene;

/**
 * Enemy that fires projectiles: started once in view (onStart), it fires again every two seconds
 * while in view. The level checks it against the player; a hit costs it one health.
 */
public abstract class ShootingEnemy extends Enemy {

	protected PlayerSprite player;
	protected GameScene owner;
	private int health;

	public ShootingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObject, int maxPoints, org.andengine.d.a.a.e physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int maxHealth,
			PlayerSprite player, GameScene owner) {
		super(pX, pY, pTextureRegion, pVertexBufferObject, maxPoints, physicsWorld, bodyType, fixtureDef, camera);
		this.health = maxHealth;
		this.player = player;
		this.owner = owner;
		a(new org.andengine.b.b.b.b_2(2f, true, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b_2 timerHandler) {
				if (started && !dying && !ShootingEnemy.this.a(ShootingEnemy.this.camera)) onStart();
			}
		}));
	}

	@Override
	public void takeHit() {
		health--;
		if (health <= 0) {
			owner.killedEnemies++;
			die();
		}
	}
}
