// Stand-in for the in-app billing helper (IabHelper of the Play Billing v3 sample): it answers unpaid. Setup succeeds,
// the inventory holds only purchases a test added, a purchase fails ("7:Item Already Owned" if owned, else
// "1:User Canceled") unless a test granted it. Setup, inventory and consume answers are posted to the main Looper
// (dropped after dispose); the purchase flow answers at once. The owned purchases stand for the account: static,
// kept across helpers, cleared by reset().
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static final Map<String, Purchase> owned = new LinkedHashMap<>();
	private static final Set<String> granted = new HashSet<>();
	private static IabResult setupFailure;
	private static String lastLaunchedSku;
	private boolean disposed;

	public IabHelper(Context context, String base64PublicKey) {}

	public void enableDebugLogging(boolean enable) {}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		final IabResult result = setupFailure != null ? setupFailure : new IabResult(0, "OK");
		post(() -> listener.onIabSetupFinished(result));
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory(owned);
		post(() -> listener.onQueryInventoryFinished(new IabResult(0, "OK"), inventory));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		lastLaunchedSku = sku;
		if (owned.containsKey(sku)) {
			listener.onIabPurchaseFinished(new IabResult(7, "Item Already Owned"), null);
		} else if (!granted.remove(sku)) {
			listener.onIabPurchaseFinished(new IabResult(1, "User Canceled"), null);
		} else {
			Purchase purchase = new Purchase(sku);
			owned.put(sku, purchase);
			listener.onIabPurchaseFinished(new IabResult(0, "OK"), purchase);
		}
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final IabResult result = owned.remove(purchase.getSku(), purchase) ? new IabResult(0, "OK") : new IabResult(8, "Item not owned");
		post(() -> listener.onConsumeFinished(purchase, result));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { return false; }

	public void dispose() { disposed = true; }

	private void post(final Runnable answer) {
		new Handler(Looper.getMainLooper()).post(() -> { if (!disposed) answer.run(); });
	}

	// Test controls.
	public static void addOwnedPurchase(String sku) { owned.put(sku, new Purchase(sku)); }

	public static boolean isOwned(String sku) { return owned.containsKey(sku); }

	public static void grantNextPurchase(String sku) { granted.add(sku); }

	public static void setSetupFailure(int response, String description) { setupFailure = new IabResult(response, description); }

	public static String lastLaunchedSku() { return lastLaunchedSku; }

	public static void reset() { owned.clear(); granted.clear(); setupFailure = null; lastLaunchedSku = null; }
}
