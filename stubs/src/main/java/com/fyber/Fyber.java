// Stand-in for the Fyber SDK entry: with(..).withSecurityToken(..).start() does nothing. reset() clears the test
// state of every Fyber stand-in.
package com.fyber;

import android.app.Activity;

import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.requesters.VirtualCurrencyRequester;

public class Fyber {
	public static Fyber with(String appId, Activity activity) { return new Fyber(); }

	public Fyber withSecurityToken(String token) { return this; }

	public void start() {}

	public static void reset() {
		InterstitialRequester.reset();
		RewardedVideoRequester.reset();
		OfferWallRequester.reset();
		VirtualCurrencyRequester.reset();
	}
}
