/*
 * End-of-level overlay that records a finished level and shows its result. showResult() adds this
 * run's counts to the "play_games" preferences and sends them to Google Play Games leaderboards
 * and achievements when connected. It then merges the score and a 1 to 3 star rating into the
 * world's "points" entry in the "levels" preferences. After that it adds text, builds the buttons
 * through addButtons() and hands itself to the GameScene. Retry, menu and next act only after
 * showResult() has set ready, and each sets inLevel to false before it switches scenes.
 */
package com.prinovan.world.scene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.prinovan.world.R;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;
import com.prinovan.world.scene2.GameScene;

public class ResultScene extends org.andengine.c.b.b_2 {
    private org.andengine.c.e.f buttonLayer;
    /**
     * centerX is half the screen width. The menu button and the text sit on it, retry and next sit
     * 200 to either side, and the two social buttons sit 60 to either side.
     */
    private float centerX = 0;
    /**
     * Holds the stored score text of the level being replayed; it stays "0" for a first
     * completion.
     */
    private String highScore="0";
    /**
     * Stays false until showResult() runs, so retry, menu and next consume touches without acting
     * before that.
     */
    private boolean ready=false;
    GoogleApiClient googleApiClient;
    private Activity activity;

    public ResultScene(final org.andengine.opengl.d.e vbo){
        super(0, 0, GameContext.getInstance().width,GameContext.getInstance().height, vbo);
        this.a(org.andengine.g.a.c.a_2.i);
        // showResult() submits scores through this copy, while the social button handlers check
        // GameContext's apiClient at the moment of the touch.
        googleApiClient=GameContext.getInstance().apiClient;
        activity=GameContext.getInstance().activity;
        final float width=GameContext.getInstance().width;
        final float height=GameContext.getInstance().height;

        centerX=width/2;

        org.andengine.c.b.b_2 background =new org.andengine.c.b.b_2(J()/2, L()/2,width,height,vbo);
        background.a(org.andengine.g.a.c.a_2.b);
        background.k(0.5f);
        this.c(background);

        this.k(0);

    }

    private void addButtons(final GameContext context,final GameScene parent,final int level){
        org.andengine.opengl.d.e bufferManager=context.bufferManager;
        // Retry replays the same level through showSceneAfterFade; unlike menu and next, it does
        // not call saveGame().
        org.andengine.c.e.c retryButton=new org.andengine.c.e.c(centerX-200, -20, context.retryTexture , bufferManager){
            boolean pressed=false;
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                super.a(touchEvent, x, y);
                if (touchEvent.f()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.d();
                    }

                    pressed=true;

                } else if (touchEvent.g()) {
                    // The g() branch acts only after an earlier f() event on this same button set
                    // pressed and showResult() set ready; otherwise the event is consumed with no
                    // effect.
                    if(pressed==false || !ready ) return true;

                    context.camera.a(0f,0f,1200f,704f);
                    context.camera.a((org.andengine.c.b_2)null);
                    // 600,352 is half of the 1200 by 704 passed two lines above, and next uses the
                    // same values.
                    context.camera.a(600f,352f);
                    parent.m();

                    // inLevel is cleared on every path that leaves this overlay.
                    GameContext.getInstance().inLevel=false;
                    SceneManager.getInstance().showSceneAfterFade(context.engine,level);
                }
                return true;
            }
        };
        org.andengine.c.e.c menuButton=new org.andengine.c.e.c(centerX, -20, context.menuTexture , bufferManager){
            boolean pressed=false;
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                super.a(touchEvent, x, y);
                if (touchEvent.f()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.d();
                    }
                    pressed=true;

                } else if (touchEvent.g()) {
                    if(pressed==false || !ready) return true;

                    context.camera.a((org.andengine.b.a.a.a_2) null);
                    context.camera.a(0f,0f,1200f,704f);
                    context.camera.a((org.andengine.c.b_2) null);
                    // Menu passes 600,240 here, where retry and next pass 600,352.
                    context.camera.a(600f,240f);
                    // Worlds hold 20 levels each: level 20 gives currentWorld 0, and level 21 gives
                    // 1. It is set before saveGame() is called.
                    GameContext.getInstance().currentWorld=(level-1) /20;
                    GameContext.getInstance().saveGame();
                    parent.m();


                    GameContext.getInstance().inLevel=false;
                    SceneManager.getInstance().showLevelSelect(context.engine);

                }


                return true;
            }
        };

        org.andengine.c.e.c nextButton=new org.andengine.c.e.c(centerX+200, -20, context.nextTexture , bufferManager){
            boolean pressed=false;
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                super.a(touchEvent, x, y);
                if (touchEvent.f()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.d();
                    }
                    pressed=true;

                } else if (touchEvent.g()) {
                    if(pressed==false || !ready) return true;

                    context.camera.a(0f,0f,1200f,704f);
                    context.camera.a((org.andengine.c.b_2)null);
                    context.camera.a(600f,352f);
                    // Next saves without setting currentWorld first, unlike the menu button.
                    GameContext.getInstance().saveGame();
                    parent.m();


                    GameContext.getInstance().inLevel=false;

                    // The next level is opened by its number, so after level 20 comes 21, the
                    // first level of the following world under the /20 grouping.
                    SceneManager.getInstance().switchSceneByCode(context.engine,level+1);
                }
                return true;
            }
        };
        // For a centerX of 600, the achievements button sits at x 540 and the leaderboard button
        // at x 660.
        float leftButtonX=centerX-60;
        float rightButtonX=centerX+60;
        // Social buttons are moved off screen when hidden
        if(GameContext.getInstance().socialDisabled){
            leftButtonX=-1000;
            rightButtonX=-1000;
        }

        final org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(leftButtonX,520, context.achievementsTexture, bufferManager) {
            boolean pressed = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                super.a(touchEvent, x, y);
                if (touchEvent.f()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.d();
                    }
                    pressed = true;

                } else if (touchEvent.g()) {
                    // Unlike the navigation buttons, this one ignores ready and resets pressed
                    // after each use, so it can be opened again and again.
                    if (pressed == false) return true;
                    pressed = false;
                    if (GameContext.getInstance().apiClient.isConnected()) {

                        GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient), 1234567);
                    } else {
                        // When there is no connection, the touch only starts connect(); the player
                        // must touch again after connecting to open the screen.
                        GameContext.getInstance().apiClient.connect();
                    }
                }
                return true;
            }
        };

        org.andengine.c.e.c leaderboardButton=new org.andengine.c.e.c(rightButtonX,520, context.leaderboardsTexture, bufferManager){
            boolean pressed=false;
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                super.a(touchEvent, x, y);
                if (touchEvent.f()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.d();
                    }
                    pressed=true;

                } else if (touchEvent.g()) {
                    if(pressed==false ) return true;
                    pressed=false;
                    if(GameContext.getInstance().apiClient.isConnected()) {

                        // The leaderboard intent is built from GameContext's apiClient, while the
                        // achievements button builds its intent from the field copy.
                        GameContext.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.getInstance().apiClient), 123456);
                    }else{
                        GameContext.getInstance().apiClient.connect();
                    }

                }
                return true;
            }
        };


        ResultScene.this.c(retryButton);
        ResultScene.this.c(menuButton);
        achievementsButton.i(0.6f);
        leaderboardButton.i(0.6f);

        ResultScene.this.c(achievementsButton);
        ResultScene.this.c(leaderboardButton);

        parent.a((org.andengine.c.c.d) retryButton);
        parent.a((org.andengine.c.c.d) menuButton);
        parent.a((org.andengine.c.c.d) achievementsButton);
        parent.a((org.andengine.c.c.d) leaderboardButton);






    }


    public void showResult(final GameScene parent, final org.andengine.b.a.b_2 camera, final int levelNumber,final int score,
                           final int targetScore,final int coins,final int enemiesKilledCount,final int destroyedBlocksCount,final int hiddenBlocksFound) {
        // ready is set before the buttons exist, so they respond as soon as they are added.
        this.ready=true;
        GameContext.getInstance().levelCompleteShown=true;


        // Reset on each call so that a first completion never carries a value from an earlier
        // result.
        highScore="0";


        SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences(
                "levels", Context.MODE_PRIVATE);

        // Level numbers start at 1: level 45 gives (44)/20 = world 2.
        int currentWorld=(levelNumber-1)/20;
        int currentLevelGlobal=levelNumber;
        String savedPoints=prefs.getString("points"+currentWorld,"");
        // An empty string splits into one empty element rather than none, which is why the checks
        // below also test levelResults[0] against "".
        final String[] levelResults=savedPoints.split(";");

        SharedPreferences stats=GameContext.getInstance().activity.getSharedPreferences(
                "play_games", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=stats.edit();
        // Each counter adds this run to its stored total, except coinsCollectedGP, which is
        // overwritten with the coins argument.
        int totalScore=stats.getInt("totalScoreGP",0)+score;
        int enemiesKilled=stats.getInt("enemiesKilledGP",0)+enemiesKilledCount;
        int destroyedBlocks=stats.getInt("blocksDestroyedGP",0)+destroyedBlocksCount;
        int hiddenBlocks=stats.getInt("hiddenBlocksGP",0)+hiddenBlocksFound;
        // This level counts when it is new: its entry is not stored yet
        int levelsFinished=levelResults.length<(currentLevelGlobal-1)%20+1||levelResults[0].equals("")?1:0;
        // Adds the entry counts of worlds 0 to 3 as stored before this call; the current level's
        // new entry is written only later, so the term above counts it. Example: level 23 with two
        // entries stored for world 1 and twenty for world 0 gives 1 + 20 + 2 = 23.
        for(int i=0;i<4;i++){
            String worldProgress=prefs.getString("points" + i, "");
            String[] levels;
            if(!worldProgress.equals("")) levels =worldProgress.split(";");
            else{
                continue;
            }
            levelsFinished+=levels.length;
        }
        Log.e("aa",""+levelsFinished);
        editor.putInt("levelsFinishedGP",levelsFinished);
        editor.putInt("totalScoreGP",totalScore);
        editor.putInt("coinsCollectedGP",coins);
        editor.putInt("enemiesKilledGP",enemiesKilled);
        editor.putInt("blocksDestroyedGP",destroyedBlocks);
        editor.putInt("hiddenBlocksGP",hiddenBlocks);
        editor.commit();
        // With no client or no connection, nothing is sent to Play Games; the local stats were
        // already committed above.
        if(googleApiClient==null||!googleApiClient.isConnected()){

        }else{

            Games.Leaderboards.submitScore(googleApiClient,activity.getString(R.string.leaderboard_total_score),totalScore);
            Games.Leaderboards.submitScore(googleApiClient,activity.getString(R.string.leaderboard_collected_coins),coins);
            Games.Leaderboards.submitScore(googleApiClient,activity.getString(R.string.leaderboard_destroyed_blocks),destroyedBlocks);
            Games.Leaderboards.submitScore(googleApiClient,activity.getString(R.string.leaderboard_killed_enemies),enemiesKilled);
            Games.Leaderboards.submitScore(googleApiClient,activity.getString(R.string.leaderboard_finished_levels),levelsFinished);
            Games.Leaderboards.submitScore(googleApiClient,activity.getString(R.string.leaderboard_hidden_blocks_found),hiddenBlocks);


            // Zero counts are skipped, and every tier receives the same increment: 7 coins adds 7
            // to all three coin achievements.
            if(coins>0) {
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_coins_collected), coins);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_coins_collected), coins);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10000_coins_collected), coins);

            }
            if(enemiesKilledCount>0) {
                Games.Achievements.increment(googleApiClient,activity.getString( R.string.achievement_10_enemies_killed), enemiesKilledCount);
                Games.Achievements.increment(googleApiClient,activity.getString( R.string.achievement_100_enemies_killed), enemiesKilledCount);
                Games.Achievements.increment(googleApiClient,activity.getString( R.string.achievement_1000_enemies_killed), enemiesKilledCount);
                Games.Achievements.increment(googleApiClient,activity.getString( R.string.achievement_5000_enemies_killed), enemiesKilledCount);
            }
            if(hiddenBlocksFound>0){
                Games.Achievements.increment(googleApiClient,activity.getString(R.string.achievement_5_hidden_blocks_found),hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient,activity.getString(R.string.achievement_10_hidden_blocks_found),hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient,activity.getString(R.string.achievement_25_hidden_blocks_found),hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient,activity.getString(R.string.achievement_50_hidden_blocks_found),hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient,activity.getString(R.string.achievement_100_hidden_blocks_found),hiddenBlocksFound);
            }

        }
        // Saved progress per world: "score,stars;" for each of its 20 levels
        int levelOnPage=(currentLevelGlobal-1)%20+1;
       // A level counts as new when fewer entries are stored than its position in the world. Its
       // result is appended at the end, so levels must be saved in order for index (level-1)%20 to
       // line up with the right entry.
       if(levelResults.length<levelOnPage||levelResults[0].equals("")){
           String stars="1";


           // Stars come from the ratio of score to target: 1 below 60%, 2 from 60%, 3 from 80%.
           // With a target of 500, a score of 350 gives 2 stars and 400 gives 3.
           if(score>=targetScore*6.0f/10) {
               stars = "2";
               if(score>=targetScore*8.0f/10) stars="3";
           }

           savedPoints=savedPoints+score+","+stars+";";
       }else{
           // On a replay, the stored score is the part of this level's entry before the comma.
           highScore=levelResults[(currentLevelGlobal-1)%20].split(",")[0];
           // Only a strictly higher score replaces the entry; otherwise savedPoints stays as it
           // was read, and it is still written back below.
           if(score>Integer.valueOf(highScore)){
               String stars="1";
               if(score>=targetScore*6.0f/10) {
                   stars = "2";
                   // On improvement 3 stars need 80% (800 for target 1000), as for a first result.
                   if (score >= targetScore * 8.0f / 10) {
                       stars = "3";
                   }
               }
               levelResults[(currentLevelGlobal - 1) % 20] = score + "," + stars;
               savedPoints = "";
               // The string is rebuilt from all entries so that each keeps its trailing semicolon,
               // the same form as an appended entry.
               for (String result : levelResults) {
                   savedPoints += result + ";";
               }
           }

       }
        // (levelNumber-1)/20 equals currentWorld, so the result goes back under the same key it
        // was read from.
        prefs.edit().putString("points"+(levelNumber-1)/20,savedPoints).commit();


        org.andengine.c.f.b_2 title= new org.andengine.c.f.b_2(centerX, 400, GameContext.getInstance().font,GameContext.getInstance().activity.getString(R.string.game_finished_title),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().bufferManager);
        title.i(0.75f);



        ResultScene.this.c(title);

        org.andengine.c.f.b_2 label= new org.andengine.c.f.b_2(centerX, 220, GameContext.getInstance().font,GameContext.getInstance().activity.getString( R.string.game_finished),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().bufferManager);
        label.i(0.6f);

        ResultScene.this.c(label);



        // levelNumber is passed on so retry and next know which level to open and menu knows which
        // world to store.
        addButtons(GameContext.getInstance(),parent,levelNumber);

        camera.a((org.andengine.b.a.a.a_2)null);
        camera.a((org.andengine.c.b_2)null);
        Log.e("a",camera.n()+"  "+camera.o());
        b(camera.n(),camera.o()+80);

        parent.c(this);



    }
}
