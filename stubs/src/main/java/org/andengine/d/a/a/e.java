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

	private final World world;
	private final ArrayList<b_2> connectors = new ArrayList<>();
	private final ArrayList<Body> bodiesToDestroy = new ArrayList<>();

	public e(Vector2 gravity, boolean allowSleep) { world = new World(gravity, allowSleep); }

	public void a(b_2 connector) { connectors.add(connector); }

	public void b(b_2 connector) { connectors.remove(connector); }

	public void c(ContactListener listener) { world.setContactListener(listener); }

	// Destroys the body now, or after the current step while the world is locked; drops its connectors.
	public void d(Body body) {
		connectors.removeIf(c -> c.body == body);
		if (world.isLocked()) {
			if (!bodiesToDestroy.contains(body)) bodiesToDestroy.add(body);
		} else world.destroyBody(body);
	}

	public World f() { return world; }

	@Override
	public void a_(float dt) {
		world.step(dt, 8, 8);
		for (b_2 c : new ArrayList<>(connectors)) if (connectors.contains(c)) c.a_(dt);
		ArrayList<Body> doomed = new ArrayList<>(bodiesToDestroy);
		bodiesToDestroy.clear();
		for (Body body : doomed) world.destroyBody(body);
	}

	@Override
	public void b_() {}
}
