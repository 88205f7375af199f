// Stand-in for the engine's Rectangle (AndEngine).
package org.andengine.c.b;

public class b_2 extends org.andengine.c.d.c {
	public b_2(float x, float y, float w, float h, org.andengine.opengl.d.e vbom) {
		super(x, y, w, h);
	}
}
