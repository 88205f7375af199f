// Stand-in for the engine's TMXObject (AndEngine TMX extension): raw values from the file (pixels, top-left, y down).
package org.andengine.d.b;

public class d {
	private final String zn, zt;
	private final int zx, zy, zw, zh;
	private final i<g> zp = new i<>();

	d(String name, String type, int x, int y, int width, int height) {
		zn = name;
		zt = type;
		zx = x;
		zy = y;
		zw = width;
		zh = height;
	}

	public String a() { return zn; }

	public String b() { return zt; }

	public int c() { return zx; }

	public int d() { return zy; }

	public i<g> e() { return zp; }

	public int f() { return zw; }

	public int g() { return zh; }
}
