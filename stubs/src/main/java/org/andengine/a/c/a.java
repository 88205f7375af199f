// Stand-in for the engine's Sound (AndEngine): counts plays, nothing is heard.
package org.andengine.a.c;

public class a extends org.andengine.a.a {
	private int plays;

	public a(org.andengine.a.d manager, String name) { super(manager, name); }

	@Override
	public void d() { plays++; }

	@Override
	public void e() {}

	@Override
	public void f() {}

	@Override
	public void g() {}

	public int playCount() { return plays; }
}
