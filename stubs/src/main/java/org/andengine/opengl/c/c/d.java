// Stand-in for the engine's TextureRegion (AndEngine): a size, given or read from a PNG in the assets.
package org.andengine.opengl.c.c;

public class d implements b_2 {
	private final float width, height;
	private String asset;

	public d(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static d a(android.content.res.AssetManager assets, String assetPath) {
		int[] size = imageSize(assets, assetPath);
		d region = new d(size[0], size[1]);
		region.asset = assetPath;
		return region;
	}

	// image size from the file's bounds (BitmapFactory, no pixels decoded)
	static int[] imageSize(android.content.res.AssetManager assets, String assetPath) {
		android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (java.io.InputStream in = assets.open(assetPath)) {
			android.graphics.BitmapFactory.decodeStream(in, null, o);
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		if (o.outWidth <= 0 || o.outHeight <= 0) throw new IllegalArgumentException("not an image: " + assetPath);
		return new int[] { o.outWidth, o.outHeight };
	}

	public float b() { return width; }
	public float c() { return height; }
	public String assetPath() { return asset; }
}
