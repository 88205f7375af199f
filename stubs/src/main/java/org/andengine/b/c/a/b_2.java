// Stand-in for the engine's FillResolutionPolicy (AndEngine).
package org.andengine.b.c.a;

public class b_2 implements d {
	public b_2() {
	}
}
