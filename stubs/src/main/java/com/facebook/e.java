// Stand-in for Facebook's CallbackManager (obfuscated e) and its Factory (a_2): handles no activity result.
package com.facebook;

import android.content.Intent;

public class e {
	public static class a_2 {
		public static e a() { return new e(); }
	}

	public boolean a(int requestCode, int resultCode, Intent data) { return false; }
}
