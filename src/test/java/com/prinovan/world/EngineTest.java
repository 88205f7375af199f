package com.prinovan.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinovan.world.player.PlayerSprite;
import com.prinovan.world.scene2.LevelSelectScene;
import com.prinovan.world.scene2.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The engine stand-in runs the game's own clock, touches and physics. */
@RunWith(GdxRobolectricTestRunner.class)
public class EngineTest {
	// The splash's 0.2 s timer attaches its 1.8 s scale modifier (0 to 1.1), run out when the menu comes at 2 s
	@Test
	public void splashTimerRunsScaleModifier() {
		GameRun run = new GameRun();
		org.andengine.c.e.e splash = run.sprite("splash.png");
		run.idle(150);
		assertEquals(0, splash.K(), 0);
		run.idle(900);
		assertTrue(splash.K() > 0.1f * splash.J() && splash.K() < splash.J());
		float scale = 0;
		for (; run.scene() instanceof SplashScene; run.idle(16))
			scale = splash.K() / splash.J();
		assertEquals(1.1f, scale, 0.001f);
	}

	// A tap on the menu's Play item reaches MenuScene's handler: the click sound, then the level select
	@Test
	public void tapReachesMenuItem() {
		GameRun run = GameRun.start();
		run.tap(run.sprite("menu_play.png"));
		assertEquals(1, run.game.clickSound.playCount());
		run.idle(200);
		assertTrue(run.scene() instanceof LevelSelectScene);
	}

	// Level 1: the player's body falls onto the static ground; its connector moves the sprite (32 px a metre)
	@Test
	public void playerFallsOntoGround() {
		GameRun run = GameRun.start();
		run.tap(run.sprite("menu_play.png"));
		run.idle(500);
		run.tap(run.sprite("level_button.png"));
		run.idle(120);
		PlayerSprite player = run.game.gameScene.player;
		float start = player.I();
		run.idle(100);
		assertTrue(player.I() < start);
		run.idle(2000);
		float landed = player.I();
		run.idle(1000);
		assertEquals(landed, player.I(), 0.01f);
		assertEquals(player.getBody().getPosition().y * 32, landed, 0.01f);
		// on the ground's top (y 96): the body reaches 0.882 m below its centre
		assertEquals(96 + 0.882f * 32, landed, 1);
	}
}
