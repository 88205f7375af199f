// Stand-in for the engine's PhysicsFactory (AndEngine Box2D extension): bodies and fixtures on the real Box2D, 32 px per metre.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class d {
	public static FixtureDef a(float density, float elasticity, float friction, boolean sensor,
			short categoryBits, short maskBits, short groupIndex) {
		FixtureDef fd = new FixtureDef();
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		fd.isSensor = sensor;
		fd.filter.categoryBits = categoryBits;
		fd.filter.maskBits = maskBits;
		fd.filter.groupIndex = groupIndex;
		return fd;
	}

	// Line body: a static body at the origin with an edge from (x1, y1) to (x2, y2) in pixels.
	public static Body a(e world, float x1, float y1, float x2, float y2, FixtureDef fd) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		EdgeShape s = new EdgeShape();
		s.set(x1 / 32, y1 / 32, x2 / 32, y2 / 32);
		return attachFixture(world.f().createBody(bd), s, fd);
	}

	// Polygon body at the entity's centre; the vertices are in metres relative to the body.
	public static Body a(e world, org.andengine.c.b_2 entity, Vector2[] vertices, BodyDef.BodyType type, FixtureDef fd) {
		PolygonShape s = new PolygonShape();
		s.set(vertices);
		return attachFixture(bodyAtCentre(world, entity, type), s, fd);
	}

	// Box body of the entity's scaled size at its centre.
	public static Body a(e world, org.andengine.c.b_2 entity, BodyDef.BodyType type, FixtureDef fd) {
		PolygonShape s = new PolygonShape();
		s.setAsBox(entity.K() / 2 / 32, entity.M() / 2 / 32);
		return attachFixture(bodyAtCentre(world, entity, type), s, fd);
	}

	// Circle body, radius half the entity's scaled width, at its centre.
	public static Body b(e world, org.andengine.c.b_2 entity, BodyDef.BodyType type, FixtureDef fd) {
		CircleShape s = new CircleShape();
		s.setRadius(entity.K() / 2 / 32);
		return attachFixture(bodyAtCentre(world, entity, type), s, fd);
	}

	// A body of the given type at the entity's scene centre.
	private static Body bodyAtCentre(e world, org.andengine.c.b_2 entity, BodyDef.BodyType type) {
		float[] c = entity.X(entity.J() / 2, entity.L() / 2);
		BodyDef bd = new BodyDef();
		bd.type = type;
		bd.position.set(c[0] / 32, c[1] / 32);
		return world.f().createBody(bd);
	}

	private static Body attachFixture(Body body, Shape s, FixtureDef fd) {
		fd.shape = s;
		body.createFixture(fd);
		s.dispose();
		return body;
	}
}
