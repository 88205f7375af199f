// Stand-in for the engine's AnimatedSprite (AndEngine): steps through tiles by frame durations (ms).
package org.andengine.c.e;

/**
 * Advances the shown tile as frame time adds up on each update. Unlike AndEngine, the
 * four-argument animate ignores lastTile and plays every entry of durations.
 */
public class a_2 extends f {
	public interface a_3 {
		void a(a_2 sprite, int initialLoopCount);

		void b(a_2 sprite, int oldFrame, int newFrame);

		void a(a_2 sprite, int remainingLoopCount, int initialLoopCount);

		void a(a_2 sprite);
	}

	private long[] durations;
	private int firstTile, frame, run;
	private boolean loop, running;
	private float frameMs;
	private a_3 listener;

	public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	public void a(long[] durations) {
		start(durations, 0, true, null);
	}

	public void a(long[] durations, int firstTile, int lastTile, boolean loop) {
		start(durations, firstTile, loop, null);
	}

	public void a(long[] durations, boolean loop, a_3 listener) {
		start(durations, 0, loop, listener);
	}

	public boolean ay() { return running; }

	public void az() {
		running = false;
		run++;
	}

	public void j(int tile) {
		az();
		k(tile);
	}

	private int next(int from) {
		for (int i = from; i < durations.length; i++) if (durations[i] > 0) return i;
		return -1;
	}

	private void start(long[] durations, int firstTile, boolean loop, a_3 listener) {
		int id = ++run;
		this.durations = durations;
		this.firstTile = firstTile;
		this.loop = loop;
		this.listener = listener;
		frameMs = 0;
		frame = next(0);
		if (frame < 0) { // nothing to show for any time: stay on the first tile
			running = false;
			k(firstTile);
			return;
		}
		running = true;
		k(firstTile + frame);
		if (listener != null) {
			listener.a(this, loop ? -1 : 0);
			if (run == id) listener.b(this, -1, frame);
		}
	}

	@Override
	protected void a(float dt) {
		animate(dt);
		super.a(dt);
	}

	private void animate(float dt) {
		if (!running) return;
		int id = run;
		frameMs += dt * 1000;
		while (run == id && frameMs >= durations[frame]) {
			frameMs -= durations[frame];
			int old = frame, nxt = next(frame + 1);
			if (nxt < 0) {
				if (!loop) {
					running = false;
					if (listener != null) listener.a(this);
					return;
				}
				if (listener != null) listener.a(this, -1, -1);
				if (run != id) return;
				nxt = next(0);
			}
			frame = nxt;
			k(firstTile + frame);
			if (listener != null) listener.b(this, old, frame);
		}
	}
}
