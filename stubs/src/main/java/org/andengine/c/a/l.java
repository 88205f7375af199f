// Stand-in for the engine's MoveYModifier (AndEngine).
package org.andengine.c.a;

public class l extends e {
	private final float from, to;

	public l(float duration, float fromY, float toY) {
		this(duration, fromY, toY, null);
	}

	public l(float duration, float fromY, float toY, h.a_2 listener) {
		super(duration, listener);
		this.from = fromY;
		this.to = toY;
	}

	@Override
	void set(org.andengine.c.b_2 item, float elapsed, float duration) {
		item.d(lerp(from, to, elapsed, duration, null));
	}
}
