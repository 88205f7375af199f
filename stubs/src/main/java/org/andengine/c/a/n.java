// Stand-in for the engine's RotationByModifier (AndEngine): turns by delta degrees over the duration.
package org.andengine.c.a;

public class n extends e {
	private final float delta;
	private float start;

	public n(float duration, float delta) {
		super(duration, null);
		this.delta = delta;
	}

	@Override
	void begin(org.andengine.c.b_2 item) {
		start = item.rotation();
	}

	@Override
	void set(org.andengine.c.b_2 item, float elapsed, float duration) {
		item.j(lerp(start, start + delta, elapsed, duration, null));
	}
}
