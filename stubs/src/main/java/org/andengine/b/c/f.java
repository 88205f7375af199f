// Stand-in for the engine's ScreenOrientation (AndEngine).
package org.andengine.b.c;

public enum f {
	LANDSCAPE_FIXED, LANDSCAPE_SENSOR, PORTRAIT_FIXED, PORTRAIT_SENSOR
}
