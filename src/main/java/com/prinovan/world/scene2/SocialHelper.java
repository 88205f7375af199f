package com.prinovan.world.scene2;

import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;

/**
 * The main menu's social helper, published as GameContext.socialHelper so the activity can refresh
 * the menu when it resumes.
 */
public class SocialHelper {
	private final GameContext game;
	private final org.andengine.opengl.d.e bufferManager;
	private final MenuScene menu;
	private final org.andengine.a.b.a_2 menuMusic;

	public SocialHelper(GameContext game, org.andengine.opengl.d.e bufferManager, MenuScene menu,
			org.andengine.a.b.a_2 menuMusic) {
		this.game = game;
		this.bufferManager = bufferManager;
		this.menu = menu;
		this.menuMusic = menuMusic;
	}

	/** Shows the social layer again and resumes the menu music, while the menu is the current scene. */
	public void refresh() {
		if (SceneManager.getInstance().getCurrentScene() != menu) return;
		game.activity.setAdVisible(true);
		if (menuMusic != null && !menuMusic.j()) menuMusic.f();
	}
}
