package com.prinovan.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.prinovan.world.manager.SceneManager;
import com.prinovan.world.scene.OptionsScene;
import com.prinovan.world.scene2.MenuScene;
import com.prinovan.world.scene2.SplashScene;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start as a new player sees it, up to the main menu and its options. */
@RunWith(GdxRobolectricTestRunner.class)
public class StartTest {
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	// The splash, then the main menu: background, Play, Options and Exit, ten hills
	@Test
	public void splashThenMenu() {
		GameRun run = new GameRun();
		run.idle(1000);
		assertTrue(run.scene() instanceof SplashScene);
		assertNotNull(run.sprite("splash.png"));
		run.idle(3000);
		assertTrue(run.scene() instanceof MenuScene);
		for (String image : new String[] { "menu_background.png", "menu_play.png", "menu_options.png", "menu_exit.png" })
			assertNotNull(image, run.sprite(image));
		int hills = 0;
		for (org.andengine.c.b_2 e : run.scene().children())
			if (e instanceof org.andengine.c.e.a_2 && "menu_hill.png".equals(GameRun.name(((org.andengine.c.e.a_2) e).region()))) hills++;
		assertEquals(10, hills);
		// the back key goes to SceneManager's current scene: this menu, whose onBackKeyPressed() exits (traced, not run)
		assertSame(run.scene(), SceneManager.getInstance().getCurrentScene());
	}

	// First start: music 0.2 and effects 1 saved and set, the menu music on, both counts 1; the sign-in is
	// tried with the client GameActivity.onStart gave GameContext before prepare()
	@Test
	public void firstStart() {
		GameRun run = GameRun.start();
		SharedPreferences sound = prefs("sound");
		assertEquals(0.2f, sound.getFloat("sound_music", -1), 0);
		assertEquals(1, sound.getFloat("sound_effects", -1), 0);
		assertEquals(0.2f, run.engine().k().b(), 0);
		assertEquals(1, run.engine().j().b(), 0);
		assertTrue(run.game.menuMusic.j());
		assertEquals(1, sound.getInt("firstStart", 0));
		assertEquals(1, prefs("play_games").getInt("timesPlayedGP", 0));
		assertSame(GoogleApiClient.last(), run.game.apiClient);
		assertEquals(1, run.game.apiClient.connectCalls());
	}

	// A later start keeps the saved volumes (music 0 too) and counts on
	@Test
	public void laterStart() {
		prefs("sound").edit().putFloat("sound_music", 0).putFloat("sound_effects", .5f).putInt("firstStart", 4).commit();
		prefs("play_games").edit().putInt("timesPlayedGP", 7).commit();
		GameRun run = GameRun.start();
		assertEquals(0, run.engine().k().b(), 0);
		assertEquals(.5f, run.engine().j().b(), 0);
		assertEquals(0, prefs("sound").getFloat("sound_music", -1), 0);
		assertEquals(5, prefs("sound").getInt("firstStart", 0));
		assertEquals(8, prefs("play_games").getInt("timesPlayedGP", 0));
	}

	// Options opens the overlay; dragging the music knob sets and saves the volume; Back closes it
	@Test
	public void options() throws Exception {
		GameRun run = GameRun.start();
		org.andengine.c.c.e menu = run.scene().childScene();
		run.tap(run.sprite("menu_options.png"));
		OptionsScene options = (OptionsScene) run.scene().childScene();
		Field f = OptionsScene.class.getDeclaredField("musicSlider");
		f.setAccessible(true);
		// every row, label and button is on the screen
		for (org.andengine.c.b_2 e : options.children().get(0).children())
			assertTrue(run.onScreen(e)[1] - e.M() / 2 >= 0 && run.onScreen(e)[1] + e.M() / 2 <= 704);
		float[] knob = run.onScreen((org.andengine.c.b_2) f.get(options));
		// the knob (at 0.2 of its 400 px track) goes under the finger: the middle, x 600
		run.touch(knob[0], knob[1], MotionEvent.ACTION_DOWN);
		run.touch(600, knob[1], MotionEvent.ACTION_MOVE);
		assertEquals(.5f, run.engine().k().b(), 1e-4);
		run.touch(600, knob[1], MotionEvent.ACTION_UP);
		assertEquals(.5f, prefs("sound").getFloat("sound_music", -1), 1e-4);
		run.tap(run.sprite("button_back.png"));
		run.idle(50);
		assertSame(menu, run.scene().childScene());
	}

	// The back key reaches the current scene's onBackKeyPressed: on the menu that is MenuScene's, which exits
	// (System.exit, traced, not run); from the level select it leads back to the menu
	// Back from the background on the menu: the saved volume returns (pause set 0) and the stopped music plays
	@Test
	public void resumeOnMenu() {
		GameRun run = GameRun.start();
		run.controller.pause();
		assertEquals(0, run.engine().k().b(), 0);
		run.game.menuMusic.e();
		run.controller.resume();
		assertEquals(0.2f, run.engine().k().b(), 0);
		assertTrue(run.game.menuMusic.j());
	}
}
