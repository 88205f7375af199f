// Stand-in for the engine's LoopEntityModifier (AndEngine): reruns its modifier count times, or forever.
package org.andengine.c.a;

public class i extends e {
	private final h modifier;
	private final int count;
	private int loops;

	public i(h modifier) {
		this(modifier, -1, null);
	}

	public i(h modifier, int count, h.a_2 listener) {
		super(count < 0 ? -1 : modifier.d() * count, listener);
		this.modifier = modifier;
		this.count = count;
	}

	@Override
	float step(float dt, org.andengine.c.b_2 item) {
		float rest = dt;
		while (!done()) {
			float used = modifier.a(rest, item);
			rest -= used;
			if (!modifier.b()) break;
			loops++;
			if (done()) break;
			modifier.c();
			if (used <= 0 || rest <= 0) break; // a loop that takes no time runs once per update
		}
		return dt - rest;
	}

	@Override
	boolean done() { return count >= 0 && loops >= count; }

	@Override
	public void c() {
		super.c();
		loops = 0;
		modifier.c();
	}
}
