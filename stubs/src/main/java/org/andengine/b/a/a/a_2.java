// Stand-in for the engine's HUD (AndEngine): a scene over the camera; touch coordinates are camera-relative.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
	public a_2() {
	}
}
