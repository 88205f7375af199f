// Stand-in for the engine's TiledTextureRegion (AndEngine).
// Columns x rows tiles of one size, given or read from a PNG in the assets.
package org.andengine.opengl.c.c;

public class f implements c {
	private final float tileWidth, tileHeight;
	private final int columns, rows;
	private String asset;

	public f(float tileWidth, float tileHeight, int columns, int rows) {
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.columns = columns;
		this.rows = rows;
	}

	public static f a(android.content.res.AssetManager assets, String assetPath, int columns, int rows) {
		int[] size = d.imageSize(assets, assetPath);
		f region = new f((float) size[0] / columns, (float) size[1] / rows, columns, rows);
		region.asset = assetPath;
		return region;
	}

	public float b() { return tileWidth; }
	public float c() { return tileHeight; }
	public int d() { return columns * rows; }
	public String assetPath() { return asset; }
}
