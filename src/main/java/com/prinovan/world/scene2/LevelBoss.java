/*
 * LevelBoss is the boss enemy of a GameScene level. It tests itself against the player and the
 * player's bullets on each collideWithBullets call. onStart runs a sequence on the sprite whose
 * listener plays sounds and, at frame 6, creates an EnemyProjectile and hands it to the scene.
 * When the boss is beaten, onBossDefeated unlocks the next world in the "levels"
 * SharedPreferences, sends Play Games achievements if the client is connected, adds score and
 * shows the results. All of its state lives in fields of the shared gameScene.
 */
package com.prinovan.world.scene2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.prinovan.world.R;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.player.PlayerSprite;
import com.prinovan.world.player.enemy.Boss;
import com.prinovan.world.player.enemy.EnemyProjectile;
import com.prinovan.world.scene.ResultScene;

class LevelBoss extends Boss {

	/**
	 * Holds the scene state this class reads and changes: player, playerBullets, score, sounds and
	 * result screens. The constructor also passes a separate owner to super, while this reference
	 * is the one used here.
	 */
	final GameScene gameScene;
	/**
	 * Chooses the boss achievement for values 1 to 8. The value 8 also takes the final branch in
	 * onBossDefeated.
	 */
	final int bossIndex;

	LevelBoss(GameScene gameScene, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject,
			int maxPoints, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 camera, int maxHealth, PlayerSprite player, GameScene owner,
			boolean shootStyleNormal, int bossIndex) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, maxPoints, physicsWorld, bodyType, fixtureDef,
				camera, maxHealth, player, owner, shootStyleNormal);
		this.gameScene = gameScene;
		this.bossIndex = bossIndex;
	}

	/**
	 * Passed into checkBulletCollision on each call and set again from its result, so every check
	 * sees the outcome of the one before.
	 */
	boolean collided = false;

	@Override
	public void collideWithBullets() {
		// NO_COLLISION clears the flag, PLAYER_DIE and ENEMY_DIE set it, and any other result
		// leaves it as it was.
		switch (GameScene.checkBulletCollision(gameScene, gameScene.player, this, collided, true)) {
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
		for (int i = 0; i < gameScene.playerBullets.size(); i++) {

			// isDying is checked again for each bullet, so once the boss starts dying the
			// remaining bullets in the list are skipped.
			if (!isDying()) {
				if (gameScene.playerBullets.get(i).body.isActive()) {

					// Only an active bullet for which this.a returns true costs the boss one hit,
					// and that bullet is then destroyed.
					if (this.a(gameScene.playerBullets.get(i))) {
						this.takeHit();
						gameScene.playerBullets.get(i).destroy();
					}

				}
			}

		}
	}

	@Override
	public void onBossDefeated() {
		gameScene.bossDefeated = true;
		final int achievement, achievementWorld;
		// Any bossIndex outside 1 to 8 leaves achievement at 0.
		switch (bossIndex) {
		case 1:
			achievement = R.string.achievement_1st_boss_killed;
			break;
		case 2:
			achievement = R.string.achievement_2nd_boss_killed;
			break;
		case 3:
			achievement = R.string.achievement_3rd_boss_killed;
			break;
		case 4:
			achievement = R.string.achievement_4th_boss_killed;
			break;
		case 5:
			achievement = R.string.achievement_5th_boss_killed;
			break;
		case 6:
			achievement = R.string.achievement_6th_boss_killed;
			break;
		case 7:
			achievement = R.string.achievement_7th_boss_killed;
			break;
		case 8:
			achievement = R.string.achievement_8th_boss_killed;
			break;
		default:
			achievement = 0;
			break;
		}
		// Integer division groups the levels by 21, so levelIndex 0 to 20 gives 1, 21 to 41 gives
		// 2 and 42 gives 3; for example 25 / 21 + 1 = 2.
		final int worldId = gameScene.levelIndex / 21 + 1;

		SharedPreferences preferences = GameContext.getInstance().activity.getSharedPreferences("levels",
				Context.MODE_PRIVATE);
		// commit writes at once, under a key such as "world_unlocked2" when worldId is 2.
		preferences.edit().putBoolean("world_unlocked" + (worldId), true).commit();
		// The achievement is the one for the world after worldId, so worldId 1 gives world 2. A
		// worldId of 4 or more gives 0, and no world achievement is sent.
		if (worldId == 1) {
			achievementWorld = R.string.achievement_world_2_unlocked;
		} else if (worldId == 2) {
			achievementWorld = R.string.achievement_world_3_unlocked;
		} else if (worldId == 3) {
			achievementWorld = R.string.achievement_world_4_unlocked;
		} else {
			achievementWorld = 0;
		}

		if (GameContext.getInstance().apiClient.isConnected()) {
			// The boss achievement is sent whenever connected, a world one only for worldId 1 to 3.
			if (achievementWorld != 0) {
				Games.Achievements.unlock(GameContext.getInstance().apiClient,
						GameContext.getInstance().activity.getString(achievementWorld));
			}
			Games.Achievements.unlock(GameContext.getInstance().apiClient,
					GameContext.getInstance().activity.getString(achievement));
		}

		gameScene.levelFinished = true;
		// Both branches do the same score, sound, result and save steps. Only boss 8 adds the
		// game-finished achievement and builds a new ResultScene instead of using
		// gameScene.resultScene.
		if (bossIndex == 8) {
			final ResultScene scene = new ResultScene(
					gameScene.bufferManager);
			if (GameContext.getInstance().apiClient.isConnected()) {

				Games.Achievements.unlock(GameContext.getInstance().apiClient,
						GameContext.getInstance().activity
								.getString(R.string.achievement_game_finished));
			}
			gameScene.addScore(7000);

			gameScene.player.stopMovement();
			if (gameScene.music != null) {
				gameScene.music.e();
			}
			if (gameScene.game.levelCompleteSound != null) {
				gameScene.game.levelCompleteSound.d();
			}

			gameScene.player.setFlashing(true);
			// The health bonus comes on top of the 7000 from addScore; with 3 health the score
			// grows by 1500, for 8500 in all.
			gameScene.score += gameScene.player.getHealth() * 500;
			gameScene.game.activity.setAdVisible(true);
			scene.showResult(gameScene, gameScene.camera, gameScene.levelIndex,
					gameScene.score, gameScene.targetScore, gameScene.coins, gameScene.killedEnemies,
					gameScene.destroyedBlocks, gameScene.hiddenBlocksFound);
			// Saves the bullet count in the same "levels" preferences that hold the world unlock
			// flags.
			preferences.edit().putInt("bullets", gameScene.bulletCount).commit();
			if (gameScene.levelIndex % 20 != 0) {

				Log.e("Boss", "Next world unlocked");

			}
			// Called only after the result screen is shown and the data is saved.
			setDefeated(true);
		} else {

			gameScene.addScore(7000);

			gameScene.player.stopMovement();
			if (gameScene.music != null) {
				gameScene.music.e();
			}
			if (gameScene.game.levelCompleteSound != null) {
				gameScene.game.levelCompleteSound.d();
			}

			gameScene.player.setFlashing(true);
			gameScene.score += gameScene.player.getHealth() * 500;
			gameScene.game.activity.setAdVisible(true);
			gameScene.resultScene.display(gameScene, gameScene.camera,
					gameScene.levelIndex, gameScene.score, gameScene.targetScore, gameScene.coins,
					gameScene.killedEnemies, gameScene.destroyedBlocks, gameScene.hiddenBlocksFound);
			preferences.edit().putInt("bullets", gameScene.bulletCount).commit();
			if (gameScene.levelIndex % 20 != 0) {

				Log.e("Boss", "Next world unlocked");
			}
			setDefeated(true);
		}

	}

	@Override
	public void onStart() {
		prepareAttack();
		// The array holds eight values, the first two 0 and the rest 150. The frame 6 check below
		// refers to the same sequence.
		this.a(new long[] { 0, 0, 150, 150, 150, 150, 150, 150 }, false,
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
						// The null checks let the attack and shoot steps run with no sounds
						// loaded.
						if (gameScene.game.bossAttackSound != null) {
							gameScene.game.bossAttackSound.d();
						}
					}

					@Override
					public void b(
							org.andengine.c.e.a_2 pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {
						// the projectile is fired on frame 6
						if (pNewFrameIndex == 6) {
							if (gameScene.game.bossShootSound != null) {
								gameScene.game.bossShootSound.d();
							}
							// The anonymous subclass lets player bullets hit the projectile. On a
							// hit, setDirection gets the player's H() minus the projectile's H(),
							// cut toward zero; for example 300.7 - 120.2 = 180.5 becomes 180.
							final EnemyProjectile bullet = new EnemyProjectile(
									H() - (J()) / 2.0f, I() - 40.0f,
									gameScene.game.bossBulletRegion, gameScene.bufferManager, 1,
									gameScene.physicsWorld, BodyDef.BodyType.KinematicBody, GameScene.bulletFixtureDef,
									gameScene.camera) {

								@Override
								public void collideWithBullets() {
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
									for (int i = 0; i < gameScene.playerBullets.size(); i++) {

										if (!isDying()) {
											if (gameScene.playerBullets.get(i).body.isActive()) {

												if (this.a(gameScene.playerBullets.get(i))) {
													setDirection((int) (gameScene.player.H() - H()));
													this.takeHit();
													gameScene.playerBullets.get(i).destroy();
												}

											}
										}

									}
								};
							};
							// Runs only when the new frame index is 6, so each pass through that
							// frame adds one projectile.
							gameScene.c(bullet);
						}
					}

					@Override
					public void a(
							org.andengine.c.e.a_2 pAnimatedSprite) {
						// When this one-argument callback fires, the boss starts a new two-value
						// sequence, 160 and 160.
						LevelBoss.this.a(
								new long[] { 160, 160 });

					}
				});

	}
}
