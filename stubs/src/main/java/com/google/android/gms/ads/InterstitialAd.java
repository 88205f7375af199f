// Stand-in for AdMob's InterstitialAd: only held as a field type.
package com.google.android.gms.ads;

public class InterstitialAd {
}
