// Stand-in for AppCoins' WalletUtils: keeps the context; no wallet is installed unless a test says so.
// reset() clears the AppCoins stand-ins (also util.poaStarts).
package com.appcoins.sdk.billing.helpers;

import android.content.Context;

import com.appcoins.util;

public class WalletUtils {
	private static boolean walletInstalled;
	public static Context context;

	public static void setContext(Context c) { context = c; }

	public static boolean hasWalletInstalled() { return walletInstalled; }

	// Test controls.
	public static void setWalletInstalled(boolean installed) { walletInstalled = installed; }

	public static void reset() { walletInstalled = false; context = null; util.poaStarts = 0; }
}
