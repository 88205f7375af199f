// Stand-in for the engine's IEntityModifier (AndEngine) and its listener.
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g<org.andengine.c.b_2> {
	// b = started, a = finished. The engine calls the raw pair, so both implementation shapes work.
	interface a_2 {
		default void a(org.andengine.g.g.g<org.andengine.c.b_2> m, org.andengine.c.b_2 item) {}

		default void b(org.andengine.g.g.g<org.andengine.c.b_2> m, org.andengine.c.b_2 item) {}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		default void a(org.andengine.g.g.g m, Object item) {
			a((org.andengine.g.g.g<org.andengine.c.b_2>) m, (org.andengine.c.b_2) item);
		}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		default void b(org.andengine.g.g.g m, Object item) {
			b((org.andengine.g.g.g<org.andengine.c.b_2>) m, (org.andengine.c.b_2) item);
		}
	}
}
