package com.prinovan.world;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as GameActivity joins it and drives it as a player would: the engine clock
 * through Robolectric's main Looper, touches through the render surface view (camera coordinates,
 * 1200x704, y up). Shared by the launcher and the tests.
 */
public final class GameRun {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final GameContext game;

	/** GameActivity started; the clock not yet run. */
	GameRun() {
		resetProcess();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		game = GameContext.getInstance();
		// SceneManager reads the engine once, when its instance is built (after prepare, in a new process).
		set(SceneManager.getInstance(), "engine", game.engine);
	}

	/** GameActivity started, the splash shown and the main menu up (4 s of game time). */
	public static GameRun start() {
		GameRun run = new GameRun();
		run.idle(4000);
		return run;
	}

	/**
	 * Each test is a fresh start of the app: the game's singletons and the stand-ins' test state go,
	 * as they would with a new process.
	 */
	private static void resetProcess() {
		try {
			Field instance = GameContext.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		copyFields(SceneManager.class, new SceneManager(), SceneManager.getInstance());
		com.fyber.Fyber.reset();
		com.google.android.gms.common.api.GoogleApiClient.reset();
		com.facebook.share.widget.a_2.reset();
		com.appcoins.sdk.billing.helpers.WalletUtils.reset();
		billing.IabHelper.reset();
	}

	private static void copyFields(Class<?> type, Object from, Object to) {
		try {
			for (Field f : type.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) continue;
				f.setAccessible(true);
				f.set(to, f.get(from));
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void set(Object target, String field, Object value) {
		try {
			Field f = target.getClass().getDeclaredField(field);
			f.setAccessible(true);
			f.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public org.andengine.b.a_2 engine() {
		return game.engine;
	}

	public org.andengine.c.c.e scene() {
		return game.engine.f();
	}

	/** Down, 50 ms, up. */
	public void tap(float x, float y) {
		touch(x, y, MotionEvent.ACTION_DOWN);
		idle(50);
		touch(x, y, MotionEvent.ACTION_UP);
	}

	/** Taps the centre of an entity on the screen. */
	public void tap(org.andengine.c.b_2 entity) {
		float[] p = onScreen(entity);
		tap(p[0], p[1]);
	}

	/** The entity's centre in camera coordinates. */
	public float[] onScreen(org.andengine.c.b_2 entity) {
		float[] s = entity.X(entity.J() / 2, entity.L() / 2);
		if (isOnHud(entity)) return s;
		org.andengine.b.a.b_2 camera = game.engine.e();
		return new float[] { s[0] - (camera.n() - camera.j() / 2), s[1] - (camera.o() - camera.k() / 2) };
	}

	private boolean isOnHud(org.andengine.c.b_2 entity) {
		org.andengine.b.a.a.a_2 hud = game.engine.e().p();
		return hud != null && contains(hud, entity);
	}

	private static boolean contains(org.andengine.c.b_2 parent, org.andengine.c.b_2 entity) {
		for (org.andengine.c.b_2 child : parent.children()) {
			if (child == entity || contains(child, entity)) return true;
		}
		return false;
	}

	/** Camera coordinates to the surface view's pixels, then a MotionEvent as a finger would give. */
	public void touch(float x, float y, int action) {
		RenderSurfaceView view = find(activity.getWindow().getDecorView());
		float w = view.getWidth() > 0 ? view.getWidth() : 1200, h = view.getHeight() > 0 ? view.getHeight() : 704;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * w / 1200f, h - y * h / 704f, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	private static RenderSurfaceView find(View view) {
		if (view instanceof RenderSurfaceView) return (RenderSurfaceView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				RenderSurfaceView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The first visible sprite showing the given placeholder image (e.g. "menu_play.png"), in the scene, its child scenes or the HUD. */
	public org.andengine.c.e.e sprite(String image) {
		org.andengine.c.e.e found = sprite(scene(), image);
		if (found == null && game.engine.e().p() != null) found = sprite(game.engine.e().p(), image);
		return found;
	}

	private static org.andengine.c.e.e sprite(org.andengine.c.b_2 parent, String image) {
		if (parent instanceof org.andengine.c.c.e && ((org.andengine.c.c.e) parent).childScene() != null) {
			org.andengine.c.e.e found = sprite(((org.andengine.c.c.e) parent).childScene(), image);
			if (found != null) return found;
		}
		for (org.andengine.c.b_2 child : parent.children()) {
			if (!child.isVisible()) continue;
			if (child instanceof org.andengine.c.e.e && image.equals(name(((org.andengine.c.e.e) child).region()))) return (org.andengine.c.e.e) child;
			org.andengine.c.e.e found = sprite(child, image);
			if (found != null) return found;
		}
		return null;
	}

	/** The placeholder file of a region, without "gfx/". */
	public static String name(org.andengine.opengl.c.c.b_2 region) {
		String path = region instanceof org.andengine.opengl.c.c.d ? ((org.andengine.opengl.c.c.d) region).assetPath()
				: region instanceof org.andengine.opengl.c.c.f ? ((org.andengine.opengl.c.c.f) region).assetPath() : null;
		return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
	}
}
