// Stand-in for the engine's IRendererListener (AndEngine): nothing is rendered, so no methods.
package org.andengine.opengl.view;

public interface c {
}
