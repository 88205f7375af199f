// Stand-in for the engine's ITouchArea (AndEngine).
package org.andengine.c.c;

public interface d {
	boolean a(org.andengine.e.b.a_2 event, float localX, float localY);

	boolean f(float sceneX, float sceneY);

	float[] e(float sceneX, float sceneY);
}
