/*
 * Builds an options overlay drawn over a parent scene, with two volume sliders, a back button, a
 * leaderboards button and a store button. The constructor sets centerX, adds the background and
 * slider bars, then calls addSoundControls to create the knobs and back button, then setupScene to
 * place the knobs from saved values and add the labels. setupScene must follow addSoundControls
 * because it moves the sliders that method creates. Each knob maps its position over a 400-unit
 * track from minX to a 0..1 level, sends it to the engine while dragging and saves it in the
 * "sound" preferences on release.
 */
package com.prinovan.world.scene;

import android.content.SharedPreferences;

import com.google.android.gms.games.Games;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.scene2.StoreScene;

public class OptionsScene extends org.andengine.c.c.e {

	private org.andengine.c.b.b_2 background;
	private GameContext game;
	private float centerX;
	/**
	 * Vertical anchor for all controls; with 330 the effects bar sits at 610, the music bar at
	 * 445, the top buttons at 280 and the back button at 180.
	 */
	private float baseY = 330;

	private org.andengine.c.e.c effectsSlider, musicSlider;
	/**
	 * centerX is still 0 when these initializers run, giving -200 and 200; addSoundControls
	 * recomputes both once centerX is known.
	 */
	int minX = (int) (centerX - 200), maxX = (int) (centerX + 200);
	private org.andengine.c.c.b.a_2 parentListener;
	private SharedPreferences prefs;
	private org.andengine.c.f.b_2 musicLabel;
	private org.andengine.c.f.b_2 effectsLabel;
	private String selectedId ="0";

	

	public OptionsScene(org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.c.c.e parentScene, org.andengine.c.c.b.a_2 parentListener) {
		this.a(false);
		this.parentListener = parentListener;
		this.game = GameContext.getInstance();
		// Holds the saved slider levels under "sound_effects", "sound_music" and the
		// "playerStateInLevel" value read by the store button.
		prefs = game.activity.getSharedPreferences("sound", 0);

		this.b(true);
		float cameraWidth = game.width;
		float cameraHeight = game.height;
		// Must be set before addSoundControls, which positions the knobs and track limits from it.
		centerX = cameraWidth / 2;
		background = new org.andengine.c.b.b_2(0, 0, cameraWidth, cameraHeight, vertexBufferObjectManager);

		background.a(org.andengine.g.a.c.a_2.b);
		background.k(0.5f);
		this.c(background);
		org.andengine.c.e.e effectsBar = new org.andengine.c.e.e(centerX, baseY + 280, this.game.sliderBarRegion, vertexBufferObjectManager);
		org.andengine.c.e.e musicBar = new org.andengine.c.e.e(centerX, baseY + 115, this.game.sliderBarRegion, vertexBufferObjectManager);
		background.c(effectsBar);
		background.c(musicBar);
		addSoundControls(game, parentScene);

		this.setupScene(parentScene, game.camera, parentListener);
		
		// The button acts only on a g() event after an f() event set pressed; when the client is
		// connected it starts the leaderboards activity with request code 123456, otherwise it
		// starts a connection.
		org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(centerX - 100, baseY - 50, game.leaderboardsTexture, vertexBufferObjectManager) {
			boolean pressed = false;
			
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {
					if(game.clickSound != null)game.clickSound.d();
					pressed = true;
				} else if (pSceneTouchEvent.g() && pressed) {
					pressed = false;
					if(game.apiClient.isConnected()){
						game.activity.startActivityForResult(
								Games.Leaderboards.getAllLeaderboardsIntent(game.apiClient),
								123456);  
					}
					else {
						game.apiClient.connect();
					}
				}
				return true;
			};
		};
		org.andengine.c.e.c storeButton = new org.andengine.c.e.c(centerX + 100, baseY - 50, game.storeButtonRegion, vertexBufferObjectManager) {
			boolean pressed = false;
			
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {
					if(game.clickSound != null)game.clickSound.d();
					pressed = true;
				}
				else {
					// Read on every non-f() event; with no saved value level is 2, so --level / 20
					// passes 0, while a saved 45 passes 44 / 20 = 2 by integer division.
					int level = prefs.getInt("playerStateInLevel",2);
					if (pSceneTouchEvent.g()&& pressed) {
						pressed = false;
						OptionsScene.this.a(new StoreScene(game.camera,game,vertexBufferObjectManager, OptionsScene.this, game.engine, false, --level / 20, null, false), false, true, true);
					} 
				}
				return true;
			};
		};
		leaderboardsButton.i(0.6f);
		OptionsScene.this.a((org.andengine.c.c.d) leaderboardsButton);
		background.c(leaderboardsButton);
		storeButton.i(0.6f);
		OptionsScene.this.a((org.andengine.c.c.d) storeButton);
		background.c(storeButton);
		

	}

	private void addSoundControls(final GameContext game, final org.andengine.c.c.e parentScene) {

		final org.andengine.opengl.d.e vbom = game.bufferManager;

		// Plays the click on f(); any g() event, with no pressed check, posts a Runnable to the
		// engine that casts parentListener to a scene and passes it to parentScene.a.
		org.andengine.c.e.c backButton = new org.andengine.c.e.c(centerX, baseY - 150, game.backButtonRegion, vbom) {
			
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.g()) {
					game.engine.a(new Runnable() {
						@Override
						public void run() {
							parentScene.a((org.andengine.c.c.e) OptionsScene.this.parentListener);
						};
					});
				} else if (pSceneTouchEvent.f()) {
					if(game.clickSound != null)game.clickSound.d();
				}
				return true;
			};
		};

		minX = (int) (centerX - 200);
		maxX = (int) (centerX + 200);

		// Starts at centerX - 200 + 400 × saved level; with no saved value (default 1) it starts
		// at maxX, and with 0.5 it starts at centerX.
		effectsSlider = new org.andengine.c.e.c(centerX - 200 + 400 * prefs.getFloat("sound_effects", 1), baseY + 280, game.sliderKnobRegion, vbom) {
			boolean pressed = false;
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.f()) {
					pressed = true;
				} else if (pSceneTouchEvent.h()) {
					// The knob is kept between minX and maxX; its offset from minX maps to a volume of 0..1
					if (pressed && H() >= minX && H() <= maxX){
						// The event coordinate is clamped, e.g. with centerX 400 a drag to 700
						// puts the knob at maxX 600.
						if( (pSceneTouchEvent.b()
								)< minX )c(minX);
						else if( (pSceneTouchEvent.b())> maxX )c(maxX);
						else c(pSceneTouchEvent.b());
						
						// A knob at centerX gives (200) / 400 = 0.5; minX gives 0 and maxX gives
						// 1.
						game.engine.j().a((H() - minX) / 400);
					}
				} else {
					pressed = false;
					prefs.edit().putFloat("sound_effects", (H() - minX) / 400).commit();
				}
				// Unlike the buttons, which always return true, the sliders return the result of
				// super.a.
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// With no saved music level the knob starts at maxX here, but setupScene then moves it
		// using its own default of 0.3.
		musicSlider = new org.andengine.c.e.c(centerX - 200 + 400 * prefs.getFloat("sound_music", 1), baseY + 115, game.sliderKnobRegion, vbom) {
			boolean pressed = false;
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.f()) {
					pressed = true;
				} else if (pSceneTouchEvent.h()) {
					if (pressed && H() >= minX && H() <= maxX){
						if( (pSceneTouchEvent.b()
						)< minX )c(minX);
						else if( (pSceneTouchEvent.b())> maxX )c(maxX);
						else c(pSceneTouchEvent.b());
						game.engine.k().a((H() - minX) / 400);
					}
				} else {
					pressed = false;
					prefs.edit().putFloat("sound_music", (H() - minX) / 400).commit();
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		background.c(effectsSlider);
		background.c(musicSlider);
		OptionsScene.this.a((org.andengine.c.c.d) effectsSlider);
		OptionsScene.this.a((org.andengine.c.c.d) musicSlider);
		background.c(backButton);
		OptionsScene.this.a((org.andengine.c.c.d) backButton);
	}

	public void setupScene(final org.andengine.c.c.e parentScene, final org.andengine.b.a.b_2 camera, final org.andengine.c.c.b.a_2 parentListener) {
		this.parentListener = parentListener;

		// A missing music value puts the knob at centerX - 200 + 0.3 × 400 = centerX - 80; the
		// effects default stays 1, at maxX.
		musicSlider.c(centerX - 200 + prefs.getFloat("sound_music", 0.3f) * 400);
		effectsSlider.c(centerX - 200 + prefs.getFloat("sound_effects", 1) * 400);
		parentScene.b(true);

		camera.a((org.andengine.b.a.a.a_2) null);
		camera.a((org.andengine.c.b_2) null);
		// Labels sit 57 units above the music bar and 56 above the effects bar, 160 units left of
		// centre.
		musicLabel = new org.andengine.c.f.b_2(centerX - 160, baseY + 172, game.font, "MFX",
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), game.bufferManager);
		musicLabel.i(0.55f);
		background.c(musicLabel);
		effectsLabel = new org.andengine.c.f.b_2(centerX - 160,baseY + 336,
                game.font, "SFX",
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
                game.bufferManager);
        effectsLabel.i(0.55f);
        background.c(effectsLabel);

		this.b(camera.n(), camera.o() + 20);
	}


}
