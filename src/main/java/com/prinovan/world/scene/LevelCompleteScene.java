/*
 * Builds the overlay shown when a level ends: it saves the result, counts the score up on screen,
 * and offers buttons to retry, go to level select, continue, or open Play Games screens. display
 * is the entry point. It blocks the navigation buttons for 2.5 seconds and updates this level's
 * entry in the per-world string in the "levels" preferences. It also updates the running totals in
 * "play_games" and submits them when the Google API client is connected. Levels are addressed as
 * world (levelNumber - 1) / 20 and slot (levelNumber - 1) % 20, the same math the menu button
 * uses. The timers and button handlers share the inputEnabled and highScore fields with display.
 */
package com.prinovan.world.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.prinovan.world.R;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;
import com.prinovan.world.scene2.GameScene;

public class LevelCompleteScene extends org.andengine.c.b.b_2 {
	private org.andengine.c.e.f firstStar;
	private org.andengine.c.e.f secondStar;
	private org.andengine.c.e.f thirdStar;
	private float centerX;
	private Activity activity;
	GoogleApiClient googleApi;

	/**
	 * Best score stored for the current level, kept as text and parsed when compared. display
	 * resets it to "0" each time, so on a level with no stored entry any positive score counts as
	 * a new high.
	 */
	private String highScore = "0";
	/**
	 * Gates the retry, menu and next buttons: false from the start of display until its 2.5 second
	 * handler fires. The achievements and leaderboards buttons ignore it.
	 */
	private boolean inputEnabled = false;


	public LevelCompleteScene(org.andengine.opengl.d.e vbom) {
		super(0, 0, GameContext.getInstance().width, GameContext.getInstance().height, vbom);

		a(org.andengine.g.a.c.a_2.i);
		googleApi = GameContext.getInstance().apiClient;
		activity = GameContext.getInstance().activity;
		float screenWidth = GameContext.getInstance().width;
		float screenHeight = GameContext.getInstance().height;

		centerX = screenWidth / 2;

		org.andengine.c.b.b_2 background = new org.andengine.c.b.b_2(J() / 2, L() / 2,
				screenWidth, screenHeight, vbom);
		background.a(org.andengine.g.a.c.a_2.b);
		background.k(0.5f);
		c(background);

		k(0);

		createStars(vbom);
	}

	/**
	 * The stars are created once, in the constructor, at fixed coordinates from the shared
	 * starRegion, and display reuses them on every call.
	 */
	private void createStars(org.andengine.opengl.d.e vbom) {
		firstStar = new org.andengine.c.e.f(350, 250, GameContext.getInstance().starRegion, vbom);
		secondStar = new org.andengine.c.e.f(450, 250, GameContext.getInstance().starRegion, vbom);
		thirdStar = new org.andengine.c.e.f(550, 250, GameContext.getInstance().starRegion, vbom);

		c(firstStar);
		c(secondStar);
		c(thirdStar);
	}

	/**
	 * Builds five buttons and passes each both to c and to scene.a; since display calls this each
	 * time, every display adds a fresh set. Each handler sets pressed when the event's f() is
	 * true, and acts only on a later event where g() is true after such a press.
	 */
	private void createButtons(final GameContext context, final GameScene scene, final int levelNumber) {
		org.andengine.opengl.d.e vbom = context.bufferManager;
		org.andengine.c.e.c retryButton =
				new org.andengine.c.e.c(centerX - 200, -20, context.retryTexture, vbom) {
					boolean pressed = false;

					@Override
					public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						if (pSceneTouchEvent.f()) {
							if(GameContext.getInstance().clickSound != null)
							GameContext.getInstance().clickSound.d();
							pressed = true;
						}
						else if (pSceneTouchEvent.g() && pressed&&inputEnabled) {

							context.camera.a(0, 0, 1200, 704);
							context.camera.a((org.andengine.c.b_2) null);
							context.camera.a(600, 352);
							scene.m();
							GameContext.getInstance().inLevel = false;
							// Passes the same levelNumber, where the next button passes
							// levelNumber + 1.
							SceneManager.getInstance().showSceneAfterFade(context.engine, levelNumber);
						}
						return true;
					}
				};

		org.andengine.c.e.c menuButton =
				new org.andengine.c.e.c(centerX, -20, context.menuTexture, vbom) {
					boolean pressed = false;

					@Override
					public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						if (pSceneTouchEvent.f()){
							if(GameContext.getInstance().clickSound != null)
							GameContext.getInstance().clickSound.d();
							pressed = true;}
						else if (pSceneTouchEvent.g() && pressed&&inputEnabled) {

							context.camera.a((org.andengine.b.a.a.a_2) null);
							context.camera.a(0, 0, 1200, 704);
							context.camera.a((org.andengine.c.b_2) null);
							context.camera.a(600, 240);
							// Level select opens on this level's world; for example, level 41
							// gives (41 - 1) / 20 = 2. saveGame runs after the world is set.
							GameContext.getInstance().currentWorld = ((levelNumber - 1) / 20);
							GameContext.getInstance().saveGame();
							scene.m();
							GameContext.getInstance().inLevel = false;
							SceneManager.getInstance().showLevelSelect(context.engine);
						}
						return true;
					}
				};

		org.andengine.c.e.c nextButton = new org.andengine.c.e.c(centerX + 200, -20,
				context.nextTexture, vbom) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()){
					if(GameContext.getInstance().clickSound != null)
					GameContext.getInstance().clickSound.d();
					pressed = true;}
				else if (pSceneTouchEvent.g() && pressed&&inputEnabled) {

					context.camera.a(0, 0, 1200, 704);
					context.camera.a((org.andengine.c.b_2) null);
					context.camera.a(600, 352);
					GameContext.getInstance().saveGame();
					scene.m();
					GameContext.getInstance().inLevel = false;
					// With 20 slots per world, level 20 leads to 21, the first slot of world 1.
					SceneManager.getInstance().switchSceneByCode(context.engine, levelNumber + 1);
				}
				return true;
			}
		};
		// The two social buttons sit 60 units either side of centre at y 520. When socialDisabled,
		// they are placed at x = -1000 but are still created and passed to scene.a, so their
		// handlers still exist.
		float achievementsXpos = centerX - 60;
		float leaderboardsXpos = centerX + 60;
		float socialButtonsY = 520;
		if (GameContext.getInstance().socialDisabled) {
			achievementsXpos = -1000;
			leaderboardsXpos = -1000;
		}
		org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(achievementsXpos, socialButtonsY, context.achievementsTexture, vbom) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()){
					if(GameContext.getInstance().clickSound != null)
					GameContext.getInstance().clickSound.d();
					pressed = true;}
				else if (pSceneTouchEvent.g() && pressed) {
					// Unlike the three navigation buttons, these clear pressed after acting and do
					// not wait for inputEnabled.
					pressed = false;

					// When not connected, a tap only starts connect(), so a later tap after the
					// connection completes opens the screen. 1234567 is the request code the
					// activity gets back.
					if (GameContext.getInstance().apiClient.isConnected()) {
						GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(googleApi), 1234567);

					}
					else {
						GameContext.getInstance().apiClient.connect();

					}
				}
				return true;
			}
		};

		org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(leaderboardsXpos, socialButtonsY,
				context.leaderboardsTexture, vbom) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()){
					if(GameContext.getInstance().clickSound != null)
					GameContext.getInstance().clickSound.d();
					pressed = true;}
				else if (pSceneTouchEvent.g() && pressed) {
					pressed = false;

					// Same pattern as achievements, with request code 123456.
					if (GameContext.getInstance().apiClient.isConnected()) {
						GameContext.getInstance().activity
								.startActivityForResult(Games.Leaderboards
										.getAllLeaderboardsIntent(GameContext.getInstance().apiClient), 123456);

					}
					else {
						GameContext.getInstance().apiClient.connect();

					}
				}
				return true;
			}
		};


		c(retryButton);
		c(menuButton);
		c(nextButton);
		achievementsButton.i(0.6f);
		leaderboardsButton.i(0.6f);
		c(achievementsButton);
		c(leaderboardsButton);

		scene.a((org.andengine.c.c.d) retryButton);
		scene.a((org.andengine.c.c.d) menuButton);
		scene.a((org.andengine.c.c.d) nextButton);
		scene.a((org.andengine.c.c.d) achievementsButton);
		scene.a((org.andengine.c.c.d) leaderboardsButton);

	}

	public void display(final GameScene scene, org.andengine.b.a.b_2 camera, final int levelNumber,
			final int score, final int max, int collectedCoins, int killedEnemies,
			int destroyedBlocks, int hiddenBlocks) {
		// The handler below turns input back on after 2.5 seconds; the ad is shown at that moment
		// only if the string resource reads exactly "true".
		inputEnabled = false;
		a(new org.andengine.b.b.b.b_2(2.5f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b_2 timerHandler) {
				if(GameContext.getInstance().activity.getString(R.string.show_ad_in_level_complete_scene).
				equals("true"))
				GameContext.getInstance().activity.showAdIfNotPremium();

				inputEnabled = true;
			}
		}));
		GameContext.getInstance().levelCompleteShown = true;
		highScore = "0";
		final SharedPreferences preferences =
				GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		// Each world keeps one string under points<world>; for example, level 23 reads points1 and
		// uses slot 2. A world with nothing saved returns "", which split turns into one empty
		// entry; that is why the checks below test levelEntries[0].
		String scoreString = preferences.getString("points" + ((levelNumber - 1) / 20), "");
		String[] levelEntries = scoreString.split(";");

		SharedPreferences gameInfo =
				GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		SharedPreferences.Editor gameEditor = gameInfo.edit();
		// These totals are read, increased by this level's figures and written back below, and
		// they are what the leaderboards receive.
		int totalScore = gameInfo.getInt("totalScoreGP", 0);
		totalScore += score;
		int enemiesKilledTotal = gameInfo.getInt("enemiesKilledGP", 0);
		enemiesKilledTotal += killedEnemies;
		int destroyedBlocksTotal = gameInfo.getInt("blocksDestroyedGP", 0);
		destroyedBlocksTotal += destroyedBlocks;
		int hiddenBlocksTotal = gameInfo.getInt("hiddenBlocksGP", 0);
		hiddenBlocksTotal += hiddenBlocks;

		// This level counts when it is new: its entry is not stored yet
		int levelsFinishedTotal = levelEntries.length >= (((levelNumber - 1) % 20) + 1) && !levelEntries[0].equals("") ? 0 : 1;

		// Adds every stored entry from worlds 0 to 3. The strings are read before this level is
		// saved, so a first clear is covered by the +1 above. For example, worlds holding 20 and 5
		// entries plus a new level give 26.
		for(int w = 0;w < 4;w++){
			String worldString = preferences.getString("points" + w, "");
			if(!worldString.equals("")){
				String[] worldEntries = worldString.split(";");
				levelsFinishedTotal+= worldEntries.length;
			}
		}
		
		Log.e("aa", ""+levelsFinishedTotal);
		gameEditor.putInt("levelsFinishedGP", levelsFinishedTotal);
		gameEditor.putInt("totalScoreGP", totalScore);
		gameEditor.putInt("coinsCollectedGP", collectedCoins);
		gameEditor.putInt("enemiesKilledGP", enemiesKilledTotal);
		gameEditor.putInt("blocksDestroyedGP", destroyedBlocksTotal);
		gameEditor.putInt("hiddenBlocksGP", hiddenBlocksTotal);
		gameEditor.commit();


		// With no client or no connection nothing is submitted, but the totals stay saved, so the
		// next connected display submits the newer totals.
		if (googleApi != null && googleApi.isConnected()) {
			Games.Leaderboards.submitScore(googleApi,
					activity.getString(R.string.leaderboard_total_score), totalScore);
			Games.Leaderboards.submitScore(googleApi,
					activity.getString(R.string.leaderboard_collected_coins), collectedCoins);
			Games.Leaderboards.submitScore(googleApi,
					activity.getString(R.string.leaderboard_destroyed_blocks), destroyedBlocksTotal);
			Games.Leaderboards.submitScore(googleApi,
					activity.getString(R.string.leaderboard_killed_enemies), enemiesKilledTotal);
			Games.Leaderboards.submitScore(googleApi,
					activity.getString(R.string.leaderboard_finished_levels), levelsFinishedTotal);
				Games.Leaderboards.submitScore(googleApi,
					activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocksTotal);

			// Incremental achievements get this level's own counts, not the running totals, and
			// are skipped when the level added none.
			if (collectedCoins > 0) {
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_100_coins_collected), collectedCoins);
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_1000_coins_collected), collectedCoins);
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_10000_coins_collected), collectedCoins);

			}

			if (killedEnemies > 0) {
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_10_enemies_killed), killedEnemies);
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_100_enemies_killed), killedEnemies);
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_1000_enemies_killed), killedEnemies);
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_5000_enemies_killed), killedEnemies);

			}

			if (hiddenBlocks > 0) {
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(googleApi,
						activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocks);
				
			}

		}

		// Each world stores its levels as "score,stars;" entries
		if (levelEntries.length >= (((levelNumber - 1) % 20) + 1) && !levelEntries[0].equals("")) {
			// Reached only when the world string already holds this level's slot; for example,
			// level 23 needs at least 3 entries. The entry is split into score and stars, and
			// highScore keeps the score part.
			String[] storedEntry =
					levelEntries[(levelNumber - 1) % 20].split(",");
			highScore = storedEntry[0];

			// A score that does not beat the stored one leaves scoreString unchanged, so the same
			// string is written back.
			if (score > Integer.valueOf(highScore)) {
				String star = "1";
				// Here, with max = 1000, a score of 600 gives two stars and 800 gives three.
				if (score >= max * 6.0f / 10.0f) {
					star = "2";
					if (score >= max * 8.0f / 10.0f) {
						star = "3";
					}
				}
				levelEntries[(levelNumber - 1) % 20] = score + "," + star;

				scoreString = "";
				// Rebuilds the whole world string with ';' after each entry, the same layout that
				// split(";") read.
				for (int i = 0; i < levelEntries.length; i++) {
					scoreString += levelEntries[i] + ";";
				}
			}
		}
		else {
			// First clear: the entry is appended after those already stored, so it lands in this
			// level's slot only when every earlier level of the world has an entry. The cut-offs
			// are 60% and 80% of max; for example, max 500 needs 300 for two stars and 400 for
			// three.
			String star = "1";
			if (score >= max * 6.0f / 10.0f) {
				star = "2";
				if (score >= max * 8.0f / 10.0f) {
					star = "3";
				}
			}
			scoreString += (score + "," + star + ";");
		}
		// The world string is written with commit on every display, changed or not.
		preferences.edit().putString("points" + ((levelNumber - 1) / 20), scoreString).commit();

		// The first star gets 0 and the other two get 1. The count-up timer below passes 0 to the
		// second and third as the running count reaches 60% and 80% of max.
		firstStar.k(0);
		secondStar.k(1);
		thirdStar.k(1);

		org.andengine.c.f.b_2 title =
				new org.andengine.c.f.b_2(centerX, 400, GameContext.getInstance().font,
						GameContext.getInstance().activity.getString(R.string.levelcomplete),
						new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
						GameContext.getInstance().bufferManager);
		title.i(0.85f);
		c(title);

		final org.andengine.c.f.b_2 points =
				new org.andengine.c.f.b_2(centerX - 150, 260, GameContext.getInstance().font,
						"00000000000000000000",
						new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
						GameContext.getInstance().bufferManager);
		points.i(0.85f);
		points.a("0");
		c(points);

		final org.andengine.c.f.b_2 highScoreText =
				new org.andengine.c.f.b_2(centerX, 130, GameContext.getInstance().font,
						"00000000000000000000",
						new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
						GameContext.getInstance().bufferManager);
		highScoreText.i(0.7f);
		highScoreText.a("");
		c(highScoreText);

		// Each 0.05 s tick adds score / 40, at least 1. With score 2000 the count grows by 50, passes
		// 2000 on tick 41, and is clamped back to 2000.
		points.a(new org.andengine.b.b.b.b_2(0.05f, true, new org.andengine.b.b.b.a_2() {

			// Per-display counter state, created fresh for each timer; pointAdd is fixed from
			// score when the handler is built.
			int pointCount = 0;
			int pointAdd = Math.max(1, score / 40);

			@Override
			public void a(org.andengine.b.b.b.b_2 timerHandler) {

				pointCount += pointAdd;

				if (pointCount >= max * 6.0f / 10.0f) {
					secondStar.k(0);
					if (pointCount >= max * 8.0f / 10.0f) {
						thirdStar.k(0);
					}
				}

				// On the tick that passes score, the count is clamped. The high-score line
				// compares against the value read before this display saved the new best, so a
				// beaten record shows the new-high text and plays its sound 0.5 s later. On a
				// first clear with score 0, the line reads the high score 0.
				if (pointCount > score) {
					pointCount = score;
					if (score > Integer.parseInt(highScore)) {
						LevelCompleteScene.this.a(new org.andengine.b.b.b.b_2(0.5f, new org.andengine.b.b.b.a_2() {
							@Override
							public void a(org.andengine.b.b.b.b_2 soundTimerHandler) {

								if(GameContext.getInstance().newHighScoreSound != null)
								GameContext.getInstance().newHighScoreSound.d();
							}
						}));

						highScoreText.a(GameContext.getInstance().activity.getString(R.string.newhigh));
					}
					else {
						highScoreText
								.a(GameContext.getInstance().activity.getString(R.string.highscore) +
										" "
										+ Integer.parseInt(highScore));
					}
					points.U();
				}
				// The text is rebuilt on every tick, including the final clamped one, with the
				// label above the number.
				points.a(GameContext.getInstance().activity.getString(R.string.score) + "\t\t\t\n"
						+ pointCount);
			}
		}));


		createButtons(GameContext.getInstance(), scene, levelNumber);

		camera.a((org.andengine.b.a.a.a_2) null);
		camera.a((org.andengine.c.b_2) null);
		Log.e("a", camera.n()+"  "+camera.o());
		b(camera.n(), camera.o()+80);
		scene.a((org.andengine.c.c.d) firstStar);

		scene.c(this);
		// The prompt comes back on each display until OK or Never stores gameRated in the "levels"
		// preferences. Later only sets ratingDismissed on GameContext, which this code does not
		// save. Android dialogs must be built on the UI thread, which is why this goes through
		// runOnUiThread.
		if (!preferences.getBoolean("gameRated", false) && !GameContext.getInstance().socialDisabled && !GameContext.getInstance().ratingDismissed) {
			GameContext.getInstance().activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(GameContext.getInstance().activity.getString(R.string.rate));
					builder.setNegativeButton("Later", new android.content.DialogInterface.OnClickListener() {
						public void onClick(android.content.DialogInterface dialog, int which) {
							dialog.cancel();
							GameContext.getInstance().ratingDismissed = true;
						}
					});
					builder.setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
						public void onClick(android.content.DialogInterface dialog, int which) {
							preferences.edit().putBoolean("gameRated", true).apply();
							// Opens this app's store page through a market: URI built from the
							// package name.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse
									("market://details?id=" + GameContext.getInstance().activity.getPackageName()));
							GameContext.getInstance().activity.startActivity(intent);
						}
					});
					builder.setNeutralButton("Never", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							preferences.edit().putBoolean("gameRated", true).apply();
						}
					});
					builder.show();
				}
			});
		}
	}
}
