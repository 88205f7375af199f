// Stand-in for the engine's Entity (AndEngine).
// A node with anchor-centre transform (y up), colour, children, update handlers and entity modifiers; nothing is drawn.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements b_2 {
	private float x, y, width, height, scaleX = 1, scaleY = 1, rotation;
	private org.andengine.g.a.c.a_2 color = org.andengine.g.a.c.a_2.a;
	private boolean visible = true, culling, disposed;
	private a_2 parent;
	private final List<b_2> children = new ArrayList<>();
	private final List<org.andengine.b.b.c> handlers = new ArrayList<>();
	private final List<org.andengine.c.a.h> modifiers = new ArrayList<>();

	public a_2() {
		this(0, 0, 0, 0);
	}

	public a_2(float x, float y) {
		this(x, y, 0, 0);
	}

	public a_2(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
	}

	public float H() { return x; }
	public float I() { return y; }
	public void c(float x) { this.x = x; }
	public void d(float y) { this.y = y; }
	public void b(float x, float y) { this.x = x; this.y = y; }
	public float J() { return width; }
	public float L() { return height; }
	public float K() { return width * scaleX; }
	public float M() { return height * scaleY; }
	public void i(float s) { scaleX = s; scaleY = s; }
	public void g(float sx) { scaleX = sx; }
	public void h(float sy) { scaleY = sy; }
	public void j(float degrees) { rotation = degrees; }
	public float rotation() { return rotation; }

	public void k(float alpha) {
		float[] c = color.rgba();
		color = new org.andengine.g.a.c.a_2(c[0], c[1], c[2], alpha);
	}

	// colours are immutable, so keeping the reference is a copy
	public void a(org.andengine.g.a.c.a_2 color) { this.color = color; }
	public org.andengine.g.a.c.a_2 P() { return color; }
	public void d(boolean visible) { this.visible = visible; }
	public boolean isVisible() { return visible; }
	/**
	 * Only stores the flag, which this stub never reads. AndEngine skips drawing a culled entity
	 * while culling is on.
	 */
	public void e(boolean enabled) { culling = enabled; }

	public void c(b_2 child) {
		a_2 e = (a_2) child;
		if (e.parent != null) throw new IllegalStateException("entity already has a parent");
		e.parent = this;
		children.add(child);
	}

	public boolean d(b_2 child) {
		if (!children.remove(child)) return false;
		((a_2) child).parent = null;
		return true;
	}

	public boolean R() { return parent != null && parent.d(this); }
	public void ae() { disposed = true; }

	public void T() {
		for (b_2 child : children) ((a_2) child).parent = null;
		children.clear();
	}

	public List<b_2> children() { return new ArrayList<>(children); }

	public void a(org.andengine.b.b.c handler) { handlers.add(handler); }
	public boolean b(org.andengine.b.b.c handler) { return handlers.remove(handler); }
	public void U() { handlers.clear(); }
	public void a(org.andengine.c.a.h modifier) { modifiers.add(modifier); }

	// isCulled: the scene-space box lies entirely outside the camera view
	public boolean a(org.andengine.b.a.b_2 camera) {
		// Computed for every entity here, while AndEngine's plain Entity always reports not culled
		// and only its shapes test against the camera.
		float[] r = sceneBounds(this);
		float x0 = camera.n() - camera.j() / 2, y0 = camera.o() - camera.k() / 2;
		return r[2] < x0 || r[0] > x0 + camera.j() || r[3] < y0 || r[1] > y0 + camera.k();
	}

	// collidesWith: scene-space bounding boxes overlap with positive area
	public boolean a(b_2 other) {
		// Compares axis-aligned boxes around the transformed corners, so rotated entities can
		// overlap here where AndEngine's rectangle check, which tests the rotated outlines, finds
		// no contact.
		float[] p = sceneBounds(this), q = sceneBounds(other);
		return p[0] < q[2] && q[0] < p[2] && p[1] < q[3] && q[1] < p[3];
	}

	private static float[] sceneBounds(b_2 e) {
		float w = e.J(), h = e.L();
		float[][] c = { e.X(0, 0), e.X(w, 0), e.X(0, h), e.X(w, h) };
		float[] r = { c[0][0], c[0][1], c[0][0], c[0][1] };
		for (float[] p : c) {
			r[0] = Math.min(r[0], p[0]);
			r[1] = Math.min(r[1], p[1]);
			r[2] = Math.max(r[2], p[0]);
			r[3] = Math.max(r[3], p[1]);
		}
		return r;
	}

	public void a_(float dt) { a(dt); }

	// onManagedUpdate: modifiers, then update handlers, then children (each over a snapshot)
	protected void a(float dt) {
		for (org.andengine.c.a.h m : new ArrayList<>(modifiers)) {
			if (!modifiers.contains(m)) continue;
			m.a(dt, this);
			if (m.b()) modifiers.remove(m);
		}
		for (org.andengine.b.b.c h : new ArrayList<>(handlers)) {
			if (handlers.contains(h)) h.a_(dt);
		}
		for (b_2 child : new ArrayList<>(children)) {
			if (children.contains(child)) child.a_(dt);
		}
	}

	public void a_(org.andengine.opengl.util.c gl, org.andengine.b.a.b_2 camera) {
		if (!visible) return;
		b(gl, camera);
		for (b_2 child : new ArrayList<>(children)) child.a_(gl, camera);
	}

	protected void b(org.andengine.opengl.util.c gl, org.andengine.b.a.b_2 camera) {
	}

	// local (origin lower-left, y up) -> scene, through every parent including the root's own transform
	public float[] X(float lx, float ly) {
		float dx = (lx - width / 2) * scaleX, dy = (ly - height / 2) * scaleY;
		double r = Math.toRadians(rotation);
		float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		float px = x + dx * cos + dy * sin, py = y - dx * sin + dy * cos;
		return parent == null ? new float[] { px, py } : parent.X(px, py);
	}

	// scene -> local, the inverse of X
	protected float[] sceneToLocal(float sx, float sy) {
		float[] p = parent == null ? new float[] { sx, sy } : parent.sceneToLocal(sx, sy);
		float dx = p[0] - x, dy = p[1] - y;
		double r = Math.toRadians(rotation);
		float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		float ux = dx * cos - dy * sin, uy = dx * sin + dy * cos;
		return new float[] { ux / scaleX + width / 2, uy / scaleY + height / 2 };
	}

	// size change for the stand-in's own subclasses (text, menu decorator)
	protected void setSize(float w, float h) {
		width = w;
		height = h;
	}
}
