// Stand-in for the engine's EngineOptions (AndEngine).
package org.andengine.b.c;

public class c {
	private final boolean fullscreen;
	private final f orientation;
	private final org.andengine.b.c.a.d policy;
	private final org.andengine.b.a.b_2 camera;
	private final a_2 audio = new a_2();
	private final h touch = new h();
	private final e render = new e();
	private i wakeLock;

	public c(boolean fullscreen, f orientation, org.andengine.b.c.a.d policy, org.andengine.b.a.b_2 camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.policy = policy;
		this.camera = camera;
	}

	public a_2 d() { return audio; }
	public h c() { return touch; }
	public e e() { return render; }

	public c a(i wakeLock) {
		this.wakeLock = wakeLock;
		return this;
	}

	public org.andengine.b.a.b_2 b() { return camera; }
}
