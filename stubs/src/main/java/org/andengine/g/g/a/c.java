// Stand-in for one of the engine's ease functions (AndEngine): a quadratic ease-out.
package org.andengine.g.g.a;

public class c implements d {
	private static final c INSTANCE = new c();

	private c() {
	}

	public static c a() {
		return INSTANCE;
	}

	@Override
	public float a(float elapsed, float duration) {
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return 1 - (1 - t) * (1 - t);
	}
}
