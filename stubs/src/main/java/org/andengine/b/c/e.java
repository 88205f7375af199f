// Stand-in for the engine's RenderOptions (AndEngine).
package org.andengine.b.c;

public class e {
	private boolean dithering;

	public e a(boolean dithering) {
		this.dithering = dithering;
		return this;
	}
}
