// Stand-in for the engine's ColorModifier (AndEngine): red, green and blue; alpha untouched.
package org.andengine.c.a;

public class b_2 extends e {
	private final float[] from, to;

	public b_2(float duration, org.andengine.g.a.c.a_2 from, org.andengine.g.a.c.a_2 to) {
		super(duration, null);
		this.from = from.rgba();
		this.to = to.rgba();
	}

	@Override
	void set(org.andengine.c.b_2 item, float elapsed, float duration) {
		float alpha = item.P().rgba()[3];
		item.a(new org.andengine.g.a.c.a_2(lerp(from[0], to[0], elapsed, duration, null),
				lerp(from[1], to[1], elapsed, duration, null), lerp(from[2], to[2], elapsed, duration, null), alpha));
	}
}
