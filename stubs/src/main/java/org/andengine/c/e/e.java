// Stand-in for the engine's Sprite (AndEngine): a shape sized by its texture region.
package org.andengine.c.e;

/**
 * A shape sized from its region. The flip flag is only stored here, whereas AndEngine's sprite
 * flips the texture it draws.
 */
public class e extends org.andengine.c.d.c {
	private final org.andengine.opengl.c.c.b_2 region;
	private boolean flipped;

	public e(float x, float y, org.andengine.opengl.c.c.b_2 region, org.andengine.opengl.d.e vbom) {
		this(x, y, region.b(), region.c(), region, vbom);
	}

	public e(float x, float y, float w, float h, org.andengine.opengl.c.c.b_2 region, org.andengine.opengl.d.e vbom) {
		super(x, y, w, h);
		this.region = region;
	}

	public void i(boolean flipped) { this.flipped = flipped; }
	public boolean aB() { return flipped; }
	public org.andengine.opengl.c.c.b_2 region() { return region; }
}
