// Stand-in for the engine's LimitedFPSEngine (AndEngine): frames every 1000 / fps ms.
package org.andengine.b;

public class b_2 extends a_2 {
	public b_2(org.andengine.b.c.c options, int fps) {
		super(options);
		interval = 1000 / fps;
	}
}
