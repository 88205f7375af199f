// Stand-in for the engine's Color (AndEngine): immutable red, green, blue, alpha.
package org.andengine.g.a.c;

/**
 * Two colours are equal when all four channels match exactly, and the hash is built from the same
 * four values.
 */
public class a_2 {
	public static final a_2 a = new a_2(1, 1, 1, 1);
	public static final a_2 b = new a_2(0, 0, 0, 1);
	public static final a_2 c = new a_2(1, 0, 0, 1);
	public static final a_2 d = new a_2(1, 1, 0, 1);
	public static final a_2 e = new a_2(0, 1, 0, 1);
	public static final a_2 f = new a_2(0, 1, 1, 1);
	public static final a_2 g = new a_2(0, 0, 1, 1);
	public static final a_2 h = new a_2(1, 0, 1, 1);
	public static final a_2 i = new a_2(0, 0, 0, 0);

	private final float red, green, blue, alpha;

	public a_2(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	// channels {r, g, b, a}
	public float[] rgba() {
		return new float[] { red, green, blue, alpha };
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof a_2)) return false;
		a_2 x = (a_2) o;
		return red == x.red && green == x.green && blue == x.blue && alpha == x.alpha;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(rgba());
	}
}
