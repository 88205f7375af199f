package com.prinovan.world.manager;

import android.graphics.Typeface;

import com.google.android.gms.common.api.GoogleApiClient;
import com.prinovan.world.GameActivity;
import com.prinovan.world.scene2.GameScene;
import com.prinovan.world.scene2.SocialHelper;
import com.prinovan.world.scene2.StoreScene;

/**
 * The game's shared context: engine objects, art, font, sounds, music and the flags the scenes share.
 * getInstance() creates it on first use (the activity reads it before the engine exists); prepare()
 * then fills in the engine objects.
 */
public class GameContext {
	private static GameContext instance;

	// engine objects (prepare)
	public org.andengine.b.a_2 engine;
	public GameActivity activity;
	public org.andengine.b.a.a_2 camera;
	public org.andengine.opengl.d.e bufferManager;
	public float width, height;
	public GoogleApiClient apiClient;

	// font, sounds and music
	public org.andengine.opengl.a.b font;
	public org.andengine.a.c.a clickSound, newHighScoreSound, transformSound, revertSound, exitSound, enterSound,
			landSound, jumpSound, airTimeSound, blockHitSound, collectSound, mushroomSound, balloonSound, timerSound,
			levelCompleteSound, bossAttackSound, bossShootSound, enemyShootSound;
	public org.andengine.a.b.a_2 menuMusic, musicNormal, musicAlt, musicTransition, musicSpecial, music;

	// art: splash and menu
	public org.andengine.opengl.c.c.b_2 splashRegion, backgroundRegion, playRegion, optionsRegion, exitRegion;
	public org.andengine.opengl.c.c.c hillRegion;
	// art: buttons (tile 0 normal, tile 1 pressed)
	public org.andengine.opengl.c.c.c sliderKnobRegion, backButtonRegion, leaderboardsTexture, achievementsTexture,
			storeButtonRegion, retryTexture, menuTexture, nextTexture, confirmTexture, cancelTexture, buyButtonRegion,
			closeButtonRegion, resumeRegion;
	// art: options, result and store
	public org.andengine.opengl.c.c.b_2 sliderBarRegion, storeBackgroundRegion;
	public org.andengine.opengl.c.c.c starRegion, storeItemsRegion;
	// art: level
	public org.andengine.opengl.c.c.c playerRegion, coinRegion, diamondRegion, powerUpRegion, bossBulletRegion,
			enemyBulletRegion;
	public org.andengine.opengl.c.c.b_2 fireballRegion, mushroomRegion, balloonRegion;
	public org.andengine.opengl.c.c.b_2 groundRegion, pipeRegion, endRegion;
	public org.andengine.opengl.c.c.c blockRegion, enemyRegion, bossRegion, leftRegion, rightRegion, jumpRegion, fireRegion,
			pauseRegion; // block: tile 0 full, 1 used; HUD buttons: tile 0 normal, 1 pressed
	// art: level select (level button: tile 0 open, 1 locked)
	public org.andengine.opengl.c.c.c levelButtonRegion, arrowLeftRegion, arrowRightRegion;
	// the map loadLevel loaded
	public org.andengine.d.b.n levelMap;

	// shared state
	public GameScene gameScene; // the running level (set by the level)
	public SocialHelper socialHelper;
	public StoreScene coinsDisplay; // the open store
	public boolean googlePlayDisabled, socialDisabled, signInDeclined, showCongrats, coinItemsOnly, storeOpen,
			sceneLoading, musicEnabled, ratingDismissed, levelCompleteShown, inLevel, returnToLevels;
	public String congratsMessage;
	public int currentWorld;
	private org.andengine.c.c.e storedScene;

	public static GameContext getInstance() {
		if (instance == null) instance = new GameContext();
		return instance;
	}

	/** Fills in the engine objects of the instance getInstance() made (apiClient and flags stay). */
	public static void prepare(org.andengine.b.a_2 engine, GameActivity activity, org.andengine.b.a.a_2 camera,
			org.andengine.opengl.d.e vbom) {
		GameContext g = getInstance();
		g.engine = engine;
		g.activity = activity;
		g.camera = camera;
		g.bufferManager = vbom;
		g.width = camera.j();
		g.height = camera.k();
		// without Google Play there is no api client, so the social buttons must go too
		if (g.googlePlayDisabled) g.socialDisabled = true;
	}

	private org.andengine.opengl.c.c.b_2 region(String file) {
		return org.andengine.opengl.c.c.d.a(activity.getAssets(), "gfx/" + file);
	}

	private org.andengine.opengl.c.c.c tiled(String file, int columns, int rows) {
		return org.andengine.opengl.c.c.f.a(activity.getAssets(), "gfx/" + file, columns, rows);
	}

	private org.andengine.a.c.a sound(String name) {
		return new org.andengine.a.c.a(engine.j(), "sfx/" + name + ".ogg");
	}

	private org.andengine.a.b.a_2 music(String name) {
		org.andengine.a.b.a_2 m = new org.andengine.a.b.a_2(engine.k(), "mfx/" + name + ".ogg");
		m.k(true);
		return m;
	}

	//---------------------------------------------
	// SPLASH AND MENU
	//---------------------------------------------

	public void loadSplashResources() {
		splashRegion = region("splash.png");
	}

	public void unloadSplashResources() {
		splashRegion = null;
	}

	public void loadMenuResources() {
		backgroundRegion = region("menu_background.png");
		playRegion = region("menu_play.png");
		optionsRegion = region("menu_options.png");
		exitRegion = region("menu_exit.png");
		hillRegion = tiled("menu_hill.png", 1, 1);
	}

	/** The reused menu keeps its art; leaving the menu pauses its music (safe to call twice). */
	public void unloadMenuResources() {
		if (menuMusic != null && menuMusic.j()) menuMusic.e();
	}

	public void reloadMenuResources() {
		if (menuMusic != null && !menuMusic.j()) menuMusic.f();
	}

	public void loadFonts() {
		font = new org.andengine.opengl.a.b(Typeface.DEFAULT, 40);
	}

	public void loadSounds() {
		clickSound = sound("click");
		newHighScoreSound = sound("new_high_score");
		menuMusic = music("menu");
	}

	public void loadButtonResources() {
		sliderKnobRegion = tiled("slider_knob.png", 2, 1);
		backButtonRegion = tiled("button_back.png", 2, 1);
		leaderboardsTexture = tiled("button_leaderboards.png", 2, 1);
		achievementsTexture = tiled("button_achievements.png", 2, 1);
		storeButtonRegion = tiled("button_store.png", 2, 1);
		retryTexture = tiled("button_retry.png", 2, 1);
		menuTexture = tiled("button_menu.png", 2, 1);
		nextTexture = tiled("button_next.png", 2, 1);
		confirmTexture = tiled("button_confirm.png", 2, 1);
		cancelTexture = tiled("button_cancel.png", 2, 1);
		buyButtonRegion = tiled("button_buy.png", 2, 1);
		closeButtonRegion = tiled("button_close.png", 2, 1);
		resumeRegion = tiled("button_resume.png", 2, 1);
	}

	public void loadCommonResources() {
		sliderBarRegion = region("slider_bar.png");
		starRegion = tiled("star.png", 2, 1); // tile 0 lit, 1 unlit
		storeBackgroundRegion = region("store_background.png");
		storeItemsRegion = tiled("store_items.png", 3, 3);
	}

	public void onPlay() {
	}

	//---------------------------------------------
	// LEVEL SELECT, WORLDS AND MAPS (the level's part)
	//---------------------------------------------

	public void loadLevelSelectResources() {
		levelButtonRegion = tiled("level_button.png", 2, 1);
		arrowLeftRegion = tiled("arrow_left.png", 2, 1);
		arrowRightRegion = tiled("arrow_right.png", 2, 1);
	}

	public void reloadLevelSelectResources() {
		loadLevelSelectResources();
	}

	// SceneManager loads a world's resources for the boss levels' codes only: they are the boss's art
	public void loadWorld1Resources() {
		bossRegion = tiled("boss.png", 4, 2);
	}

	public void loadWorld2Resources() {
		bossRegion = tiled("boss.png", 4, 2);
	}

	public void loadWorld3Resources() {
		bossRegion = tiled("boss.png", 4, 2);
	}

	public void loadWorld4Resources() {
		bossRegion = tiled("boss.png", 4, 2);
	}

	public void loadWorld5Resources() {
		bossRegion = tiled("boss.png", 4, 2);
	}

	/** Level sceneCode (1-based): its map (one for the boss levels 10, 20 ... 80, one for the rest) and the level's art. */
	public void loadLevel(int sceneCode) {
		try {
			levelMap = new org.andengine.d.b.c(activity.getAssets()).a(sceneCode % 10 == 0 ? "levels/boss.tmx" : "levels/level.tmx");
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		if (groundRegion != null) return;
		groundRegion = region("ground.png");
		pipeRegion = region("pipe.png");
		endRegion = region("end_flag.png");
		blockRegion = tiled("block.png", 2, 1);
		enemyRegion = tiled("enemy.png", 5, 1);
		leftRegion = tiled("button_left.png", 2, 1);
		rightRegion = tiled("button_right.png", 2, 1);
		jumpRegion = tiled("button_jump.png", 2, 1);
		fireRegion = tiled("button_fire.png", 2, 1);
		pauseRegion = tiled("button_pause.png", 2, 1);
	}

	//---------------------------------------------
	// LEVEL
	//---------------------------------------------

	/** Loaded on the first level and kept for the next ones. */
	public void loadGameResources() {
		if (playerRegion != null) return;
		playerRegion = tiled("player.png", 17, 2);
		fireballRegion = region("fireball.png");
		coinRegion = tiled("coin.png", 1, 1);
		diamondRegion = tiled("diamond.png", 1, 1);
		mushroomRegion = region("mushroom.png");
		powerUpRegion = tiled("powerup.png", 1, 1);
		balloonRegion = region("balloon.png");
		bossBulletRegion = tiled("boss_bullet.png", 1, 1);
		enemyBulletRegion = tiled("enemy_bullet.png", 1, 1);
		transformSound = sound("transform");
		revertSound = sound("revert");
		exitSound = sound("exit");
		enterSound = sound("enter");
		landSound = sound("land");
		jumpSound = sound("jump");
		airTimeSound = sound("air_time");
		blockHitSound = sound("block_hit");
		collectSound = sound("collect");
		mushroomSound = sound("mushroom");
		balloonSound = sound("balloon");
		timerSound = sound("timer");
		levelCompleteSound = sound("level_complete");
		bossAttackSound = sound("boss_attack");
		bossShootSound = sound("boss_shoot");
		enemyShootSound = sound("enemy_shoot");
		musicNormal = music("level");
		musicAlt = music("level_alt");
		musicTransition = music("underground");
		musicSpecial = music("power_up");
	}

	/** Progress is written by the result overlays; this commits "levels" as it stands. */
	public void saveGame() {
		activity.getSharedPreferences("levels", 0).edit().commit();
	}

	/**
	 * Removes the pause overlay: the level (still the engine's scene; Restart and Levels call the level's
	 * endLevel() first, which clears gameScene) clears its child scene.
	 */
	public void closeScene(org.andengine.c.c.e scene) {
		engine.f().p();
	}

	public void setScene(org.andengine.c.c.e scene) {
		storedScene = scene;
	}
}
