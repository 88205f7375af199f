// Stand-in for the engine's TMXProperty (AndEngine TMX extension): a name and a value.
package org.andengine.d.b;

public class j {
	private final String zn, zv;

	public j(String name, String value) {
		zn = name;
		zv = value;
	}

	public String a() { return zn; }

	public String b() { return zv; }
}
