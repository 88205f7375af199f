// Stand-in for the engine's BaseGameActivity (AndEngine).
// Creates the engine and the render view, builds the game by the create-resources, create-scene and
// populate-scene callbacks on the first resume, and runs the engine loop while resumed.
package org.andengine.f.a;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Game setup runs once, on the first resume, by chaining the three creation callbacks; AndEngine
 * starts it when the GL surface is created. Finishing the populate callback does nothing here, and
 * onDestroy only stops the engine.
 */
public abstract class b_2 extends android.app.Activity implements org.andengine.f.a_2, org.andengine.opengl.view.c {
	protected org.andengine.b.a_2 l;
	protected org.andengine.opengl.view.RenderSurfaceView m_2;
	private boolean gameStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		l = a(a());
		d();
	}

	public org.andengine.b.a_2 a(org.andengine.b.c.c options) {
		return new org.andengine.b.a_2(options);
	}

	protected void d() {
		m_2 = new org.andengine.opengl.view.RenderSurfaceView(this);
		m_2.a(l, this);
		setContentView(m_2, s());
	}

	public org.andengine.opengl.d.e n() {
		return l.vertexBufferObjectManager();
	}

	protected static FrameLayout.LayoutParams s() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!gameStarted) {
			gameStarted = true;
			createResources();
		}
		l.g();
	}

	@Override
	protected void onPause() {
		super.onPause();
		l.h();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		l.h();
	}

	private void createResources() {
		try {
			a(new org.andengine.f.a_2.a_3() {
				@Override
				public void a() {
					createScene();
				}
			});
		} catch (Exception e) {
			throw unchecked(e);
		}
	}

	private void createScene() {
		try {
			a(new org.andengine.f.a_2.b_2() {
				@Override
				public void a(org.andengine.c.c.e scene) {
					l.a(scene);
					populateScene(scene);
				}
			});
		} catch (Exception e) {
			throw unchecked(e);
		}
	}

	private void populateScene(org.andengine.c.c.e scene) {
		try {
			a(scene, new org.andengine.f.a_2.c() {
				@Override
				public void a() {
				}
			});
		} catch (Exception e) {
			throw unchecked(e);
		}
	}

	private static RuntimeException unchecked(Exception e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}
}
