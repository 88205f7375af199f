// Stand-in for the engine's TMXObjectGroup (AndEngine TMX extension).
package org.andengine.d.b;

import java.util.ArrayList;

public class e {
	private final String name;
	private final ArrayList<d> objects = new ArrayList<>();
	private final i<j> properties = new i<>();

	e(String name) { this.name = name; }

	public String a() { return name; }

	public ArrayList<d> b() { return objects; }

	public i<j> c() { return properties; }
}
