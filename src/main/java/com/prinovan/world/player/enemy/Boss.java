package com.prinovan.world.player.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.prinovan.world.player.PlayerSprite;
import com.prinovan.world.scene2.GameScene;

/**
 * The boss of a boss level: a health bar over it, an attack every three seconds once started, and
 * onBossDefeated() when a hit takes its last health.
 */
public abstract class Boss extends Enemy {

	protected PlayerSprite player;
	protected GameScene owner;
	private final int maxHealth;
	private int health;
	private final org.andengine.c.b.b_2 healthBar;

	public Boss(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObject, int maxPoints, org.andengine.d.a.a.e physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int maxHealth,
			PlayerSprite player, GameScene owner, boolean shootStyleNormal) {
		super(pX, pY, pTextureRegion, pVertexBufferObject, maxPoints, physicsWorld, bodyType, fixtureDef, camera);
		this.maxHealth = maxHealth;
		this.health = maxHealth;
		this.player = player;
		this.owner = owner;
		healthBar = new org.andengine.c.b.b_2(J() / 2, L() + 12, J(), 8, pVertexBufferObject);
		healthBar.a(org.andengine.g.a.c.a_2.c);
		c(healthBar);
	}

	public abstract void onBossDefeated();

	@Override
	public void takeHit() {
		health--;
		healthBar.g((float) health / maxHealth);
		if (health <= 0) {
			dying = true;
			owner.killedEnemies++;
			onBossDefeated();
		}
	}

	// The defeated boss leaves the level
	public void setDefeated(boolean defeated) {
		if (defeated) die();
	}

	// Called as an attack starts: the next one follows three seconds later
	public void prepareAttack() {
		a(new org.andengine.b.b.b.b_2(3f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b_2 timerHandler) {
				b(timerHandler);
				if (!dying) onStart();
			}
		}));
	}
}
