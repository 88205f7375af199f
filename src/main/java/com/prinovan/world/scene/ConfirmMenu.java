/*
 * Full-screen overlay that asks before erasing saved level progress. The constructor sizes it to
 * the GameContext screen, adds a background and two buttons, and hands both buttons to parent.a.
 * Confirm clears the "levels" preferences, makes the parent the current scene and opens level
 * select. Cancel queues a Runnable through context.engine.a that passes the overlay to parent.d,
 * both buttons to parent.b, and 0 to parentScene.d.
 */
package com.prinovan.world.scene;

import android.content.SharedPreferences;

import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;

public class ConfirmMenu extends org.andengine.c.b.b_2 {
    private float halfWidth, halfHeight;
    private String levelId="0";

    private org.andengine.c.a_2 parentScene;
    public ConfirmMenu(final org.andengine.opengl.d.e vbo,final org.andengine.c.c.e parent,org.andengine.c.a_2 parentScene){
        super(0, 0, GameContext.getInstance().width,GameContext.getInstance().height, vbo);
        this.a(org.andengine.g.a.c.a_2.i);

        float width=GameContext.getInstance().width;
        float height=GameContext.getInstance().height;

        // Both buttons are placed from these half sizes: on a 1200-wide screen, confirm sits at x
        // 720 and cancel at x 480, and both are 400 below the vertical centre.
        halfWidth=width/2;
        halfHeight=height/2;

        org.andengine.c.b.b_2 background =new org.andengine.c.b.b_2(J()/2, L()/2,width,height,vbo);
        background.a(org.andengine.g.a.c.a_2.b);
        background.k(0.5f);
        this.c(background);

        this.parentScene=parentScene;

        addButtons(GameContext.getInstance(), parent);

    }
    private void addButtons(final GameContext context,final org.andengine.c.c.e parent){
        org.andengine.opengl.d.e bufferManager=context.bufferManager;
        // confirmButton carries confirmTexture and is the one that erases progress; cancelButton
        // carries cancelTexture.
        final org.andengine.c.e.c confirmButton=new org.andengine.c.e.c(halfWidth+120, halfHeight-400, context.confirmTexture,bufferManager){
            boolean pressed=false;
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                super.a(touchEvent, x, y);

                if (touchEvent.g()){
                    // Confirmed: wipe all saved level progress
                    SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences(
                            "levels", GameContext.getInstance().activity.MODE_PRIVATE);

                    // clear() drops every key in the "levels" file, covering every world and not
                    // only the current one, and commit() writes synchronously before the scene
                    // changes.
                    prefs.edit().clear().commit();
                    GameContext.getInstance().setScene(parent);
                    SceneManager.getInstance().showLevelSelect(context.engine);


                }
                else if (touchEvent.f()){
                    // A null clickSound is skipped, so the buttons work when no sound is loaded.
                    if(GameContext.getInstance().clickSound!=null) GameContext.getInstance().clickSound.d();
                }
                return true;
            }
        };

        final org.andengine.c.e.c cancelButton=new org.andengine.c.e.c(halfWidth-120, halfHeight-400, context.cancelTexture,bufferManager){
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                super.a(touchEvent, x, y);

                if (touchEvent.g())
                {
                    // button captures this anonymous button so the Runnable can pass it to
                    // parent.b; inside run(), this would refer to the Runnable instead.
                    final org.andengine.c.c.d button = this;
                    context.engine.a(new Runnable() {
                        @Override
                        public void run() {
                            parent.d(ConfirmMenu.this);
                            parent.b((org.andengine.c.c.d) confirmButton);
                            parent.b(button);
                            parentScene.d(0);
                        }

                    });
                }
                else if (touchEvent.f()){
                    if(GameContext.getInstance().clickSound!=null) GameContext.getInstance().clickSound.d();
                }
                return true;
            }
        };



        this.c(confirmButton);
        this.c(cancelButton);

        // The same two final button objects are passed to parent.a here and to parent.b in the
        // cancel task, so those calls must keep using these references.
        parent.a((org.andengine.c.c.d) confirmButton);
        parent.a((org.andengine.c.c.d) cancelButton);

    }
}
