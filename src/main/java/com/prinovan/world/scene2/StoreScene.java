/*
 * Builds a scrollable shop scene whose boxes come from parallel item arrays, and routes each buy
 * tap to a rewarded video, an offer wall, a Facebook invite, the billing purchase flow, or a coin
 * purchase stored in SharedPreferences. The constructor reads the coin total, calls createStore to
 * lay out the background, shelf, coin label, boxes and close button, then registers itself as
 * game.coinsDisplay so updateCoins can refresh the label. Scene touches drag the shelf between the
 * minScroll and maxScroll bounds that createStore sets. The coin total lives both in the coins
 * field and under coinsCollectedGP in the play_games prefs, and the close button hands it back to
 * the game scene.
 */
package com.prinovan.world.scene2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.j;
import com.facebook.share.model.AppInviteContent;
import com.prinovan.world.R;
import com.prinovan.world.VideoAds;
import com.prinovan.world.manager.GameContext;

public class StoreScene extends org.andengine.c.c.e {
	
	/**
	 * Shared by every buy button: a press sets it true and a 0.3-second timer clears it, so a
	 * release counts only while it is still true.
	 */
	private boolean tapAllowed = true;
	private GameContext game;
	private org.andengine.c.a_2 shelf;
	private org.andengine.opengl.d.e vertexBufferManager;
	private org.andengine.c.c.e parentScene;
	private org.andengine.b.a_2 engine;
	private int startIndex;
	boolean fromGame;
	/**
	 * Kept in step with coinsCollectedGP: coin purchases change both, and updateCoins reloads the
	 * field from prefs.
	 */
	private int coins;
	private SharedPreferences prefs;
	private int itemCount = 11;
	private float dragStartPosition;
	/**
	 * Zero means no drag is in progress; the release branch of the scene touch handler resets it.
	 */
	private float dragStart = 0f;
	private org.andengine.c.f.b_2 coinsLabel;
	Activity activity = GameContext.getInstance().activity;
	private org.andengine.b.a.a_2 camera;
	private org.andengine.a.b.a_2 music;
	/**
	 * The six item arrays are all read by the same index n, so each must keep 14 entries in the
	 * same order; adding an item means one entry in each.
	 */
	private String[] itemNames = { 
			activity.getString(R.string.store_remove_ads),
			activity.getString(R.string.store_20_coins), 
			activity.getString(R.string.store_tapjoy_coins), 
			activity.getString(R.string.store_strawberry), 
			activity.getString(R.string.store_lollipop), 
			activity.getString(R.string.store_shield), 
			activity.getString(R.string.store_show_hidden),
			activity.getString(R.string.store_100_coins), 
			activity.getString(R.string.store_1000_coins), 
			activity.getString(R.string.store_5000_coins),
			activity.getString(R.string.store_10000_coins), 
			activity.getString(R.string.store_unlock_world2), 
			activity.getString(R.string.store_unlock_world3), 
			activity.getString(R.string.store_unlock_world4) };
	private String[] itemPrices = { "0.99$", activity.getString(R.string.store_free), activity.getString(R.string.store_free_tapjoy),
			activity.getString(R.string.store_200_coins), activity.getString(R.string.store_300_coins),
			activity.getString(R.string.store_250_coins), activity.getString(R.string.store_300_coins), 
			activity.getString(R.string.store_free_invite), "2.99$", "8.99$", "12.99$", "2.99$",
			"2.99$", "2.99$"};
	/**
	 * A null id marks a coin-priced item. Three ids have their own handlers, and any other
	 * non-null id goes to the billing purchase flow.
	 */
	private String[] itemProductIds = { "remove_ads", "WATCH_VIDEO_REWARDED", "TAPJOY_OFFERWALL", null, null, null, null,
			"INVITE_FRIENDS",
			"mushroom", "flower", "star",
			"unlock_world_2", "unlock_world_3",
	"unlock_world_4" };
	private int[] itemIcons = { 0, 8, 8, 1, 2, 3, 4, 8, 8, 8, 8, 5, 6, 7 };
	/**
	 * Only entries with a null id are charged, so the zeros under the other ids are never used as
	 * prices.
	 */
	private int[] itemCosts = { 0, 0, 0, 200, 300, 250, 300, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Key set to true in in_app_billing_prefs after a coin purchase; it is non-null exactly where
	 * the product id is null.
	 */
	private String[] itemUnlockKeys = { null, null, null, "mushroom", "flower", "star", "hidden_block", null, null, null, null,
			null, null, null };
	private boolean restricted;
	/**
	 * Together with minScroll, this bounds the drag; both are filled in by createStore.
	 */
	private float maxScroll;
	private float minScroll;
	private float dragPosition;

	public StoreScene(org.andengine.b.a.a_2 camera, GameContext game, org.andengine.opengl.d.e vertexBufferManager,
			org.andengine.c.c.e parentScene, org.andengine.b.a_2 engine,
			boolean inGame, int startIndex, org.andengine.a.b.a_2 music, boolean restricted) {
		super();
		this.fromGame = inGame;
		this.camera = camera;
		this.game = game;
		this.vertexBufferManager = vertexBufferManager;
		this.parentScene = parentScene;
		this.engine = engine;
		this.startIndex = startIndex;
		this.music = music;
		// coinsDisplay is assigned only after createStore, so callers reaching updateCoins through
		// it never see a null coinsLabel.
		game.storeOpen = true;
		// Coins are read before createStore so the label and coin purchases start from the stored
		// total.
		prefs = GameContext.getInstance().activity.getSharedPreferences("play_games", 0);
		coins = prefs.getInt("coinsCollectedGP", 0);
		this.restricted = restricted;
		game.activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				VideoAds.load(GameContext.getInstance().activity, false);
				
			}
		});
		
		createStore();
		game.coinsDisplay = this;
		b(true); 
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent) {
		// horizontal drag scrolls the shelf, clamped between minScroll and maxScroll
		if (pSceneTouchEvent.f()) {
			
			// The press x and the shelf's starting H() value form the base for every later move of
			// this drag.
			dragStart = pSceneTouchEvent.b();
			dragStartPosition = shelf.H();
			
		} else if (pSceneTouchEvent.g()) {
			dragStart = 0f;
		} else if (pSceneTouchEvent.h() && dragStart > 0) {
			// Offset is press x minus current x. Example: press at 500, now at 400, start 0 gives
			// 0 - 100 = -100.
			dragPosition = dragStartPosition - (dragStart - pSceneTouchEvent.b());
			// The direction picks the bound: moving up from the start is capped by maxScroll,
			// moving down is floored by minScroll.
			if (dragPosition >= dragStartPosition) {
				if (dragPosition <= maxScroll) {
					shelf.c(dragPosition);
				}else{
					shelf.c(maxScroll);
				}
			} else {
				if (dragPosition >= minScroll) {
					shelf.c(dragPosition);
				}else{
					shelf.c(minScroll);
				}
			}
		}
		return super.a(pSceneTouchEvent);
	}

	
		
	/**
	 * Lays out every child once; each buy button captures its item index and reads the item arrays
	 * only when released.
	 */
	public void createStore() {
		final SharedPreferences billingPrefs = game.activity.getSharedPreferences(
				"in_app_billing_prefs", 0);
		shelf = new org.andengine.c.a_2(H(), I());
		// Taken right after the shelf is created, so the drag can never go above the shelf's
		// starting H() value.
		maxScroll = shelf.H();
		b(camera.n() -600, camera.o() -352);
		a(false);
		org.andengine.c.e.e background = new org.andengine.c.e.e(2475, 352, 5000, 730, game.storeBackgroundRegion,
				vertexBufferManager) {

			@Override
			protected void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b_2 pCamera) {
				super.b(pGLState, pCamera);
				pGLState.d();
			}

		};
		c(background);
		c(shelf);
		coinsLabel = new org.andengine.c.f.b_2(600f, 650f, game.font, game.activity.getString(R.string.coins)
				+ " " + "XXXXXXXXXXXXXXXXX" + String.valueOf(coins), game.bufferManager);
		coinsLabel.a(game.activity.getString(R.string.coins)
				+ " " + String.valueOf(coins));
		c(coinsLabel);
		// Each startIndex step moves the background by 1250: 0 gives 2475, 1 gives 1225, 2 gives
		// -25, and any other value gives -1275.
		if (startIndex == 0) {
			background.c(2475);
		} else if (startIndex == 1) {
			background.c(2475 - 1250);
		} else if (startIndex == 2) {
			background.c(2475 - 2500);
		} else {
			background.c(2475 - 3750);
		}
		// With coinItemsOnly set, the first box starts at 210 instead of 150.
		int startX = game.coinItemsOnly ? 210 : 150;
		int column = 0;
		for (int n =0; n < itemProductIds.length; n++) {
			// When restricted, an item passes only if its id is one of the six listed; null ids
			// fail, so no entry from itemUnlockKeys is shown.
			boolean passesRestriction = !restricted || (restricted
					&& (itemProductIds[n] != null && (
					itemProductIds[n].equals("INVITE_FRIENDS")
							|| itemProductIds[n].equals("TAPJOY_OFFERWALL")
							|| itemProductIds[n].equals("WATCH_VIDEO_REWARDED")
							|| itemProductIds[n].equals("mushroom")
							|| itemProductIds[n].equals("flower")
							|| itemProductIds[n].equals("star"))));
			// Read as ((coinItemsOnly && id == null) || !coinItemsOnly) && passesRestriction. With
			// coinItemsOnly set, only coin-priced entries are shown.
			if ((game.coinItemsOnly && itemProductIds[n] == null || !game.coinItemsOnly) && passesRestriction) {
				// column counts only shown boxes, so hidden items leave no gaps. With startX 150, the
				// third shown box sits at 150 + 2 * 260 = 670.
				org.andengine.c.b.b_2 box = new org.andengine.c.b.b_2(startX + column * 260, 400,
						220, 400, vertexBufferManager);
				box.a(org.andengine.g.a.c.a_2.b);
				box.k(0.5f);
				shelf.c(box);
				org.andengine.c.e.f icon = new org.andengine.c.e.f(box.J() / 2,
						box.L() / 6 * 4, game.storeItemsRegion, vertexBufferManager);
				icon.k(itemIcons[n]);
				icon.i(1.4f);
				box.c(icon);

				org.andengine.c.f.b_2 name = new org.andengine.c.f.b_2(box.J() / 2,
						box.L() / 8 * 7, game.font, itemNames[n],
						new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vertexBufferManager);
				name.i(0.7f);
				box.c(name);

				org.andengine.c.f.b_2 price = new org.andengine.c.f.b_2(box.J() / 2,
						box.L() / 8 * 3, game.font, itemPrices[n],
						new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vertexBufferManager);
				price.i(0.7f);
				box.c(price);
				column++;
				// A final copy of n is needed because the anonymous buy button reads it later.
				final int index = n;

				org.andengine.c.e.c buy = new org.andengine.c.e.c(
						box.J() / 2, box.L() / 8, game.buyButtonRegion,
						vertexBufferManager) {

					boolean pressed = false;

					@Override
					public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Each press starts its own 0.3-second timer, which unregisters itself
						// after clearing tapAllowed.
						if (pSceneTouchEvent.f()) {
							pressed = true;
							tapAllowed = true;
							// a release only counts as a tap within 0.3 seconds of the press
							a(new org.andengine.b.b.b.b_2(
									0.3f,
									new org.andengine.b.b.b.a_2() {

										@Override
										public void a(
												org.andengine.b.b.b.b_2 pTimerHandler) {
											tapAllowed = false;
											b(pTimerHandler);

										}
									}));
						} else if (pSceneTouchEvent.g()
								&& pressed && tapAllowed) {
							if(game.clickSound != null){
								game.clickSound.d();
							}
							if (itemProductIds[index] != null) {
								if(itemProductIds[index].equals("TAPJOY_OFFERWALL")){
									// The offer-wall intent is started on the UI thread with
									// request code 12313, and nothing happens if it is null.
									game.activity.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(VideoAds.getOfferWallIntent() != null){
												game.activity.startActivityForResult(VideoAds.getOfferWallIntent(), 12313);
											}
											
										}
									});
								}else if(itemProductIds[index].equals("INVITE_FRIENDS")){
									
									// The invite dialog is built and shown only when this static
									// check passes; otherwise the tap does nothing.
									if(com.facebook.share.widget.a_2.e()){
										AppInviteContent content = new AppInviteContent.a_2()
										        .a("https://applink.example/store-invite")
										        .a();
										com.facebook.share.widget.a_2 dialog = new com.facebook.share.widget.a_2(game.activity);
										dialog.a(game.activity.callbackManager,new com.facebook.h<com.facebook.share.widget.a_2.b_2>() {
											
											@Override
											public void a(com.facebook.share.widget.a_2.b_2 result) {
												Log.e("AppInvite","onSuccess");
												// Invite success adds 100 to the stored total first,
												// so updateCoins reloads the new value into coins
												// and the label.
												prefs.edit().putInt("coinsCollectedGP", prefs.getInt("coinsCollectedGP", 0) + 100).commit();
												updateCoins();
											}
											
											@Override
											public void a() {
												// Cancel and error show the same short toast, posted
												// to the UI thread.
												Log.e("AppInvite","onCancel");
												game.activity.runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
						                              	Toast toast = Toast.makeText(game.activity, "Error while inviting friend", Toast.LENGTH_SHORT);
						                              	toast.show();	
													}
												});
											}
											
											@Override
											public void a(j error) {
												Log.e("AppInvite","onError");
												game.activity.runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
						                              	Toast toast = Toast.makeText(game.activity, "Error while inviting friend", Toast.LENGTH_SHORT);
						                              	toast.show();	
													}
												});
												
											}
										});
										dialog.b(content);
										}
								}else if(itemProductIds[index].equals("WATCH_VIDEO_REWARDED")){
									Log.e("Store","Watch video");
									// The rewarded video starts with request code 12312 only when
									// VideoAds returns an intent.
									if(VideoAds.getVideoIntent()!=null){
										game.activity.startActivityForResult(VideoAds.getVideoIntent(), 12312);
									}
									
								}else{
									// Any remaining product id starts a billing flow with request
									// code 10001; its outcome is handled by the activity's
									// purchaseListener.
									game.activity.billingHelper
									.launchPurchaseFlow(game.activity,
											itemProductIds[index], 10001,
											game.activity.purchaseListener);
								}
							}else{
								// items bought with coins are unlocked through a flag in the billing prefs
								if (coins >= itemCosts[index]) {
									coins -= itemCosts[index];
									prefs.edit().putInt("coinsCollectedGP", coins).commit();
									coinsLabel.a(game.activity.getString(R.string.coins)
											+ " " + String.valueOf(coins));
									// The unlock flag is written after the coins are saved, and
									// both use commit.
									billingPrefs.edit().putBoolean(itemUnlockKeys[index], true).commit();
									showToast(game.activity.getString(R.string.store_purchase_successfull));
								}else{
									showToast(game.activity.getString(R.string.store_purchase_no_coins));
								}
								
							}
						} else if (pSceneTouchEvent.j()) {
							// Both of these events drop pressed, so a later release on this button
							// is ignored.
							pressed = false;
						} else if (pSceneTouchEvent.i()) {
							pressed = false;
						}

						return super.a(pSceneTouchEvent,
								pTouchAreaLocalX, pTouchAreaLocalY);
					}
				};

				// The button must be registered as a touch area to receive its own touch events.
				a((org.andengine.c.c.d) buy);
				box.c(buy);
				// Each shown box overwrites this, so the last box sets it; an H() of 2750 would
				// give -(2750 - 1050) = -1700.
				minScroll = -(box.H() - 1200 + 150);
			}
		}
		org.andengine.c.e.c close = new org.andengine.c.e.c(600f,
				85f, game.closeButtonRegion, vertexBufferManager) {

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The base handler runs for every event before the release check.
				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (pSceneTouchEvent.g()) {
					// Closing on release also clears coinsDisplay, so updateCoins is no longer
					// reached through game for this scene.
					parentScene.p();
					game.storeOpen = false;
					if(game.clickSound != null){
						game.clickSound.d();
					}
					game.coinsDisplay = null;
					if(music != null){
						music.f();
					}
					// Coins go back to the game scene only while it exists and its game is not
					// over.
					if (GameContext.getInstance().gameScene != null
							&& !GameContext.getInstance().gameScene.gameOver) {
						GameContext.getInstance().gameScene.coins = coins;
						GameContext.getInstance().gameScene.updateCoinsText();
						GameContext.getInstance().gameScene.updateCoinsText();
					}
					if(fromGame){
						camera.p().d(0);
					}
					if(game.musicEnabled){
						// Any exception from resuming the game music is ignored so closing still
						// finishes.
						try{
							game.music.f();
						}catch (Exception e) {
						}
						
					}
				}
				// Returns true for every event, whether or not it closed the store.
				return true;
			}
		};
		close.i(0.7f);
		a((org.andengine.c.c.d) close);
		c(close);
	}
	
	/**
	 * Reads coins from prefs rather than trusting the field, so totals written elsewhere, such as
	 * by the invite reward, show up. It needs coinsLabel, so it must not run before createStore.
	 */
	public void updateCoins(){
		coins = prefs.getInt("coinsCollectedGP", 0);
		coinsLabel.a(game.activity.getString(R.string.coins)
					+ " " + String.valueOf(coins));
	}
	
	/**
	 * Toasts are posted to the UI thread so this can be called from the touch handlers and
	 * callbacks above.
	 */
	private void showToast(final String message){
		game.activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast toast = Toast.makeText(game.activity, message, Toast.LENGTH_LONG);
				toast.show();		
			}
		});
	}
}
