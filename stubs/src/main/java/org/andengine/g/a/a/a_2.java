// Stand-in for the engine's HorizontalAlign (AndEngine).
package org.andengine.g.a.a;

public enum a_2 {
	LEFT, CENTER, RIGHT
}
