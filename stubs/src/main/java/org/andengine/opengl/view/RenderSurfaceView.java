// Stand-in for the engine's RenderSurfaceView (AndEngine).
// A plain view that turns MotionEvents into engine touch events in camera (world) coordinates, y up.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws nothing, unlike AndEngine's view, which is a GLSurfaceView; touch input is its only job.
 */
public class RenderSurfaceView extends View {
	private org.andengine.b.a_2 engine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	/**
	 * The listener is ignored here; AndEngine's view hands it to the GL renderer it creates.
	 */
	public void a(org.andengine.b.a_2 engine, c listener) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = MotionEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = MotionEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				action = event.getActionMasked();
				break;
			default:
				return true;
		}
		int index = event.getActionIndex();
		org.andengine.b.a.b_2 camera = engine.e();
		float scaleX = getWidth() > 0 ? camera.j() / getWidth() : 1;
		float scaleY = getHeight() > 0 ? camera.k() / getHeight() : 1;
		float viewHeight = getHeight() > 0 ? getHeight() : camera.k();
		float x = camera.n() - camera.j() / 2 + event.getX(index) * scaleX;
		float y = camera.o() - camera.k() / 2 + (viewHeight - event.getY(index)) * scaleY;
		engine.c(org.andengine.e.b.a_2.a(x, y, action));
		return true;
	}
}
