// Stand-in for the engine's DelayModifier (AndEngine).
package org.andengine.c.a;

public class c extends e {
	public c(float duration) {
		super(duration, null);
	}

	public c(float duration, h.a_2 listener) {
		super(duration, listener);
	}
}
