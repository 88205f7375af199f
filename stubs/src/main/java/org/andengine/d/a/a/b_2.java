// Stand-in for the engine's PhysicsConnector (AndEngine Box2D extension): moves an entity with its body, 32 px per metre.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b_2 implements org.andengine.b.b.c {
	final org.andengine.c.b_2 entity;
	final Body body;
	final boolean updatePosition, updateRotation;

	public b_2(org.andengine.c.b_2 entity, Body body, boolean updatePosition, boolean updateRotation) {
		this.entity = entity;
		this.body = body;
		this.updatePosition = updatePosition;
		this.updateRotation = updateRotation;
	}

	public b_2(org.andengine.c.b_2 entity, Body body) { this(entity, body, true, true); }

	// The entity's centre follows the body (the entity's parent is taken to sit at the origin).
	@Override
	public void a_(float dt) {
		if (updatePosition) {
			Vector2 p = body.getPosition();
			entity.b(p.x * 32, p.y * 32);
		}
		if (updateRotation) entity.j((float) -Math.toDegrees(body.getAngle()));
	}

	@Override
	public void b_() {}
}
