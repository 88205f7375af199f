// Stand-in for the engine's TouchEvent (AndEngine): position and a MotionEvent.ACTION_* value.
package org.andengine.e.b;

import android.view.MotionEvent;

/**
 * A new object per event, with no pointer id or MotionEvent, unlike AndEngine's pooled TouchEvent.
 */
public class a_2 {
	private final float x, y;
	private final int action;

	private a_2(float x, float y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public static a_2 a(float x, float y, int action) {
		return new a_2(x, y, action);
	}

	public float b() { return x; }
	public float c() { return y; }
	public int d() { return action; }
	public boolean f() { return action == MotionEvent.ACTION_DOWN; }
	public boolean g() { return action == MotionEvent.ACTION_UP; }
	public boolean h() { return action == MotionEvent.ACTION_MOVE; }
	public boolean i() { return action == MotionEvent.ACTION_CANCEL; }
	public boolean j() { return action == MotionEvent.ACTION_OUTSIDE; }
}
