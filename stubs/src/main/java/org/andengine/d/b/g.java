// Stand-in for the engine's TMXObjectProperty (AndEngine TMX extension).
package org.andengine.d.b;

public class g extends j {
	public g(String name, String value) { super(name, value); }
}
