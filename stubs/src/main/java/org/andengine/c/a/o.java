// Stand-in for the engine's ScaleModifier (AndEngine).
package org.andengine.c.a;

public class o extends e {
	private final float fromX, toX, fromY, toY;
	private final org.andengine.g.g.a.d ease;

	public o(float duration, float from, float to) {
		this(duration, from, to, from, to, null, null);
	}

	public o(float duration, float from, float to, h.a_2 listener) {
		this(duration, from, to, from, to, listener, null);
	}

	public o(float duration, float from, float to, org.andengine.g.g.a.d ease) {
		this(duration, from, to, from, to, null, ease);
	}

	public o(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null, null);
	}

	private o(float duration, float fromX, float toX, float fromY, float toY, h.a_2 listener, org.andengine.g.g.a.d ease) {
		super(duration, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.ease = ease;
	}

	@Override
	void set(org.andengine.c.b_2 item, float elapsed, float duration) {
		item.g(lerp(fromX, toX, elapsed, duration, ease));
		item.h(lerp(fromY, toY, elapsed, duration, ease));
	}
}
