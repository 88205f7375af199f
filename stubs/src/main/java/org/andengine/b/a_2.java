// Stand-in for the engine's Engine (AndEngine).
// Scene, update handlers and a frame loop posted on the main Looper, so Robolectric's clock drives it.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private final org.andengine.b.a.b_2 camera;
	private final org.andengine.opengl.d.e vbom = new org.andengine.opengl.d.e();
	private final org.andengine.a.d sounds = new org.andengine.a.d(), music = new org.andengine.a.d();
	private final List<org.andengine.b.b.c> handlers = new ArrayList<>();
	private final List<Runnable> runnables = new ArrayList<>();
	private org.andengine.c.c.e scene;
	long interval = 1000 / 60;
	private Handler looper;
	private boolean running;
	private long last;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - last) / 1000f;
			last = now;
			i(dt);
			if (running) post();
		}
	};

	public a_2(org.andengine.b.c.c options) {
		this.camera = options.b();
	}

	public void a(org.andengine.c.c.e scene) { this.scene = scene; }
	public org.andengine.c.c.e f() { return scene; }
	public org.andengine.b.a.b_2 e() { return camera; }
	/**
	 * Returns a manager even when sound was not requested, whereas AndEngine's getSoundManager
	 * throws an IllegalStateException in that case; the music manager from k() follows the same
	 * rule.
	 */
	public org.andengine.a.d j() { return sounds; }
	public org.andengine.a.d k() { return music; }
	public org.andengine.opengl.d.e vertexBufferObjectManager() { return vbom; }

	public void a(org.andengine.b.b.c handler) { handlers.add(handler); }
	public boolean b(org.andengine.b.b.c handler) { return handlers.remove(handler); }
	public void a(Runnable r) { runnables.add(r); }

	public void g() {
		if (running) return;
		running = true;
		last = SystemClock.uptimeMillis();
		post();
	}

	public void h() {
		running = false;
		if (looper != null) looper.removeCallbacks(frame);
	}

	private void post() {
		if (looper == null) looper = new Handler(Looper.getMainLooper());
		looper.removeCallbacks(frame);
		looper.postDelayed(frame, interval);
	}

	// one tick: queued runnables, engine handlers, camera and HUD, current scene
	public void i(float dt) {
		List<Runnable> queued = new ArrayList<>(runnables);
		runnables.subList(0, queued.size()).clear();
		for (Runnable r : queued) r.run();
		for (org.andengine.b.b.c h : new ArrayList<>(handlers)) {
			if (handlers.contains(h)) h.a_(dt);
		}
		camera.a_(dt);
		org.andengine.b.a.a.a_2 hud = camera.p();
		if (hud != null) hud.a_(dt);
		if (scene != null) scene.a_(dt);
	}

	// HUD first (camera-relative coordinates), then the current scene (world coordinates)
	public boolean c(org.andengine.e.b.a_2 event) {
		org.andengine.b.a.a.a_2 hud = camera.p();
		if (hud != null) {
			float x0 = camera.n() - camera.j() / 2, y0 = camera.o() - camera.k() / 2;
			if (hud.a(org.andengine.e.b.a_2.a(event.b() - x0, event.c() - y0, event.d()))) return true;
		}
		return scene != null && scene.a(event);
	}
}
