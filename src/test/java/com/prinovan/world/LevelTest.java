/*
 * Drives the level select and levels through GameRun as a player would: taps on level buttons and
 * world arrows, and held touches on the left, right and jump zones. Tests then check the current
 * scene, score, coins, lit stars and the SharedPreferences the game writes. Each test starts its
 * own GameRun, mostly through levelSelect, level or finishLevelOne, and level stores the new
 * GameScene in g, which runTo, jump and jumpOnto read. save writes a world's "levels" entry, runs
 * LevelCompleteScene.display and reads the entry back, so saved strings can be compared directly.
 */
package com.prinovan.world;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.prinovan.world.player.item.UpgradeItem;
import com.prinovan.world.scene.ConfirmMenu;
import com.prinovan.world.scene.LevelCompleteScene;
import com.prinovan.world.scene.ResultScene;
import com.prinovan.world.scene2.GameScene;
import com.prinovan.world.scene2.LevelSelectScene;
import com.prinovan.world.scene2.MenuScene;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The level: level select, a level's controls, blocks and items, the level end and its saved results. */
@RunWith(GdxRobolectricTestRunner.class)
public class LevelTest {
	/**
	 * Camera x of the touch zones; every control touch uses y 70, near the bottom of the 704-high
	 * camera.
	 */
	private static final float LEFT = 100, RIGHT = 260, JUMP = 1100;
	private GameRun run;
	/**
	 * Set only by level(), so tests that never enter a level must not call runTo, jump or
	 * jumpOnto.
	 */
	private GameScene g;

	@Test
	public void playShowsWorldOneWithOnlyLevelOneOpenAndBackReturnsToMenu() {
		levelSelect();
		List<org.andengine.c.e.f> b = levelButtons();
		// A world shows 20 level buttons.
		assertEquals(20, b.size());
		assertEquals("World 1", text(run.scene(), "World"));
		// Tile 0 marks an open button and tile 1 a locked one, as the later checks rely on.
		assertEquals(0, b.get(0).tile());
		assertEquals("1", ((org.andengine.c.f.b_2) b.get(0).children().get(0)).text().toString());
		for (int i = 1; i < 20; i++) assertEquals(1, b.get(i).tile());
		// A locked button ignores the tap, so the level select stays.
		run.tap(b.get(1));
		run.idle(1000);
		assertTrue(run.scene() instanceof LevelSelectScene);
		// The Back key goes through the activity's onKeyDown, as a device key would.
		run.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run.idle(1000);
		assertTrue(run.scene() instanceof MenuScene);
	}

	@Test
	public void levelOneStartsAndThePlayerRunsJumpsAndLands() {
		level();
		assertEquals(1, g.levelIndex);
		assertSame(g, run.game.gameScene);
		float x = g.player.H(), y = g.player.I();
		runTo(x + 100);
		assertTrue(g.player.H() >= x + 100);
		run.touch(JUMP, 70, MotionEvent.ACTION_DOWN);
		run.idle(400);
		assertTrue(g.player.I() > y + 100);
		// groundContacts is 0 while airborne and 1 once the player stands on the ground again.
		assertEquals(0, g.player.groundContacts);
		run.touch(JUMP, 70, MotionEvent.ACTION_UP);
		run.idle(1500);
		assertEquals(1, g.player.groundContacts);
		assertEquals(y, g.player.I(), 1);
	}

	@Test
	public void theCoinBlockHitFromBelowGivesOneCoinAndFiftyPointsOnce() {
		level();
		runTo(400);
		jump();
		assertEquals(1, g.coins);
		assertEquals(50, g.score);
		// HUD texts are found by their localised prefix on the camera's HUD (engine.e().p()).
		assertEquals(run.activity.getString(R.string.score) + " 50", text(run.engine().e().p(), run.activity.getString(R.string.score)));
		assertEquals(run.activity.getString(R.string.coins) + " 1", text(run.engine().e().p(), run.activity.getString(R.string.coins)));
		// A second hit on the same block adds neither a coin nor points.
		jump();
		assertEquals(1, g.coins);
		assertEquals(50, g.score);
	}

	@Test
	public void theOtherBlocksGiveTheirItems() {
		level();
		// star: +250 and the power-up music
		runTo(560);
		jump();
		assertEquals(250, g.score);
		run.idle(100);
		assertTrue(g.player.isPowerUp());
		assertSame(run.game.musicSpecial, g.music);
		assertTrue(run.game.musicSpecial.j());
		// diamond: lands on its block; the player jumps up onto it
		runTo(720);
		jump();
		assertEquals(250, g.score);
		runTo(650);
		// Standing on the diamond's block collects it: 250 + 350 gives 600.
		jumpOnto(720);
		assertEquals(600, g.score);
		// mushroom: slides away to the right; the player catches it and grows
		runTo(880);
		jump();
		run.touch(RIGHT, 70, MotionEvent.ACTION_DOWN);
		// Polls in 10 ms steps, at most 200 times (2 s), until the mushroom changes the form.
		for (int i = 0; i < 200 && g.player.form == 0; i++) run.idle(10);
		run.touch(RIGHT, 70, MotionEvent.ACTION_UP);
		assertEquals(1, g.player.form);
		assertEquals(700, g.score);
		assertEquals(10, g.coins);
	}

	// the star's 15 s run out: its music stops and the level's plays again
	@Test
	public void theStarPowerEndsAndTheLevelMusicReturns() {
		level();
		runTo(560);
		jump();
		// 15 s of game time runs out the star's power.
		run.idle(15000);
		assertFalse(g.player.isPowerUp());
		assertFalse(run.game.musicSpecial.j());
		assertSame(run.game.musicNormal, g.music);
		assertTrue(run.game.musicNormal.j());
	}

	// grown by the first mushroom, the player finds the second mush block behind the pipe
	@Test
	public void theMushroomBlockGivesAGrownPlayerThePowerUp() {
		level();
		runTo(880);
		jump();
		run.touch(RIGHT, 70, MotionEvent.ACTION_DOWN);
		for (int i = 0; i < 200 && g.player.form == 0; i++) run.idle(10);
		run.touch(RIGHT, 70, MotionEvent.ACTION_UP);
		// Body positions are in metres at 32 px each: x 2500 px becomes 78.125 m.
		g.player.getBody().setTransform(2500 / 32f, 260 / 32f, 0); // onto the pipe
		run.idle(2500);
		runTo(4480);
		jump();
		// The newest item in the level is the one the block just released.
		assertTrue(g.items.get(g.items.size() - 1) instanceof UpgradeItem);
		runTo(4410);
		jumpOnto(4480);
		assertEquals(2, g.player.form);
		assertEquals(200, g.score);
		assertEquals(20, g.coins);
	}

	@Test
	public void reachingTheEndShowsTheOverlayAndSavesTheResult() {
		run = GameRun.start();
		// Earlier totals, so the saved values show addition: 1000 + 50 = 1050 score and 7 + 1 = 8
		// coins.
		prefs("play_games").edit().putInt("coinsCollectedGP", 7).putInt("totalScoreGP", 1000).commit();
		finishLevelOne();
		assertTrue(g.levelFinished);
		assertTrue(g.children().contains(g.resultScene) && g.resultScene.isVisible());
		assertEquals(704, g.resultScene.L(), 0);
		assertEquals(1, lit(g.resultScene));
		// One world's entry per level in order: score 50 with 1 star.
		assertEquals("50,1;", prefs("levels").getString("points0", ""));
		SharedPreferences totals = prefs("play_games");
		assertEquals(1050, totals.getInt("totalScoreGP", 0));
		assertEquals(8, totals.getInt("coinsCollectedGP", 0));
		assertEquals(1, totals.getInt("blocksDestroyedGP", 0));
		assertEquals(1, totals.getInt("levelsFinishedGP", 0));
	}

	@Test
	public void nextStartsLevelTwo() {
		finishLevelOne();
		// The like view's grandparent is the social layer, shown on the result overlay and hidden
		// once the next level starts.
		View layer = (View) run.activity.likeView.getParent().getParent();
		assertEquals(View.VISIBLE, layer.getVisibility());
		run.tap(run.sprite("button_next.png"));
		run.idle(1000);
		assertEquals(2, ((GameScene) run.scene()).levelIndex);
		assertNotSame(g, run.scene());
		assertEquals(View.GONE, layer.getVisibility());
	}

	@Test
	public void menuReturnsToTheLevelSelectWithLevelTwoOpen() {
		finishLevelOne();
		run.tap(run.sprite("button_menu.png"));
		run.idle(1000);
		assertTrue(run.scene() instanceof LevelSelectScene);
		List<org.andengine.c.e.f> b = levelButtons();
		assertEquals(0, b.get(1).tile());
		assertEquals(1, b.get(2).tile());
		// Level 1's button shows the one star its score of 50 earned.
		assertEquals(1, lit(b.get(0)));
		assertTrue(b.get(0).children().get(1).isVisible());
		assertFalse(b.get(1).children().get(1).isVisible());
	}

	@Test
	public void retryRestartsTheLevel() {
		finishLevelOne();
		run.tap(run.sprite("button_retry.png"));
		run.idle(1000);
		GameScene again = (GameScene) run.scene();
		assertNotSame(g, again);
		assertEquals(1, again.levelIndex);
		assertEquals(0, again.score);
		assertEquals(160, again.player.H(), 1);
		assertSame(again, run.game.gameScene);
	}

	@Test
	public void starThresholds() {
		level();
		// a first entry: 60% of the target two stars, 80% three
		assertEquals("599,1;", save(1, "", 599));
		assertEquals("600,2;", save(1, "", 600));
		assertEquals("799,2;", save(1, "", 799));
		assertEquals("800,3;", save(1, "", 800));
		// a better score replacing an entry: 80% three, on the last level's overlay too
		assertEquals("799,2;", save(1, "1,1;", 799));
		assertEquals("800,3;", save(1, "1,1;", 800));
		prefs("levels").edit().putString("points0", "1,1;").commit();
		// The result overlay saves through the same rule: 799 replaces "1,1;" with two stars.
		new ResultScene(run.game.bufferManager).showResult(g, run.engine().e(), 1, 799, 1000, 0, 0, 0, 0);
		assertEquals("799,2;", prefs("levels").getString("points0", ""));
	}

	// a score under 40 counts up too, and the high-score line follows
	@Test
	public void aLowScoreEndsItsCount() {
		level();
		LevelCompleteScene s = new LevelCompleteScene(run.game.bufferManager);
		s.display(g, run.engine().e(), 1, 30, 1000, 0, 0, 0, 0);
		// 3 s lets the count reach 30 before the text is read.
		run.idle(3000);
		assertEquals(run.activity.getString(R.string.score) + "\t\t\t\n30", text(s, run.activity.getString(R.string.score)));
		assertNotNull(text(s, run.activity.getString(R.string.newhigh)));
	}

	// the reset overlay: screen-sized; Cancel takes its buttons away, so a later tap there erases nothing
	@Test
	public void theResetOverlayCancelledErasesNothing() {
		levelSelect();
		prefs("levels").edit().putString("points0", "100,1;").commit();
		org.andengine.c.c.e s = run.scene();
		ConfirmMenu m = new ConfirmMenu(run.game.bufferManager, s, s);
		s.c(m);
		assertEquals(704, m.L(), 0);
		assertEquals(352, m.children().get(0).I(), 0);
		// Read before Cancel, because the confirm sprite is detached afterwards and sprite() can
		// no longer find it.
		float[] confirm = run.onScreen(run.sprite("button_confirm.png"));
		run.tap(run.sprite("button_cancel.png"));
		run.idle(100);
		assertFalse(s.children().contains(m));
		run.tap(confirm[0], confirm[1]);
		run.idle(100);
		assertEquals("100,1;", prefs("levels").getString("points0", ""));
	}

	@Test
	public void savedScoreAndStarsFormat() {
		level();
		assertEquals("500,1;", save(1, "", 500));
		assertEquals("500,1;700,2;", save(2, "500,1;", 700));
		// A lower score, 400, leaves level 1's 500 in place.
		assertEquals("500,1;700,2;", save(1, "500,1;700,2;", 400));
		assertEquals(2, prefs("play_games").getInt("levelsFinishedGP", 0)); // a level finished again counts once
		// A better score replaces level 1's entry and recomputes its stars: 900 of 1000 gives 3.
		assertEquals("900,3;700,2;", save(1, "500,1;700,2;", 900));
		prefs("levels").edit().putString("points0", "1,1;").commit();
		// Level 21 belongs to the second world, so it writes points1 and leaves points0 unchanged.
		assertEquals("300,1;", save(21, "", 300));
		assertEquals("1,1;", prefs("levels").getString("points0", ""));
	}

	@Test
	public void unlockRules() {
		levelSelect();
		// Levels 1, 2 and 21 finished, world 2 unlocked in "levels" and world 4 (key
		// world_unlocked3) in the billing preferences.
		prefs("levels").edit().putString("points0", "100,1;200,3;").putString("points1", "5,1;")
				.putBoolean("world_unlocked1", true).commit();
		prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked3", true).commit();
		List<org.andengine.c.e.f> b = levelButtons();
		// The left arrow on World 1 stays on World 1.
		arrow(-1);
		assertEquals("World 1", text(run.scene(), "World"));
		arrow(1);
		assertEquals("World 2", text(run.scene(), "World"));
		// World 2: levels 21 and 22 open, 23 locked, as 21 has an entry.
		assertArrayEquals(new int[] { 0, 0, 1 }, tiles(b, 3));
		assertEquals("21", ((org.andengine.c.f.b_2) b.get(0).children().get(0)).text().toString());
		arrow(-1);
		assertEquals("World 1", text(run.scene(), "World"));
		// World 1: levels 1 to 3 open and 4 locked; level 2's saved 3 stars are lit.
		assertArrayEquals(new int[] { 0, 0, 0, 1 }, tiles(b, 4));
		assertEquals(3, lit(b.get(1)));
		arrow(1);
		arrow(1);
		// World 3 has no unlock key, so even its first level is locked.
		assertArrayEquals(new int[] { 1, 1 }, tiles(b, 2));
		arrow(1);
		arrow(1);
		assertEquals("World 4", text(run.scene(), "World"));
		assertArrayEquals(new int[] { 0, 1 }, tiles(b, 2));
		run.tap(b.get(0));
		run.idle(1000);
		// The first button of World 4 is level (4 - 1) * 20 + 1 = 61.
		assertEquals(61, ((GameScene) run.scene()).levelIndex);
	}

	// Helpers
	private void levelSelect() {
		// Reuses a run the test already started, so preferences written before it stay in the same
		// app.
		if (run == null) run = GameRun.start();
		run.tap(run.sprite("menu_play.png"));
		run.idle(1000);
		assertTrue(run.scene() instanceof LevelSelectScene);
	}

	private void level() {
		levelSelect();
		run.tap(levelButtons().get(0));
		run.idle(1000);
		g = (GameScene) run.scene();
	}

	// The coin block, then the player placed on the ground before the end and running into it
	private void finishLevelOne() {
		level();
		runTo(400);
		jump();
		// Moves the body to x 3250 px (101.5625 m), keeping its height, so only the run to the end
		// remains.
		g.player.getBody().setTransform(3250 / 32f, g.player.I() / 32f, 0);
		runTo(3500);
		// Gives the level's end sequence time to show the result overlay.
		run.idle(3000);
	}

	private void runTo(float x) {
		float b = x > g.player.H() ? RIGHT : LEFT;
		run.touch(b, 70, MotionEvent.ACTION_DOWN);
		// Holds the direction in 10 ms steps, at most 500 (5 s), stopping once x is passed or the
		// level ends.
		for (int i = 0; i < 500 && !g.levelFinished && (b == RIGHT ? g.player.H() < x : g.player.H() > x); i++) run.idle(10);
		run.touch(b, 70, MotionEvent.ACTION_UP);
	}

	private void jump() {
		run.touch(JUMP, 70, MotionEvent.ACTION_DOWN);
		// A 700 ms hold for a full jump, then 800 ms to land before the next step.
		run.idle(700);
		run.touch(JUMP, 70, MotionEvent.ACTION_UP);
		run.idle(800);
	}

	// Jumps from beside a block onto its top, at x
	private void jumpOnto(float x) {
		run.touch(JUMP, 70, MotionEvent.ACTION_DOWN);
		// A shorter 450 ms hold, then the sideways run carries the player onto the block while
		// still in the air.
		run.idle(450);
		run.touch(JUMP, 70, MotionEvent.ACTION_UP);
		runTo(x);
		run.idle(800);
	}

	private void arrow(int step) {
		// The world arrows sit at x 100 and 1100, at the camera's vertical middle, 352.
		run.tap(step < 0 ? 100 : 1100, 352);
		run.idle(100);
	}

	private List<org.andengine.c.e.f> levelButtons() {
		List<org.andengine.c.e.f> b = new ArrayList<>();
		// Only the scene's direct children are searched, where the level buttons are attached.
		for (org.andengine.c.b_2 e : run.scene().children())
			if (e instanceof org.andengine.c.e.f && "level_button.png".equals(GameRun.name(((org.andengine.c.e.f) e).region())))
				b.add((org.andengine.c.e.f) e);
		return b;
	}

	private static int[] tiles(List<org.andengine.c.e.f> b, int n) {
		int[] t = new int[n];
		for (int i = 0; i < n; i++) t[i] = b.get(i).tile();
		return t;
	}

	// Lit stars (tile 0) among an entity's children
	private static int lit(org.andengine.c.b_2 parent) {
		int n = 0;
		for (org.andengine.c.b_2 e : parent.children())
			if (e instanceof org.andengine.c.e.f && "star.png".equals(GameRun.name(((org.andengine.c.e.f) e).region())) && ((org.andengine.c.e.f) e).tile() == 0) n++;
		return n;
	}

	/**
	 * Returns the first text child starting with the given prefix, or null when none does.
	 */
	private static String text(org.andengine.c.b_2 parent, String start) {
		for (org.andengine.c.b_2 e : parent.children())
			if (e instanceof org.andengine.c.f.b_2 && ((org.andengine.c.f.b_2) e).text().toString().startsWith(start)) return ((org.andengine.c.f.b_2) e).text().toString();
		return null;
	}

	private SharedPreferences prefs(String name) {
		return run.activity.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	// A level's end with the given score (target 1000): the world's saved entries afterwards
	private String save(int level, String before, int score) {
		// 20 levels per key: levels 1 to 20 use points0, level 21 uses points1.
		String key = "points" + (level - 1) / 20;
		prefs("levels").edit().putString(key, before).commit();
		// The target is always 1000 here, which the star thresholds are measured against.
		new LevelCompleteScene(run.game.bufferManager).display(g, run.engine().e(), level, score, 1000, 0, 0, 0, 0);
		return prefs("levels").getString(key, "");
	}
}
