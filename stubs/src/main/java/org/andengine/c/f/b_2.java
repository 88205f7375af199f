// Stand-in for the engine's Text (AndEngine).
// Placeholder metrics: longest line x 0.5 x font size wide, lines x font size high.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.d.c {
	private final org.andengine.opengl.a.b font;
	private CharSequence text;

	public b_2(float x, float y, org.andengine.opengl.a.b font, CharSequence text, c options, org.andengine.opengl.d.e vbom) {
		super(x, y, 0, 0);
		this.font = font;
		set(text);
	}

	public b_2(float x, float y, org.andengine.opengl.a.b font, CharSequence text, org.andengine.opengl.d.e vbom) {
		this(x, y, font, text, new c(org.andengine.g.a.a.a_2.LEFT), vbom);
	}

	public void a(CharSequence text) {
		set(text);
	}

	private void set(CharSequence text) {
		this.text = text;
		String[] lines = text.toString().split("\n", -1);
		int longest = 0;
		for (String line : lines) longest = Math.max(longest, line.length());
		setSize(longest * 0.5f * font.a(), lines.length * font.a());
	}

	public CharSequence text() { return text; }
}
