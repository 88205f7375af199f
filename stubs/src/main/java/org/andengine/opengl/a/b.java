// Stand-in for the engine's Font (AndEngine): a typeface and a size, no glyphs.
package org.andengine.opengl.a;

public class b {
	private final android.graphics.Typeface typeface;
	private final float size;

	public b(android.graphics.Typeface typeface, float size) {
		this.typeface = typeface;
		this.size = size;
	}

	public float a() { return size; }
}
