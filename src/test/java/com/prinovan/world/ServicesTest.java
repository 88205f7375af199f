/*
 * Drives the game from GameRun.start() through taps, idles, the back key and activity results,
 * then checks what reaches the ad, currency, sign-in and games requesters, the shared preferences
 * and the activity's fields. Each test keeps its GameRun in run, which level1(), back() and
 * started() all use. started() pops one activity started for result, so assertNull(started())
 * means nothing is pending. Request codes tie each started activity to its service: 12314 for the
 * interstitial, 12313 for the offer wall, 9001 for the sign-in result, 123456 for the leaderboards
 * and 1234567 for the achievements.
 */
package com.prinovan.world;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import billing.IabHelper;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;
import com.prinovan.world.scene2.GameScene;
import com.prinovan.world.scene2.MenuScene;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Ads, Play Games, the social layer and the activity's lifecycle, from the game's start. */
@RunWith(GdxRobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * Set at the top of each test by GameRun.start() or start(Runnable); every helper below reads
	 * it, so it must be set before any of them runs.
	 */
	private GameRun run;

	@Test
	public void interstitialArrivesAfterTenSecondsShowsOnceLoadedAndLoadsAgainWhenClosed() {
		run = GameRun.start();
		// Queues an ad for the interstitial request made at 10 s of game time; it is only shown
		// once the result overlay asks for it.
		InterstitialRequester.answerNextWithAd(new Intent("ad"));
		level1();
		// Before the 10 s mark the activity has no ads controller yet.
		assertNull(run.activity.adsController);
		run.idle(4500); // 10.5 s
		assertEquals(1, InterstitialRequester.requests());
		GameScene g = run.game.gameScene;
		// Shows the result overlay directly, with the arguments a finished level passes; the
		// overlay's timer asks for the ad 2.5 s later.
		g.resultScene.display(g, run.engine().e(), 1, 0, 1000, 0, 0, 0, 0); // as the level does at its end
		run.idle(2000);
		// At 2 s into the overlay nothing has started; the next 600 ms cross the 2.5 s mark.
		assertNull(started());
		run.idle(600); // the overlay asks for the ad after 2.5 s
		IntentForResult ad = started();
		assertEquals("ad", ad.intent.getAction());
		assertEquals(12314, ad.requestCode);
		// With isPremium true, a loaded ad still starts nothing.
		run.activity.isPremium = true;
		run.activity.showAdIfNotPremium();
		run.idle(100);
		assertNull(started());
		run.activity.isPremium = false;

		// Of the four close reasons tried, these three leave the request count at 1; only
		// ReasonUserClosedAd loads the next interstitial.
		for (InterstitialAdCloseReason r : new InterstitialAdCloseReason[] { InterstitialAdCloseReason.ReasonUserClickedOnAd,
				InterstitialAdCloseReason.ReasonError, InterstitialAdCloseReason.ReasonUnknown })
			run.activity.onActivityResult(12314, Activity.RESULT_OK, new Intent().putExtra("AD_STATUS", r));
		run.idle(100);
		assertEquals(1, InterstitialRequester.requests());
		run.activity.onActivityResult(12314, Activity.RESULT_OK, new Intent().putExtra("AD_STATUS", InterstitialAdCloseReason.ReasonUserClosedAd));
		run.idle(100);
		// Closing the ad requested a new one, so the count reaches 2.
		assertEquals(2, InterstitialRequester.requests());
		run.activity.showAdIfNotPremium(); // the new request found no ad
		run.idle(100);
		assertNull(started());
	}

	@Test
	public void virtualCurrencyReachesTheBalanceTheOpenStoreAndTheLevel() {
		run = GameRun.start();
		// Queues 40 coins as the answer to the currency request made at 10 s.
		VirtualCurrencyRequester.credit(40);
		level1();
		run.tap(1120, 660); // pause, then its store
		run.idle(500);
		run.tap(run.sprite("button_store.png"));
		run.idle(500);
		// Opening the store requests one rewarded video and one offer wall.
		assertEquals(1, RewardedVideoRequester.requests());
		assertEquals(1, OfferWallRequester.requests());
		run.idle(3500); // 10 s: the currency answer
		SharedPreferences prefs = run.activity.getSharedPreferences("play_games", 0);
		// The 40 coins land in three places: the saved balance, the open store's label and the
		// level's coin count.
		assertEquals(40, prefs.getInt("coinsCollectedGP", 0));
		assertEquals("Coins: 40", String.valueOf(((org.andengine.c.f.b_2) field(run.game.coinsDisplay, "coinsLabel")).text()));
		assertEquals(40, run.game.gameScene.coins);

		// An error answer to the next currency request must change neither the saved balance nor
		// the level's count.
		VirtualCurrencyRequester.answerNextWithError("server down");
		// Returning from the offer wall makes a second currency request.
		run.activity.onActivityResult(12313, Activity.RESULT_OK, new Intent()); // back from the offer wall
		run.idle(100);
		assertEquals(2, VirtualCurrencyRequester.requests());
		assertEquals(40, prefs.getInt("coinsCollectedGP", 0));
		assertEquals(40, run.game.gameScene.coins);

		// With premium true only the offer wall is requested, so the video count stays 1 while the
		// offer wall count reaches 2.
		VideoAds.load(run.activity, true); // a premium user: the offer wall only
		assertEquals(1, RewardedVideoRequester.requests());
		assertEquals(2, OfferWallRequester.requests());
	}

	@Test
	public void autoSignInFailsOnceToTheHelperAndTheSignInResultReconnects() {
		run = GameRun.start();
		GoogleApiClient client = run.game.apiClient;
		// At start one connect call is made, and its failure makes the one call counted on
		// com.google.a.a.a.a_2.
		assertEquals(1, client.connectCalls());
		assertEquals(1, com.google.a.a.a.a_2.calls());
		run.tap(880, 130); // Options
		run.idle(500);
		org.andengine.c.e.e boards = run.sprite("button_leaderboards.png");
		run.tap(boards); // not connected: connects, fails again, no second resolution
		run.idle(100);
		assertNull(started());
		assertEquals(2, client.connectCalls());
		// The count on a_2 stays 1: only the first failure is handed on.
		assertEquals(1, com.google.a.a.a.a_2.calls());

		// From here connecting succeeds; a 9001 result with RESULT_OK reconnects, and the
		// connection submits the times played, 1 on a first start.
		GoogleApiClient.setConnectSucceeds(true);
		run.activity.onActivityResult(9001, Activity.RESULT_OK, null);
		run.idle(100);
		assertTrue(client.isConnected());
		assertTrue(Games.calls().contains("submitScore leaderboard_times_played 1"));
		run.tap(boards);
		// Now connected, the same button starts the leaderboard list.
		assertEquals(123456, started().requestCode);
	}

	@Test
	public void declinedSignInDoesNotConnectAtStartAndTheFirstFailureGoesToTheHelper() {
		// signInDeclined is set in onActivityCreated, before the start's sign-in reads it, so no
		// connect is tried at start.
		start(() -> GameContext.getInstance().signInDeclined = true);
		GoogleApiClient client = run.game.apiClient;
		assertEquals(0, client.connectCalls());
		assertEquals(0, com.google.a.a.a.a_2.calls());
		run.tap(880, 130);
		run.idle(500);
		run.tap(run.sprite("button_leaderboards.png"));
		run.idle(100);
		// The tap's connect is the first, and its failure is the first handed to a_2.
		assertEquals(1, client.connectCalls());
		assertEquals(1, com.google.a.a.a.a_2.calls());
		run.activity.onActivityResult(9001, Activity.RESULT_CANCELED, null); // sign-in cancelled: no reconnect
		run.idle(100);
		assertEquals(1, client.connectCalls());
	}

	@Test
	public void connectedPauseAndOverlayButtonsOpenTheListsAndABossDefeatIsSubmitted() {
		run = GameRun.start();
		GoogleApiClient.setConnectSucceeds(true);
		SceneManager.getInstance().switchSceneByCode(run.engine(), 10); // the first boss, as Next starts it
		run.idle(1000);
		GameScene g = run.game.gameScene;
		run.tap(1120, 660);
		run.idle(500);
		// Connecting succeeds here, so the second tap on the same button starts the achievements
		// list.
		run.tap(run.sprite("button_achievements.png")); // not connected yet: connects
		run.idle(100);
		assertNull(started());
		assertTrue(run.game.apiClient.isConnected());
		run.tap(run.sprite("button_achievements.png"));
		assertEquals(1234567, started().requestCode);
		run.tap(run.sprite("button_leaderboards.png"));
		assertEquals(123456, started().requestCode);
		run.tap(run.sprite("button_resume.png"));
		run.idle(300);

		for (int i = 0; i < 5; i++) { // fire until the boss falls
			run.tap(940, 70);
			run.idle(300);
		}
		// Gives the defeat time to be handled before the recorded calls are read.
		run.idle(1500);
		assertTrue(g.bossDefeated);
		List<String> calls = Games.calls();
		assertTrue(calls.contains("unlock achievement_world_2_unlocked"));
		assertTrue(calls.contains("unlock achievement_1st_boss_killed"));
		assertTrue(calls.contains("submitScore leaderboard_finished_levels 1"));
		// The submitted total score must match the scene's score field as read after the defeat.
		assertTrue(calls.contains("submitScore leaderboard_total_score " + g.score));
		run.tap(run.sprite("button_leaderboards.png")); // on the level-complete overlay
		assertEquals(123456, started().requestCode);
	}

	@Test
	public void socialLayerShowsInTheMenuWithNetworkAndShareSendsText() {
		run = GameRun.start();
		// The layer's first child holds, in order, the +1 button, the like view and the share
		// button.
		View layer = (View) field(run.activity, "adLayout");
		ViewGroup buttons = (ViewGroup) ((ViewGroup) layer).getChildAt(0);
		assertEquals(View.VISIBLE, layer.getVisibility());
		assertTrue(((PlusOneButton) buttons.getChildAt(0)).url.endsWith("?id=com.prinovan.world"));
		assertSame(run.activity.likeView, buttons.getChildAt(1));
		assertEquals(run.activity.getString(R.string.facebook_like_button_url), run.activity.likeView.objectId);
		assertSame(run.activity.shareButton, buttons.getChildAt(2));
		// Share starts a plain-text ACTION_SEND directly, not for a result, so it is read with
		// getNextStartedActivity.
		run.activity.shareButton.performClick();
		Intent share = shadowOf(run.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.prinovan.world"));

		run.tap(600, 130); // Play: the level select hides the layer
		run.idle(1000);
		assertEquals(View.GONE, layer.getVisibility());
		ConnectivityManager cm = (ConnectivityManager) run.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The saved network info is restored before the menu's refresh so the layer can show
		// again.
		shadowOf(cm).setActiveNetworkInfo(null);
		back(); // to the menu, offline: the layer stays hidden
		run.idle(500);
		assertTrue(run.scene() instanceof MenuScene);
		assertEquals(View.GONE, layer.getVisibility());
		shadowOf(cm).setActiveNetworkInfo(network);
		run.controller.pause().resume(); // the menu's refresh shows it again
		assertEquals(View.VISIBLE, layer.getVisibility());
		level1();
		assertEquals(View.GONE, layer.getVisibility());
	}

	@Test
	public void pauseSilencesAndPausesTheLevelResumeRestoresBackPausesDestroyDisposes() {
		run = GameRun.start();
		level1();
		GameScene g = run.game.gameScene;
		back(); // the level's back key: its pause overlay
		run.idle(300);
		assertTrue(g.paused);
		assertNotNull(g.childScene());
		run.tap(run.sprite("button_resume.png"));
		run.idle(300);
		assertNull(g.childScene());

		// An activity pause sets both values read through j() and k() to 0 and puts the level
		// under its pause overlay.
		run.controller.pause();
		assertEquals(0, run.engine().j().b(), 0);
		assertEquals(0, run.engine().k().b(), 0);
		assertTrue(g.paused);
		assertNotNull(g.childScene());
		// Resume restores 1 and 0.2 and unpauses the level.
		run.controller.resume();
		assertEquals(1, run.engine().j().b(), 0);
		assertEquals(0.2f, run.engine().k().b(), 0);
		assertFalse(g.paused);
		assertFalse(run.game.menuMusic.j()); // the menu is not refreshed in a level

		// Kept before destroy so its disposed flag can still be read after the activity drops its
		// reference.
		IabHelper billing = run.activity.billingHelper;
		run.controller.pause().stop().destroy();
		assertNull(run.activity.billingHelper);
		assertTrue((Boolean) field(billing, "disposed"));
	}

	private void level1() {
		// Play at (600, 130), then the first level at (240, 520), each followed by 1 s for the
		// scene to switch.
		run.tap(600, 130);
		run.idle(1000);
		run.tap(240, 520);
		run.idle(1000);
	}

	private void back() {
		// Only ACTION_DOWN is sent; onKeyDown alone handles the back key.
		run.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private IntentForResult started() {
		return shadowOf(run.activity).getNextStartedActivityForResult();
	}

	// GameRun.start() with settings made as the activity is created (after the stand-ins' reset, before the sign-in)
	private void start(Runnable atCreate) {
		// The proxy answers every callback with null and runs atCreate only for onActivityCreated;
		// it stays registered, so any later activity creation in the same test runs atCreate
		// again.
		Class<?> c = Application.ActivityLifecycleCallbacks.class;
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				c.getClassLoader(), new Class<?>[] { c }, (p, m, a) -> {
					if (m.getName().equals("onActivityCreated")) atCreate.run();
					return null;
				}));
		run = GameRun.start();
	}

	private static Object field(Object o, String name) {
		try {
			// Looks only at fields declared on the object's own class, not inherited ones; any
			// reflection failure fails the test as an AssertionError.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
