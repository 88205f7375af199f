// Stand-in for the engine's TMXProperty (AndEngine TMX extension): a name and a value.
package org.andengine.d.b;

public class j {
	private final String name, value;

	public j(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String a() { return name; }

	public String b() { return value; }
}
