// Stand-in for the engine's TiledSprite (AndEngine): a sprite showing one tile of a tiled region.
package org.andengine.c.e;

public class f extends e {
	private final int tiles;
	private int tile;

	public f(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
		this(x, y, (org.andengine.opengl.c.c.b_2) region, vbom);
	}

	// ButtonSprite takes any region; a plain region counts as one tile
	f(float x, float y, org.andengine.opengl.c.c.b_2 region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
		tiles = region instanceof org.andengine.opengl.c.c.c ? ((org.andengine.opengl.c.c.c) region).d() : 1;
	}

	public void k(int tile) { this.tile = tile; }
	public int aH() { return tile; }
	public int tile() { return tile; }

	int tileCount() { return tiles; }
}
