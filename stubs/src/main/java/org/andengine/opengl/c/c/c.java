// Stand-in for the engine's ITiledTextureRegion (AndEngine): tile size and tile count.
package org.andengine.opengl.c.c;

public interface c extends b_2 {
	int d();
}
