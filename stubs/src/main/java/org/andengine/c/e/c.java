// Stand-in for the engine's ButtonSprite (AndEngine): pressed tile on down, normal tile on release.
package org.andengine.c.e;

public class c extends f {
	public c(float x, float y, org.andengine.opengl.c.c.b_2 region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
		boolean outside = localX < 0 || localY < 0 || localX > J() || localY > L();
		if (tileCount() >= 2) {
			if (event.f()) k(1);
			else if (!event.h() || outside) k(0);
		}
		return true;
	}
}
