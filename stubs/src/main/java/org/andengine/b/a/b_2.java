// Stand-in for the engine's Camera (AndEngine): a view rectangle with a chase entity and a HUD.
package org.andengine.b.a;

public class b_2 {
	private float centerX, centerY;
	private final float width, height;
	private org.andengine.c.b_2 chase;
	private org.andengine.b.a.a.a_2 hud;

	public b_2(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		centerX = x + width / 2;
		centerY = y + height / 2;
	}

	public float j() { return width; }
	public float k() { return height; }
	public float n() { return centerX; }
	public float o() { return centerY; }

	public void a(float cx, float cy) {
		centerX = cx;
		centerY = cy;
	}

	public void a(org.andengine.c.b_2 entity) { chase = entity; }
	public void a(org.andengine.b.a.a.a_2 hud) { this.hud = hud; }
	public org.andengine.b.a.a.a_2 p() { return hud; }

	// follows the chase entity's scene centre; the engine updates the HUD itself
	public void a_(float dt) {
		if (chase == null) return;
		float[] c = chase.X(chase.J() / 2, chase.L() / 2);
		a(c[0], c[1]);
	}
}
