/*
 * Shows the splash image at 600,352. After a 0.2 timer it attaches an o modifier with 1.8, 0 and
 * 1.1 to that image.
 */
package com.prinovan.world.scene2;

import android.view.KeyEvent;

import com.prinovan.world.base.BaseScene;
import com.prinovan.world.manager.SceneManager.SceneType;

import org.andengine.c.a.o;

public class SplashScene extends BaseScene {
	private org.andengine.c.e.e background;

	@Override
	public void initScene() {
		background = new org.andengine.c.e.e(600, 352, game.splashRegion, bufferManager) {
			@Override
			protected void b(org.andengine.opengl.util.c glState, org.andengine.b.a.b_2 camera) {
				super.b(glState, camera);
				glState.d();
			}
		};
		background.i(0);
		
		this.a(new org.andengine.b.b.b.b_2(0.2f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b_2 pTimerHandler) {

				background.a(new o(1.8f, 0, 1.1f,
					        org.andengine.g.g.a.c.a()));
			}
		}));
		c(background);

	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// background is assigned only in initScene, so this method requires initScene to have run
		// first. R() and ae() are applied to the sprite first and then to the scene itself.
		background.R();
		background.ae();
		
		this.R();
		this.ae();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		return false;
	}

}
