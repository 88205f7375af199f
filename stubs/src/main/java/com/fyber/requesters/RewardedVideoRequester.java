// Stand-in for Fyber's RewardedVideoRequester (rewarded video): see AdRequester; no ad by default.
package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

public class RewardedVideoRequester extends AdRequester {
	private RewardedVideoRequester(RequestCallback callback) { super(callback, AdFormat.REWARDED_VIDEO); }

	public static RewardedVideoRequester create(RequestCallback callback) { return new RewardedVideoRequester(callback); }

	// Test controls: the next request answers onAdAvailable(intent) / onRequestError(new RequestError(description)).
	public static void answerNextWithAd(Intent intent) { setNext(AdFormat.REWARDED_VIDEO, intent); }

	public static void answerNextWithError(String description) { setNext(AdFormat.REWARDED_VIDEO, new RequestError(description)); }

	public static int requests() { return requests(AdFormat.REWARDED_VIDEO); }

	public static void reset() { reset(AdFormat.REWARDED_VIDEO); }
}
