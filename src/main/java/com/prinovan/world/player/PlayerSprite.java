/*
 * Runs a player character whose sprite is bound to a Box2D body with an upper polygon fixture and
 * a foot sensor, plus a separate line body placed from the camera's b() value. On each update, the
 * connector built in setupBodies reads flags that the input methods set (moving, facingRight,
 * sprinting, groundContacts, health). From them it applies fall acceleration, damping and
 * horizontal speed, and pushes the camera and line body when moving right. Jumps pass through
 * tryJump, holdJumpVelocity and startJump, and markLanded is the only place jumpCount goes back to
 * 0. Growing and shrinking rebuild the upper fixture, and most form changes run repeated modifiers
 * that hold baseSpeed at 0 until their finish callback restores it. Scripted moves (exit, return,
 * teleport, entry, pit fall) raise inScripted or deactivate the body, swap scene music through
 * previousMusic and storedMusic, and finish in modifier and timer callbacks.
 */
package com.prinovan.world.player;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import com.prinovan.world.manager.GameContext;
import com.prinovan.world.scene2.GameScene;

import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * Abstract only for onFallDeath, which the physics connector calls on each update where the fall
 * test passes while neither inScripted nor isDead is set.
 */
public abstract class PlayerSprite extends org.andengine.c.e.a_2
{

    /**
     * Created and registered with physicsWorld in setupBodies; it carries all per-step logic, so
     * removePhysicsConnector stops movement, the fall check and camera pushing together.
     */
    org.andengine.d.a.a.b_2 physicsConnector;
    private org.andengine.d.a.a.e physicsWorld;
    /**
     * collisionMask and collisionCategory are read only by rebuildFixture, which copies them into
     * each replacement fixture's filter; the first fixture gets its filter from the FixtureDef
     * passed to the constructor instead.
     */
    private short collisionMask;
    private short collisionCategory;
    private Body body;
    /**
     * Second body apart from the player body; its x is set to camera.b() / 32 whenever the
     * connector moves the camera and in alignLineToCamera, keeping its current center y and angle
     * 0.
     */
    private Body lineBody;
    private org.andengine.b.a.a_2 camera;
    /**
     * Current upper fixture. rebuildFixture destroys it before making the next one, so it has to
     * keep pointing at the fixture currently attached to body.
     */
    Fixture bodyFixture;
    /**
     * Track to go back to after a scripted area: written by playExitTransition and enterFromSprite
     * just before they change scene music, read by playReturnTransition and teleportTo.
     */
    private org.andengine.a.b.a_2 previousMusic;
    /**
     * Scene track saved by startPowerUp. The power-up's finish callback or endMusicSwitch puts it
     * back, whichever runs first, since both test and clear powerUp.
     */
    org.andengine.a.b.a_2 storedMusic;

    public boolean fallen = false;
    private boolean moving = false;
    private boolean facingRight = true;
    private boolean sprinting = false;
    private boolean boosted = false;
    public boolean animating = false;
    /**
     * Set directly to 0 or 1 rather than counted up and down. markLanded and the end of several
     * scripted moves write 1, and markAirborne writes 0. Above 0 it allows a new jump, the slow
     * ground speed in big form, the running animations and the foot pose.
     */
    public int groundContacts = 0;
    private long jumpCount = 0;
    /**
     * Starts at 2 once the constructor ends. At 0 the connector stops applying horizontal speed,
     * stopMovement does nothing, and tryJump, startJump and updateAnimation's running branch
     * refuse to act. kill and setHealth set it outright; nothing in this class lowers it by one.
     */
    private int health = 0;
    private boolean flashing = false;
    private boolean powerUp = false;
    public boolean hasJumped = false;
    public boolean spinning = false;
    public boolean isDead = false;
    public org.andengine.c.b.b_2 bodySprite;
    /**
     * Horizontal speeds: slowSpeed for big form on the ground, fastSpeed for big form in the air,
     * baseSpeed otherwise. Sprinting adds 4 to whichever applies, so a sprinting big form on the
     * ground moves at 9.
     */
    private int slowSpeed = 5;
    private int fastSpeed = 8;
    /**
     * 11 normally, 18 after boostSpeed, and 0 while a form modifier runs. getJumpPhase and
     * updateAnimation compare it with 11, so any other value counts as the boosted case there.
     */
    private int baseSpeed = 11;
    /**
     * Form 0 uses the two small scales and a shorter fixture; any value above 0 uses largeScale
     * and a taller one. Form 2 also selects tile numbers 11 higher (20 instead of 9, 11 instead of
     * 0) throughout the animation methods.
     */
    public int form = 0;
    public boolean ducking = false;

    /**
     * The constructor hands these scales to g(), h() and i(), and the grow and shrink modifiers in
     * playActionAnim run between them.
     */
    private float smallScaleX = .75f;
    private float smallScaleY = .55f;
    private float largeScale = .9f;
    /**
     * When true, falling skips the extra downward push and horizontal speed uses slowSpeed or
     * fastSpeed. tryJump launches a fireball instead of a jump, and airborne animation uses the
     * four-tile ranges 24 to 27 or 28 to 31.
     */
    public boolean bigForm = false;
    private boolean inTransition = false;
    /**
     * Held for the length of a scripted move. It turns off the connector's fall-death check and
     * stops playExitTransition and playReturnTransition from starting a second time.
     */
    public boolean inScripted = false;
    /**
     * Set when a shrink is asked for while big and airborne. It lets updateAnimation restart the
     * airborne animation once even when ay() is true, and is then cleared.
     */
    private boolean pendingLand = false;


    /* Animation Data */
    float speedFactor = 1.0f;

    // Two run animations: one for the other forms, and one for form 2
    long runFrame = 60L;
    /**
     * Nine durations: a leading 0, then eight 60 ms entries, 480 ms across the eight. The Form2
     * variants hold twelve zeros followed by eight durations.
     */
    long[] runAnim = {0L, runFrame, runFrame, runFrame, runFrame, runFrame, runFrame, runFrame, runFrame};
    long[] runAnimForm2 = {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            runFrame, runFrame, runFrame, runFrame, runFrame, runFrame, runFrame, runFrame};

    /**
     * Half the run entry, so 240 ms across the eight non-zero entries.
     */
    long sprintFrame = 30L;
    long[] sprintAnim = {0L, sprintFrame, sprintFrame, sprintFrame, sprintFrame, sprintFrame, sprintFrame, sprintFrame, sprintFrame};
    long[] sprintAnimForm2 = {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            sprintFrame, sprintFrame, sprintFrame, sprintFrame, sprintFrame, sprintFrame, sprintFrame, sprintFrame};

    /**
     * 100 ms per entry, 800 ms across the eight.
     */
    long bigFormFrame = 100L;
    long[] bigFormAnim = {0L, bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame};
    long[] bigFormAnimForm2 = {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame, bigFormFrame};

    /**
     * Set by fallIntoPit and not cleared in this class. While it is set, updateAnimation picks the
     * run arrays even when baseSpeed is not 11.
     */
    boolean inPit = false;
    //Jumps
    int jumpVelocity = 20;
    /**
     * dropVelocity is the positive y velocity set on every fireball press in big form, grounded or
     * not. jumpVelocity is set when a normal jump starts and is reapplied by holdJumpVelocity.
     */
    int dropVelocity = 17;
    int boostVelocity = 40;
    /**
     * Value of I() when tryJump starts a jump; holdJumpVelocity measures the climb from it.
     */
    float jumpStartY = 0f;
    /**
     * True from a jump start in tryJump until a second airborne press or startJump clears it.
     * holdJumpVelocity keeps resetting the upward speed only while it is true.
     */
    boolean risingHoldActive = false;

    public boolean inMenu = false;

    /**
     * Set by freezeVelocity and cleared by restoreVelocity. holdJumpVelocity is skipped while it
     * is set, so the frozen body is not given jump speed.
     */
    private boolean velocityStored = false;
    private com.badlogic.gdx.math.Vector2 savedVelocity = new com.badlogic.gdx.math.Vector2();

    /* Constructor */
    public PlayerSprite(float x, float y, org.andengine.opengl.d.e bufferManager, org.andengine.b.a.a_2 camera, org.andengine.d.a.a.e physicsWorld,
                        FixtureDef bodyDef, FixtureDef lineDef, FixtureDef footDef, short mask, short category, int type) {

        super(x, y, GameContext.getInstance().playerRegion, bufferManager);
        this.physicsWorld = physicsWorld;
        this.collisionMask = mask;
        this.collisionCategory = category;
        // form must be set before setupBodies, since createPlayerBody picks the fixture height
        // from form <= 0.
        form = type;
        j(0.0F);

        // Uses the same split as the fixture: type 1 or 2 gets largeScale, and type 0 or below
        // gets the separate X and Y small scales.
        if (type > 0) {
            i(largeScale);
        } else {
            g(smallScaleX);
            h(smallScaleY);
        }

        // Built from J() and L(): the four arguments are J()/2, L()/2 - 10, 0.5 times J() and 0.7
        // times L(). With J() 64 and L() 128 they are 32, 54, 32 and 89.6.
        bodySprite = new org.andengine.c.b.b_2((J() / 2), (L() / 2) - 10f, J() * .5f, L() * .7f, bufferManager);
        bodySprite.k(0.0F);
        c(bodySprite);
        setupBodies(camera, physicsWorld, bodyDef, lineDef, footDef); // Setup physics bodies
        camera.a(this);
        // Starting health of 2; the connector, stopMovement and the jump methods all need it above
        // 0.
        health = 2;

    }

    /**
     * No range check. A value of 0 or below stops movement and jumping just as kill does, but
     * isDead stays false, so the fall-death check and music calls still run.
     */
    public void setHealth(int health) {
        this.health = health;
    }

    /* Private Methods */

    // Creates the bodies and the foot sensor and sets up the camera
    private void setupBodies(org.andengine.b.a.a_2 camera, org.andengine.d.a.a.e physicsWorld, FixtureDef bodyDef, FixtureDef lineDef, FixtureDef footDef) {

        //Set the Camera
        this.camera = camera;

        // Create the player Body
        body = createPlayerBody(physicsWorld, bodyDef, form <= 0);
        // String tags let the player body ("player"), its upper fixture ("playerBody"), the foot
        // sensor ("foot") and the line body ("line") be told apart by their user data.
        body.setUserData("player");
        // Fixed rotation keeps the box upright under contacts. Bullet mode turns on Box2D's
        // continuous collision for this body, so fast motion is swept rather than stepped.
        body.setFixedRotation(true);
        // get(0) is the polygon from createPlayerBody, because the foot fixture is only created
        // further down.
        body.getFixtureList().get(0).setUserData("playerBody");
        body.setBullet(true);

        // Set the ground sensor to detect contact with terrain
        PolygonShape boxPoly = new PolygonShape();
        // Foot box half extents 0.606 by 0.3125, centered 1.36 below the body origin. In body
        // space it spans x from -0.606 to 0.606 and y from -1.6725 to -1.0475.
        com.badlogic.gdx.math.Vector2 recCenter = new com.badlogic.gdx.math.Vector2(0, -1.36f);
        boxPoly.setAsBox(.606f, .3125f, recCenter, 0.0f);

        // footDef's shape field is overwritten here and still refers to boxPoly after that shape
        // is disposed.
        footDef.shape = boxPoly;
        Fixture footFixture = body.createFixture(footDef);
        footFixture.setUserData("foot");
        // Box2D copies the shape into the fixture on creation, so the native shape can be disposed
        // right after createFixture.
        boxPoly.dispose();

        // Line body that is kept at the camera's left edge
        lineBody = org.andengine.d.a.a.d.a(physicsWorld, 0.0F, 0.0F, 0.0F, 2000.0F, lineDef);
        lineBody.setUserData("line");



        // Apply the physics connector
        physicsConnector = new org.andengine.d.a.a.b_2(this, body, true, false) {
            @Override
            public void a_(float pSecondsElapsed) {

                super.a_(pSecondsElapsed);

                //Update the Camera
                camera.a_(.1f);

                if (!inScripted && !isDead) {

                    // With L() at 128, the test fires once I() is -64 or lower. Nothing here
                    // latches it, so it repeats on later updates until isDead or inScripted is
                    // set.
                    if (PlayerSprite.this.I() <= 0 - PlayerSprite.this.L() / 2) {
                        onFallDeath();
                    }
                }


                // While falling, drop the damping (and fall faster unless in big form); otherwise damp the body
                if (body.getLinearVelocity().y < 0 && body.isActive() && body.getType() == BodyDef.BodyType.DynamicBody) {


                    body.setLinearDamping(0f);

                    // The 1.5 is taken off once per call: a y velocity of -4 becomes -5.5, then
                    // -7, with no cap in this method.
                    if (!bigForm) {
                        body.setLinearVelocity(body.getLinearVelocity().x,
                                body.getLinearVelocity().y - 1.5f);
                    }

                } else {
                    // The else branch also catches inactive and kinematic bodies, so they get
                    // damping 3 too. While animating, the damping from before the form modifier
                    // stays.
                    if (!animating) body.setLinearDamping(3f);
                }

                // Horizontal movement; moving right also pushes the camera and the line body along

                if (moving && health > 0) {

                    // The x velocity is replaced on every update while moving, and y is kept.
                    // Facing left and sprinting: small gives -(4 + 11) = -15, big on the ground
                    // -(4 + 5) = -9, big in the air -(4 + 8) = -12. With baseSpeed 0 during a form
                    // modifier, a small player moves at 4 or 0.
                    int sprintBoost = sprinting ? 4 : 0;

                    if (body.isActive() && body.getType() == BodyDef.BodyType.DynamicBody) {
                        if (!facingRight) {
                            if (bigForm) {
                                if (groundContacts > 0) {
                                    body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-(sprintBoost + slowSpeed), body.getLinearVelocity().y));
                                } else {
                                    body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-(sprintBoost + fastSpeed), body.getLinearVelocity().y));

                                }
                            } else {
                                body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-(sprintBoost + baseSpeed), body.getLinearVelocity().y));

                            }
                            PlayerSprite.this.i(true);
                        } else {
                            if (bigForm) {
                                if (groundContacts > 0)
                                    body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(sprintBoost + slowSpeed, body.getLinearVelocity().y));
                                else
                                    body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(sprintBoost + fastSpeed, body.getLinearVelocity().y));
                            } else {
                                body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(sprintBoost + baseSpeed, body.getLinearVelocity().y));
                            }
                            // Only rightward motion moves the camera. For example, H() 1000,
                            // camera.b() 350 and camera.c() 3000 pass all three tests (1000 > 600,
                            // 350 < 400, 1000 < 2400). camera.a then gets 400 as its first
                            // argument, and the line body moves to camera.b() / 32.
                            if (PlayerSprite.this.H() > 600 && camera.b() < PlayerSprite.this.H() - 600
                                    && PlayerSprite.this.H() < camera.c() - 600) {
                                camera.a(PlayerSprite.this.H() - 600, 0.0F, camera.c(), camera.d());
                                lineBody.setTransform(new com.badlogic.gdx.math.Vector2(camera.b() / 32, lineBody.getWorldCenter().y), 0);

                            }

                            PlayerSprite.this.i(false);
                        }
                    }


                }

            }
        };
        // Register the physics connector
        physicsWorld.a(physicsConnector);

    }

    /**
     * Makes the same move as the connector: the current y is kept, x becomes camera.b() / 32 and
     * the angle 0. The return and teleport paths call it after they reset the camera.
     */
    public void alignLineToCamera() {

        lineBody.setTransform(new com.badlogic.gdx.math.Vector2(camera.b() / 32, lineBody.getWorldCenter().y), 0);
    }

    // Create the player body and form fixture. Changes based on the form
    private Body createPlayerBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, boolean isSmall) {
        // Set the upper body offset to move it for smaller forms
        float spriteHeight = isSmall ? 0 : .56f;

        // Worked with J() 64 and L() 128: halfSpriteW 1.2, halfSpriteH 1.8, width 0.408, deduction
        // 1.764, and y2 0 when small or 1.008 when large. The box spans x ±0.408 and y from -1.764
        // up to 0 or 1.008.
        float halfSpriteW = (J() * .6f) / 32f;
        float halfSpriteH = (L() * .45f) / 32f;
        float y2 = (spriteHeight * halfSpriteH);
        float deduction = halfSpriteH * 4.9f / 5;
        float width = halfSpriteW * 1.7f / 5;

        float localX1 = -width;
        float localY1 = 0 + y2;
        float localX2 = width;
        float localY2 = -deduction;

        // The vertices run counter-clockwise (bottom right, top right, top left, bottom left), the
        // winding Box2D polygons need; keep that order if points are moved or added.
        com.badlogic.gdx.math.Vector2[] upperBodyVectors = new com.badlogic.gdx.math.Vector2[]{
                new com.badlogic.gdx.math.Vector2(localX2, localY2), //Bottom Right

                new com.badlogic.gdx.math.Vector2(localX2, localY1), // Top Right

                new com.badlogic.gdx.math.Vector2(localX1, localY1), // Top Left

                new com.badlogic.gdx.math.Vector2(localX1, localY2)  // Bottom Left
        };


        // Create the player body and set the fixture for the upper portion (body or head)
        Body playerBody = org.andengine.d.a.a.d.a(physicsWorld, this, upperBodyVectors, BodyDef.BodyType.DynamicBody, fixtureDef);
        // Kept so that rebuildFixture can later destroy exactly this fixture; it is read before
        // the foot fixture exists.
        bodyFixture = playerBody.getFixtureList().get(0);

        return playerBody;
    }

    // Raises the base speed to the sprint speed
    public void boostSpeed() {
        // A baseSpeed of 0 means a form modifier is running. It stays 0, and the modifier's finish
        // restores the value captured when playActionAnim was called, so a boost asked for
        // mid-animation is dropped.
        if (baseSpeed != 0) {
            baseSpeed = 18;
        }
        // The run or sprint array is re-picked only when ay() returns true.
        if (ay()) {
            updateAnimation();
        }
    }

    public int getJumpPhase() {

        // Returns 1 at the normal speed 11, and 2 for 18 and also for 0 while a form modifier
        // runs.
        return baseSpeed == 11 ? 1 : 2;
    }

    // Resets the speed back to normal from sprint speed
    public void resetSpeed() {

        // Same guard as boostSpeed: a reset during a form modifier is overwritten by the saved
        // value when the modifier ends.
        if (baseSpeed != 0) {
            baseSpeed = 11;
        }
        if (ay()) {
            updateAnimation();
        }

    }

    // Changes the player to form 1 or form 2
    public void transformTo(int form) {

        // The sound plays for any argument, including values other than 1 and 2 that change
        // nothing else.
        if (GameContext.getInstance().transformSound != null) {

            GameContext.getInstance().transformSound.d();
        }

        // Form 1 swaps in the taller fixture and runs its grow modifier through
        // rebuildFixture(false). Form 2 keeps the fixture and only swaps tile sets. playActionAnim
        // reads this.form before it becomes 2, so coming from form 1 gives 5 cycles and repeating
        // form 2 gives 4.
        if (form == 1) {
            rebuildFixture(false);
            this.form = 1;


        } else if (form == 2) {
            playActionAnim(2);
            this.form = 2;
        }


    }

    // Shrinks the player back to normal form
    public void revertForm(int form) {
        // Only 1 does anything. form is set to 0 before rebuildFixture(true) swaps in the shorter
        // fixture and runs the shrink modifier.
        if (form == 1) {

            if (GameContext.getInstance().revertSound != null) {

                GameContext.getInstance().revertSound.d();
            }

            this.form = 0;

            rebuildFixture(true);
        }

    }

    /**
     * The player rises under a modifier, and after a .3f timer the scene music is switched by
     * level.type. The body is then dropped back in at toX, with cameraX + 64 and rightBound passed
     * to camera.a.
     */
    public void playExitTransition(final float toX, final float cameraX, final GameScene level, final float rightBound) {


        if (!inScripted) {
            // endMusicSwitch runs first, so an active power up hands scene.music back to the
            // stored track. previousMusic then saves that track rather than the special one.
            endMusicSwitch();
            if (GameContext.getInstance().exitSound != null)

            {

                GameContext.getInstance().exitSound.d();
            }
            // Kinematic, so gravity and contacts leave the body alone while the modifier drives
            // the entity and the later setTransform places it.
            body.setType(BodyDef.BodyType.KinematicBody);
            setFlashing(true);
            inScripted = true;
            inTransition = true;

            this.a(new org.andengine.c.a.l(1.5f, I(), I() - 150, new org.andengine.c.a.h.a_2() {

                // a and b are the listener's two callbacks. Each casts its arguments and forwards
                // to the named helper below, the same mapping every modifier listener in this
                // class uses.
                @Override
                public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                    onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                }

                @Override
                public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                    onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                }

                public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                    playFootAnim();

                }

                public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {

                    // The body takes H() and I() divided by 32, the divisor every setTransform
                    // here uses, before the scene's children are detached.
                    body.setTransform(H() / 32, I() / 32, 0);


                    GameContext.getInstance().gameScene.detachChildren();
                    // The rest waits for a .3f timer registered on this entity.
                    PlayerSprite.this.a(new org.andengine.b.b.b.b_2(.3f, new org.andengine.b.b.b.a_2() {
                        @Override
                        public void a(org.andengine.b.b.b.b_2 timerHandler) {

                            GameContext.getInstance().gameScene.overlay.d(true);
                            // previousMusic is the track playReturnTransition and teleportTo put
                            // back later.
                            previousMusic = GameContext.getInstance().gameScene.music;
                            if (GameContext.getInstance().gameScene.music != null) {
                                GameContext.getInstance().gameScene.music.e();
                            }

                            // level.type 0 picks musicNormal and 2 picks musicAlt. Any other type
                            // keeps the current track, which has just had e() called and then gets
                            // a(0) and, unless isDead, d() like a new one would.
                            if (level.type == 0) {
                                GameContext.getInstance().gameScene.music = GameContext.getInstance().musicNormal;

                            } else if (level.type == 2) {
                                GameContext.getInstance().gameScene.music = GameContext.getInstance().musicAlt;

                            }
                            if (GameContext.getInstance().gameScene.music != null) {
                                GameContext.getInstance().gameScene.music.a(0);
                            }
                            if (!isDead && GameContext.getInstance().gameScene.music != null) {
                                GameContext.getInstance().gameScene.music.d();
                            }

                            body.setType(BodyDef.BodyType.DynamicBody);
                            Log.e("", "" + cameraX + " " + rightBound);
                            camera.a(cameraX + 64, 0.0F, rightBound, camera.d());

                            Log.e("aa", "" + toX);
                            // y is fixed at 750 / 32 whatever the caller passes; only x comes from
                            // toX.
                            body.setTransform(toX / 32, 750f / 32f, 0);
                            level.resume();
                            inScripted = false;
                            // Small form is marked grounded so that tryJump can start a jump at
                            // once; both branches then show the jump pose.
                            if (!bigForm) {
                                groundContacts = 1;
                                PlayerSprite.this.playJumpPose();

                            } else {
                                PlayerSprite.this.playJumpPose();

                            }
                            setFlashing(false);


                        }
                    }));
                }
            }));

        }
    }

    /**
     * Moves the player out and back to the given position, restoring the previous music
     *
     * @param toX   the x position to move to
     * @param toY   the y position to move to
     * @param rightBound the right camera bound to set
     * @param level the level info that started the animation
     */
    public void playReturnTransition(final float toX, final float toY, final float rightBound, GameScene level) {
        if (!inScripted) {

            if (GameContext.getInstance().exitSound != null) {

                GameContext.getInstance().exitSound.d();
            }
            // Unlike playExitTransition, this also stops horizontal movement and pauses level
            // until the final modifier resumes it.
            body.setType(BodyDef.BodyType.KinematicBody);
            stopMovement();

            playFootAnim();
            inScripted = true;
            setFlashing(true);
            Log.e("aa", "exiting");

            level.pause();
            org.andengine.c.a.l m = new org.andengine.c.a.l(1.5f, I(), I() - 150, new org.andengine.c.a.h.a_2() {

                @Override
                public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                    onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                }

                @Override
                public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                    onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                }

                public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                    playFootAnim();

                }

                public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {

                    // Music goes back to previousMusic at the end of the first rise, before the
                    // .3f timer. If no exit or entry ever saved it, it is null and no track gets
                    // a(0) or d().
                    if (GameContext.getInstance().gameScene.music != null) {
                        GameContext.getInstance().gameScene.music.e();
                    }
                    GameContext.getInstance().gameScene.music = previousMusic;
                    if (GameContext.getInstance().gameScene.music != null) {
                        GameContext.getInstance().gameScene.music.a(0);
                    }
                    if (!isDead && GameContext.getInstance().gameScene.music != null) {
                        GameContext.getInstance().gameScene.music.d();
                    }
                    body.setTransform(H() / 32, I() / 32, 0);
                    GameContext.getInstance().gameScene.detachChildren();
                    PlayerSprite.this.a(new org.andengine.b.b.b.b_2(.3f, new org.andengine.b.b.b.a_2() {
                        @Override
                        public void a(org.andengine.b.b.b.b_2 timerHandler) {

                            // The second modifier starts from 572 - toY and ends at (704 - toY) +
                            // 60. toY 300 gives 272 to 464, and the span is 192 for any toY.
                            body.setTransform(toX / 32, toY / 32, 0);
                            camera.a(toX - 600, 0.0F, rightBound, camera.d());
                            alignLineToCamera();
                            PlayerSprite.this.a(new org.andengine.c.a.l(1.5f, 572 - toY, (704 - toY) + 60,
                                    new org.andengine.c.a.h.a_2() {

                                        @Override
                                        public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                                            onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                                        }

                                        @Override
                                        public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                                            onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                                        }

                                        public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {

                                            PlayerSprite.this.resetAnim();
                                        }

                                        public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {

                                            // Final settle: the body takes x from toX and y from
                                            // I() / 32 and turns dynamic again. It is marked
                                            // grounded, shows the standing tile, and the scene
                                            // tracker is reactivated.
                                            GameContext.getInstance().gameScene.overlay.d(false);
                                            body.setTransform(toX / 32, PlayerSprite.this.I() / 32, 0);

                                            body.setType(BodyDef.BodyType.DynamicBody);
                                            level.resume();
                                            setFlashing(false);
                                            inTransition = false;
                                            inScripted = false;
                                            PlayerSprite.this.groundContacts = 1;
                                            PlayerSprite.this.resetAnim();
                                            PlayerSprite.this.setFlashing(false);
                                            GameContext.getInstance().gameScene.tracker.active = true;

                                        }
                                    }));

                        }
                    }));
                }


            });
            this.a(m);

        }

    }

    public void teleportTo(final float toX, final float toY, final float rightBound) {

        // No inScripted guard and no kinematic switch, unlike the transitions. inScripted is
        // raised at once, so the fall-death test is off through the .3f delay.
        inScripted = true;
        body.setTransform(H() / 32, I() / 32, 0);

        GameContext.getInstance().gameScene.detachChildren();
        this.a(new org.andengine.b.b.b.b_2(.3f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b_2 timerHandler) {

                GameContext.getInstance().gameScene.overlay.d(false);
                body.setTransform(toX / 32, toY / 32, 0);
                // stopMovement zeroes x only when health is above 0; the next line zeroes both
                // parts in every case.
                stopMovement();
                body.setLinearVelocity(0, 0);

                if (GameContext.getInstance().gameScene.music != null) {
                    GameContext.getInstance().gameScene.music.e();
                }
                // Puts back the track saved by playExitTransition or enterFromSprite. If neither
                // ran, previousMusic is still null and no music plays.
                GameContext.getInstance().gameScene.music = previousMusic;
                if (GameContext.getInstance().gameScene.music != null) {
                    GameContext.getInstance().gameScene.music.a(0);
                }
                if (!isDead && GameContext.getInstance().gameScene.music != null) {
                    GameContext.getInstance().gameScene.music.d();
                }
                camera.a(toX - 600, 0.0F, rightBound, camera.d());

                alignLineToCamera();
                inScripted = false;
                // Marked grounded so that a jump can follow straight away.
                groundContacts = 1;

            }
        }));
    }

    /**
     * General method to unregister the physics connector
     */
    public void removePhysicsConnector() {
        // After this the connector's per-step logic no longer runs, including the fall-death check
        // and the camera push.
        physicsWorld.b(physicsConnector);
    }

    /**
     * Called when the player falls into a pit. Moves down, then sideways, then fades and notifies the level
     *
     * @param toY   the y coordinate to fall to
     * @param level the level info that started the animation
     */
    public void fallIntoPit(final float toY, GameScene level) {
        // Any power-up music is handed back first, so the scene holds the stored track during the
        // fall.
        endMusicSwitch();

        camera.a((org.andengine.b.a.a.a_2) null);
        inPit = true;
        stopMovement();
        // An inactive body is left out of the Box2D simulation. The connector's falling and
        // movement branches both need isActive, so from here only the modifiers move the entity.
        body.setActive(false);

        // The duration grows with the drop: I() 500 and toY 200 give (500 - 200) / 300 = 1.0.
        float duration = (I() - toY) / (3 * 100);
        Log.e("aa", toY + " " + I());

        this.a(new org.andengine.c.a.l(duration, I(), toY, new org.andengine.c.a.h.a_2() {

            @Override
            public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
            }

            @Override
            public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
            }

            public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {

            }

            public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                // On landing the entity is marked grounded so that updateAnimation picks a running
                // array, and inPit keeps it on the run timing.
                groundContacts = 1;
                updateAnimation();
                // Sideways move of 431, or 423 when form is below 1.
                float slideDistance = 431;

                if (form < 1) {
                    slideDistance = 423;
                }
                if (GameContext.getInstance().landSound != null) GameContext.getInstance().landSound.d();
                PlayerSprite.this.a(new org.andengine.c.a.k(1.0f, H(), H() + (slideDistance), new org.andengine.c.a.h.a_2() {

                    @Override
                    public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                        onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                    }

                    @Override
                    public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                        onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                    }

                    public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {

                    }

                    public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                        // After the sideways move comes a modifier from 1.0f to 0.0f, then az()
                        // and the standing tile. level.handleFall runs 1.5f later.
                        PlayerSprite.this.a(new org.andengine.c.a.a_2(1.5f, 1.0f, 0.0f));
                        az();
                        resetAnim();
                        PlayerSprite.this.a(new org.andengine.b.b.b.b_2(1.5f, new org.andengine.b.b.b.a_2() {
                            @Override
                            public void a(org.andengine.b.b.b.b_2 timerHandler) {
                                level.handleFall();
                            }
                        }));

                    }
                }));
            }
        }));
    }

    /**
     * Enters the player from the given sprite
     *
     * @param sprite the sprite the player starts at
     * @param duration the duration the move up animation should take
     * @param toX the x coordinate to stop at
     * @param toY the y coordinate to stop at
     * @param cameraX the camera x position, the left camera bound is this plus 64
     * @param rightBound the right camera bound
     */
    public void enterFromSprite(org.andengine.c.e.e sprite, float duration, final float toX, final float toY, final float cameraX, final float rightBound) {

        endMusicSwitch();
        setFlashing(true);
        if (GameContext.getInstance().enterSound != null) {

            GameContext.getInstance().enterSound.d();
        }
        inTransition = true;
        inScripted = true;
        // Kinematic for the whole rise. The body only goes back to dynamic after it is placed at
        // toX, toY.
        body.setType(BodyDef.BodyType.KinematicBody);
        stopMovement();

        float x, y;

        // Offsets from sprite differ by form. Small forms use -29 in x and +37 after subtracting half
        // of L(). Larger forms use -31 and +16.
        if (form < 1) {
            // Example, small form, with sprite H() 400, sprite I() 300 and L() 128: x = 400 - 29 =
            // 371 and y = 300 - 64 + 37 = 273.
            x = (sprite.H()) - 29;
            y = (sprite.I() - L() / 2) + 37;
        } else {
            x = (sprite.H()) - 31;
            y = (sprite.I() - L() / 2) + 16;
        }
        // The body and the entity get the same x and y so that they start together.
        body.setTransform((x) / 32, (y) / 32, 0);
        d(y);
        c(x);
        i(false);

        // Target is 900 minus the gap between sprite.I() and I(). For example, sprite.I() = 500 and I() =
        // 450 give 850.
        float targetY = 900f - (sprite.I() - I());
        this.a(new org.andengine.c.a.l(duration, I(), targetY, new org.andengine.c.a.h.a_2() {

            @Override
            public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
            }

            @Override
            public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
            }

            public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                PlayerSprite.this.playJumpPose();


            }

            public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {

                body.setTransform(PlayerSprite.this.H() / 32, PlayerSprite.this.I() / 32, 0);
                GameContext.getInstance().gameScene.detachChildren();
                PlayerSprite.this.a(new org.andengine.b.b.b.b_2(.3f, new org.andengine.b.b.b.a_2() {
                    @Override
                    public void a(org.andengine.b.b.b.b_2 timerHandler) {

                        // previousMusic must be saved before scene.music is replaced. The return
                        // paths restore from it.
                        previousMusic = GameContext.getInstance().gameScene.music;
                        if (GameContext.getInstance().gameScene.music != null) {
                            GameContext.getInstance().gameScene.music.e();
                        }
                        GameContext.getInstance().gameScene.music = GameContext.getInstance().musicTransition;
                        if (GameContext.getInstance().gameScene.music != null) {
                            GameContext.getInstance().gameScene.music.a(0);
                        }
                        if (!isDead && GameContext.getInstance().gameScene.music != null) {
                            GameContext.getInstance().gameScene.music.d();
                        }

                        GameContext.getInstance().gameScene.overlay.d(true);
                        // The final place is toX, toY from the caller. Unlike the return and
                        // teleport paths, groundContacts is left as it was.
                        body.setTransform(toX / 32, toY / 32, 0);
                        body.setType(BodyDef.BodyType.DynamicBody);
                        Log.e("a", "" + cameraX + "  " + rightBound);
                        // The left camera bound is cameraX + 64, as on the exit path.
                        camera.a(cameraX + 64, 0.0F, rightBound, camera.d());
                        inTransition = false;
                        inScripted = false;
                        setFlashing(false);
                    }
                }));
            }
        }));
    }

    // Rebuilds the fixture based on the specified form
    public void rebuildFixture(boolean toNormal) {
        // The old fixture goes first, then the form action starts, then the new shape is built.
        // true gives the shorter box (spriteHeight 0) with the shrink action, and false the taller
        // one (0.56) with the grow action.
        body.destroyFixture(bodyFixture);
        float spriteHeight = 0;
        if (toNormal) {
            playActionAnim(1);
        } else {
            spriteHeight = .56f;
            playActionAnim(0);
        }

        // The geometry is copied from createPlayerBody, so a change to one has to be made in both
        // to keep first and rebuilt fixtures alike.
        float halfSpriteW = (J() * .6f) / 32f;
        float halfSpriteH = (L() * .45f) / 32f;
        float y2 = (spriteHeight * halfSpriteH);
        float deduction = halfSpriteH * 4.9f / 5;
        float width = halfSpriteW * 1.7f / 5;

        float localX1 = -width;
        float localY1 = 0 + y2;
        float localX2 = width;
        float localY2 = -deduction;

        final com.badlogic.gdx.math.Vector2[] upperBodyVectors = new com.badlogic.gdx.math.Vector2[]{
                new com.badlogic.gdx.math.Vector2(localX2, localY2), //Bottom Right

                new com.badlogic.gdx.math.Vector2(localX2, localY1), // Top Right

                new com.badlogic.gdx.math.Vector2(localX1, localY1), // Top Left

                new com.badlogic.gdx.math.Vector2(localX1, localY2)  // Bottom Left
        };

        PolygonShape shape = new PolygonShape();
        shape.set(upperBodyVectors);
        // Fresh FixtureDef: only shape, filter bits, sensor flag, friction 1 and restitution 0 are
        // set. Density and the other fields take the libGDX defaults rather than the constructor's
        // bodyDef values.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits = collisionCategory;
        fixtureDef.filter.maskBits = collisionMask;
        fixtureDef.isSensor = false;
        fixtureDef.friction = 1f;
        fixtureDef.restitution = 0;
        bodyFixture = (body.createFixture(fixtureDef));
        // Same user data string as the first fixture, so anything keyed on "playerBody" treats the
        // old and new fixtures alike.
        bodyFixture.setUserData("playerBody");
        shape.dispose();


    }

    /**
     * Copies the velocity before making the body kinematic and still. restoreVelocity brings back
     * only y, so x is 0 until the connector or input sets it again.
     */
    private void freezeVelocity() {
        velocityStored = true;
        savedVelocity = new com.badlogic.gdx.math.Vector2(body.getLinearVelocity());
        body.setType(BodyDef.BodyType.KinematicBody);
        body.setLinearVelocity(0,0);

    }

    private void restoreVelocity()
    {
        body.setLinearVelocity(0,savedVelocity.y);
        body.setType(BodyDef.BodyType.DynamicBody);
        velocityStored = false;
    }

    // Plays a form change action: 0 grows, 1 shrinks, 2 switches between the two tile sets
    public void playActionAnim(int action) {
        // animating blocks updateAnimation's running branch and the connector's damping change
        // until a finish callback clears it.
        animating = true;
        setFlashing(true);
        if (action == 0) {
            // Create the entity modifier and action to use
            p transform = new p(
                    new o(.06f, largeScale, smallScaleX, largeScale, smallScaleY),
                    new o(.06f, smallScaleX, largeScale, smallScaleY, largeScale));

            // Modifier repeated 3 times. Its listener field savedBaseSpeed is read when the
            // listener is built here, before onModifierStarted writes 0. The finish therefore
            // restores the speed from the moment of the call, for example 18 while boosted.
            this.a(new org.andengine.c.a.i(transform, 3, new org.andengine.c.a.h.a_2() {
                        int savedBaseSpeed = baseSpeed;

                        @Override
                        public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                            onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                        }

                        @Override
                        public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                            onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                        }

                        public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                            // While baseSpeed is 0, a small player's horizontal speed is just the
                            // sprint bonus, 4 or 0.
                            baseSpeed = 0;

                            Log.e("", "" + body.getLinearVelocity().y);
                            // An aH() of 9 or 20 matches the jump poses set by startJump and
                            // playJumpPose. In that case the body is frozen instead of calling
                            // j(aH()).
                            if (aH() != 9 && aH() != 20)
                                j(aH());
                            else
                                freezeVelocity();

                        }

                        public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                            if (velocityStored) restoreVelocity();
                            baseSpeed = savedBaseSpeed;
                            animating = false;

                            if (aH() != 9 && aH() != 20 && moving)
                                updateAnimation();

                        }

                    }
            ));

        } else if (action == 1) {

            // Shrinking runs the modifier unless the big form is airborne. Airborne, the small
            // scales are set at once, pendingLand makes updateAnimation restart the airborne
            // animation, and animating is cleared with no modifier.
            if (!bigForm || (bigForm && groundContacts > 0)) {

                p transform = new p(
                        new o(.06f, smallScaleX, largeScale, smallScaleY, largeScale),
                        new o(.06f, largeScale, smallScaleX, largeScale, smallScaleY));
                this.a(new org.andengine.c.a.i(transform, 3, new org.andengine.c.a.h.a_2() {
                            int savedBaseSpeed = baseSpeed;

                            @Override
                            public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                                onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                            }

                            @Override
                            public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                                onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                            }

                            public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                                baseSpeed = 0;
                                // Folds form-2 tile numbers onto form 0: 20 % 11 = 9 and 12 % 11 =
                                // 1, while 9 stays 9, so a jump pose still leads to freezeVelocity
                                // below.
                                k(aH() % 11);
                                Log.e("", "" + body.getLinearVelocity().y);

                                if (aH() != 9 && aH() != 20)
                                    j(aH());
                                else
                                    freezeVelocity();


                            }

                            public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                                if (velocityStored) restoreVelocity();
                                baseSpeed = savedBaseSpeed;
                                animating = false;

                                if (aH() != 9 && aH() != 20 && moving)
                                    updateAnimation();

                            }

                        }
                ));
            } else {
                g(smallScaleX);
                h(smallScaleY);
                pendingLand = true;
                updateAnimation();
                animating = false;
            }
        } else if(action == 2) {
            // cycles reads form before transformTo updates it: 5 when coming from form 1, and 4
            // when already in form 2.
            int cycles = form == 2 ? 4 : 5;


            org.andengine.c.a.c transform = new org.andengine.c.a.c(.1F, new org.andengine.c.a.h.a_2() {

                @Override
                public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                    onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                }

                @Override
                public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                    onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                }

                public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                    // Toggles between the two 11-tile sets: 0 becomes 11, 11 becomes 0, 20 becomes
                    // 9. An odd number of toggles ends in the other set, and an even number ends
                    // back where it began.
                    k((aH() + 11) % 22);
                }

                public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {

                }
            });
            this.a(new org.andengine.c.a.i(transform, cycles, new org.andengine.c.a.h.a_2() {
                        int savedBaseSpeed = baseSpeed;

                        @Override
                        public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                            onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                        }

                        @Override
                        public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                            onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                        }

                        public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                            baseSpeed = 0;

                            Log.e("", "" + body.getLinearVelocity().y);
                            if (aH() != 9 && aH() != 20)
                                j(aH());
                            else
                                freezeVelocity();

                        }

                        public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                            if (velocityStored) restoreVelocity();
                            baseSpeed = savedBaseSpeed;
                            animating = false;

                            if (aH() != 9 && aH() != 20 && moving)
                                updateAnimation();

                        }

                    }
            ));

        }
        // flashing is cleared 1.0F after the call whichever action ran, including the immediate
        // airborne shrink.
        this.a(new org.andengine.b.b.b.b_2(1.0F, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b_2 timerHandler) {
                setFlashing(false);
            }
        }));


    }

    /**
     * Also sets moving, so the connector starts applying speed on its next update; there is no
     * separate start call.
     */
    public void setFacingRight(boolean right) {
        facingRight = right;
        moving = true;
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * With health at 0 this does nothing and moving stays true, though the connector's own health
     * test stops movement anyway. A spinning player is set back to tile 0 or 11 through j().
     */
    public void stopMovement() {
        if (health > 0) {
            moving = false;
            if (spinning) {
                if (form == 2) {
                    j(11);
                } else {
                    j(0);
                }
            }
            body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, body.getLinearVelocity().y));
        }

    }

    // Landing animation, followed by the animation that fits the current velocity
    public void playLandingAnim() {
        // Small form always plays the landing; big form does only when groundContacts is exactly
        // 1. curAnim is captured before az() and the landing tile 10 or 21.
        if (!bigForm || groundContacts == 1) {

            final int curAnim = aH();

            az();
            if (form == 2) {
                k(21);
            } else {
                k(10);
            }
            // Registers the timer to control when animation should end
            this.a(new org.andengine.b.b.b.b_2(.16f, new org.andengine.b.b.b.a_2() {
                @Override
                public void a(org.andengine.b.b.b.b_2 timerHandler) {
                    // After .16f: moving horizontally with y velocity exactly 0 resumes running,
                    // and moving with any other y shows the jump pose. Standing still after the
                    // landing tile, or with y at 0, shows the standing tile; otherwise the tile
                    // from before the landing comes back.
                    if (body.getLinearVelocity().x != 0) {
                        if (body.getLinearVelocity().y == 0) {
                            updateAnimation();
                        } else {

                            playJumpPose();
                        }
                    } else if (curAnim == 21 || curAnim == 10) {
                        if (form == 2) {
                            k(11);
                        } else {
                            k(0);
                        }
                    } else if (body.getLinearVelocity().y == 0) {
                        if (form == 2) {
                            k((11));
                        } else {
                            k((0));

                        }
                    } else {
                        k(curAnim);

                    }

                }
            }));
        }
    }

    // Picks the running animation on the ground, or the big form's jump animation
    public void updateAnimation() {
        // The running branch needs ground contact, health above 0 and no form modifier in
        // progress.
        if (groundContacts >= 1 && health > 0 && !animating) {


            // Form 2 uses the Form2 arrays. Their first 12 entries are 0, so frames 12 to 19 run,
            // the same as 1 to 8 shifted by 11.
            if (form == 2) {
                if (bigForm) {
                    a(bigFormAnimForm2);
                } else {
                    // Any speed other than 11, including 18, uses 30 ms frames, unless inPit is
                    // set. runAnim uses 60 ms and bigFormAnim 100 ms.
                    if (baseSpeed != 11 && !inPit) {
                        a(sprintAnimForm2);
                    } else {
                        a(runAnimForm2);
                    }
                }
            } else {
                if (bigForm) {
                    a(bigFormAnim);
                } else {
                    if (baseSpeed != 11 && !inPit) {
                        a(sprintAnim);
                    } else {
                        a(runAnim);
                    }
                }
            }

        } else if (bigForm) {
            // Airborne big form: four 120 ms entries over tiles 28 to 31 for form 2, or 24 to 27
            // otherwise, an offset of 4 rather than the 11 used elsewhere. It starts only when
            // ay() is false or pendingLand is set, and pendingLand is then cleared.
            if (form == 2) {


                long[] jumpAnimation = new long[]{120, 120, 120, 120};
                if (ay() && !pendingLand) {

                } else {
                    a(jumpAnimation, 28, 31, false);
                    pendingLand = false;

                }
            } else {

                long[] jumpAnimation = new long[]{120, 120, 120, 120};
                if (ay() && !pendingLand) {

                } else {
                    a(jumpAnimation, 24, 27, false);
                    pendingLand = false;

                }
            }


        }

    }

    /**
     * Uses the same airborne ranges as updateAnimation but with true as the last argument and no
     * pendingLand override. Small form gets tile 9 or 20, only on a dynamic body, so kinematic
     * scripted moves keep their tile.
     */
    public void updateJumpAnim() {

        if (bigForm) {

            if (form == 2) {


                long[] jumpAnimation = new long[]{120, 120, 120, 120};
                if (ay()) {

                } else {
                    a(jumpAnimation, 28, 31, true);
                }
            } else {

                long[] jumpAnimation = new long[]{120, 120, 120, 120};
                if (ay()) {

                } else {
                    a(jumpAnimation, 24, 27, true);
                }
            }
        } else if (body.getType() == BodyDef.BodyType.DynamicBody) {


            if (form == 2) {


                k(20);
            } else {

                k(9);
            }
        }
    }

    // Starts a jump, or in big form throws a fireball. Returns true if a jump was already under way
    public boolean tryJump(int playerID) {
        boolean canceled = false;


        // Fireball code
        if (bigForm) {
            // The fireball starts J()/3 past H(), or J()/3 before it when aB() is true, at I() +
            // L(). Its modifier runs from I() to I() + 600, and its finish calls d(false).
            float startX = H() + (J() / 3);

            if (aB()) {
                startX = H() - (J() / 3);

            }

            final org.andengine.c.e.e fireball = new org.andengine.c.e.e(startX, I() + L(), GameContext.getInstance().fireballRegion, GameContext.getInstance().bufferManager);


            fireball.e(true);


            fireball.a(new org.andengine.c.a.l(2F, I(),
                    I() + 600, new org.andengine.c.a.h.a_2() {

                @Override
                public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                    onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                }

                @Override
                public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                    onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
                }

                public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {

                }

                public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                    fireball.d(false);
                }
            }));

            fireball.i(0.9f);

            GameContext.getInstance().gameScene.c(fireball);
            // Every press in big form sets y velocity to dropVelocity, grounded or not, and
            // canceled stays false on this path. playerID is read only in the small-form branch.
            body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(body.getLinearVelocity().x, dropVelocity));
            updateJumpAnim();
            if (GameContext.getInstance().jumpSound != null)

            {
                GameContext.getInstance().jumpSound.d();
            }
            canceled = false;

        }
        else {
            // Pressing while airborne with a jump in progress ends the rising hold in
            // holdJumpVelocity. A press with jumpCount above 0 on the ground reports the jump as
            // already under way. markLanded is what resets jumpCount to 0.
            if (groundContacts < 1 && jumpCount > 0) {
                risingHoldActive = false;
            } else {
                if (jumpCount > 0) {
                    canceled = true;
                }
                // A new jump needs jumpCount 0, at least one ground contact and health above 0.
                // jumpStartY is the reference holdJumpVelocity measures the climb from.
                if (jumpCount == 0 && groundContacts > 0 && health > 0) {
                    jumpStartY = I();
                    hasJumped = true;
                    // Only y changes; x keeps whatever the connector last set.
                    body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(body.getLinearVelocity().x, jumpVelocity));
                    jumpCount++;
                    risingHoldActive = true;


                    // airTimeSound plays only for playerID 1.
                    if (playerID == 1) {

                        if (GameContext.getInstance().airTimeSound != null)
                            GameContext.getInstance().airTimeSound.d();
                    }

                }
            }
        }
        return canceled;
    }

    // Keeps the jump velocity up while rising until the player is 163 pixels above the jump start
    public void holdJumpVelocity() {

        if (!bigForm && !animating && !velocityStored) {

            if (risingHoldActive) {

                // With jumpStartY 200 and I() 300 the climb is 100, below 163, so a y velocity of
                // 10 is raised back to 20; at I() 370 the climb is 170 and the hold stops. Once y
                // velocity is 3 or below it is not raised again.
                float heightClimbed = I() - jumpStartY;

                if (heightClimbed < 163) {
                    if (body.getLinearVelocity().y > 3) {
                        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(body.getLinearVelocity().x, jumpVelocity));
                    }
                }

            }

        }
    }

    // Starts the jump at a set velocity. Does nothing while the power up is active
    public void startJump() {
        // No ground test, unlike tryJump. It clears risingHoldActive, so holdJumpVelocity does not
        // extend this jump, and raises jumpCount, so tryJump will not start another jump before
        // markLanded.
        if (health > 0 && !powerUp) {

            jumpCount++;
            risingHoldActive = false;
            if (boosted) {
                jumpVelocity = boostVelocity;
            }
            body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(body.getLinearVelocity().x, jumpVelocity));

            if (form == 2) {
                j(20);
            } else {
                j(9);
            }


        }
    }

    // Plays the foot animation while the player is on the ground
    public void playFootAnim() {

        Log.e("aa", "foot " + groundContacts);
        // Does nothing in the air. The exit and return transitions call it, so a grounded player
        // shows tile 32 or 33.
        if (groundContacts > 0) {
            if (form == 2) {
                k(33);
            } else {
                k(32);
            }
        }
    }

    // Called when the player lands on the ground
    public void markLanded() {
        // jumpCount is reset here and nowhere else, which re-enables tryJump.
        groundContacts = 1;
        jumpCount = 0;
    }

    // Called when the player leaves the ground
    public void markAirborne() {
        groundContacts = 0;

        if (groundContacts < 0) {
            groundContacts = 0;
        }

    }

    /**
     * Returns the same flag as isMoving.
     */
    public boolean canMove() {

        return moving;
    }

    // For resetting the animation to standing still
    public void resetAnim() {
        if (form == 2) {
            k(11);
        } else {
            k(0);
        }

    }

    /**
     * Kinematic bodies keep their current tile; big form defers to updateJumpAnim, which makes the
     * same dynamic test.
     */
    public void playJumpPose() {
        if (!bigForm) {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                if (form == 2) {
                    k(20);
                } else {
                    k(9);
                }
            }
        } else if (body.getType() == BodyDef.BodyType.DynamicBody)
            updateJumpAnim();
    }

    public Body getBody() {

        return body;
    }

    /**
     * Setting isDead also turns off the fall-death check and stops the transitions and the
     * power-up timer from starting music.
     */
    public void kill() {
        health = 0;
        isDead = true;
    }

    //Return 0 if failed. Return 1 if successful
    public int tryShrink() {

        int damTaken = 1;

        // Any form above 0, form 2 included, goes through revertForm(1) and ends at form 0; health
        // is not changed here.
        if (form > 0) {

            revertForm(1);

        } else
            damTaken = 0;


        return damTaken;
    }

    public int getHealth() {
        return health;
    }

    public boolean isFlashing() {

        return flashing;
    }

    // Blinks the player out of and into view
    public void flash(int repeats)

    {
        // flashing is shared with setFlashing and the timers in playActionAnim and the
        // transitions, so it may be cleared before the repeats end.
        flashing = true;

        // Each repeat takes 0.2 s, so repeats = 5 blinks for 1 second. flashing stays true until
        // all repeats end.
        org.andengine.c.a.i m = new org.andengine.c.a.i(new p(new org.andengine.c.a.a_2(.1f, 1f, 0f),
                new org.andengine.c.a.a_2(.1f, 0f, 1f)), repeats, new org.andengine.c.a.h.a_2() {

            @Override
            public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
            }

            @Override
            public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
            }

            public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
            }

            public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                flashing = false;
            }
        });

        this.a(m);
    }

    // Switches to the special music and cycles the player's color
    public void startPowerUp(int repeats) {
        // The current scene track is saved into storedMusic before musicSpecial replaces it. The
        // a(0) call goes to musicSpecial, which the null test has just checked through
        // gameScene.music.
        storedMusic = GameContext.getInstance().gameScene.music;
        if (GameContext.getInstance().gameScene.music != null) {
            GameContext.getInstance().gameScene.music.e();
        }
        GameContext.getInstance().gameScene.music = GameContext.getInstance().musicSpecial;
        if (GameContext.getInstance().gameScene.music != null) {
            GameContext.getInstance().musicSpecial.a(0);
        }

        flashing = true;
        powerUp = true;

        // Each repeat takes 0.3 s, so repeats = 10 lasts 3 seconds.
        org.andengine.c.a.i m = new org.andengine.c.a.i(new p(
                new org.andengine.c.a.b_2(.15F, P(), org.andengine.g.a.c.a_2.h),
                new org.andengine.c.a.b_2(.15F, org.andengine.g.a.c.a_2.h, P())), repeats, new org.andengine.c.a.h.a_2() {

            @Override
            public void a(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                onModifierFinished(iEntityIModifier, (org.andengine.c.b_2) iEntity);
            }

            @Override
            public void b(org.andengine.g.g.g iEntityIModifier, Object iEntity) {
                onModifierStarted(iEntityIModifier, (org.andengine.c.b_2) iEntity);
            }

            // musicSpecial gets d() from the modifier's start callback rather than from
            // startPowerUp itself.
            public void onModifierStarted(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                if (GameContext.getInstance().musicSpecial != null) {
                    GameContext.getInstance().musicSpecial.d();
                }
            }

            public void onModifierFinished(org.andengine.g.g.g<org.andengine.c.b_2> iEntityIModifier, org.andengine.c.b_2 iEntity) {
                // Skipped if endMusicSwitch has already ended the power up and restored the music.
                if (powerUp) {
                    if (GameContext.getInstance().musicSpecial != null) {
                        GameContext.getInstance().musicSpecial.e();
                    }
                    powerUp = false;
                    flashing = false;
                    GameContext.getInstance().gameScene.music = storedMusic;

                    // The stored track gets a(0), and .6f later f() only if the scene is not
                    // paused and the player is alive.
                    PlayerSprite.this.a(new org.andengine.b.b.b.b_2(.6f, new org.andengine.b.b.b.a_2() {
                        @Override
                        public void a(org.andengine.b.b.b.b_2 timerHandler) {
                            if (GameContext.getInstance().gameScene.music != null) {
                                GameContext.getInstance().gameScene.music.a(0);
                            }
                            if (!GameContext.getInstance().gameScene.paused && !isDead && GameContext.getInstance().gameScene.music != null) {
                                GameContext.getInstance().gameScene.music.f();
                            }
                        }
                    }));
                }
            }
        });

        this.a(m);
    }

    /**
     * Sets the main scene music back to what it previously was
     */
    public void endMusicSwitch() {

        // Does nothing unless powerUp is set. It puts storedMusic back and calls a(0) on it, but
        // calls neither d() nor f(); the exit and entry paths handle the track themselves in their
        // timers.
        if (powerUp) {
            if (GameContext.getInstance().musicSpecial != null) {
                GameContext.getInstance().musicSpecial.e();


            }
            powerUp = false;
            flashing = false;
            GameContext.getInstance().gameScene.music = storedMusic;
            if (GameContext.getInstance().gameScene.music != null) {
                GameContext.getInstance().gameScene.music.a(0);
            }
        }
    }

    public boolean isPowerUp() {

        return powerUp;
    }

    /**
     * Writes the flag directly. flash, startPowerUp, endMusicSwitch and the timers also write it,
     * so whichever writes last wins.
     */
    public void setFlashing(boolean flashing) {
        this.flashing = flashing;
    }

    /**
     * Called when the player falls below the bottom of the screen
     */
    public abstract void onFallDeath();

}
