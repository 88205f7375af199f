// Stand-in for Fyber's OfferWallRequester (offer wall): see AdRequester; no ad by default.
package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

public class OfferWallRequester extends AdRequester {
	private OfferWallRequester(RequestCallback callback) { super(callback, AdFormat.OFFER_WALL); }

	public static OfferWallRequester create(RequestCallback callback) { return new OfferWallRequester(callback); }

	// Test controls: the next request answers onAdAvailable(intent) / onRequestError(new RequestError(description)).
	public static void answerNextWithAd(Intent intent) { setNext(AdFormat.OFFER_WALL, intent); }

	public static void answerNextWithError(String description) { setNext(AdFormat.OFFER_WALL, new RequestError(description)); }

	public static int requests() { return requests(AdFormat.OFFER_WALL); }

	public static void reset() { reset(AdFormat.OFFER_WALL); }
}
