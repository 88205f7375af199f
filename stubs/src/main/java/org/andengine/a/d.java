// Stand-in for the engine's SoundManager/MusicManager (AndEngine): holds its audio entities and a master volume.
package org.andengine.a;

import java.util.ArrayList;

public class d {
	final ArrayList<a> entities = new ArrayList<>();
	private float masterVolume = 1f;

	public d() {}

	public void a(float volume) { masterVolume = volume; }

	public float b() { return masterVolume; }
}
