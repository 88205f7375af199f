/*
 * Decides what a map block gives the player when it is hit, and spawns that reward. checkPickup
 * passes through a chain of gates. On the first hit that passes them all, it marks the block
 * collected, clears the scene-wide blockHitAllowed flag, picks a reward by the first property's
 * string and then deactivates the block. Each spawned reward class keeps its own collected flag
 * and checks the player in checkCollision. BalloonRide chains a second, per-frame check onto the
 * balloon to launch the player. Every reward path writes shared gameScene state: coins, score,
 * bonus and the player's form.
 */
package com.prinovan.world.scene2;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * Block that reacts once to the player; the first entry of mapObject.e() picks the reward.
 */
class RewardBlock extends com.prinovan.world.player.ItemBlock {

	/**
	 * Shared scene state, read and written here and reached by every nested reward through its
	 * owner field.
	 */
	final GameScene gameScene;
	/**
	 * Read only at hit time; its properties choose the reward.
	 */
	final org.andengine.d.b.d mapObject;

	/**
	 * Set once and never cleared in this class, so checkPickup acts at most once per block.
	 */
	private boolean collected=false;
	 RewardBlock(GameScene gameScene, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef, org.andengine.d.b.d mapObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, pPhysicsWorld, fixtureDef);
		this.gameScene = gameScene;
		this.mapObject = mapObject;
	}

	@Override
	public void checkPickup() {

		// The whole check is skipped while a(gameScene.camera) returns true.
		if (!a(gameScene.camera)) {
			// Two gates: the scene-wide flag shared by all blocks, and this block's own flag.
			if (gameScene.blockHitAllowed && !collected) {
				if (gameScene.player.a(this)) {
					// Velocity y must be zero or positive.
					if (gameScene.player.getBody().getLinearVelocity().y >= 0.0f) {
						// The player's I() must be strictly less than the block's.
						if (gameScene.player.I() < this.I()) {
							// The H() offset must be under half of J(); with J() = 32 the
							// difference must be below 16.
							if (Math.abs(gameScene.player.H() - H()) < J() / 2.0f) {
								if (!gameScene.player.isDead) {
									// Both flags are set before any reward is spawned. While
									// blockHitAllowed stays false, no RewardBlock passes the gate.
									collected = true;
									gameScene.blockHitAllowed = false;
									// the first entry names what the block holds
									final org.andengine.d.b.i<org.andengine.d.b.g> properties = mapObject.e();
									// With no properties, no reward spawns, but the block stays
									// collected and is still deactivated.
									if (properties.size() != 0) {
										if (properties.get(0).a()
												.equals("coin")) {

											gameScene.coins++;
											// The coin count is raised first so the text shows the
											// new value.
											gameScene.updateCoinsText();
											if (gameScene.game.blockHitSound != null) {
												gameScene.game.blockHitSound.d();
											}
											// The timer sound comes 0.1 after the block-hit sound
											// rather than over it.
											this.a(new org.andengine.b.b.b.b_2(0.1f, new CoinSoundTimer(this)));
											// Popup y is I() + L()/2 + 20 + coinRegion.c()/2. For
											// example, L() = 32 and c() = 24 give I() + 48.
											gameScene.c(new com.prinovan.world.player.item.CoinPopup(
													H(), I() + L() / 2.0f + 20.0f + gameScene.game.coinRegion.c() / 2.0f,
													gameScene.game.coinRegion, gameScene.bufferManager));
											gameScene.addScore(50);
										} else {
											// Every non-coin string plays the hit sound, including
											// unknown ones, which then spawn nothing.
											if (gameScene.game.blockHitSound != null) {
												gameScene.game.blockHitSound.d();
											}
											if (properties.get(0).a()
													.equals("star")) {

												if (gameScene.game.collectSound != null) {
													gameScene.game.collectSound.d();
												}

												// The star goes to itemLayer, while the diamond and
												// mushroom are attached to the scene itself.
												StarReward star = new StarReward(this, H() + 1.0f, I() + 11.0f, gameScene.game.starRegion,
												gameScene.bufferManager, gameScene.physicsWorld, org.andengine.d.a.a.d
														.a(0.0f, 1.0f, 0.0f, false, (short) 4, (short) 129, (short) 0));
												gameScene.itemLayer.c(star);

											} else if (properties.get(0).a()
													.equals("diamond")) {
												if (gameScene.game.collectSound != null) {
													gameScene.game.collectSound.d();
												}
												// Its y uses the same I() + L()/2 + 20 offset as the
												// coin popup, without the region term.
												DiamondReward diamond = new DiamondReward(this, (H()) + 1.0f, I() + L() / 2.0f + 20.0f, gameScene.game.diamondRegion,
												gameScene.bufferManager, gameScene.physicsWorld, org.andengine.d.a.a.d
														.a(0.0f, 0.6f, 0.0f, false, (short) 4, (short) 129, (short) 0));
												gameScene.c(diamond);

											} else if (properties.get(0).a()
													.equals("mush")) {
												if (gameScene.game.mushroomSound != null) {
													gameScene.game.mushroomSound.d();
												}

												// Form 0 gets a Mushroom; any other form gets the
												// PowerUpReward item instead.
												if (gameScene.player.form == 0) {
													final com.prinovan.world.player.item.Mushroom mushroom = new MushroomReward(this,
															H(), I() + 10f,
															gameScene.game.mushroomRegion, gameScene.bufferManager,
															gameScene.physicsWorld, org.andengine.d.a.a.d.a(0.0f, 0.0f,
																	0.0f, false, (short) 4, (short) 129, (short) 0));
													mushroom.h(0);
													gameScene.c(mushroom);
													// Called only after the mushroom is attached.
													gameScene.onMushroomSpawned();
												} else {
													// Built without a physics body or fixture, unlike
													// the other rewards.
													final PowerUpReward powerUp = new PowerUpReward(this, H(), I() + 11f,
															gameScene.game.powerUpRegion, gameScene.bufferManager);
													gameScene.itemLayer.c(powerUp);
												}
											} else if (properties.get(0).a()
													.equals("baloon")) {
												// Starts at the fixed y of 800f whatever the block's
												// position.
												final org.andengine.c.e.e balloon = new org.andengine.c.e.e(H(), 800f,
														gameScene.game.balloonRegion, gameScene.bufferManager);
												balloon.j(0f);

												if (gameScene.game.balloonSound != null) {
													gameScene.game.balloonSound.d();
												}

												// BalloonRide receives the callbacks of this l
												// modifier, which runs over 2f from the balloon's
												// I() to this block's I() + 160.
												balloon.a(new l(2f, balloon.I(), I() + 160f, new BalloonRide(this, balloon)));

												balloon.a(new org.andengine.c.a.i(
														new p(
																new o(1f, 0.95f, 1.05f),
																new o(1f, 1.05f, 0.95f))));
												gameScene.c(balloon);
											}
										}

									}
									// Runs after every branch, including no match and the coin
									// path.
									deactivate();
								}

							}
						}
					}
				}
			}
		}
	}

	/**
	 * The timer callback plays timerSound if it was loaded; like the other sounds here, it is
	 * null-guarded.
	 */
	static class CoinSoundTimer implements org.andengine.b.b.b.a_2 {

		final RewardBlock owner;

		CoinSoundTimer(RewardBlock owner) {
			this.owner = owner;
		}

		@Override
		public void a(org.andengine.b.b.b.b_2 timerHandler) {

			if (owner.gameScene.game.timerSound != null) {
				owner.gameScene.game.timerSound.d();
			}
		}
	}

	/**
	 * A star that can be picked up once.
	 */
	static class StarReward extends com.prinovan.world.player.item.BonusItem {

		final RewardBlock owner;

		StarReward(RewardBlock owner, float pX, float pY,
				org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject,
				org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
			super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, physicsWorld, fixtureDef);
			this.owner = owner;
		}

		/**
		 * Separate from the block's flag, so the item can be taken after the block is spent.
		 */
		boolean collected = false;

		/**
		 * collected makes this pickup one-shot, and a dead player cannot take it. It grants 250 points
		 * and startPowerUp(50).
		 */
		@Override
		public void checkCollision() {
			if (!collected) {
				if (owner.gameScene.player.a(this)) {
					if (!owner.gameScene.player.isDead) {
						disappear();
						collected = true;
						owner.gameScene.addScore(250);
						owner.gameScene.player.startPowerUp(50);

					}
				}
			}
		}
	}

	/**
	 * Grants 350 points and the collect sound, with no form change.
	 */
	static class DiamondReward extends com.prinovan.world.player.item.ValuableItem {

		final RewardBlock owner;

		DiamondReward(RewardBlock owner, float pX, float pY,
				org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject,
				org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
			super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, physicsWorld, fixtureDef);
			this.owner = owner;
		}

		/**
		 * One-shot flag, checked before the touch test.
		 */
		boolean collected = false;

		@Override
		public void checkCollision() {
			if (!collected) {
				if (owner.gameScene.player.a(this)) {
					if (!owner.gameScene.player.isDead) {
						disappear();
						collected = true;
						if (owner.gameScene.game.collectSound != null) {
							owner.gameScene.game.collectSound.d();
						}
						owner.gameScene.addScore(350);

					}
				}
			}
		}
	}

	/**
	 * On touch by a live player, it sets form 1, adds bonus 10 and score 100.
	 */
	static class MushroomReward extends com.prinovan.world.player.item.Mushroom {

		final RewardBlock owner;

		MushroomReward(RewardBlock owner, float pX, float pY,
				org.andengine.opengl.c.c.b_2 pTexture, org.andengine.opengl.d.e pSpriteVertexBufferObject,
				org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
			super(pX, pY, pTexture, pSpriteVertexBufferObject, physicsWorld, fixtureDef);
			this.owner = owner;
		}

		/**
		 * Keeps transformTo(1) from repeating on later frames.
		 */
		boolean collected = false;

		@Override
		public void checkCollision() {
			if (!collected) {
				if (owner.gameScene.player.a(this)) {
					if (!owner.gameScene.player.isDead) {
						disappear();
						collected = true;
						owner.gameScene.player.transformTo(1);
						owner.gameScene.addBonus(10);
						owner.gameScene.addScore(100);
					}
				}
			}
		}
	}

	/**
	 * Adds a positional window on top of the touch test used by the other rewards.
	 */
	static class PowerUpReward extends com.prinovan.world.player.item.UpgradeItem {

		final RewardBlock owner;

		PowerUpReward(RewardBlock owner, float pX, float pY,
				org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject) {
			super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
			this.owner = owner;
		}

		/**
		 * One-shot flag for this item.
		 */
		boolean collected = false;

		@Override
		public void checkCollision() {
			if (!collected) {
				if (owner.gameScene.player.a(this)) {
					if (!owner.gameScene.player.isDead) {
						// The player's I() must be at least the item's.
						if (owner.gameScene.player.I() >= I()) {
							// Together with the next check, H() must lie strictly within half of
							// J() plus 10. With H() = 100 and J() = 20, the player's H() must be
							// between 80 and 120.
							if ((owner.gameScene.player.H() + 10) > H() - J() / 2.0f) {
								if ((owner.gameScene.player.H() - 10) < H() + J() / 2.0f) {
									disappear();
									collected = true;
									// Form 0 becomes 1 and any positive form becomes 2. A negative
									// form is left as is but still gets the animation update,
									// bonus and score.
									if (owner.gameScene.player.form == 0) {
										owner.gameScene.player.transformTo(1);
									} else if (owner.gameScene.player.form > 0) {
										owner.gameScene.player.transformTo(2);
									}
									owner.gameScene.player.updateAnimation();
									owner.gameScene.addBonus(10);
									owner.gameScene.addScore(100);
								}
							}
						}

					}
				}
			}
		}
	}

	/**
	 * The empty b ignores that callback; a attaches the launch check to the balloon.
	 */
	static class BalloonRide implements org.andengine.c.a.h.a_2 {

		final RewardBlock owner;
		/**
		 * The balloon that the modifier moved; it is also the sprite the player rides.
		 */
		final org.andengine.c.e.e balloon;

		BalloonRide(RewardBlock owner, org.andengine.c.e.e balloon) {
			this.owner = owner;
			this.balloon = balloon;
		}

		@Override
		public void b(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
		}

		@Override
		public void a(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
			balloon.a(
					new org.andengine.b.b.c() {

						// One-shot flag, so the launch runs once even though the handler keeps
						// being called.
						boolean launched = false;

						@Override
						public void b_() {
						}

						@Override
						public void a_(float timeElapsed) {

							if (!launched) {
								if (balloon.a(owner.gameScene.player)) {
									// The player's I() must exceed the balloon's I() minus half
									// its L().
									if (owner.gameScene.player.I() > balloon.I()
											- balloon.L() / 2.0f) {
										if (!owner.gameScene.player.isDead) {

											launched = true;
											Log.e("aa", "balon");
											// This l modifier runs from the balloon's I() to 900f over
											// 2f, the same 2f passed to enterFromSprite.
											balloon.a(new l(2f,
													balloon.I(),
													900f));

											// The 2f duration matches the balloon's new modifier;
											// the ride target, start and end come from the scene.
											owner.gameScene.player.enterFromSprite(
													balloon, 2f,
													owner.gameScene.rideTarget, 500f,
													owner.gameScene.rideStart,
													owner.gameScene.rideEnd);
										}
									}
								}
							}
						}
					});
		}

	}
}
