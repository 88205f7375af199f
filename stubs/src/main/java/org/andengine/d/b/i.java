// Stand-in for the engine's TMXProperties (AndEngine TMX extension): properties in file order.
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T extends j> extends ArrayList<T> {
	// First property with that name, or null.
	public T a(String name) {
		for (T p : this) if (p.a().equals(name)) return p;
		return null;
	}
}
