// Stand-in for the engine's IResolutionPolicy (AndEngine).
package org.andengine.b.c.a;

public interface d {
}
