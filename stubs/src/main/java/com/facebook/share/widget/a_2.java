// Stand-in for Facebook's AppInviteDialog (obfuscated a_2; b_2 is its Result): canShow e() is false (no Facebook
// app) unless a test allows it. show b(content) records the content and answers the registered callback once,
// posted to the main Looper: cancel by default, or success / error as a test chose.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.e;
import com.facebook.h;
import com.facebook.j;
import com.facebook.share.model.AppInviteContent;

public class a_2 {
	public static class b_2 {
	}

	private static boolean canShow;
	private static String answer = "cancel", errorMessage;
	private static AppInviteContent lastShown;
	private h<b_2> callback;

	public a_2(Activity activity) {}

	public static boolean e() { return canShow; }

	// registerCallback
	public void a(e callbackManager, h<b_2> callback) { this.callback = callback; }

	// show
	public void b(AppInviteContent content) {
		lastShown = content;
		final h<b_2> c = callback;
		final String reply = answer, msg = errorMessage;
		if (c == null) return;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (reply.equals("success")) c.a(new b_2());
			else if (reply.equals("error")) c.a(new j(msg));
			else c.a();
		});
	}

	// Test controls.
	public static void setCanShow(boolean show) { canShow = show; }

	public static void answerWithSuccess() { answer = "success"; }

	public static void answerWithCancel() { answer = "cancel"; }

	public static void answerWithError(String message) { answer = "error"; errorMessage = message; }

	public static AppInviteContent lastShown() { return lastShown; }

	public static void reset() { canShow = false; answer = "cancel"; errorMessage = null; lastShown = null; }
}
