// Stand-in for the engine's TMXTiledMap (AndEngine TMX extension): map size, object groups and properties only.
package org.andengine.d.b;

import java.util.ArrayList;

public class n {
	private final int columns, rows, tileWidth, tileHeight;
	private final ArrayList<e> groups = new ArrayList<>();
	private final i<j> properties = new i<>();

	n(int columns, int rows, int tileWidth, int tileHeight) {
		this.columns = columns;
		this.rows = rows;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
	}

	public int a() { return columns; }

	public int b() { return rows; }

	public int c() { return tileWidth; }

	public int d() { return tileHeight; }

	public ArrayList<e> e() { return groups; }

	public i<j> f() { return properties; }
}
