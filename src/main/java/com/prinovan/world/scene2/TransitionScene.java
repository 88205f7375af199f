package com.prinovan.world.scene2;

import android.view.KeyEvent;

import com.prinovan.world.base.BaseScene;
import com.prinovan.world.manager.SceneManager.SceneType;

/**
 * The interim scene shown while the next scene is built: a dark cover with "Loading...".
 * Built once; reset() re-arms it before each use.
 */
public class TransitionScene extends BaseScene {
	private org.andengine.c.b.b_2 cover;

	@Override
	public void initScene() {
		cover = new org.andengine.c.b.b_2(600, 352, 1200, 704, bufferManager);
		cover.a(org.andengine.g.a.c.a_2.b);
		cover.c(new org.andengine.c.f.b_2(600, 352, game.font, "Loading...", bufferManager));
		c(cover);
	}

	/** Puts the cover over the camera wherever the last scene left it. */
	public void reset() {
		cover.b(camera.n(), camera.o());
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		return false;
	}
}
