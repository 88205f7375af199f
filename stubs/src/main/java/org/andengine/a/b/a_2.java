// Stand-in for the engine's Music (AndEngine): playing flag, position and looping, nothing is heard.
package org.andengine.a.b;

public class a_2 extends org.andengine.a.a {
	private boolean zp, zl;
	private int zo;

	public a_2(org.andengine.a.d manager, String name) { super(manager, name); }

	@Override
	public void d() { zp = true; }

	@Override
	public void e() { zp = false; }

	@Override
	public void f() { zp = true; }

	@Override
	public void g() { zp = false; zo = 0; }

	public boolean j() { return zp; }

	public void a(int ms) { zo = ms; }

	public void k(boolean looping) { zl = looping; }
}
