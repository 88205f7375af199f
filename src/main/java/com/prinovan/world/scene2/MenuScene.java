/*
 * Builds the main menu screen. initScene lays down a background, a three-item menu child scene and
 * ten animated hill sprites, then updates counters and sound defaults in SharedPreferences,
 * applies the stored volumes to the engine, may show a congratulations dialog, and starts the
 * shared menu music. The menu child scene reports item clicks back to this object through the
 * overridden a(menu, item, x, y), which dispatches on the item's id. The back key and the exit
 * item both end the process.
 */
package com.prinovan.world.scene2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.prinovan.world.base.BaseScene;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;
import com.prinovan.world.manager.SceneManager.SceneType;
import com.prinovan.world.scene.OptionsScene;

import java.util.Random;

import org.andengine.c.a.n;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * Implements the interface whose a(menu, item, x, y) method is overridden below, so createMenu can
 * register this instance on its own menu scene.
 */
public class MenuScene extends BaseScene implements org.andengine.c.c.b.a_2.a_3 {
	private org.andengine.c.c.b.a_2 menuScene;

	/**
	 * The click switch matches on these ids, so each must stay distinct. createMenu gives only
	 * itemPlay, itemOptions and itemExit to items; the other ids appear only as switch cases.
	 */
	private final int itemPlay = 0;
	private final int itemNone = 1;
	private final int itemExit = 2;
	private final int itemOptions = 3;
	private final int itemRate = 4;
	private final int itemUnused = 5;
	private final int itemMoreGames = 6;

	private boolean menuEnabled = true;

	p hillSequence = null;
	private org.andengine.a.b.a_2 menuMusic;

	private SharedPreferences soundPrefs;
	private SharedPreferences facebookPrefs;

	@Override
	public void initScene() {
		game.activity.onPremiumChanged(false);
		b(true);
		createBackground();
		createMenu();
		camera.a((org.andengine.c.b_2) null);
		soundPrefs = GameContext.getInstance().activity.getSharedPreferences("sound",
				Context.MODE_PRIVATE);
		// firstStart counts every entry to this scene, not just the first. An absent key reads as
		// 0 and is stored as 1 after the first visit, 2 after the second.
		int first = soundPrefs.getInt("firstStart", 0);
		first = first + 1;
		soundPrefs.edit().putInt("firstStart", first).commit();
		// The -100 default marks an absent key, and any stored negative value is treated the same
		// way. After these two checks both volumes are non-negative: 0.2 for music and 1.0 for
		// effects on a fresh install.
		if (soundPrefs.getFloat("sound_music", -100) < 0) {
			soundPrefs.edit().putFloat("sound_music", 0.2f).commit();
		}
		if (soundPrefs.getFloat("sound_effects", -100) < 0) {
			soundPrefs.edit().putFloat("sound_effects", 1f).commit();
		}
		// Both keys exist by now, so the fallback of 1 in these reads is not reached. The stored
		// values are passed to the objects returned by engine.k() and engine.j().
		GameContext.getInstance().engine.k()
				.a(soundPrefs.getFloat("sound_music", 1));
		GameContext.getInstance().engine.j()
				.a(soundPrefs.getFloat("sound_effects", 1));
		if (game.showCongrats) {
			// Android dialogs must be built on the UI thread, so the builder runs inside
			// runOnUiThread. The OK button only cancels the dialog.
			game.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
	            	AlertDialog.Builder dialog = new AlertDialog.Builder(
	                        game.activity);
	                dialog.setTitle("Congrats!");
	                dialog.setMessage(game.congratsMessage);
	                dialog.setPositiveButton("OK",
	                        new DialogInterface.OnClickListener() {
	                            @Override
	                            public void onClick(DialogInterface dialog, int which) {
	                                dialog.cancel();
	                            }
	                        });
	                dialog.show();
				}
			});
		}
		menuMusic = GameContext.getInstance().menuMusic;
		// The shared track may be null, in which case no music call is made; d() is called only
		// when j() returns false.
		if (menuMusic != null) {
			if (!menuMusic.j()) {
				menuMusic.d();
			}
		}
		facebookPrefs = activity.getSharedPreferences("facebook",Context.MODE_PRIVATE);

		// A new SocialHelper is created on each initScene and stored in GameContext, replacing any
		// earlier one.
		GameContext.getInstance().socialHelper = new SocialHelper(game, bufferManager, this,
				menuMusic);
		SharedPreferences playGamesPrefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		// timesPlayedGP is incremented the same way as firstStart, but in its own preferences
		// file.
		int times = playGamesPrefs.getInt("timesPlayedGP", 0);
		times = times + 1;
		playGamesPrefs.edit().putInt("timesPlayedGP", times).commit();
	}

	@Override
	public void onBackKeyPressed() {
		// destroyAds must come first because System.exit ends the process and nothing after it
		// runs.
		game.activity.destroyAds();
		System.exit(0);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Returning false leaves every key event unconsumed.
		return false;
	}

	@Override
    public boolean a(org.andengine.c.c.b.a_2 menu, org.andengine.c.c.b.b.a_2 menuItem, float localX, float localY) {

        if(game.clickSound != null) {
            game.clickSound.d();
        }

		boolean processed = false;

		switch (menuItem.b()) {
		case (itemPlay):
			processed = true;
			GameContext.getInstance().onPlay();
			SceneManager.getInstance().showLevelSelect(engine);
			break;
		case (itemOptions):
			this.a(new OptionsScene(bufferManager, this, menuScene));
			processed = true;
			break;
		case (itemExit):
			System.exit(0);
			processed = true;
			break;
		case (itemRate):
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
			activity.startActivity(i);
			processed = true;
			break;
		case itemUnused:
			break;
		case (itemMoreGames):
			Intent moreGamesIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:Sample+Games"));
			activity.startActivity(moreGamesIntent);
			processed = true;
			break;
		case itemNone:
			processed = true;
            break;
		}

		return processed;
	}

	private void createBackground() {

		org.andengine.c.e.e backgroundEntity;
		// 600,352 is exactly half of the 1200 by 704 size passed alongside it.
		backgroundEntity = new org.andengine.c.e.e(600, 352, 1200, 704,
				game.backgroundRegion, bufferManager) {
			@Override
			protected void b(org.andengine.opengl.util.c glState, org.andengine.b.a.b_2 camera) {
				super.b(glState, camera);
				glState.d();
			}
		};

		c(backgroundEntity);

	}

	private void createMenu() {
		menuScene = new org.andengine.c.c.b.a_2(
				this.camera);
		// The items take the ids the click handler switches on.
		final org.andengine.c.c.b.b.b_2 playItem = new org.andengine.c.c.b.b.b_2(
				itemPlay, game.playRegion, bufferManager);
		final org.andengine.c.c.b.b.a_2 menuItemStartGame = new org.andengine.c.c.b.b.a.b_2(
				playItem, 1.1f, 1.0f);

		final org.andengine.c.c.b.b.b_2 optionsItem = new org.andengine.c.c.b.b.b_2(
				itemOptions, game.optionsRegion, bufferManager);
		final org.andengine.c.c.b.b.a_2 menuItemSettings = new org.andengine.c.c.b.b.a.b_2(
				optionsItem, 1.1f, 1.0f);
		final org.andengine.c.c.b.b.b_2 exitItem = new org.andengine.c.c.b.b.b_2(
				itemExit, game.exitRegion, bufferManager);
		final org.andengine.c.c.b.b.a_2 menuItemExit = new org.andengine.c.c.b.b.a.b_2(
				exitItem, 1.1f, 1.0f);

		menuScene.a(menuItemStartGame);
		menuScene.a(menuItemSettings);
		menuScene.a(menuItemExit);

		menuScene.d();
		menuScene.a(false);
		menuItemStartGame.b(600, 130);
		// Play sits at x 600, with options to its right at 880 and exit to its left at 320, all at
		// y 130.
		menuItemSettings.b(880, 130);
		menuItemExit.b(320, 130);
		menuScene.a((org.andengine.c.c.b.a_2.a_3) this);

		// xs and ys are read in pairs by index, so both arrays must keep the same length. The loop
		// bound uses xs only, which gives ten hills.
		float xs[] = { 410, 314, 450, 530, 670, 750, 890, 640, 320, 790 };
		float ys[] = { 530, 370, 430, 370, 460, 370, 470, 360, 460, 450 };

		for (int i = 0; i < xs.length; i++) {
			org.andengine.c.e.a_2 hill = new org.andengine.c.e.a_2(xs[i], ys[i],
					game.hillRegion, bufferManager);
			hill.i(0);
			c(hill);
			Random rnd = new Random();
			// The first factor is 1 or 2 and the second lies in [1, 2), so the result lies in [1,
			// 4). For example, nextInt 1 and nextFloat 0.5 give 2 * 1.5 = 3.0.
			float timeToShow = (rnd.nextInt(2) + 1) * (rnd.nextFloat() + 1);

			// mods[0] takes the random value, and the two o instances mirror each other, 0 to .35
			// and then .35 to 0, each with 0.6. The listener on the last one has empty callbacks.
			org.andengine.c.a.h[] mods = new org.andengine.c.a.h[3];
			mods[0] = new org.andengine.c.a.c(timeToShow);
			mods[1] = new o(0.6f, 0,
					.35f);
			mods[2] = new o(0.6f, .35f,
					0, new org.andengine.c.a.h.a_2() {
						@Override
						public void a(org.andengine.g.g.g<org.andengine.c.b_2> modifier, org.andengine.c.b_2 entity) {
						}

						@Override
						public void b(org.andengine.g.g.g<org.andengine.c.b_2> modifier, org.andengine.c.b_2 entity) {
						}
					});

			p sequence = new p(mods);
			org.andengine.c.a.i sequenceLoop = new org.andengine.c.a.i(sequence);

			float freq = rnd.nextInt(2) + 1; 
			// freq is 1 or 2 plus a fraction below 1, so degrees lies in [1, 3). For example,
			// nextInt 0 and nextFloat 0.25 give 1.25, which is paired with the fixed .06 given to
			// n.
			float degrees = freq + (rnd.nextFloat());

			n spin = new n(.06f,
					degrees);

			hill.a(new org.andengine.c.a.i(spin));

			hill.a(sequenceLoop);
		}
		a((org.andengine.c.c.e) menuScene);
	}

}
