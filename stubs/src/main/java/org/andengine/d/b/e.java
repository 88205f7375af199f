// Stand-in for the engine's TMXObjectGroup (AndEngine TMX extension).
package org.andengine.d.b;

import java.util.ArrayList;

public class e {
	private final String zn;
	private final ArrayList<d> zo = new ArrayList<>();
	private final i<j> zp = new i<>();

	e(String name) { zn = name; }

	public String a() { return zn; }

	public ArrayList<d> b() { return zo; }

	public i<j> c() { return zp; }
}
