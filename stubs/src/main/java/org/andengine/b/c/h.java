// Stand-in for the engine's TouchOptions (AndEngine).
package org.andengine.b.c;

public class h {
	private boolean multiTouch;

	public h a(boolean needsMultiTouch) {
		multiTouch = needsMultiTouch;
		return this;
	}
}
