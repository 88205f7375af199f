// Stand-in for the engine's GLState (AndEngine): nothing is drawn, so every call is a no-op.
package org.andengine.opengl.util;

public class c {
	public c() {
	}

	public void j() {}

	public void k() {}

	public void a(float x, float y, float z) {}

	public void d() {}
}
