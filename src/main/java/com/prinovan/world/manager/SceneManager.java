/*
 * Keeps one shared instance that switches the displayed scene and loads or unloads GameContext
 * resources around each switch. Every switch ends in showScene, which passes the scene to the
 * engine and records it and its type as current. showLoadingScreen must run before initialize,
 * because initialize disposes loadingScene. The transition methods first show transitionScene,
 * then pass engine.a a handler object built with 0.1f, whose callback builds and shows the target
 * scene.
 */
package com.prinovan.world.manager;

import com.prinovan.world.base.BaseScene;
import com.prinovan.world.scene2.GameScene;
import com.prinovan.world.scene2.LevelSelectScene;
import com.prinovan.world.scene2.MenuScene;
import com.prinovan.world.scene2.SplashScene;
import com.prinovan.world.scene2.TransitionScene;

public class SceneManager {
    //---------------------------------------------
    // SCENES
    //---------------------------------------------

    private BaseScene loadingScene;
    /**
     * Set by showScene and also directly by showLoadingScreen, which leaves currentSceneType
     * unchanged.
     */
    private BaseScene currentScene;
    /**
     * Only its nullness is read: null on the first visit selects loadLevelSelectResources,
     * otherwise reloadLevelSelectResources; a new LevelSelectScene replaces it on every visit.
     */
    private BaseScene levelSelectScene;
    private BaseScene menuScene;
    /**
     * Built once in initialize and reused by every transition, which calls reset() before showing
     * it again.
     */
    public TransitionScene transitionScene;
    private BaseScene gameScene;

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private static final SceneManager INSTANCE = new SceneManager();

    /**
     * Starts as SCENE_SPLASH and changes only through showScene.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
    
    /**
     * Read from GameContext when INSTANCE is created during class initialization, so GameContext's
     * engine must be set before SceneManager is first used; the transition methods use their
     * engine parameter instead.
     */
    private org.andengine.b.a_2 engine = GameContext.getInstance().engine;

    public void showScene(BaseScene pScene) {
    	engine.a(pScene);
        currentScene = pScene;
        currentSceneType = pScene.getSceneType();
        
    }  

	/**
	 * Resources load before the scenes are constructed. transitionScene must exist before any
	 * transition method calls reset() on it.
	 */
	public void initialize() {
    	// Menu, font, sound, button and common resources are loaded before MenuScene and
    	// TransitionScene are constructed.
    	GameContext.getInstance().loadMenuResources();
    	GameContext.getInstance().loadFonts();
    	GameContext.getInstance().loadSounds();
    	GameContext.getInstance().loadButtonResources();
    	GameContext.getInstance().loadCommonResources();
    	
    	menuScene = new MenuScene();
        transitionScene = new TransitionScene();
        
            // The menu is shown before the splash is disposed, so a shown scene is in place when
            // splash resources are unloaded.
            showScene(menuScene);
            // Connects only when sign-in was not declined and auto sign-in is enabled.
            if(!GameContext.getInstance().signInDeclined && GameContext.getInstance().activity.isAutoSignInEnabled()) GameContext.getInstance().apiClient.connect();
            GameContext.getInstance().activity.setAdVisible(true);
            disposeLoading();
    }
    

    // Shows the transition scene first and builds the target scene on the next timer tick
	 public void showLevelSelect(final org.andengine.b.a_2 engine) {
		transitionScene.reset();
        showScene(transitionScene);
        // Dropping gameScene here leaves only the new level-select scene referenced after the
        // switch.
        gameScene = null;
        GameContext.getInstance().unloadMenuResources();
        engine.a(new org.andengine.b.b.b.b_2(0.1f, false, new org.andengine.b.b.b.a_2() {

            @Override
            public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                // The callback hands its own handler to engine.b before doing any loading or scene
                // building.
                engine.b(pTimerHandler);
                if(levelSelectScene == null)GameContext.getInstance().loadLevelSelectResources();
                else GameContext.getInstance().reloadLevelSelectResources();
                GameContext.getInstance().activity.setAdVisible(false);
                levelSelectScene = new LevelSelectScene();
                showScene(levelSelectScene);
            }
        }));
    }

    /**
     * Loads splash resources, makes a SplashScene current and gives it to the caller's callback;
     * the scene type stays as it was.
     */
    public void showLoadingScreen(org.andengine.f.a_2.b_2 pOnCreateSceneCallback) {
    	GameContext.getInstance().loadSplashResources();
    	
        loadingScene = new SplashScene();
        
        currentScene = loadingScene;
    	pOnCreateSceneCallback.a(loadingScene);
    }

    /**
     * Requires loadingScene to be set by showLoadingScreen, since it calls disposeScene() on it
     * before clearing the field.
     */
    private void disposeLoading() {
    	GameContext.getInstance().unloadSplashResources();
        loadingScene.disposeScene();
        loadingScene = null;
    }
    
    
    
    /**
     * World resources are chosen by code before the callback is scheduled, e.g. 30 or 40 load
     * world 2, 60 loads world 4; codes other than 10 to 80 in steps of 10 load no world resources.
     * Menu resources are unloaded and game resources loaded here, while loadLevel and
     * GameScene(sceneCode) run in the callback.
     */
    public void switchSceneByCode(final org.andengine.b.a_2 engine, final int sceneCode) {
    	transitionScene.reset();
        showScene(transitionScene);
        
        switch(sceneCode){
			case 10:
			case 20:
				GameContext.getInstance().loadWorld1Resources();
				break;
			case 30:
			case 40:
				GameContext.getInstance().loadWorld2Resources();
				break;
			case 50:
				GameContext.getInstance().loadWorld3Resources();
				break;
			case 60:
				GameContext.getInstance().loadWorld4Resources();
				break;
			case 70:
			case 80:
				GameContext.getInstance().loadWorld5Resources();
				break;
			
        }
        GameContext.getInstance().unloadMenuResources();
        GameContext.getInstance().loadGameResources();
        engine.a(new org.andengine.b.b.b.b_2(0.1f, false, new org.andengine.b.b.b.a_2() {

            @Override
            public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                engine.b(pTimerHandler);
                GameContext.getInstance().loadLevel(sceneCode);
                gameScene =  new GameScene(sceneCode);
                showScene(gameScene);
            }
        }));
    }
    
    /**
     * Unlike switchSceneByCode, loads no resources and does not call loadLevel before building the
     * GameScene.
     */
    public void showSceneAfterFade(final org.andengine.b.a_2 engine, final int sceneCode) {
    	transitionScene.reset();
        showScene(transitionScene);
        engine.a(new org.andengine.b.b.b.b_2(0.1f, false, new org.andengine.b.b.b.a_2() {

            @Override
            public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                engine.b(pTimerHandler);
                gameScene =  new GameScene(sceneCode);
                showScene(gameScene);
            }
        }));
    }

   
    /**
     * Reuses the menuScene built in initialize, reloading its resources and showing the ad before
     * showing it.
     */
    public void returnToMenu(final org.andengine.b.a_2 engine) {
        transitionScene.reset();
        showScene(transitionScene);
        engine.a(new org.andengine.b.b.b.b_2(0.1f, false, new org.andengine.b.b.b.a_2() {
            
            @Override
            public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                engine.b(pTimerHandler);
                GameContext.getInstance().reloadMenuResources();
                GameContext.getInstance().activity.setAdVisible(true);
                showScene(menuScene);
            }
        }));
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }
    
    /**********************
     * 
     * 
     * SceneType
     * 
     * 
     **********************/
    public enum SceneType
    {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
        SCENE_LOADING,
		SCENE_LEVELSELECT
       
    }

}
