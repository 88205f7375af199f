// Stand-in for the engine's WakeLockOptions (AndEngine).
package org.andengine.b.c;

public enum i {
	SCREEN_ON, BRIGHT, SCREEN_BRIGHT, SCREEN_DIM
}
