package com.prinovan.world;

import static com.prinovan.world.scene2.GameScene.CollisionResult.*;
import static com.prinovan.world.scene2.GameScene.checkBulletCollision;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.prinovan.world.manager.SceneManager;
import com.prinovan.world.player.PlayerSprite;
import com.prinovan.world.player.enemy.Enemy;
import com.prinovan.world.player.enemy.EnemyProjectile;
import com.prinovan.world.scene.ResultScene;
import com.prinovan.world.scene2.GameScene;
import com.prinovan.world.scene2.LevelSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The level's enemies, boss, pit, pipe, balloon ride and pause overlay, played on the maps. */
@RunWith(GdxRobolectricTestRunner.class)
public class HazardsTest {
	private static final int DOWN = MotionEvent.ACTION_DOWN, UP = MotionEvent.ACTION_UP;
	private GameRun run;

	@Test
	public void enemyFiresProjectilesThatHurtAndDiesWhenJumpedOn() {
		GameScene l = level1();
		Enemy enemy = l.enemies.get(0);
		place(2310, 128); // right of the enemy (it fires left), past the pit
		run.idle(100);
		run.touch(100, 70, DOWN);
		run.touch(1100, 70, DOWN);
		run.idle(950);
		run.touch(1100, 70, UP);
		assertTrue(enemy.isDying());
		assertEquals(1, l.killedEnemies);
		assertFalse(l.player.isDead);
		assertTrue(l.enemies.get(l.enemies.size() - 1) instanceof EnemyProjectile);
		run.idle(1000); // still running left, into the projectile it fired
		assertTrue(l.player.isDead);
	}

	@Test
	public void pitLosesTheLifeAndRestartsTheLevel() {
		GameScene l = level1();
		run.touch(260, 70, DOWN);
		run.idle(4000);
		run.touch(260, 70, UP);
		run.idle(600);
		assertTrue(l.gameOver);
		assertFalse(l.player.isDead); // the pit's fall, not the fall below the screen
		run.idle(3400);
		GameScene again = run.game.gameScene;
		assertNotSame(l, again);
		assertSame(again, run.scene());
		assertEquals(160, again.player.H(), 1);
	}

	@Test
	public void pipeTakesThePlayerDownAndBackWithItsMusic() {
		GameScene l = level1();
		assertTrue(run.game.musicNormal.j());
		place(2500, 260); // onto the pipe (walking there means jumping the pit)
		run.idle(2500);
		assertTrue(l.overlay.isVisible());
		assertEquals(4200, l.player.H(), 20);
		assertTrue(run.game.musicAlt.j());
		assertFalse(run.game.musicNormal.j());
		place(5000, 260); // onto the return pipe
		run.idle(4000);
		assertFalse(l.overlay.isVisible());
		assertEquals(2800, l.player.H(), 20);
		assertTrue(run.game.musicNormal.j());
		assertFalse(run.game.musicAlt.j());
		assertTrue(l.tracker.active);
	}

	@Test
	public void balloonCarriesThePlayer() {
		GameScene l = level1();
		place(1040, 128); // under the balloon block
		run.idle(300);
		run.tap(1100, 70); // jump: the head hits the block, the balloon comes down
		run.idle(2500);
		place(1040, 320); // on top of the block
		run.idle(300);
		run.touch(1100, 70, DOWN); // jump into the balloon
		run.idle(400);
		run.touch(1100, 70, UP);
		run.idle(1000);
		assertTrue(l.player.I() > 600);
		run.idle(1500);
		assertEquals(4200, l.player.H(), 20);
		assertTrue(l.overlay.isVisible());
		assertTrue(run.game.musicTransition.j());
	}

	@Test
	public void bossAttacksAndBeatenUnlocksTheNextWorld() {
		GameScene l = level(10);
		beatBoss(l);
		assertTrue(run.game.bossShootSound.playCount() > 0);
		assertTrue(run.activity.getSharedPreferences("levels", 0).getBoolean("world_unlocked1", false));
		assertTrue(l.levelFinished);
		assertTrue(l.children().contains(l.resultScene));
	}

	// connected: the 8th boss achievement; the new level counts as finished
	@Test
	public void lastBossShowsTheGameFinishedResult() {
		GameScene l = level(80);
		GoogleApiClient.setConnectSucceeds(true);
		run.game.apiClient.connect();
		beatBoss(l);
		ResultScene result = (ResultScene) l.children().stream().filter(e -> e instanceof ResultScene).findFirst().get();
		assertEquals(704, result.L(), 0);
		assertTrue(Games.calls().contains("unlock achievement_8th_boss_killed"));
		assertEquals(1, run.activity.getSharedPreferences("play_games", 0).getInt("levelsFinishedGP", 0));
		// Retry plays the last level again
		run.tap(run.sprite("button_retry.png"));
		run.idle(1000);
		assertNotSame(l, run.scene());
		assertEquals(80, ((GameScene) run.scene()).levelIndex);
	}

	@Test
	public void pauseStopsTheLevelResumeContinuesStoreOpens() {
		GameScene l = level1();
		run.touch(260, 70, DOWN);
		run.idle(500);
		run.tap(1120, 660);
		float x = l.player.H();
		run.idle(1000);
		assertTrue(l.paused);
		assertEquals(x, l.player.H(), 0.01);
		assertFalse(run.game.musicNormal.j());
		run.tap(run.sprite("button_store.png"));
		run.idle(500);
		assertTrue(run.game.storeOpen);
		run.tap(run.sprite("button_close.png"));
		run.idle(500);
		run.touch(260, 70, UP); // the finger lifts while paused: Resume leaves the player standing
		run.tap(run.sprite("button_resume.png"));
		run.idle(300);
		assertFalse(l.paused);
		assertNull(l.childScene());
		assertTrue(run.game.musicNormal.j());
		run.idle(500);
		assertEquals(x, l.player.H(), 1);
		run.touch(260, 70, DOWN);
		run.idle(500);
		assertTrue(l.player.H() > x + 100);
	}

	@Test
	public void pauseRestartReloadsLevelsReturnsToTheLevelSelect() {
		GameScene l = level1();
		run.tap(1120, 660);
		run.idle(500);
		run.tap(run.sprite("button_retry.png"));
		run.idle(1000);
		GameScene again = run.game.gameScene;
		assertNotSame(l, again);
		assertSame(again, run.scene());
		run.tap(1120, 660);
		run.idle(500);
		run.tap(run.sprite("button_menu.png"));
		run.idle(1000);
		assertTrue(run.scene() instanceof LevelSelectScene);
	}

	@Test
	public void checkBulletCollisionBranches() {
		GameScene l = level1();
		PlayerSprite p = l.player;
		Enemy e = l.enemies.get(0);
		assertEquals(NO_COLLISION, checkBulletCollision(l, p, e, false, true));
		p.b(e.H() - 40, e.I()); // touching its side, on the ground
		assertEquals(PLAYER_DIE, checkBulletCollision(l, p, e, false, true));
		assertTrue(p.isDead);
		assertEquals(NO_COLLISION, checkBulletCollision(l, p, e, false, true));
		run.idle(2000); // the life is lost: the level starts again
		l = run.game.gameScene;
		p = l.player;
		e = l.enemies.get(0);
		p.transformTo(1); // grown, as the mushroom does (it flashes for a second)
		run.idle(1200);
		p.b(e.H() - 40, e.I());
		assertEquals(NO_EFFECT, checkBulletCollision(l, p, e, true, true)); // the last hit's touch
		assertEquals(PLAYER_HURT, checkBulletCollision(l, p, e, false, true));
		assertEquals(0, p.form);
		assertTrue(p.isFlashing());
		assertEquals(NO_EFFECT, checkBulletCollision(l, p, e, false, true));
		assertFalse(p.isDead);
		p.b(e.H(), e.I() + 40); // falling onto it
		p.groundContacts = 0;
		p.getBody().setLinearVelocity(0, -5);
		assertEquals(ENEMY_DIE, checkBulletCollision(l, p, e, false, true));
		assertTrue(e.isDying());
		assertTrue(p.getBody().getLinearVelocity().y > 0);
		assertEquals(NO_COLLISION, checkBulletCollision(l, p, e, false, true));
	}

	// Fires until the boss falls; its first projectile takes one shot
	private void beatBoss(GameScene l) {
		for (int i = 0; i < 5; i++) {
			run.tap(940, 70);
			run.idle(300);
		}
		run.idle(1500);
		assertFalse(l.player.isDead);
	}

	private GameScene level1() {
		run = GameRun.start();
		run.tap(600, 130);
		run.idle(1000);
		run.tap(240, 520);
		run.idle(1000);
		return run.game.gameScene;
	}

	// Levels 10 and 80 are locked for a new user: start them as the game's own Next/Restart do
	private GameScene level(int n) {
		run = GameRun.start();
		SceneManager.getInstance().switchSceneByCode(run.engine(), n);
		run.idle(1000);
		return run.game.gameScene;
	}

	private void place(float x, float y) {
		run.game.gameScene.player.getBody().setTransform(x / 32, y / 32, 0);
	}
}
