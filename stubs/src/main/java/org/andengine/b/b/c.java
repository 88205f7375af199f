// Stand-in for the engine's IUpdateHandler (AndEngine).
package org.andengine.b.b;

public interface c {
	void a_(float secondsElapsed);

	void b_();
}
