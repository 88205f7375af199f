// Stand-in for AppCoins' proof-of-attention launcher (util): startPOA only counts its calls.
package com.appcoins;

import android.app.Activity;
import android.app.Application;

public class util {
	public static int poaStarts;

	public static void startPOA(Application application, Activity activity) { poaStarts++; }
}
