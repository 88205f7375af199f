// Stand-in for the engine's IShape (AndEngine).
package org.andengine.c.d;

public interface a_2 extends org.andengine.c.b_2 {
	void a(org.andengine.opengl.util.c gl, org.andengine.b.a.b_2 camera);
}
