// Stand-in for Facebook's AppEventsLogger (obfuscated a.a_2): activateApp a() and deactivateApp b() do nothing.
package com.facebook.a;

import android.content.Context;

public class a_2 {
	public static void a(Context context) {}

	public static void b(Context context) {}
}
