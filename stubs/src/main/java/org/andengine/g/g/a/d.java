// Stand-in for the engine's IEaseFunction (AndEngine).
package org.andengine.g.g.a;

public interface d {
	float a(float elapsed, float duration);
}
