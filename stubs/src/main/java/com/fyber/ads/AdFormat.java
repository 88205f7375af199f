// Stand-in for Fyber's AdFormat: the kind of ad a requester asked for.
package com.fyber.ads;

public enum AdFormat { INTERSTITIAL, REWARDED_VIDEO, OFFER_WALL }
