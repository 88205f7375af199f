// Stand-in for the engine's SpriteMenuItem (AndEngine).
package org.andengine.c.c.b.b;

public class b_2 extends org.andengine.c.e.e implements a_2 {
	private final int id;

	public b_2(int id, org.andengine.opengl.c.c.b_2 region, org.andengine.opengl.d.e vbom) {
		super(0, 0, region, vbom);
		this.id = id;
	}

	public int b() { return id; }

	public void e() {}

	public void f() {}
}
