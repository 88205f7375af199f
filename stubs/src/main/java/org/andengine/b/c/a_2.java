// Stand-in for the engine's AudioOptions (AndEngine): flags only; the audio managers exist regardless.
package org.andengine.b.c;

public class a_2 {
	private boolean music, sound;

	public a_2 a(boolean needsMusic) {
		music = needsMusic;
		return this;
	}

	public a_2 b(boolean needsSound) {
		sound = needsSound;
		return this;
	}
}
