// Stand-in for the engine's Scene (AndEngine).
// Touch dispatch: child scene first, then touch areas from the top (the last registered first).
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a_2 {
	private final List<d> areas = new ArrayList<>();
	private e child, parentScene;
	private boolean modalUpdate, modalTouch, background = true, binding;
	private d bound;

	public e() {
	}

	public void a(boolean enabled) { background = enabled; }

	public void b(boolean enabled) { binding = enabled; }

	public void a(d area) {
		if (!areas.contains(area)) areas.add(area);
	}

	public boolean b(d area) {
		if (bound == area) bound = null;
		return areas.remove(area);
	}

	public void m() {
		areas.clear();
		bound = null;
	}

	public List<d> touchAreas() { return new ArrayList<>(areas); }

	public void a(e child) {
		a(child, false, false, false);
	}

	/**
	 * modalDraw is ignored; in AndEngine it stops the parent scene drawing under the child.
	 */
	public void a(e child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		if (this.child != null) this.child.parentScene = null;
		this.child = child;
		this.modalUpdate = modalUpdate;
		this.modalTouch = modalTouch;
		child.parentScene = this;
	}

	public void p() {
		if (child != null) child.parentScene = null;
		child = null;
	}

	public e childScene() { return child; }

	public boolean a(org.andengine.e.b.a_2 event) {
		e c = child;
		if (c != null) {
			if (c.a(event)) return true;
			if (modalTouch) return false;
		}
		float x = event.b(), y = event.c();
		if (binding && bound != null && !event.f()) {
			d area = bound;
			if (event.g() || event.i()) bound = null;
			float[] p = area.e(x, y);
			return area.a(event, p[0], p[1]);
		}
		List<d> snapshot = new ArrayList<>(areas);
		for (int n = snapshot.size() - 1; n >= 0; n--) {
			d area = snapshot.get(n);
			if (!areas.contains(area) || !area.f(x, y)) continue;
			float[] p = area.e(x, y);
			if (area.a(event, p[0], p[1])) {
				if (binding && event.f()) bound = area;
				return true;
			}
		}
		// No area took the touch; AndEngine would now pass it to its scene touch listener, which
		// this stub lacks.
		return false;
	}

	// own update unless a child scene with modal update is set, then the child scene
	@Override
	protected void a(float dt) {
		e c = child;
		if (c == null || !modalUpdate) super.a(dt);
		if (c != null) c.a_(dt);
	}
}
