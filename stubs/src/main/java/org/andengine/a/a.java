// Stand-in for the engine's BaseAudioEntity (AndEngine): no playback, only state.
package org.andengine.a;

public abstract class a {
	protected final d zm;
	protected final String zs;
	private float zv = 1f;

	protected a(d manager, String name) {
		zm = manager;
		zs = name;
		manager.zl.add(this);
	}

	public abstract void d();

	public abstract void e();

	public abstract void f();

	public abstract void g();

	public float h() { return zv; }

	public void i(float volume) { zv = volume; }
}
