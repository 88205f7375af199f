// Stand-in for the engine's IModifier (AndEngine).
package org.andengine.g.g;

public interface g<T> {
	// advance by dt; returns the seconds used
	float a(float dt, T item);

	boolean b();

	void c();

	float d();
}
