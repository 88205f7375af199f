/*
 * Opens the store from Options or from the pause overlay, buys items by their label and checks the
 * saved balance, toasts, dialogs, billing flags and the activity's premium state. openFromOptions
 * seeds the saved balance and opens the store; buy finds an item's box, drags the shelf until its
 * button is near the screen's middle and taps it. label, coins and billing read the state that the
 * assertions check. run.game.coinsDisplay holds the open store and is null once it is closed.
 * Billing tests queue owned or granted purchases on IabHelper before the buy or activity that uses
 * them.
 */
package com.prinovan.world;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import billing.IabHelper;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RewardedVideoRequester;
import com.prinovan.world.scene.OptionsScene;
import com.prinovan.world.scene2.StoreScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The store (from Options and from Pause), its items and services, and billing at start. */
@RunWith(GdxRobolectricTestRunner.class)
public class StoreTest {
	/**
	 * Set by openFromOptions or GameRun.start in each test; every helper reads it.
	 */
	private GameRun run;

	@Test
	public void coinItemsTakeTheirCostAndCloseReturnsToOptions() {
		StoreScene store = openFromOptions(250);
		assertSame(store, run.game.coinsDisplay);
		assertEquals("Coins: 250", label(store));

		// 300 is above the 250 balance, so the buy is refused with a toast and nothing is saved.
		buy("Lollipop"); // 300 coins
		assertEquals("Not enough coins!", ShadowToast.getTextOfLatestToast());
		assertEquals(250, coins());
		assertFalse(billing().contains("flower"));

		// 250 - 200 = 50, and the mushroom flag is saved.
		buy("Strawberry"); // 200 coins
		assertEquals("Purchase successful!", ShadowToast.getTextOfLatestToast());
		assertEquals(50, coins());
		assertTrue(billing().getBoolean("mushroom", false));
		assertEquals("Coins: 50", label(store));

		// Close goes back to Options, clears coinsDisplay and the store-open flag.
		run.tap(run.sprite("button_close.png"));
		run.idle(500);
		assertTrue(run.scene().childScene() instanceof OptionsScene);
		assertNull(run.scene().childScene().childScene());
		assertNull(run.game.coinsDisplay);
		assertFalse(run.game.storeOpen);
	}

	@Test
	public void shelfScrollsByDraggingWithinItsBounds() {
		// The store's child 1 is the shelf; its x moves with the drags.
		org.andengine.c.b_2 shelf = openFromOptions(0).children().get(1);
		drag(900, 400);
		assertEquals(-500, shelf.H(), 0.5f);
		drag(300, 1100); // past the first item: held at the start
		assertEquals(0, shelf.H(), 0.5f);
		// Four drags of -1000 from 0 would reach -4000, but the shelf stops at -2480.
		for (int i = 0; i < 4; i++) drag(1100, 100); // past the last item: held at -2480
		assertEquals(-2480, shelf.H(), 0.5f);
	}

	@Test
	public void closeFromPauseHandsTheCoinsBackToTheLevel() {
		run = GameRun.start();
		// Saved before the level starts, so the level's count begins at 250.
		run.activity.getSharedPreferences("play_games", 0).edit().putInt("coinsCollectedGP", 250).commit();
		run.tap(600, 130);
		run.idle(2000);
		run.tap(240, 520);
		run.idle(3000);
		// Places the player under the coin block; the pixel position is divided by 32.
		run.game.gameScene.player.getBody().setTransform(400 / 32f, 128 / 32f, 0); // under the coin block
		run.idle(300);
		// The hit on the block gives one coin: 250 + 1 = 251.
		run.tap(1100, 70);
		run.idle(1500);
		assertEquals(251, run.game.gameScene.coins);
		run.tap(1120, 660);
		run.idle(1000);
		org.andengine.c.c.e pause = run.scene().childScene();
		run.tap(run.sprite("button_store.png"));
		run.idle(500);
		assertSame(run.game.coinsDisplay, pause.childScene());
		buy("Strawberry");
		run.tap(run.sprite("button_close.png"));
		run.idle(500);
		assertSame(pause, run.scene().childScene());
		assertNull(pause.childScene());
		// Strawberry's 200 leaves 51, which closing hands back to the level and to its label.
		assertEquals(51, run.game.gameScene.coins);
		assertEquals("Coins: 51", String.valueOf(((org.andengine.c.f.b_2) run.engine().e().p().children().get(0)).text()));
	}

	@Test
	public void rewardedVideoAndOfferWallStartWhenAnAdArrived() {
		openFromOptions(10);
		buy("20 Coins");
		buy("Free Coins");
		// No ad was queued when the store opened, so neither ad item starts anything.
		assertNull(shadowOf(run.activity).getNextStartedActivityForResult()); // no ad available

		run.tap(run.sprite("button_close.png"));
		run.idle(500);
		// Queued before reopening, since the store asks for both ads as it opens.
		RewardedVideoRequester.answerNextWithAd(new Intent("video"));
		OfferWallRequester.answerNextWithAd(new Intent("offers"));
		run.tap(run.sprite("button_store.png"));
		run.idle(500);
		StoreScene store = run.game.coinsDisplay;
		buy("20 Coins");
		IntentForResult started = shadowOf(run.activity).getNextStartedActivityForResult();
		assertEquals("video", started.intent.getAction());
		assertEquals(12312, started.requestCode);
		buy("Free Coins");
		started = shadowOf(run.activity).getNextStartedActivityForResult();
		assertEquals("offers", started.intent.getAction());
		assertEquals(12313, started.requestCode);

		// CLOSE_ABORTED pays nothing; CLOSE_FINISHED adds 5, so 10 + 5 = 15.
		run.activity.onActivityResult(12312, Activity.RESULT_OK, new Intent().putExtra("ENGAGEMENT_STATUS", "CLOSE_ABORTED"));
		assertEquals(10, coins());
		run.activity.onActivityResult(12312, Activity.RESULT_OK, new Intent().putExtra("ENGAGEMENT_STATUS", "CLOSE_FINISHED"));
		assertEquals(15, coins());
		assertEquals("Coins: 15", label(store));
	}

	@Test
	public void inviteFriendsAddsCoinsOnlyWhenTheInviteSucceeds() {
		StoreScene store = openFromOptions(0);
		buy("100 Coins"); // the dialog cannot show
		assertNull(com.facebook.share.widget.a_2.lastShown());

		// Once the dialog can show, an answer other than success gives the error toast and no
		// coins.
		com.facebook.share.widget.a_2.setCanShow(true);
		buy("100 Coins"); // cancelled
		assertNotNull(com.facebook.share.widget.a_2.lastShown());
		assertEquals("Error while inviting friend", ShadowToast.getTextOfLatestToast());
		assertEquals(0, coins());

		com.facebook.share.widget.a_2.answerWithSuccess();
		buy("100 Coins");
		assertEquals(100, coins());
		assertEquals("Coins: 100", label(store));
	}

	@Test
	public void billingItemsGoThroughThePurchaseFlow() {
		StoreScene store = openFromOptions(0);
		buy("1000 Coins"); // unpaid
		assertEquals("mushroom", IabHelper.lastLaunchedSku());
		assertEquals(0, coins());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// An unlock already owned is refused with a dialog, and no world flag is saved.
		IabHelper.addOwnedPurchase("unlock_world_4");
		buy("Unlock World 4");
		assertEquals("You have already purchased this item.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(billing().contains("world_unlocked3"));

		// Each row holds name, sku and the balance after buying it: 0 + 1000 = 1000, + 5000 =
		// 6000, + 10000 = 16000.
		String[][] items = { { "1000 Coins", "mushroom", "1000" }, { "5000 Coins", "flower", "6000" },
				{ "10000 Coins", "star", "16000" } };
		for (String[] item : items) {
			IabHelper.grantNextPurchase(item[1]);
			buy(item[0]);
			assertEquals(Integer.parseInt(item[2]), coins());
			assertEquals("Coins: " + item[2], label(store));
			assertFalse(item[1], IabHelper.isOwned(item[1])); // consumed
		}
		// Three grants are queued before the three buys that take them.
		IabHelper.grantNextPurchase("unlock_world_2");
		IabHelper.grantNextPurchase("unlock_world_3");
		IabHelper.grantNextPurchase("remove_ads");
		buy("Unlock World 2");
		buy("Unlock World 3");
		// Unlocking worlds 2 and 3 saves world_unlocked1 and world_unlocked2.
		assertTrue(billing().getBoolean("world_unlocked1", false));
		assertTrue(billing().getBoolean("world_unlocked2", false));
		// Only Remove Ads sets isPremium, and unlike the coin skus it stays owned.
		assertFalse(run.activity.isPremium);
		buy("Remove Ads");
		assertTrue(run.activity.isPremium);
		assertTrue(IabHelper.isOwned("remove_ads"));
	}

	@Test
	public void billingAtStartAppliesOwnedItems() {
		run = GameRun.start();
		assertFalse(run.activity.isPremium);
		for (String sku : new String[] { "remove_ads", "unlock_world_2", "unlock_world_3", "unlock_world_4", "flower", "mushroom", "star" })
			IabHelper.addOwnedPurchase(sku);
		GameActivity again = Robolectric.buildActivity(GameActivity.class).create().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(again.isPremium);
		// The unlock skus for worlds 2 to 4 save world_unlocked1 to world_unlocked3.
		for (int world = 1; world <= 3; world++) assertTrue(billing().getBoolean("world_unlocked" + world, false));
		assertFalse(IabHelper.isOwned("flower"));
		assertFalse(IabHelper.isOwned("mushroom"));
		assertFalse(IabHelper.isOwned("star"));
		assertTrue(IabHelper.isOwned("remove_ads"));

		// setup fails: nothing is queried or applied
		billing().edit().clear().commit();
		IabHelper.addOwnedPurchase("flower");
		// With the setup failing, the owned flower is neither consumed nor applied.
		IabHelper.setSetupFailure(3, "Billing Unavailable");
		again = Robolectric.buildActivity(GameActivity.class).create().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(again.isPremium);
		assertFalse(billing().contains("world_unlocked1"));
		assertTrue(IabHelper.isOwned("flower"));
	}

	/** Starts the game with the given balance and opens the store from Options. */
	private StoreScene openFromOptions(int coins) {
		run = GameRun.start();
		run.activity.getSharedPreferences("play_games", 0).edit().putInt("coinsCollectedGP", coins).commit();
		run.tap(880, 130);
		run.idle(1000);
		run.tap(run.sprite("button_store.png"));
		run.idle(500);
		return (StoreScene) run.scene().childScene().childScene();
	}

	/** Drags the shelf until the item's box is on the screen, then taps its buy button. */
	private void buy(String name) {
		org.andengine.c.b_2 button = null;
		// In each box, child 1 is the name label and child 3 the buy button; a later match
		// replaces an earlier one.
		for (org.andengine.c.b_2 box : run.game.coinsDisplay.children().get(1).children()) {
			if (name.equals(String.valueOf(((org.andengine.c.f.b_2) box.children().get(1)).text()))) button = box.children().get(3);
		}
		float x;
		// Up to five drags while the button is more than 500 px from x 600; each moves the shelf
		// by the gap, capped at 1000 either way. Example: at x 1900, d is -1000 and the drag goes
		// from 1100 to 100.
		for (int i = 0; i < 5 && Math.abs((x = run.onScreen(button)[0]) - 600) > 500; i++) {
			float d = Math.max(-1000, Math.min(1000, 600 - x));
			drag(600 - d / 2, 600 + d / 2);
		}
		run.tap(button);
		run.idle(500); // past the 0.3 s tap window, which every buy button shares
	}

	private void drag(float from, float to) {
		// Down, move and up at y 660 with 20 ms between, so each event is handled before the next.
		run.touch(from, 660, MotionEvent.ACTION_DOWN);
		run.idle(20);
		run.touch(to, 660, MotionEvent.ACTION_MOVE);
		run.idle(20);
		run.touch(to, 660, MotionEvent.ACTION_UP);
		run.idle(20);
	}

	private String label(StoreScene store) {
		// The store's child 2 is its balance label.
		return String.valueOf(((org.andengine.c.f.b_2) store.children().get(2)).text());
	}

	private int coins() {
		// The saved balance, 0 when it is unset.
		return run.activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0);
	}

	private SharedPreferences billing() {
		return run.activity.getSharedPreferences("in_app_billing_prefs", 0);
	}
}
