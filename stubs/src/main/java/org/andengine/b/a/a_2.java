// Stand-in for the engine's BoundCamera (AndEngine): while bounds are enabled every centre is clamped.
package org.andengine.b.a;

public class a_2 extends b_2 {
	private float xMin, yMin, xMax, yMax;
	private boolean enabled;

	public a_2(float x, float y, float width, float height) {
		super(x, y, width, height);
		xMin = x;
		yMin = y;
		xMax = x + width;
		yMax = y + height;
	}

	public void a(boolean enabled) { this.enabled = enabled; }

	public void a(float xMin, float yMin, float xMax, float yMax) {
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
		if (enabled) a(n(), o());
	}

	public float b() { return xMin; }
	public float c() { return xMax; }
	public float d() { return yMax; }

	@Override
	public void a(float cx, float cy) {
		if (enabled) {
			cx = clamp(cx, xMin, xMax, j());
			cy = clamp(cy, yMin, yMax, k());
		}
		super.a(cx, cy);
	}

	private static float clamp(float c, float min, float max, float size) {
		if (max - min < size) return (min + max) / 2;
		return Math.max(min + size / 2, Math.min(max - size / 2, c));
	}
}
