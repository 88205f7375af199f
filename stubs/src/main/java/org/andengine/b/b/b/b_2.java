// Stand-in for the engine's TimerHandler (AndEngine): fires once, or repeatedly with auto-reset.
package org.andengine.b.b.b;

public class b_2 implements org.andengine.b.b.c {
	private final float seconds;
	private final boolean autoReset;
	private final a_2 callback;
	private float elapsed;
	private boolean fired;

	public b_2(float seconds, a_2 callback) {
		this(seconds, false, callback);
	}

	public b_2(float seconds, boolean autoReset, a_2 callback) {
		this.seconds = seconds;
		this.autoReset = autoReset;
		this.callback = callback;
	}

	@Override
	public void a_(float dt) {
		if (autoReset) {
			elapsed += dt;
			if (seconds <= 0) {
				elapsed = 0;
				callback.a(this);
				return;
			}
			while (elapsed >= seconds) {
				elapsed -= seconds;
				callback.a(this);
			}
		} else if (!fired) {
			elapsed += dt;
			if (elapsed >= seconds) {
				fired = true;
				callback.a(this);
			}
		}
	}

	@Override
	public void b_() {
		elapsed = 0;
		fired = false;
	}
}
