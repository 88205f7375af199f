// Stand-in for the engine's AlphaModifier (AndEngine).
package org.andengine.c.a;

public class a_2 extends e {
	private final float from, to;

	public a_2(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	public a_2(float duration, float from, float to, h.a_2 listener) {
		super(duration, listener);
		this.from = from;
		this.to = to;
	}

	@Override
	void set(org.andengine.c.b_2 item, float elapsed, float duration) {
		item.k(lerp(from, to, elapsed, duration, null));
	}
}
