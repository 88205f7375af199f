// Stand-in base for Fyber's ad requesters: request() answers its callback once, posted to the main Looper. The answer
// is onAdNotAvailable(format) unless a test set the next one for that format (an Intent or a RequestError).
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.AdFormat;

import java.util.EnumMap;
import java.util.Map;

abstract class AdRequester {
	private static final Map<AdFormat, Object> next = new EnumMap<>(AdFormat.class);
	private static final Map<AdFormat, Integer> requests = new EnumMap<>(AdFormat.class);
	private final RequestCallback callback;
	private final AdFormat format;

	AdRequester(RequestCallback callback, AdFormat format) { this.callback = callback; this.format = format; }

	public void request(Context context) {
		requests.merge(format, 1, Integer::sum);
		final Object answer = next.remove(format);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (answer instanceof Intent) callback.onAdAvailable((Intent) answer);
			else if (answer instanceof RequestError) callback.onRequestError((RequestError) answer);
			else callback.onAdNotAvailable(format);
		});
	}

	static void setNext(AdFormat format, Object answer) { next.put(format, answer); }

	static int requests(AdFormat format) { return requests.getOrDefault(format, 0); }

	static void reset(AdFormat format) { next.remove(format); requests.remove(format); }
}
