// Stand-in for the engine's Shape (AndEngine): a sized entity that is a touch area.
package org.andengine.c.d;

public abstract class c extends org.andengine.c.a_2 implements a_2, org.andengine.c.c.d {
	public c(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
		return false;
	}

	public boolean f(float sceneX, float sceneY) {
		if (J() <= 0 || L() <= 0) return false;
		float[] p = sceneToLocal(sceneX, sceneY);
		return p[0] >= 0 && p[0] <= J() && p[1] >= 0 && p[1] <= L();
	}

	public float[] e(float sceneX, float sceneY) {
		return sceneToLocal(sceneX, sceneY);
	}

	public void a(org.andengine.opengl.util.c gl, org.andengine.b.a.b_2 camera) {
		a_(gl, camera);
	}
}
