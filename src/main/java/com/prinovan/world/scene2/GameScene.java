package com.prinovan.world.scene2;

import android.content.Context;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.prinovan.world.R;
import com.prinovan.world.base.BaseScene;
import com.prinovan.world.manager.SceneManager;
import com.prinovan.world.player.ItemBlock;
import com.prinovan.world.player.PlayerBullet;
import com.prinovan.world.player.PlayerSprite;
import com.prinovan.world.player.enemy.Enemy;
import com.prinovan.world.player.item.Item;
import com.prinovan.world.scene.LevelCompleteScene;

import java.util.ArrayList;
import java.util.List;

/**
 * The level scene. It builds level levelIndex from GameContext's map (object group "objects", map
 * properties type, target, cameraRight and the balloon ride), runs it frame by frame and ends it.
 * BaseScene calls initScene() before this constructor's body runs, so the level is built in the body.
 */
public class GameScene extends BaseScene {

	// Collision categories: ground and pipes, the player, enemies, the line at the camera's left edge, blocks
	// (RewardBlock gives its items category 4, colliding with 1 and 128)
	static final short GROUND = 1, PLAYER = 2, ENEMY = 8, LINE = 16, BLOCK = 128;
	// HUD controls
	private static final int LEFT = 0, RIGHT = 1, JUMP = 2, FIRE = 3, PAUSE = 4;

	/** Fixture of the enemies' projectiles: a sensor that touches nothing; hits go through the engine's collision test. */
	public static FixtureDef bulletFixtureDef = org.andengine.d.a.a.d.a(1f, 0f, 0f, true, ENEMY, (short) 0, (short) 0);

	/** Result of checkBulletCollision; the callers keep their collided flag set after PLAYER_DIE and ENEMY_DIE. */
	public enum CollisionResult {
		NO_COLLISION, NO_EFFECT, PLAYER_HURT, PLAYER_DIE, ENEMY_DIE
	}

	public int coins, score, levelIndex, targetScore, killedEnemies, destroyedBlocks, hiddenBlocksFound, bulletCount, type;
	public PlayerSprite player;
	public List<PlayerBullet> playerBullets = new ArrayList<PlayerBullet>();
	public List<Item> items = new ArrayList<Item>();
	public List<Enemy> enemies = new ArrayList<Enemy>();
	public org.andengine.d.a.a.e physicsWorld;
	public org.andengine.c.a_2 itemLayer = new org.andengine.c.a_2();
	/** Shown while the player is in the sub-area behind the pipe or the balloon ride. */
	public org.andengine.c.a_2 overlay = new org.andengine.c.a_2();
	public Tracker tracker = new Tracker();
	public boolean blockHitAllowed = true, paused, bossDefeated, levelFinished, gameOver, enemySoundEnabled = true;
	public org.andengine.a.b.a_2 music;
	public LevelCompleteScene resultScene;
	public float rideTarget, rideStart, rideEnd;

	private final List<ItemBlock> blocks = new ArrayList<ItemBlock>();
	private final List<LevelShooter> shooters = new ArrayList<LevelShooter>();
	private final List<org.andengine.c.b.b_2> pits = new ArrayList<org.andengine.c.b.b_2>();
	private org.andengine.c.e.e end;
	private org.andengine.c.f.b_2 coinsText, scoreText;
	private int footContacts = 0;

	public GameScene(int levelNumber) {
		levelIndex = levelNumber;
		game.gameScene = this;
		game.inLevel = true;
		game.activity.setAdVisible(false);
		org.andengine.d.b.n map = game.levelMap;
		type = property(map.f(), "type");
		targetScore = property(map.f(), "target");
		rideTarget = property(map.f(), "rideTarget");
		rideStart = property(map.f(), "rideStart");
		rideEnd = property(map.f(), "rideEnd");
		coins = activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0);
		bulletCount = activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getInt("bullets", 10);

		physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, -40f), false);
		physicsWorld.c(new ContactListener() {
			// Only the player's "foot" sensor counts; it touches ground, pipes and blocks
			@Override
			public void beginContact(Contact contact) {
				if (isFoot(contact) && footContacts++ == 0) {
					player.markLanded();
					blockHitAllowed = true;
					player.playLandingAnim();
				}
			}

			@Override
			public void endContact(Contact contact) {
				if (isFoot(contact) && --footContacts == 0) player.markAirborne();
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		});
		// Each frame the level's checks run first, then the physics step, then the pipes
		a(new org.andengine.b.b.c() {
			@Override
			public void a_(float pSecondsElapsed) {
				update();
			}

			@Override
			public void b_() {
			}
		});
		a(physicsWorld);
		a(tracker);
		c(itemLayer);

		camera.a(0, 0, property(map.f(), "cameraRight"), 704);
		camera.a(true);
		ArrayList<org.andengine.d.b.d> objects = map.e().get(0).b();
		for (org.andengine.d.b.d o : objects)
			if (o.b().equals("player")) createPlayer(x(o), y(o));
		for (org.andengine.d.b.d o : objects)
			build(o);
		createHud();
		resultScene = new LevelCompleteScene(bufferManager);
		music = game.musicNormal;
		if (music != null) {
			music.a(0);
			music.d();
		}
	}

	private static int property(org.andengine.d.b.i<? extends org.andengine.d.b.j> properties, String name) {
		org.andengine.d.b.j p = properties.a(name);
		return p == null ? 0 : Integer.parseInt(p.b());
	}

	private static boolean isFoot(Contact contact) {
		return "foot".equals(contact.getFixtureA().getUserData()) || "foot".equals(contact.getFixtureB().getUserData());
	}

	// Centre of a map object (the map has its origin top left, y down)
	private static float x(org.andengine.d.b.d o) {
		return o.c() + o.f() / 2f;
	}

	private float y(org.andengine.d.b.d o) {
		return game.levelMap.b() * game.levelMap.d() - o.d() - o.g() / 2f;
	}

	private void createPlayer(float x, float y) {
		FixtureDef bodyDef = org.andengine.d.a.a.d.a(1f, 0f, 1f, false, PLAYER, (short) (GROUND | BLOCK | LINE), (short) 0);
		FixtureDef lineDef = org.andengine.d.a.a.d.a(0f, 0f, 0f, false, LINE, PLAYER, (short) 0);
		FixtureDef footDef = org.andengine.d.a.a.d.a(0f, 0f, 0f, true, PLAYER, (short) (GROUND | BLOCK), (short) 0);
		player = new PlayerSprite(x, y, bufferManager, camera, physicsWorld, bodyDef, lineDef, footDef,
				(short) (GROUND | BLOCK | LINE), PLAYER, 0) {
			// Fell below the screen: the life is lost
			@Override
			public void onFallDeath() {
				kill();
				handleFall();
			}
		};
		c(player);
	}

	private void build(org.andengine.d.b.d o) {
		String t = o.b();
		float x = x(o), y = y(o);
		if (t.equals("ground") || t.equals("pipe") || t.equals("pipeback")) {
			org.andengine.c.e.e s = new org.andengine.c.e.e(x, y, o.f(), o.g(),
					t.equals("ground") ? game.groundRegion : game.pipeRegion, bufferManager);
			org.andengine.d.a.a.d.a(physicsWorld, s, BodyDef.BodyType.StaticBody,
					org.andengine.d.a.a.d.a(0f, 0f, 0f, false, GROUND, (short) -1, (short) 0));
			c(s);
			// Standing on the middle of a pipe's top takes the player through it
			if (!t.equals("ground")) {
				org.andengine.c.b.b_2 top = new org.andengine.c.b.b_2(x, y + o.g() / 2f + 20f, 24f, 40f, bufferManager);
				if (t.equals("pipe")) {
					tracker.entry = top;
					tracker.toX = property(o.e(), "toX");
					tracker.ccx = property(o.e(), "ccx");
					tracker.ccy = property(o.e(), "ccy");
				} else {
					tracker.exit = top;
					tracker.backX = property(o.e(), "toX");
					tracker.backY = property(o.e(), "toY");
					tracker.backRight = property(o.e(), "ccy");
				}
			}
		} else if (t.equals("block") || t.equals("hidden")) {
			RewardBlock block = new RewardBlock(this, x, y, game.blockRegion, bufferManager, physicsWorld,
					org.andengine.d.a.a.d.a(0f, 0f, 0f, false, BLOCK, (short) -1, (short) 0), o);
			if (t.equals("hidden")) {
				block.hidden = true;
				block.d(false);
			}
			blocks.add(block);
			c(block);
		} else if (t.equals("enemy")) {
			LevelShooter enemy = new LevelShooter(this, x, y, game.enemyRegion, bufferManager, property(o.e(), "points"),
					physicsWorld, BodyDef.BodyType.StaticBody, enemyFixture(), camera, property(o.e(), "health"),
					player, this);
			shooters.add(enemy);
			c(enemy);
		} else if (t.equals("boss")) {
			c(new LevelBoss(this, x, y, game.bossRegion, bufferManager, property(o.e(), "points"), physicsWorld,
					BodyDef.BodyType.StaticBody, enemyFixture(), camera, property(o.e(), "health"), player, this,
					true, levelIndex / 10));
		} else if (t.equals("pit")) {
			pits.add(new org.andengine.c.b.b_2(x, y, o.f(), o.g(), bufferManager));
		} else if (t.equals("end")) {
			end = new org.andengine.c.e.e(x, y, game.endRegion, bufferManager);
			c(end);
		} else if (t.equals("area")) {
			overlay = new org.andengine.c.b.b_2(x, y, o.f(), o.g(), bufferManager);
			overlay.a(org.andengine.g.a.c.a_2.b);
			overlay.k(.5f);
			overlay.d(false);
			c(overlay);
		}
	}

	// Enemies touch nothing in the physics world; the level checks them against the player
	private static FixtureDef enemyFixture() {
		return org.andengine.d.a.a.d.a(1f, 0f, 0f, false, ENEMY, (short) 0, (short) 0);
	}

	private void createHud() {
		org.andengine.b.a.a.a_2 hud = new org.andengine.b.a.a.a_2();
		hud.b(true);
		coinsText = new org.andengine.c.f.b_2(150, 660, game.font, "", bufferManager);
		scoreText = new org.andengine.c.f.b_2(600, 660, game.font, "", bufferManager);
		hud.c(coinsText);
		hud.c(scoreText);
		updateCoinsText();
		addScore(0);
		control(hud, game.leftRegion, 100, 70, LEFT);
		control(hud, game.rightRegion, 260, 70, RIGHT);
		control(hud, game.fireRegion, 940, 70, FIRE);
		control(hud, game.jumpRegion, 1100, 70, JUMP);
		control(hud, game.pauseRegion, 1120, 660, PAUSE);
		camera.a(hud);
	}

	private void control(org.andengine.b.a.a.a_2 hud, org.andengine.opengl.c.c.b_2 region, float x, float y, final int id) {
		org.andengine.c.e.c button = new org.andengine.c.e.c(x, y, region, bufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float pX, float pY) {
				super.a(event, pX, pY);
				onControl(id, event.f(), event.g() || event.i() || event.j());
				return true;
			}
		};
		hud.c(button);
		hud.a((org.andengine.c.c.d) button);
	}

	private void onControl(int id, boolean down, boolean up) {
		if (paused || player.isDead) return;
		switch (id) {
		case LEFT:
		case RIGHT:
			if (down) {
				player.setFacingRight(id == RIGHT);
				player.spinning = true;
				player.updateAnimation();
			} else if (up) {
				player.stopMovement();
			}
			break;
		case JUMP:
			if (down) {
				if (!player.tryJump(1) && player.groundContacts > 0) player.updateJumpAnim();
			} else if (up && player.groundContacts < 1) {
				// Released in the air: tryJump ends the rising hold, so a short press jumps lower
				player.tryJump(1);
			}
			break;
		case FIRE:
			if (down && bulletCount > 0) {
				bulletCount--;
				boolean right = !player.aB();
				PlayerBullet bullet = new PlayerBullet(player.H() + (right ? 1 : -1) * player.J() / 3, player.I(),
						game.fireballRegion, bufferManager, physicsWorld, right);
				playerBullets.add(bullet);
				c(bullet);
			}
			break;
		case PAUSE:
			if (up) showPause();
			break;
		}
	}

	private void update() {
		// Box2D drops a kinematic body's contacts (pipes, balloon) without endContact: its foot touches nothing
		if (player.getBody().getType() != BodyDef.BodyType.DynamicBody) footContacts = 0;
		if (paused) return;
		player.holdJumpVelocity();
		for (ItemBlock block : blocks)
			block.checkPickup();
		for (Item item : new ArrayList<Item>(items))
			item.checkCollision();
		for (Enemy enemy : new ArrayList<Enemy>(enemies)) {
			if (!enemy.started && !enemy.a(camera)) {
				enemy.started = true;
				enemy.onStart();
			}
			enemy.collideWithBullets();
		}
		// LevelShooter's own collideWithBullets is empty: the level checks it against the player
		for (LevelShooter enemy : shooters) {
			switch (checkBulletCollision(this, player, enemy, enemy.collided, true)) {
			case NO_COLLISION:
				enemy.collided = false;
				break;
			case PLAYER_DIE:
			case ENEMY_DIE:
				enemy.collided = true;
				break;
			default:
				break;
			}
		}
		for (PlayerBullet bullet : new ArrayList<PlayerBullet>(playerBullets)) {
			if (bullet.body.isActive() && bullet.a(camera)) bullet.destroy();
			if (!bullet.body.isActive()) {
				playerBullets.remove(bullet);
				physicsWorld.d(bullet.body);
			}
		}
		for (org.andengine.c.b.b_2 pit : pits) {
			if (!gameOver && !player.isDead && player.a(pit)) {
				gameOver = true;
				player.fallIntoPit(pit.I() - pit.L() / 2, this);
			}
		}
		if (end != null && !levelFinished && !gameOver && player.a(end)) {
			levelFinished = true;
			player.stopMovement();
			player.setFlashing(true);
			if (music != null) music.e();
			if (game.levelCompleteSound != null) game.levelCompleteSound.d();
			game.activity.setAdVisible(true);
			resultScene.display(this, camera, levelIndex, score, targetScore, coins, killedEnemies, destroyedBlocks, hiddenBlocksFound);
		}
	}

	/**
	 * The player against an enemy or a projectile. Landing on it from above hurts it (takeHit) and
	 * bounces the player; otherwise a powered-up or flashing player is not hurt, a grown one shrinks
	 * and flashes, a small one dies. collided: the last hit's touch has not ended yet.
	 */
	public static CollisionResult checkBulletCollision(GameScene level, PlayerSprite player, Enemy enemy, boolean collided,
			boolean stompable) {
		if (player.isDead || enemy.isDying() || !player.a(enemy)) return CollisionResult.NO_COLLISION;
		if (collided) return CollisionResult.NO_EFFECT;
		if (stompable && player.groundContacts == 0 && player.getBody().getLinearVelocity().y < 0 && player.I() > enemy.I()) {
			enemy.takeHit();
			player.startJump();
			return CollisionResult.ENEMY_DIE;
		}
		if (player.isPowerUp() || player.isFlashing()) return CollisionResult.NO_EFFECT;
		if (player.tryShrink() == 1) {
			player.flash(5);
			return CollisionResult.PLAYER_HURT;
		}
		level.killPlayer();
		return CollisionResult.PLAYER_DIE;
	}

	// An enemy killed the player: the life is lost after a moment
	void killPlayer() {
		player.kill();
		gameOver = true;
		if (music != null) music.e();
		a(new org.andengine.b.b.b.b_2(1.5f, timerHandler -> handleFall()));
	}

	public void updateCoinsText() {
		activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).edit().putInt("coinsCollectedGP", coins).apply();
		coinsText.a(activity.getString(R.string.coins) + " " + coins);
	}

	public void addScore(int points) {
		score += points;
		scoreText.a(activity.getString(R.string.score) + " " + score);
	}

	// Bonus coins (the mushroom and the power-up give 10)
	public void addBonus(int bonus) {
		coins += bonus;
		updateCoinsText();
	}

	// RewardBlock spawns the mushroom flat (h(0)) as the newest item: it grows out of its block
	public void onMushroomSpawned() {
		items.get(items.size() - 1).a(new org.andengine.c.a.o(.5f, 1f, 1f, 0f, 1f));
	}

	// GameActivity.onPause opens the pause overlay; PlayerSprite pauses the level during the pipe return (a scripted move)
	public void pause() {
		if (player.inScripted) paused = true;
		else showPause();
	}

	private void showPause() {
		if (paused || levelFinished || gameOver) return;
		paused = true;
		player.stopMovement();
		if (music != null) music.e();
		// The HUD goes out of the way; Resume puts it back with d(0)
		camera.p().d(-2000);
		a(new PauseScene(camera, game, bufferManager, this, engine, levelIndex, music), false, true, true);
	}

	public void resume() {
		paused = false;
	}

	// Leaving the level (PauseScene's Restart and Levels, a lost life)
	public void endLevel() {
		if (music != null) music.e();
		camera.a((org.andengine.b.a.a.a_2) null);
		player.removePhysicsConnector();
		game.gameScene = null;
	}

	// The life is lost (after the pit, a fall below the screen or an enemy): the level starts again
	public void handleFall() {
		gameOver = true;
		endLevel();
		camera.a(0, 0, 1200, 704);
		camera.a((org.andengine.c.b_2) null);
		camera.a(600, 352);
		game.inLevel = false;
		SceneManager.getInstance().showSceneAfterFade(engine, levelIndex);
	}

	// Before the player moves to another area: the player's bullets in flight go
	public void detachChildren() {
		for (PlayerBullet bullet : playerBullets)
			if (bullet.body.isActive()) bullet.destroy();
	}

	/** Watches the pipes: standing on the entry pipe (while active) leads to the sub-area, on the return pipe back. */
	public class Tracker implements org.andengine.b.b.c {
		public boolean active = true;
		org.andengine.c.b.b_2 entry, exit;
		float toX, ccx, ccy, backX, backY, backRight;

		@Override
		public void a_(float pSecondsElapsed) {
			if (paused || player.inScripted || player.groundContacts < 1) return;
			if (active && entry != null && player.a(entry)) {
				active = false;
				player.playExitTransition(toX, ccx, GameScene.this, ccy);
			} else if (exit != null && player.a(exit)) {
				player.playReturnTransition(backX, backY, backRight, GameScene.this);
			}
		}

		@Override
		public void b_() {
		}
	}

	@Override
	public void onBackKeyPressed() {
		showPause();
	}

	@Override
	public void initScene() {
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		return false;
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}
}
