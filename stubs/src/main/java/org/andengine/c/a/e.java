// Stand-in for the engine's duration-based entity modifier base (AndEngine).
// Starts on its first update (listener b), applies its value every update, finishes when its time is up (listener a).
package org.andengine.c.a;

public abstract class e implements h {
	final float duration;
	private final h.a_2 listener;
	float elapsed;
	private boolean started, finished;

	e(float duration, h.a_2 listener) {
		this.duration = duration;
		this.listener = listener;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public float a(float dt, org.andengine.c.b_2 item) {
		if (finished) return 0;
		if (!started) {
			started = true;
			begin(item);
			if (listener != null) listener.b((org.andengine.g.g.g) this, (Object) item);
		}
		float used = step(dt, item);
		if (done()) {
			finished = true;
			if (listener != null) listener.a((org.andengine.g.g.g) this, (Object) item);
		}
		return used;
	}

	// default: time-based progress, value at fraction t of the duration
	float step(float dt, org.andengine.c.b_2 item) {
		float used;
		if (dt >= duration - elapsed) {
			used = Math.max(0, duration - elapsed);
			elapsed = duration;
		} else {
			used = dt;
			elapsed += dt;
		}
		set(item, elapsed, duration);
		return used;
	}

	boolean done() { return elapsed >= duration; }

	void begin(org.andengine.c.b_2 item) {}

	void set(org.andengine.c.b_2 item, float elapsed, float duration) {}

	static float lerp(float from, float to, float elapsed, float duration, org.andengine.g.g.a.d ease) {
		float t = ease != null ? ease.a(elapsed, duration) : duration <= 0 ? 1 : elapsed / duration;
		return from + (to - from) * t;
	}

	@Override
	public boolean b() { return finished; }

	@Override
	public void c() {
		elapsed = 0;
		started = false;
		finished = false;
	}

	@Override
	public float d() { return duration; }
}
