// Stand-in for Fyber's InterstitialRequester (interstitial): see AdRequester; no ad by default.
package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

public class InterstitialRequester extends AdRequester {
	private InterstitialRequester(RequestCallback callback) { super(callback, AdFormat.INTERSTITIAL); }

	public static InterstitialRequester create(RequestCallback callback) { return new InterstitialRequester(callback); }

	// Test controls: the next request answers onAdAvailable(intent) / onRequestError(new RequestError(description)).
	public static void answerNextWithAd(Intent intent) { setNext(AdFormat.INTERSTITIAL, intent); }

	public static void answerNextWithError(String description) { setNext(AdFormat.INTERSTITIAL, new RequestError(description)); }

	public static int requests() { return requests(AdFormat.INTERSTITIAL); }

	public static void reset() { reset(AdFormat.INTERSTITIAL); }
}
