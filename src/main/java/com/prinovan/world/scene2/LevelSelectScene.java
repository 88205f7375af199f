/*
 * Builds a grid of 20 level buttons, each with a number label and three stars, plus two world
 * arrows, then fills them from stored progress through showWorld. The arrays buttons, numbers,
 * stars and playable are created once in the constructor and rewritten in place by each showWorld
 * call. The button listeners read playable, so they always follow the world last shown. The arrow
 * listeners change game.currentWorld and then call showWorld again.
 */
package com.prinovan.world.scene2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.prinovan.world.base.BaseScene;
import com.prinovan.world.manager.SceneManager;

/**
 * The 20 levels of world GameContext.currentWorld with their saved stars ("levels", "points" + world:
 * "score,stars;" per finished level). A level is playable when it is the first of an unlocked world or
 * the one before it has an entry; world 0 is always unlocked, world w once "world_unlocked" + w is set
 * in "levels" (boss) or "in_app_billing_prefs" (purchase). The arrows change the world.
 */
public class LevelSelectScene extends BaseScene {

	private final org.andengine.c.e.f[] buttons = new org.andengine.c.e.f[20];
	private final org.andengine.c.f.b_2[] numbers = new org.andengine.c.f.b_2[20];
	private final org.andengine.c.e.f[][] stars = new org.andengine.c.e.f[20][3];
	private final boolean[] playable = new boolean[20];
	private final org.andengine.c.f.b_2 title;

	// Built here: BaseScene calls initScene() before the fields above exist
	public LevelSelectScene() {
		title = new org.andengine.c.f.b_2(600, 650, game.font, "", bufferManager);
		c(title);
		for (int i = 0; i < 20; i++) {
			final int index = i;
			// Column is i % 5 at 180 steps from x 240, and row is i / 5 at 130 steps down from y
			// 520; i 7 gives x 600, y 390.
			buttons[i] = new org.andengine.c.e.f(240 + (i % 5) * 180, 520 - (i / 5) * 130, game.levelButtonRegion, bufferManager) {
				boolean pressed = false;

				@Override
				public boolean a(org.andengine.e.b.a_2 event, float pX, float pY) {
					if (event.f()) {
						pressed = true;
					} else if (event.g() && pressed && playable[index]) {
						if (game.clickSound != null) game.clickSound.d();
						// The scene code counts levels across worlds from 1; world 1, index 4
						// gives 25.
						SceneManager.getInstance().switchSceneByCode(engine, game.currentWorld * 20 + index + 1);
					}
					return true;
				}
			};
			numbers[i] = new org.andengine.c.f.b_2(buttons[i].J() / 2, buttons[i].L() / 2, game.font, "", bufferManager);
			buttons[i].c(numbers[i]);
			for (int s = 0; s < 3; s++) {
				// The three stars sit at x offsets of -24, 0 and +24 around half the button's J(),
				// at y -14.
				stars[i][s] = new org.andengine.c.e.f(buttons[i].J() / 2 + (s - 1) * 24, -14, game.starRegion, bufferManager);
				stars[i][s].i(.3f);
				buttons[i].c(stars[i][s]);
			}
			c(buttons[i]);
			a((org.andengine.c.c.d) buttons[i]);
		}
		arrow(game.arrowLeftRegion, 100, -1);
		arrow(game.arrowRightRegion, 1100, 1);
		showWorld();
	}

	private void arrow(org.andengine.opengl.c.c.b_2 region, float x, final int step) {
		org.andengine.c.e.c arrow = new org.andengine.c.e.c(x, 352, region, bufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float pX, float pY) {
				super.a(event, pX, pY);
				int world = game.currentWorld + step;
				// Worlds are limited to 0 through 3; at world 0 the left arrow computes -1 and
				// does nothing.
				if (event.g() && world >= 0 && world < 4) {
					if (game.clickSound != null) game.clickSound.d();
					game.currentWorld = world;
					showWorld();
				}
				return true;
			}
		};
		c(arrow);
		a((org.andengine.c.c.d) arrow);
	}

	private void showWorld() {
		int world = game.currentWorld;
		SharedPreferences levels = activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		String points = levels.getString("points" + world, "");
		// This check is needed because "".split(";") returns one empty element, which would make
		// level 2 playable and break the star parse below.
		String[] entries = points.equals("") ? new String[0] : points.split(";");
		boolean unlocked = world == 0 || levels.getBoolean("world_unlocked" + world, false)
				|| activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).getBoolean("world_unlocked" + world, false);
		title.a("World " + (world + 1));
		for (int i = 0; i < 20; i++) {
			// Level i needs at least i saved entries; three entries make indexes 0 to 3 playable.
			// Only index 0 depends on the world lock.
			playable[i] = i == 0 ? unlocked : entries.length >= i;
			buttons[i].k(playable[i] ? 0 : 1);
			numbers[i].a(playable[i] ? String.valueOf(world * 20 + i + 1) : "");
			// Stars come from the second comma field, so an entry "1200,2" gives 2; an entry
			// without a comma and an integer there throws.
			int got = i < entries.length ? Integer.parseInt(entries[i].split(",")[1]) : 0;
			for (int s = 0; s < 3; s++) {
				stars[i][s].k(s < got ? 0 : 1);
				stars[i][s].d(i < entries.length);
			}
		}
	}

	// Back key
	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().returnToMenu(engine);
	}

	@Override
	public void initScene() {
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		return false;
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LEVELSELECT;
	}
}
