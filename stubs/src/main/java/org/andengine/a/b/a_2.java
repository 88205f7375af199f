// Stand-in for the engine's Music (AndEngine): playing flag, position and looping, nothing is heard.
package org.andengine.a.b;

public class a_2 extends org.andengine.a.a {
	private boolean playing, looping;
	private int position;

	public a_2(org.andengine.a.d manager, String name) { super(manager, name); }

	@Override
	public void d() { playing = true; }

	@Override
	public void e() { playing = false; }

	@Override
	public void f() { playing = true; }

	@Override
	public void g() { playing = false; position = 0; }

	public boolean j() { return playing; }

	public void a(int ms) { position = ms; }

	public void k(boolean looping) { this.looping = looping; }
}
