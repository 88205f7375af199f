// Stand-in for the engine's FPSLogger (AndEngine): counts frames, logs nothing.
package org.andengine.c.g;

public class c implements org.andengine.b.b.c {
	private int frames;
	private float seconds;

	public c() {
	}

	@Override
	public void a_(float dt) {
		frames++;
		seconds += dt;
	}

	@Override
	public void b_() {
		frames = 0;
		seconds = 0;
	}
}
