// Stand-in for the engine's IMenuItem (AndEngine).
package org.andengine.c.c.b.b;

public interface a_2 extends org.andengine.c.b_2, org.andengine.c.c.d {
	int b();

	void e();

	void f();
}
