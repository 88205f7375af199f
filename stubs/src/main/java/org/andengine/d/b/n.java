// Stand-in for the engine's TMXTiledMap (AndEngine TMX extension): map size, object groups and properties only.
package org.andengine.d.b;

import java.util.ArrayList;

public class n {
	private final int zc, zr, zw, zh;
	private final ArrayList<e> zg = new ArrayList<>();
	private final i<j> zp = new i<>();

	n(int columns, int rows, int tileWidth, int tileHeight) {
		zc = columns;
		zr = rows;
		zw = tileWidth;
		zh = tileHeight;
	}

	public int a() { return zc; }

	public int b() { return zr; }

	public int c() { return zw; }

	public int d() { return zh; }

	public ArrayList<e> e() { return zg; }

	public i<j> f() { return zp; }
}
