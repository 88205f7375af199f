// Stand-in for Fyber's VirtualCurrencyRequester: request() answers once, posted to the main Looper, with the coins a
// test credited since the last answer (onSuccess). With nothing credited there is no currency server to ask, so it
// answers onRequestError("No virtual currency server") rather than a canned amount (not even a delta of 0).
// A test may make the next answer onError(VirtualCurrencyErrorResponse) instead.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public class VirtualCurrencyRequester {
	private static double credited;
	private static boolean hasCredit;
	private static String nextError;
	private static int requests;
	private final VirtualCurrencyCallback callback;

	private VirtualCurrencyRequester(VirtualCurrencyCallback callback) { this.callback = callback; }

	public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) { return new VirtualCurrencyRequester(callback); }

	public void request(Context context) {
		requests++;
		final String error = nextError;
		final boolean success = error == null && hasCredit;
		final double delta = credited;
		nextError = null;
		if (success) { credited = 0; hasCredit = false; }
		new Handler(Looper.getMainLooper()).post(() -> {
			if (error != null) callback.onError(new VirtualCurrencyErrorResponse(error));
			else if (success) callback.onSuccess(new VirtualCurrencyResponse(delta));
			else callback.onRequestError(new RequestError("No virtual currency server"));
		});
	}

	// Test controls.
	public static void credit(double coins) { credited += coins; hasCredit = true; }

	public static void answerNextWithError(String message) { nextError = message; }

	public static int requests() { return requests; }

	public static void reset() { credited = 0; hasCredit = false; nextError = null; requests = 0; }
}
