// Stand-in for Facebook's FacebookSdk (obfuscated m): sdkInitialize does nothing.
package com.facebook;

import android.content.Context;

public class m {
	public static void a(Context context) {}
}
