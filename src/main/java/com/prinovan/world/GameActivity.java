/*
 * Runs the game's single activity: it hosts the game's rendering surface, a hidden overlay of
 * social buttons, in-app billing, offerwall currency, and Play Games sign-in. Billing runs as a
 * chain of callbacks: startSetup, then the inventory query, then consumption. Purchases and
 * currency rewards write the coin total under "coinsCollectedGP" in the "play_games" preferences
 * and also update the live scene through GameContext. Lifecycle methods pause and resume the scene
 * and sound. The engine callbacks prepare GameContext and start SceneManager. When
 * GameContext.googlePlayDisabled is set, billing, the Play client and the +1 button are skipped,
 * and billingHelper stays null.
 */
package com.prinovan.world;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.appcoins.util;
import com.facebook.m;
import com.facebook.share.widget.LikeView;
import com.fyber.Fyber;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;

import java.io.IOException;

import billing.IabResult;
import billing.Purchase;
import billing.IabHelper;
import billing.Inventory;

import org.andengine.b.c.i;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * The activity implements the Google API connection callbacks so that the client built in onStart
 * reports back here. The flags isResolvingError, signInClicked and autoSignIn make sure a failed
 * connection is resolved at most once at a time.
 */
public class GameActivity extends org.andengine.f.a.b_2 implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
	private static String appName;
	private org.andengine.b.a.a_2 camera;
	private AdView bannerAdView;
	private SharedPreferences gamePrefs;
	private SharedPreferences billingPrefs;
	public IabHelper billingHelper;
	public AdsController adsController;
	private InterstitialAd interstitialAd;
	private FrameLayout adLayout;
	public com.facebook.e callbackManager;
	private PlusOneButton plusOneButton;
	private GoogleApiClient apiClient;
	public boolean isPremium = false;
	private boolean isResolvingError = false;
	private boolean signInClicked = false;
	private boolean autoSignIn = true;
	LikeView likeView;
	ImageButton shareButton;

	LinearLayout.LayoutParams shareButtonParams;
	
	/**
	 * Receives offerwall currency results, which are requested 10 seconds after onCreate and again
	 * when result code 12313 comes back. The error callbacks only log.
	 */
	VirtualCurrencyCallback currencyCallback = new VirtualCurrencyCallback() {
		
		@Override
		public void onSuccess(VirtualCurrencyResponse response) {
			// The delta is a double. It is added to the stored total and then cast to int. For
			// example, 120 stored plus a delta of 30.0 writes 150.
			double currencyAmount = response.getDeltaOfCoins();
			gamePrefs.edit().putInt("coinsCollectedGP", (int) ((gamePrefs.getInt("coinsCollectedGP", 0)) + currencyAmount)).apply();
			
			if(GameContext.getInstance().coinsDisplay != null){
				GameContext.getInstance().coinsDisplay.updateCoins();
			}
			if(GameContext.getInstance().gameScene != null){
				// The running scene keeps its own coin count separate from the preferences, so the
				// same delta is added here too. This keeps the on-screen total in step until the
				// scene saves.
				GameContext.getInstance().gameScene.coins = (int) currencyAmount + GameContext.getInstance().gameScene.coins;
				GameContext.getInstance().gameScene.updateCoinsText();
			}
		}
		
		@Override
		public void onRequestError(RequestError error) {
			Log.d(appName, "request error: " + error.getDescription());
		}
		
		@Override
		public void onError(VirtualCurrencyErrorResponse response) {
			Log.d(appName, "VCS error received - " + response.getErrorMessage());
		}
	};
	
	/**
	 * Runs once billing setup succeeds. Owned upgrades are turned into local state here, and any
	 * leftover consumables are consumed.
	 */
	IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(appName, "Query inventory finished.");
			// A null helper means onDestroy already disposed it, so the result is dropped.
			if (billingHelper == null) return;
			if (result.isFailure()) {
				handleBillingError("Failed to query inventory: " + result);
				return;
			}

			Log.d(appName, "Query inventory was successful.");

			// Check for upgrades
			Purchase premiumPurchase = inventory.getPurchase("remove_ads");
			// isPremium is overwritten on every query, so a missing "remove_ads" purchase resets
			// it to false. showAdIfNotPremium reads this flag.
			isPremium = (premiumPurchase != null && verifyPurchase(premiumPurchase));
			Log.d(appName, "User is " + (isPremium ? "PREMIUM" : "NOT PREMIUM"));

			// Check for delivery of world 2
			Purchase _worldPurchase2 = inventory.getPurchase("unlock_world_2");
			if (_worldPurchase2 != null && verifyPurchase(_worldPurchase2)) {
				Log.d(appName, "World 2 unlocked");
				// The world-unlock preference keys are numbered one below the world they unlock.
				// "unlock_world_2" sets "world_unlocked1", 3 sets 2, and 4 sets 3. The same
				// mapping is repeated in purchaseListener.
				billingPrefs.edit().putBoolean("world_unlocked1", true).apply();
			}

			// Check for delivery of world 3
			Purchase _worldPurchase3 = inventory.getPurchase("unlock_world_3");
			if (_worldPurchase3 != null && verifyPurchase(_worldPurchase3)) {
				Log.d(appName, "World 3 unlocked");
				billingPrefs.edit().putBoolean("world_unlocked2", true).apply();
			}

			// Check for delivery of world 4
			Purchase _worldPurchase4 = inventory.getPurchase("unlock_world_4");
			if (_worldPurchase4 != null && verifyPurchase(_worldPurchase4)) {
				Log.d(appName, "World 4 unlocked");
				billingPrefs.edit().putBoolean("world_unlocked3", true).apply();
			}
			
			// Check for flower
			Purchase flowerPurchase = inventory.getPurchase("flower");
			// Consuming flower, mushroom and star lets them be bought again. This branch grants no
			// coins; coins are granted only in purchaseListener.
			if (flowerPurchase != null && verifyPurchase(flowerPurchase)) {
				//consume the purchase
				billingHelper.consumeAsync(flowerPurchase, consumeListener);
			}
			
			// Check for mushroom
			Purchase mushroomPurchase = inventory.getPurchase("mushroom");
			if (mushroomPurchase != null && verifyPurchase(mushroomPurchase)) {
				//consume the purchase
				billingHelper.consumeAsync(mushroomPurchase, consumeListener);
			}
			
			// Check for star
			Purchase starPurchase = inventory.getPurchase("star");
			if (starPurchase != null && verifyPurchase(starPurchase)) {
				//consume the purchase
				billingHelper.consumeAsync(starPurchase, consumeListener);
			}

			Log.d(appName, "Initial inventory query finished; enabling main UI.");
		}
	};

	/**
	 * Handles the result of a purchase flow started elsewhere with this listener. It grants coins
	 * or unlocks by SKU, then refreshes the coin display.
	 */
	public IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(
				IabResult result, Purchase purchase) {
			
			Log.d(appName, "Purchase finished: " + result + ", purchase: " + purchase);
			if (billingHelper == null) return;
			if (result.isFailure()) {
				handleBillingError("Error purchasing: " + result);
				return;
			}
			if (!verifyPurchase(purchase)) {
				handleBillingError("Error purchasing. Authenticity verification failed.");
				return;
			}

			Log.d(appName, "Purchase successful.");
			
			// The SKUs are compared one after another, so only the first match runs. An unknown
			// SKU changes nothing but still reaches the display refresh at the end.
			if(purchase.getSku().equals("flower")){ // flower
				Log.d(appName, "Purchase is flower");
				// Coin packs add a fixed amount: flower 5000, mushroom 1000, star 10000. For
				// example, 200 stored plus a star purchase writes 10200.
				gamePrefs.edit().putInt("coinsCollectedGP", (int) ((gamePrefs.getInt("coinsCollectedGP", 0)) + 5000)).apply();
				// The live scene count changes only while a level is active. Outside a level, the
				// new total is picked up from preferences.
				if(GameContext.getInstance().gameScene != null && GameContext.getInstance().inLevel){
					GameContext.getInstance().gameScene.coins += 5000;
					GameContext.getInstance().gameScene.updateCoinsText();
				}
				//consume the purchase
				billingHelper.consumeAsync(purchase, consumeListener);
			}
			else if(purchase.getSku().equals("remove_ads")){ // premium upgrade
				// bought the premium upgrade!
				Log.d(appName, "Purchase is premium upgrade. Congratulating user.");
				showAlreadyOwnedDialog("Thank you for upgrading to premium!");
				isPremium = true;
				
			}
			else if (purchase.getSku().equals("show_hidden_blocks")) { // hidden block
				Log.d(appName, "Purchase is hidden block");
				//consume the purchase
				billingHelper.consumeAsync(purchase, consumeListener);
			}
			else if (purchase.getSku().equals("mushroom")) { // mushroom
				Log.d(appName, "Purchase is mushroom");
				//consume the purchase
				billingHelper.consumeAsync(purchase, consumeListener);
				
				gamePrefs.edit().putInt("coinsCollectedGP", (int) ((gamePrefs.getInt("coinsCollectedGP", 0)) + 1000)).apply();
				if(GameContext.getInstance().gameScene != null && GameContext.getInstance().inLevel){
					GameContext.getInstance().gameScene.coins += 1000;
					GameContext.getInstance().gameScene.updateCoinsText();
				}
			}
			else if (purchase.getSku().equals("star")) { // star
				Log.d(appName, "Purchase is star");
				gamePrefs.edit().putInt("coinsCollectedGP", (int) ((gamePrefs.getInt("coinsCollectedGP", 0)) + 10000)).apply();
				if(GameContext.getInstance().gameScene != null && GameContext.getInstance().inLevel){
					GameContext.getInstance().gameScene.coins += 10000;
					GameContext.getInstance().gameScene.updateCoinsText();
				}
				//consume the purchase
				billingHelper.consumeAsync(purchase, consumeListener);
			}
			else if (purchase.getSku().equals("unlock_world_2")) { // world 2
				Log.d(appName, "Purchase is world 2");
				// Unlike the consumables, world unlocks and "remove_ads" are never consumed, so
				// the inventory query finds them again on the next launch.
				billingPrefs.edit().putBoolean("world_unlocked1", true).apply();
			}
			else if (purchase.getSku().equals("unlock_world_3")) { // world 3
				Log.d(appName, "Purchase is world 3");
				billingPrefs.edit().putBoolean("world_unlocked2", true).commit();
			}
			else if (purchase.getSku().equals("unlock_world_4")) { // world 4
				Log.d(appName, "Purchase is world 4");
				billingPrefs.edit().putBoolean("world_unlocked3", true).commit();
			}
			// Runs after every successful, verified purchase, whichever SKU it was.
			if(GameContext.getInstance().coinsDisplay != null){
				// Update text of coins collected
				GameContext.getInstance().coinsDisplay.updateCoins();
			}
		}
	};
	
	/**
	 * The final step of the consume chain. It only logs and grants nothing, so coins must already
	 * have been granted by the caller.
	 */
	public IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase,
				IabResult result) {
			
			Log.d(appName, "Consumption finished. Purchase: " + purchase + ", result: " + result);
			if (billingHelper == null) return;
			if (result.isSuccess()) {
				Log.d(appName, "Consumption successful. Provisioning.");
			}
			else {
				Log.d(appName, "Error while consuming: " + result);
			}
			Log.d(appName, "End consumption flow.");
		}
	};

	@Override
	public synchronized void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The wallet context is set before launchPOA asks WalletUtils whether a wallet is
		// installed. Both run before super.onCreate.
		setApplicationContextSDK();
		launchPOA();
		super.onCreate(pSavedInstanceState);
		// The offerwall SDK is started here and again in every onResume.
		Fyber.with("YOUR_FYBER_APP_ID", this)
		.withSecurityToken("YOUR_FYBER_SECURITY_TOKEN")
		.start();

		appName = getString(R.string.app_name);

		Log.e(appName, "On Create called");

		gamePrefs = this.getSharedPreferences(
				"play_games", Context.MODE_PRIVATE);

		billingPrefs = this.getSharedPreferences(
				"in_app_billing_prefs", 0);

		// With Play disabled, billingHelper stays null. Every billing listener and the billing
		// branch of onActivityResult check for that null.
		if(!GameContext.getInstance().googlePlayDisabled){
			// Public key used to verify purchase signatures
			String base64EncodedPublicKey = getString(R.string.google_apps_public_key);

			if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");

			if (getPackageName().startsWith("com.example")) throw new RuntimeException("Please change the sample's package name! See README.");

			// Create the helper, passing it our context and the public key to verify signatures with
			Log.d(appName, "Creating IAB helper.");
			// The helper verifies purchase signatures with the key from resources. It must be set
			// up before any purchase or query.
			billingHelper = new IabHelper(this, base64EncodedPublicKey);

			// enable debug logging (for a production application, you should set this to false).
			billingHelper.enableDebugLogging(true);

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			Log.d(appName, "Starting setup.");
			// Setup is asynchronous. The inventory query is started only from this callback, after
			// a successful setup.
			billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					Log.d(appName, "Setup finished.");

					// A failed setup is reported through handleBillingError. The inventory is then
					// never queried, so isPremium keeps its default of false.
					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						handleBillingError("Problem setting up in-app billing: " + result);
						return;
					}

					// Have we been disposed of in the meantime? If so, quit.
					if (billingHelper == null) return;

					// IAB is fully set up. Now, let's get an inventory of stuff we own.
					Log.d(appName, "Setup successful. Querying inventory.");
					billingHelper.queryInventoryAsync(inventoryListener);
				}
			});
		}


		// The ads controller and the first currency request are delayed by 10000 ms. Until then
		// adsController is null, which showAdIfNotPremium checks.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				adsController = new AdsController(GameActivity.this);
				VirtualCurrencyRequester.create(currencyCallback).request(GameActivity.this);
			}
		}, 10000);

		Log.e(appName, "On create finished");

	}

	@Override
	public org.andengine.b.a_2 a(
			final org.andengine.b.c.c pEngineOptions) {
		// Builds the engine from the options returned by a(), passing them through together with
		// the constant 60.
		return new org.andengine.b.b_2(pEngineOptions, 60);
	}

	@Override
	public org.andengine.b.c.c a() {
		// The camera is 1200 wide and 768 - 64 = 704 high, and the engine options below use it in
		// fixed landscape.
		camera = new org.andengine.b.a.a_2(0, 0, 1200, 768-64);
		camera.a(false);
		org.andengine.b.c.c engineOptions = new org.andengine.b.c.c(true, org.andengine.b.c.f.LANDSCAPE_FIXED, new org.andengine.b.c.a.b_2(), camera);
		// Any exception from these option setters is swallowed, and the options are returned as
		// far as they were set.
		try {
			engineOptions.d().b(true);
			engineOptions.d().a(true);
			engineOptions.a(i.SCREEN_ON);
			engineOptions.c().a(true);
			engineOptions.e().a(true);
		}catch (Exception e){}
		return engineOptions;
	}

	/**
	 * Only non-premium users get an ad, and only once the delayed AdsController exists.
	 */
	public void showAdIfNotPremium(){
		// Show The Ad If They're Not Premium
		if (!isPremium && adsController != null) {
			adsController.showAd(isPremium);
		}
	}

	public boolean isAutoSignInEnabled(){ return autoSignIn; }

	public void onPremiumChanged(boolean text){
	}

	/**
	 * The back key goes to the current scene's onBackKeyPressed, and other keys to its onKeyDown.
	 * Failures such as a missing scene are swallowed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try{
			if(keyCode == KeyEvent.KEYCODE_BACK){
				SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			}else{
				SceneManager.getInstance().getCurrentScene().onKeyDown(keyCode, event);
			}
		}catch(Exception e){}
		// Returns false for every key.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
			l.k().a(0);
			l.j().a(0);
		}catch(Exception e){}
		
		// The scene is paused only while play is in progress, not after the level is finished or
		// the game is over, and not while a scene is loading.
		if(GameContext.getInstance().gameScene != null && !GameContext.getInstance().gameScene.levelFinished && !GameContext.getInstance().gameScene.gameOver && !GameContext.getInstance().sceneLoading){
			GameContext.getInstance().gameScene.pause();
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Reinitializes the +1 button with the store page URL built from the package name.
		// Exceptions, including a missing button, are ignored.
		Fyber.with("YOUR_FYBER_APP_ID", this)
		.withSecurityToken("YOUR_FYBER_SECURITY_TOKEN")
		.start();
		
		if(!GameContext.getInstance().googlePlayDisabled){
			try{
				plusOneButton.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(), 9876);
			}catch(Exception e){}
		}
		
		// Restores volumes from the "sound" preferences, with 0.25 for music and 1 for effects
		// when nothing is stored.
		SharedPreferences prefs = getSharedPreferences("sound" , Context.MODE_PRIVATE);

		try{
			l.k().a(
					prefs.getFloat("sound_music", 0.25f));

			l.j().a(
					prefs.getFloat("sound_effects", 1));
		}catch(Exception e){}
		
		// The scene resumes only when a level is active, which is a looser check than the one
		// onPause uses before pausing.
		if(GameContext.getInstance().gameScene != null && GameContext.getInstance().inLevel){
			GameContext.getInstance().gameScene.resume();
		}
		
		if(GameContext.getInstance().socialHelper != null){
			GameContext.getInstance().socialHelper.refresh();
		}
	}

	@Override
	public void a(org.andengine.f.a_2.a_3 pOnCreateResourcesCallback)
			throws IOException {
		// GameContext is prepared here before the callback is signalled, so later scene creation
		// can rely on it.
		GameContext.prepare(l, this, camera, n());
		pOnCreateResourcesCallback.a();
	}

	@Override
	public void a(org.andengine.f.a_2.b_2 pOnCreateSceneCallback)
			throws IOException {
		// Scene creation is handed to SceneManager's loading screen, which receives the callback
		// to complete.
		SceneManager.getInstance().showLoadingScreen(pOnCreateSceneCallback);
	}

	@Override
	public void a(final org.andengine.c.c.e pScene, org.andengine.f.a_2.c pOnPopulateSceneCallback)
			throws IOException {

		// The callback registered below removes its own handler from l and then calls
		// SceneManager.initialize. Population is signalled right away, without waiting for it.
		l.a(new org.andengine.c.g.c());

		// Start Game
		l.a(new org.andengine.b.b.b.b_2(2.0f, false,
				new org.andengine.b.b.b.a_2() {

			@Override
			public void a(
					org.andengine.b.b.b.b_2 pTimerHandler) {
				GameActivity.this.l
				.b(pTimerHandler);
				SceneManager.getInstance().initialize();
			}
		}));
		pOnPopulateSceneCallback.a();
	}

	@Override
	protected void onDestroy() {
		// The ads are released and the helper disposed before super.onDestroy. Nulling
		// billingHelper makes any billing callback still pending return early.
		this.destroyAds();
		com.facebook.a.a_2.b(this);

		Log.d(appName, "Destroying helper.");
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
		super.onDestroy();
	}

	/**
	 * Also clears the interstitial reference, so the ads can't be shown again without being
	 * recreated.
	 */
	public void destroyAds(){
		if (bannerAdView != null) bannerAdView.destroy();
		bannerAdView = null;
		interstitialAd = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is first passed to callbackManager, whatever its request code.
		callbackManager.a(requestCode, resultCode, data);

		// Request code 12312 with "CLOSE_FINISHED" grants 5 coins to the stored total only; the
		// live scene count is not changed.
		if(resultCode == RESULT_OK && requestCode == 12312){
			// Watch ad, get coins!
			final String ENGAGEMENT_STATUS = "ENGAGEMENT_STATUS";
			if (data.getStringExtra(ENGAGEMENT_STATUS).equals("CLOSE_FINISHED")) {
				Log.e(appName, "Reward received video:");
				gamePrefs.edit().putInt("coinsCollectedGP", (gamePrefs.getInt("coinsCollectedGP", 0)) + 5).apply();
				
				if(GameContext.getInstance().coinsDisplay != null){
					GameContext.getInstance().coinsDisplay.updateCoins();
				}
			}
		}else if(resultCode == RESULT_OK && requestCode == 12313){
			// Code 12313 starts a new currency request, and its delta is applied by
			// currencyCallback.
			VirtualCurrencyRequester.create(currencyCallback).request(GameActivity.this);
		}
		else if(resultCode == RESULT_OK && requestCode == 12314){
			final String AD_STATUS = "AD_STATUS";

			// Code 12314 carries the close reason of an interstitial. Only a close by the user
			// preloads the next one.
			InterstitialAdCloseReason reason = (InterstitialAdCloseReason) data.getSerializableExtra(AD_STATUS);
			if (reason.equals(InterstitialAdCloseReason.ReasonUserClickedOnAd)) {
				Log.d(appName, "The interstitial ad was dismissed because the user clicked it");
			} else if (reason.equals(InterstitialAdCloseReason.ReasonUserClosedAd)) {
				Log.d(appName, "The interstitial ad was dismissed because the user closed it");
				adsController.preload(isPremium);
			} else if (reason.equals(InterstitialAdCloseReason.ReasonError)) {
				Log.d(appName, "The interstitial ad was dismissed because of an error");
			} else if (reason.equals(InterstitialAdCloseReason.ReasonUnknown)) {
				Log.d(appName, "The interstitial ad was dismissed for an unknown reason");
			}
		}

		// Results reach the billing helper, the sign-in handling and super only when billing was
		// set up. If the helper claims the result, nothing further runs.
		if (billingHelper != null){
			// Pass on the activity result to the helper for handling
			if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to in-app
				// billing...

				if (requestCode == 9001) { // Sign In
					Log.d(appName, "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
							+ resultCode + ", intent=" + data);
					// 9001 is the request code onConnectionFailed passes when it starts a
					// resolution. Clearing both flags lets a later failure be resolved again.
					signInClicked = false;
					isResolvingError = false;
					if (resultCode == RESULT_OK) {
						// The client reconnects only when the user completed the resolution.
						apiClient.connect();
					}
				}

				super.onActivityResult(requestCode, resultCode, data);
			}
			else {
				Log.d(appName, "onActivityResult handled by IABUtil.");
			}
		}
	}

	@Override
	protected void onStart() {
		// Provide the Plus API, the games API and request the ability to see
		// basic profile information
		super.onStart();
		if(!GameContext.getInstance().googlePlayDisabled){
			// A new client is built on each onStart and published through GameContext for other
			// code. onStop does not disconnect it.
			apiClient = new GoogleApiClient.Builder(this)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
			.addApi(Games.API).addScope(Games.SCOPE_GAMES)
			.build();

			GameContext.getInstance().apiClient = apiClient;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.d(appName, "onConnectionFailed() called, result: " + result);

		// If a resolution is already running, the failure is ignored. Otherwise only an explicit
		// sign-in or the first automatic attempt tries to resolve.
		if (isResolvingError) {
			// Already attempting to resolve an error.
			Log.d(appName, "onConnectionFailed() ignoring connection failure; already resolving.");
			return;
		} else if (signInClicked || autoSignIn) {
			// Clearing autoSignIn means only one automatic resolution happens per activity
			// instance. After that, a sign-in click is needed.
			autoSignIn = false;
			signInClicked = false;
			// The helper's boolean result becomes isResolvingError. That keeps further failures
			// ignored until onActivityResult clears it.
			isResolvingError = com.google.a.a.a.a_2.a(this, apiClient, result, /*request code*/9001, "Other error");
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d(appName, "onConnected() called. Sign in successful!");

		if(apiClient.isConnected()){
			SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences(
					"play_games", Context.MODE_PRIVATE);

			int timesPlayed = prefs.getInt("timesPlayedGP", 0);
			// Submits the "timesPlayedGP" count from the same "play_games" preferences as
			// gamePrefs to the times-played leaderboard.
			Games.Leaderboards.submitScore(apiClient, getString(R.string.leaderboard_times_played), timesPlayed);
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.d(appName, "onConnectionSuspended() called. Trying to reconnect.");
		// Reconnects right away after any suspension, whatever the cause.
		apiClient.connect();
	}

	/**
	 * Errors are always logged. A dialog appears only for the already-owned case that
	 * showAlreadyOwnedDialog checks for.
	 */
	void handleBillingError(String error) {
		Log.e(appName, "**** Super Max: " + error);
		showAlreadyOwnedDialog("Error: " + error);
	}

	void showAlreadyOwnedDialog(final String message) {
		// The dialog shows a fixed text and only when the message contains "7:Item Already Owned".
		// Any other message shows nothing.
		if(message.contains("7:Item Already Owned")){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder dlg = new AlertDialog.Builder(GameActivity.this);
					dlg.setMessage("You have already purchased this item.");
					dlg.setNeutralButton("OK", null);
					Log.d(appName, "Showing alert dialog: " + message);
					dlg.create().show();
				}
			});
		}
	}


	boolean verifyPurchase(Purchase purchase){
		purchase.getDeveloperPayload();
		boolean result = true;

		return result;
	}

	/**
	 * Builds the activity's view tree in place of the default content view.
	 */
	@Override
	protected void d() {
		createViews();
	}

	private void createViews() {
		m.a(getApplicationContext());
		callbackManager = com.facebook.e.a_2.a();
		com.facebook.a.a_2.a(this);
		// Setup the view
		m_2 = new RenderSurfaceView(this);
		// Binds the rendering surface to l before it is added to the root layout below.
		m_2.a(l, this);

		// The surface takes its layout parameters from the static s() of its superclass, so its
		// size is set there rather than here.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) org.andengine.f.a.b_2.s());

		// The root stacks two children: the rendering surface, and above it the adLayout panel of
		// social buttons.
		final FrameLayout rootView = new FrameLayout(this);
		        
        FrameLayout.LayoutParams fillParentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		adLayout = new FrameLayout(this);
		FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		adLayoutParams.gravity = Gravity.LEFT;
		// Margins are scaled by screen density. For example, at density 2.0 the left margin is 30
		// px and the top margin is 14 px.
		adLayoutParams.leftMargin = (int) (15 * dm.density);
		adLayoutParams.topMargin = (int) (7 * dm.density);
		
		LinearLayout linLayout = new LinearLayout(this);
		linLayout.setOrientation(LinearLayout.VERTICAL);
		linLayout.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams adLayoutMinorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		adLayoutMinorParams.gravity = Gravity.LEFT;
		adLayoutMinorParams.leftMargin = 0;
		adLayoutMinorParams.topMargin = (int) (8 * dm.density);
		
		adLayout.addView(linLayout);
		
		shareButton = new ImageButton(this);
		// The share button starts at 0 by 0. The like view's onLayout resizes it to match its own
		// size.
		shareButtonParams = new LinearLayout.LayoutParams(0, 0);
		shareButtonParams.topMargin = (int) (8 * dm.density);
		shareButton.setImageResource(R.drawable.share_button);
		shareButton.setBackgroundColor(Color.TRANSPARENT);
		shareButton.setScaleType(ImageView.ScaleType.FIT_START);
		shareButton.setPadding(0, 0, (int) (4 * dm.density), (int) (4 * dm.density));
		// Clicking opens the system share sheet with plain text that includes the store link for
		// this package.
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				//share intent
				  Intent sendIntent = new Intent();
				  sendIntent.setAction(Intent.ACTION_SEND);
				  sendIntent.putExtra(Intent.EXTRA_TEXT, "I played this game on Android.\nIt's great adventurer with lots of levels and features.\nTry it now!\n\nDownload from:\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
				  sendIntent.setType("text/plain");
				  startActivity(sendIntent);
				 }
			});
		
		// Every layout pass copies the like view's width and height into the share button, so the
		// two stay the same size.
		likeView = new LikeView(this){
			@Override
			protected void onLayout(boolean changed, int left, int top,
					int right, int bottom) {
				super.onLayout(changed, left, top, right, bottom);
				// Size the share button like the like button
				shareButtonParams.width = getWidth();
				shareButtonParams.height= getHeight();
				shareButton.setLayoutParams(shareButtonParams);
			}
		};
		likeView.setLikeViewStyle(LikeView.g.BUTTON);
		likeView.setAuxiliaryViewPosition(LikeView.a_2.INLINE);
		// The like target is the URL in the facebook_like_button_url string resource, treated as
		// an Open Graph object.
		likeView.a(getString(R.string.facebook_like_button_url), LikeView.e.OPEN_GRAPH);

		// Building the +1 button may throw. In that case it stays null and is neither added here
		// nor usable in onResume.
		try{
			plusOneButton = new PlusOneButton(this);
			plusOneButton.setSize(3);
			plusOneButton.setAnnotation(1);
		}catch(Exception e){}
		
		// The order of children is top to bottom: +1 (when Play is enabled), the like view, then
		// the share button.
		if(!GameContext.getInstance().googlePlayDisabled && plusOneButton != null){
			linLayout.addView(plusOneButton, adLayoutMinorParams);
		}
		linLayout.addView(likeView, adLayoutMinorParams);
		linLayout.addView(shareButton, shareButtonParams);

		rootView.addView(m_2, surfaceViewLayoutParams);
		rootView.addView(adLayout, adLayoutParams);
		// The social panel starts hidden. Only setAdVisible(true) shows it, and only when a
		// network is available.
		adLayout.setVisibility(View.GONE);
		
		
		
		setContentView(rootView, fillParentLayoutParams);
	}

	
	/**
	 * Runs on the UI thread, so it can be called from game threads. Showing needs connectivity;
	 * hiding always happens.
	 */
	public void setAdVisible(final boolean visible){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(visible){
					if(isNetworkAvailable()){
						adLayout.setVisibility(View.VISIBLE);
					}
				}else{
					if(adLayout.getVisibility() != View.GONE){
						adLayout.setVisibility(View.GONE);
					}
				}
			}});
	}
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // Returns true only when an active network exists and reports itself connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public void launchPOA(){
		// Does nothing when WalletUtils reports no wallet installed.
		if(WalletUtils.hasWalletInstalled()) {
			util.startPOA(getApplication(), this);
		}
	}

	public void setApplicationContextSDK() {
		WalletUtils.setContext(getApplicationContext());
	}
}
