// Stand-in for the engine's MenuScene (AndEngine).
// Items in camera-relative coordinates; a release on the pressed item reports a click to the listener.
package org.andengine.c.c.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends org.andengine.c.c.e {
	public interface a_3 {
		boolean a(a_2 menu, org.andengine.c.c.b.b.a_2 item, float localX, float localY);
	}

	private final org.andengine.b.a.b_2 camera;
	private final List<org.andengine.c.c.b.b.a_2> items = new ArrayList<>();
	private a_3 listener;
	private org.andengine.c.c.b.b.a_2 selected;

	public a_2(org.andengine.b.a.b_2 camera) {
		this.camera = camera;
	}

	public void a(org.andengine.c.c.b.b.a_2 item) {
		items.add(item);
		c(item);
	}

	public void a(a_3 listener) {
		this.listener = listener;
	}

	// plain layout: centred on the camera's width, stacked down from the top
	public void d() {
		float top = camera.k();
		for (org.andengine.c.c.b.b.a_2 item : items) {
			item.b(camera.j() / 2, top - item.M() / 2);
			top -= item.M();
		}
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 event) {
		float x = event.b() - (camera.n() - camera.j() / 2), y = event.c() - (camera.o() - camera.k() / 2);
		org.andengine.c.c.b.b.a_2 hit = null;
		for (int n = items.size() - 1; n >= 0 && hit == null; n--) {
			if (items.get(n).f(x, y)) hit = items.get(n);
		}
		if (event.f()) {
			if (selected != null) selected.f();
			selected = hit;
			if (hit == null) return false;
			hit.e();
			return true;
		}
		org.andengine.c.c.b.b.a_2 s = selected;
		if (s == null) return false;
		if (event.h()) {
			if (hit == s) s.e();
			else s.f();
			return true;
		}
		selected = null;
		s.f();
		if (event.g() && hit == s && listener != null) {
			float[] p = s.e(x, y);
			return listener.a(this, s, p[0], p[1]);
		}
		return false;
	}
}
