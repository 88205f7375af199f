// Stand-in for the engine's IGameInterface (AndEngine) and its game-creation callbacks.
package org.andengine.f;

public interface a_2 {
	interface a_3 {
		void a();
	}

	interface b_2 {
		void a(org.andengine.c.c.e scene);
	}

	interface c {
		void a();
	}

	org.andengine.b.c.c a();

	org.andengine.b.a_2 a(org.andengine.b.c.c options);

	void a(a_3 callback) throws Exception;

	void a(b_2 callback) throws Exception;

	void a(org.andengine.c.c.e scene, c callback) throws Exception;
}
