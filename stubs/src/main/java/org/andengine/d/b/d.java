// Stand-in for the engine's TMXObject (AndEngine TMX extension): raw values from the file (pixels, top-left, y down).
package org.andengine.d.b;

public class d {
	private final String name, type;
	private final int x, y, width, height;
	private final i<g> properties = new i<>();

	d(String name, String type, int x, int y, int width, int height) {
		this.name = name;
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String a() { return name; }

	public String b() { return type; }

	public int c() { return x; }

	public int d() { return y; }

	public i<g> e() { return properties; }

	public int f() { return width; }

	public int g() { return height; }
}
