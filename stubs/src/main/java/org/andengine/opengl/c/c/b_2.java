// Stand-in for the engine's ITextureRegion (AndEngine): only a size.
package org.andengine.opengl.c.c;

public interface b_2 {
	float b();

	float c();
}
