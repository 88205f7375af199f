// Stand-in for Fyber's InterstitialAdCloseReason: why an interstitial closed (the "AD_STATUS" extra of result 12314).
package com.fyber.ads.interstitials;

public enum InterstitialAdCloseReason { ReasonUserClickedOnAd, ReasonUserClosedAd, ReasonError, ReasonUnknown }
