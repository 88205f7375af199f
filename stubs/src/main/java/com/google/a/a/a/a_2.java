// Stand-in for the obfuscated Play Games sign-in failure helper (resolveConnectionFailure): counts its calls and
// returns false (nothing to resolve) unless a test set it to resolve.
package com.google.a.a.a;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class a_2 {
	private static boolean resolves;
	private static int calls;

	public static boolean a(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		calls++;
		return resolves;
	}

	// Test controls.
	public static void setResolves(boolean r) { resolves = r; }

	public static int calls() { return calls; }

	public static void reset() { resolves = false; calls = 0; }
}
