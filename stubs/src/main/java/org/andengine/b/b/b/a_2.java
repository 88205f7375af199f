// Stand-in for the engine's ITimerCallback (AndEngine).
package org.andengine.b.b.b;

public interface a_2 {
	void a(b_2 timerHandler);
}
