// Stand-in for the engine's MoveXModifier (AndEngine).
package org.andengine.c.a;

public class k extends e {
	private final float from, to;

	public k(float duration, float fromX, float toX) {
		this(duration, fromX, toX, null);
	}

	public k(float duration, float fromX, float toX, h.a_2 listener) {
		super(duration, listener);
		this.from = fromX;
		this.to = toX;
	}

	@Override
	void set(org.andengine.c.b_2 item, float elapsed, float duration) {
		item.c(lerp(from, to, elapsed, duration, null));
	}
}
