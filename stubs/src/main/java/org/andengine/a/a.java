// Stand-in for the engine's BaseAudioEntity (AndEngine): no playback, only state.
package org.andengine.a;

public abstract class a {
	protected final d manager;
	protected final String name;
	private float volume = 1f;

	protected a(d manager, String name) {
		this.manager = manager;
		this.name = name;
		manager.entities.add(this);
	}

	public abstract void d();

	public abstract void e();

	public abstract void f();

	public abstract void g();

	public float h() { return volume; }

	public void i(float volume) { this.volume = volume; }
}
