/*
 * Enemy that, once started with more than one hit point, plays one five-frame shooting sequence
 * and fires a projectile each time that sequence completes. The projectile is an anonymous
 * EnemyProjectile added to the scene. In each collision pass it checks the player, then tests
 * every active player bullet against itself. A hit turns it to direction -1, costs it a hit point
 * and destroys that bullet.
 */
package com.prinovan.world.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.prinovan.world.player.PlayerSprite;
import com.prinovan.world.player.enemy.EnemyProjectile;
import com.prinovan.world.player.enemy.ShootingEnemy;

class LevelShooter extends ShootingEnemy {

	final GameScene gameScene;

	LevelShooter(GameScene gameScene, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject,
			int maxPoints, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 camera, int maxHealth, PlayerSprite player,
			GameScene owner) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, maxPoints, physicsWorld, bodyType, fixtureDef,
				camera, maxHealth, player, owner);
		this.gameScene = gameScene;

	}

	boolean collided = false;

	/**
	 * Left empty: only the projectiles this enemy fires check player bullets.
	 */
	@Override
	public void collideWithBullets() {
	}

	@Override
	public void onStart() {
		// Enemies with one hit point or less never start the shooting sequence.
		if (hitPoints > 1) {
			// Five frames at 150 ms give a 750 ms sequence, with false passed as the loop flag.
			a(new long[] { 150, 150, 150, 150, 150 }, false,
					new org.andengine.c.e.a_2.a_3() {

						@Override
						public void a(
								org.andengine.c.e.a_2 pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {
						}

						@Override
						public void a(
								org.andengine.c.e.a_2 pAnimatedSprite,
								int pOldFrameIndex) {

						}

						@Override
						public void b(
								org.andengine.c.e.a_2 pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {

						}

						// Of the four listener callbacks, this is the only one with a body.
						@Override
						public void a(
								org.andengine.c.e.a_2 pAnimatedSprite) {

							// Only the sound is gated; the projectile spawns either way.
							if (!LevelShooter.this.a(gameScene.camera)
									&& gameScene.enemySoundEnabled) {
								if (gameScene.game.enemyShootSound != null) {
									gameScene.game.enemyShootSound.d();
								}
							}

							// Spawn x is H() - J()/2 - b()/4 of the bullet region; J() 40 and b()
							// 16 give H() - 24.
							final EnemyProjectile bullet = new EnemyProjectile(H()
									- (J()) / 2.0f
									- gameScene.game.enemyBulletRegion.b() / 4.0f,
									I(), gameScene.game.enemyBulletRegion,
									gameScene.bufferManager, 1, gameScene.physicsWorld,
									BodyDef.BodyType.KinematicBody, GameScene.bulletFixtureDef,
									gameScene.camera) {

								@Override
								public void collideWithBullets() {
									// The returned result updates collided. NO_COLLISION clears
									// it, both death results set it, and any other result leaves
									// it unchanged.
									switch (GameScene.checkBulletCollision(gameScene, gameScene.player, this,
											collided, true)) {
									case NO_COLLISION:
										collided = false;
										break;
									case PLAYER_DIE:
										collided = true;
										break;
									case ENEMY_DIE:
										collided = true;
										break;
									default:

										break;
									}
									// Walks playerBullets by index, and skips the rest once a hit
									// has left the projectile dying.
									for (int i = 0; i < gameScene.playerBullets.size(); i++) {

										if (!isDying()) {
											if (gameScene.playerBullets.get(i).body.isActive()) {

												if (this.a(gameScene.playerBullets.get(i))) {
													// A hit forces direction -1 before takeHit.
													this.setDirection(-1);
													this.takeHit();
													gameScene.playerBullets.get(i).destroy();
												}

											}
										}

									}
								};
							};
							bullet.i(0.7f);
							gameScene.c(bullet);
							j(0);
						}
					});
		}

	}
}
