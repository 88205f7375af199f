// Stand-in for the engine's IEntity (AndEngine): the public members of every entity.
package org.andengine.c;

public interface b_2 {
	float H();
	float I();
	void c(float x);
	void d(float y);
	void b(float x, float y);
	float J();
	float L();
	float K();
	float M();
	void i(float scale);
	void g(float scaleX);
	void h(float scaleY);
	void j(float degrees);
	void k(float alpha);
	void a(org.andengine.g.a.c.a_2 color);
	org.andengine.g.a.c.a_2 P();
	void d(boolean visible);
	void e(boolean cullingEnabled);
	void c(b_2 child);
	boolean d(b_2 child);
	boolean R();
	void ae();
	void T();
	void a(org.andengine.b.b.c handler);
	boolean b(org.andengine.b.b.c handler);
	void U();
	void a(org.andengine.c.a.h modifier);
	boolean a(org.andengine.b.a.b_2 camera);
	boolean a(b_2 other);
	void a_(float secondsElapsed);
	void a_(org.andengine.opengl.util.c gl, org.andengine.b.a.b_2 camera);
	float[] X(float localX, float localY);
	// inspection helpers: children snapshot, visible flag, rotation
	java.util.List<b_2> children();
	boolean isVisible();
	float rotation();
}
