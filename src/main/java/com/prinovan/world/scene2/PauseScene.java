/*
 * Builds a pause overlay for a running GameScene. It holds a panel, a title, three level-control
 * buttons along y -250 and three more along y 250, all attached to one menu entity. Each button
 * overrides the touch method a(event, x, y), acts in the branch where event.g() holds, and plays
 * the click sound in the event.f() branch. Resume closes the overlay and resumes the game scene.
 * Restart and levels end the level and hand control to SceneManager, updating shared GameContext
 * flags such as inLevel.
 */
package com.prinovan.world.scene2;

import com.google.android.gms.games.Games;
import com.prinovan.world.R;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;

/**
 * Pause overlay. buildLayout runs before music is assigned; the field is read only when Resume
 * is touched, by which time it is set.
 */
class PauseScene extends org.andengine.c.c.e {
	private org.andengine.b.a_2 engine;
	private GameContext game;
	private GameScene gameScene;
	private org.andengine.b.a.a_2 camera;
	private org.andengine.opengl.d.e vbom;
	/**
	 * levelIndex feeds the integer division (levelIndex - 1) / 20, which maps 1 to 20 onto 0 and
	 * 21 to 40 onto 1. Restart also passes it unchanged to switchSceneByCode.
	 */
	private int levelIndex;
	private org.andengine.a.b.a_2 music;

	public PauseScene(org.andengine.b.a.a_2 camera, GameContext context, org.andengine.opengl.d.e vbom,
			GameScene gameScene, org.andengine.b.a_2 engine, int levelIndex, org.andengine.a.b.a_2 music) {
		this.camera = camera;
		this.game = context;
		this.vbom = vbom;
		this.gameScene = gameScene;
		this.engine = engine;
		this.levelIndex = levelIndex;
		this.buildLayout();
		this.music = music;
	}

	
	public void buildLayout(){
		// This call with true is matched by onPremiumChanged(false) in the Resume handler and in
		// MenuScene.initScene.
		game.activity.onPremiumChanged(true);
		this.a(false);
		org.andengine.c.a_2 menu = new org.andengine.c.a_2();
		menu.b(camera.n(), camera.o());
        menu.k(0.0f);
        
		float sw = game.width;
        float sh = game.height;
        final org.andengine.c.b.b_2 panel = new org.andengine.c.b.b_2(0, 0, sw, sh, vbom);
        panel.a(org.andengine.g.a.c.a_2.b);
        panel.k(0.5f);
        menu.c(panel);
        menu.c(new org.andengine.c.f.b_2(0, 0, game.font, game.activity.getString(R.string.pause), vbom));
			
		
		org.andengine.c.e.c resumeButton = new org.andengine.c.e.c(-200, -250, game.resumeRegion, vbom){
			@Override
            public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
    			if (event.g()) {
    				// On the g() branch, the overlay is closed and the game scene resumed before
    				// any music call. music is the constructor argument, separate from game.music,
    				// which is touched only when musicEnabled is set.
    				game.closeScene(PauseScene.this);
    				gameScene.resume();
    				camera.p().d (0);
	    			if(music!=null)
	    				music.f();
	    			game.activity.onPremiumChanged(false);
	    			if(game.musicEnabled){
						// Any exception from music is ignored, so Resume still completes.
						try{
	    				game.music.f();
						}
						catch(Exception e){
							
						}
	    			}

                }
    			else if(event.f())
	    		{

                    if(game.clickSound != null)
                    {
                        game.clickSound.d();
                    }
	    		}
    			return super.a(event, x, y);
            }
		};
		org.andengine.c.e.c restartButton = new org.andengine.c.e.c(0, -250, game.retryTexture, vbom){
			@Override
            public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
                if(event.g()) {
                    camera.a (0, 0, 1200, 704);
                    camera.a((org.andengine.c.b_2)null);
                    camera.a (600, 352);
                    // Restart reloads the same level: endLevel and closeScene run, inLevel is
                    // cleared, and then switchSceneByCode gets the unchanged levelIndex.
                    gameScene.endLevel();
					game.closeScene(PauseScene.this);
					game.inLevel = false;
	    			SceneManager.getInstance().switchSceneByCode(engine, levelIndex);
				}
    			else if(event.f()) {  

                    if(game.clickSound != null) {
                        game.clickSound.d();
                    }
                }
    			return super.a(event, x, y);
            }
		};
		org.andengine.c.e.c levelsButton = new org.andengine.c.e.c(200, -250, game.menuTexture, vbom){
			@Override
            public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
    			if (event.g()) {
	    			    
    				// Unlike restart, this handler also passes null to a camera overload and uses
    				// 600, 240 where restart uses 600, 352.
    				camera.a((org.andengine.b.a.a.a_2)null);
    				camera.a (0, 0, 1200, 704);
    				camera.a((org.andengine.c.b_2)null);
    				camera.a (600, 240);
	    			// currentWorld is assigned before saveGame runs; for example, levelIndex 45
	    			// gives 44 / 20 = 2. returnToLevels is set before showLevelSelect is called.
	    			game.currentWorld = (levelIndex-1)/20;
	    			GameContext.getInstance().saveGame();
	    			gameScene.endLevel();
					game.closeScene(PauseScene.this);
	    			game.inLevel=false;
	    			game.returnToLevels=true;
	    			SceneManager.getInstance().showLevelSelect(engine);
	    			
                }
    			else if(event.f())
	    		{
                    if(game.clickSound != null)
                    {
                        game.clickSound.d();
                    }
	    		}
    			return super.a(event, x, y);
            }
		};

        float leaderboardsX = 0;
		float achievementsX = -120;
		float storeX = 120;
		// With social disabled, achievements and leaderboards move to x -1000 and the store takes
		// x 0. Otherwise the row is -120, 0 and 120.
		if (game.socialDisabled) {
			achievementsX = -1000;
			leaderboardsX = -1000;
			storeX = 0;
		}
		org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(achievementsX, 250, game.achievementsTexture, vbom){
            // touched becomes true on the first f() event and is never reset, so after that any
            // g() event opens the screen. Returning true reports every touch as handled, unlike
            // the lower three buttons, which return super's result.
            boolean touched = false;
			@Override
            public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				
				if(event.f()) {

                    if(game.clickSound != null)
                    {
                        GameContext.getInstance().clickSound.d();
                    }

                    this.touched = true;
				}
                else if(event.g() && this.touched) {
					// When the Play Games client is not connected, the touch only calls connect()
					// and no screen opens. 1234567 is the request code the activity gets back with
					// the result.
					if (GameContext.getInstance().apiClient.isConnected()) {
						GameContext.getInstance().activity.startActivityForResult(
								Games.Achievements.getAchievementsIntent(game.apiClient),
								1234567);
					} else {
						GameContext.getInstance().apiClient.connect();
					}
                }
    			
    			return true;
            }
		};
		org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(leaderboardsX, 250, game.leaderboardsTexture, vbom){
            boolean touched = false;
			@Override
            public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				if(event.f()) {
					if(game.clickSound != null) {
						GameContext.getInstance().clickSound.d();
					}
					this.touched = true;
				}
				else if (event.g() && this.touched) {
					// This follows the achievements pattern, with request code 123456 for the
					// leaderboards intent.
					if (game.apiClient.isConnected()) {
						game.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(game.apiClient),123456);
					} else {
						game.apiClient.connect();
					}
				}	
    			return true;
            }
		};
		org.andengine.c.e.c storeButton = new org.andengine.c.e.c(storeX, 250, game.storeButtonRegion, vbom){
			boolean touched = false;
			@Override
            public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				if(event.f()) {
					if(game.clickSound != null) {
						GameContext.getInstance().clickSound.d();
					}
					this.touched = true;
				}
				else if (event.g() && this.touched) {
					// StoreScene receives this overlay and the same world index (levelIndex - 1) /
					// 20, and is then passed to this.a with false, true, true.
					StoreScene store = new StoreScene(camera, game, vbom, PauseScene.this, engine, false, (levelIndex - 1) / 20, null, false);
					PauseScene.this.a(store, false, true, true);
				}	
    			return true;
            }
		};

		//THEN ADD THEM TO THE TOP LAYER
		achievementsButton.i(0.6f);
		leaderboardsButton.i(0.6f);
		storeButton.i(0.6f);
		menu.c(achievementsButton);
		menu.c(leaderboardsButton);
		menu.c(storeButton);
		// Each button is both attached to menu and passed to this.a, in matching groups of three.
		this.a ((org.andengine.c.c.d) achievementsButton);
		this.a ((org.andengine.c.c.d) leaderboardsButton);
		this.a ((org.andengine.c.c.d) storeButton);

		this.a ((org.andengine.c.c.d) resumeButton);
		this.a ((org.andengine.c.c.d) restartButton);
		this.a ((org.andengine.c.c.d) levelsButton);
		menu.c(resumeButton);
		menu.c(restartButton);
		menu.c(levelsButton);
		
		this.b(true);
		//add the layer to the screen
		this.c(menu);
		menu.a(new org.andengine.c.a.a_2(1, 0, 1));
		
	}
}
