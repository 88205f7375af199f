// Stand-in for the engine's PhysicsWorld (AndEngine Box2D extension): wraps a real libgdx Box2D World.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import java.util.ArrayList;

public class e implements org.andengine.b.b.c {
	static { Box2D.init(); }

	private final World zw;
	private final ArrayList<b_2> zc = new ArrayList<>();
	private final ArrayList<Body> zd = new ArrayList<>();

	public e(Vector2 gravity, boolean allowSleep) { zw = new World(gravity, allowSleep); }

	public void a(b_2 connector) { zc.add(connector); }

	public void b(b_2 connector) { zc.remove(connector); }

	public void c(ContactListener listener) { zw.setContactListener(listener); }

	// Destroys the body now, or after the current step while the world is locked; drops its connectors.
	public void d(Body body) {
		zc.removeIf(c -> c.zb == body);
		if (zw.isLocked()) {
			if (!zd.contains(body)) zd.add(body);
		} else zw.destroyBody(body);
	}

	public World f() { return zw; }

	@Override
	public void a_(float dt) {
		zw.step(dt, 8, 8);
		for (b_2 c : new ArrayList<>(zc)) if (zc.contains(c)) c.a_(dt);
		ArrayList<Body> doomed = new ArrayList<>(zd);
		zd.clear();
		for (Body body : doomed) zw.destroyBody(body);
	}

	@Override
	public void b_() {}
}
