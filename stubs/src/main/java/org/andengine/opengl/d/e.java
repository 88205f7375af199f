// Stand-in for the engine's VertexBufferObjectManager (AndEngine): a token passed to entity constructors.
package org.andengine.opengl.d;

public class e {
	public e() {
	}
}
