/*
 * Runs one game scene as a state machine that update advances once a frame and draw paints. In
 * play, the gauge updates once a frame, then playStep runs once for each whole step that the play
 * rate has built up in steps. At rate 0.5 that is a step every second frame; at 1.5 it is one
 * step, then two. Each step moves the mascot, adds its slide to score and distance, and spawns,
 * moves or retires a single enemy; a mascot state of 5 ends the run. The result, pause and debug
 * states act on game.pendingInput.
 */
package jp.co.cymevan.pumpkinhead;

import android.content.Intent;
import android.net.Uri;

import java.util.Random;

import jp.co.cymevan.graphics.render.SpriteRenderer;

/**
 * The game scene: the mascot, the firepower gauge and the enemies. Its states: 0 title, 2 start
 * banner, 3 play, 5 result, 6 pause, 999 debug menu.
 */
public class GameState {
    /** A placeholder unit id for the interstitial. */
    public static String adUnitId = "placeholder-interstitial";
    public static boolean debugEnabled;
    public static boolean hideText;
    public static boolean invincible;
    /** Play rate: 0 normal, 1 1/2, 2 1/4, 3 1/8, 4 1.5 times. */
    public static int slowMode;
    /** AimGauge's modes: 0 the level follows the finger, 1 the level is taken on release. */
    public static int controlType;
    /** 0 mixed, 1 spider, 2 bat, 3 big spider. */
    public static int enemySelect;
    public static boolean freeGauge;
    public static boolean hideAds;

    /**
     * Indexed by slowMode; debugInput wraps slowMode with RATES.length, so it stays a valid index.
     */
    private static final float[] RATES = {1f, 0.5f, 0.25f, 0.125f, 1.5f};
    // Per enemy kind (its sprite): speed in px a step, and the height it comes at.
    private static final int[] ENEMY_SPEEDS = {6, 10, 4};
    private static final int[] ENEMY_YS = {520, 430, 520};
    /** Where an enemy strikes the mascot. */
    private static final int STRIKE_X = 330;

    /** The player's state; in 0 and 2 the gauge can be moved. */
    public static class Player {
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * update copies freeGauge into this at the start of every frame.
     */
    public boolean gaugeLocked;
    public final Player player = new Player();

    private final PumpkinGame game;
    private final SpriteRenderer graphics;
    final MascotSprite mascot;
    final AimGauge gauge;
    private final Random random = new Random();
    private int state;
    /**
     * The number of update calls since the last setState; because setState zeroes it and update
     * increments it first, the first frame in a state sees 1.
     */
    private int phaseTimer;
    private double score;
    /**
     * Holds the part of a step that has built up but not yet run; after the loop in update it is
     * below 1, or it is left over when the run ends mid-frame.
     */
    private float steps;
    private float distance;
    /** The enemy's sprite (-1 none), its x, and the steps until it strikes (or, below 0, since). */
    private int enemy;
    private float enemyX;
    /**
     * With an enemy, it counts down to the strike and then below 0 as the enemy walks back. Speed
     * 6 gives 670 / 6 = 111, so the enemy starts at x 996 and is retired once 330 + |timer| * 6
     * passes 1100, at |timer| 129. With no enemy, it counts the steps until the next spawn.
     */
    private int enemyTimer;

    public GameState(PumpkinGame game) {
        this.game = game;
        graphics = game.getGraphics();
        // The test build ("0") reaches the debug menu.
        debugEnabled = game.activity.getString(R.string.USER_NUMBER).equals("0");
        mascot = new MascotSprite(game);
        gauge = new AimGauge(game);
    }

    public int getState() {
        return state;
    }

    /** Goes to the state and puts up its buttons. */
    public void setState(int state) {
        // Each change hides the gauge's buttons first; states 0 and 2 get none back.
        this.state = state;
        phaseTimer = 0;
        gauge.hide();
        switch (state) {
            case 3:
                gauge.setButtons(0);
                break;
            case 5:
                gauge.setButtons(1);
                break;
            case 6:
                gauge.setButtons(2);
                break;
            case 999:
                gauge.setButtons(999);
                break;
        }
    }

    public int getPhaseTimer() {
        return phaseTimer;
    }

    public double getScore() {
        return score;
    }

    /** Starts a run with the start banner. */
    public void start() {
        reset();
        setState(2);
    }

    private void reset() {
        mascot.reset();
        gauge.reset();
        player.setState(0);
        score = 0;
        steps = 0;
        distance = 0;
        enemy = -1;
        enemyTimer = 60;
    }

    public void update() {
        phaseTimer++;
        gaugeLocked = freeGauge;
        switch (state) {
            case 0:
                // The title resets the run only on its first frame.
                if (phaseTimer == 1) {
                    reset();
                }
                break;
            case 2:
                // The banner counts frames, not steps, so it lasts 120 frames at any play rate.
                if (phaseTimer >= 120) {
                    setState(3);
                    applyBgmVolume();
                    game.audio2.playBgm(5);
                }
                break;
            case 3:
                // Input 7 pauses and 999 opens the debug menu. The returns skip the mascot update
                // at the end, which playStep already does once for each step.
                if (game.pendingInput == 7 || game.pendingInput == 999) {
                    game.audio2.playSe(2);
                    setState(game.pendingInput == 7 ? 6 : 999);
                    return;
                }
                gauge.update();
                // The state test stops the loop once endRun has left play, so no step runs after
                // the run is over.
                for (steps += RATES[slowMode]; steps >= 1 && state == 3; steps--) {
                    playStep();
                }
                return;
            case 5:
                resultInput();
                break;
            case 6:
                pauseInput();
                break;
            case 999:
                debugInput();
                break;
        }
        mascot.update(gauge.getSelected());
    }

    private void playStep() {
        mascot.update(gauge.getSelected());
        if (mascot.getState() < 4) {
            // A slide value of 400 adds 0.1 to score and 10 to distance.
            score += mascot.getSlideValue() / 4000.0;
            distance += mascot.getSlideValue() / 40f;
        }
        if (enemy >= 0) {
            game.sprites[enemy].update();
            enemyX = STRIKE_X + Math.abs(enemyTimer) * ENEMY_SPEEDS[enemy];
            // It strikes once, then goes back the way it came.
            if (enemyTimer-- == 0 && mascot.getState() < 4 && mascot.getState() != 2 && !invincible) {
                mascot.startExit();
            }
            if (enemyX > 1100) {
                enemy = -1;
                // The next enemy comes after 40 to 99 steps.
                enemyTimer = 40 + random.nextInt(60);
            }
        } else if (mascot.getState() < 4 && --enemyTimer <= 0) {
            // An enemySelect of 1 to 3 fixes the sprite at 0 to 2; 0 picks one at random.
            enemy = enemySelect > 0 ? enemySelect - 1 : random.nextInt(3);
            enemyTimer = (1000 - STRIKE_X) / ENEMY_SPEEDS[enemy];
            game.sprites[enemy].setMotion(0);
        }
        if (mascot.getState() == 5) {
            endRun();
        }
    }

    /** Keeps the best score (times 100) and asks for the interstitial. */
    private void endRun() {
        // The score is truncated to hundredths: 12.345 becomes 1234, and it is saved only when it
        // beats saveData[5].
        if ((int) (score * 100) > game.saveData[5]) {
            game.saveData[5] = (int) (score * 100);
            game.saveManager.save(0);
        }
        game.audio2.stop();
        setState(5);
        if (!hideAds) {
            game.showAd();
        }
        game.refreshAdStatus();
    }

    /** The music at the saved BGM level, or silent while it is muted. */
    private void applyBgmVolume() {
        // saveData[7] is the mute flag and saveData[3] the level; level 2 gives 50.
        game.audio2.setBgmVolume(game.saveData[7] == 0 ? game.saveData[3] * 25 : 0);
    }

    private void toTitle() {
        game.audio2.stop();
        game.audio2.playSe(4);
        setState(0);
        game.scheduleProc(3, 0);
    }

    private void restart() {
        game.audio2.playSe(3);
        start();
    }

    private void resultInput() {
        switch (game.pendingInput) {
            case 8:
                restart();
                break;
            case 9:
                toTitle();
                break;
            case 2:
                game.audio2.playSe(3);
                Uri uri = Uri.parse("market://details?id=jp.co.cymevan.pumpkinhead");
                game.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
    }

    private void pauseInput() {
        switch (game.pendingInput) {
            case 6:
                game.audio2.playSe(2);
                setState(3);
                break;
            case 8:
                restart();
                break;
            case 9:
                toTitle();
                break;
            case 4:
                // Going into state 6 again hides the buttons, puts up the pause buttons and zeroes
                // phaseTimer.
                game.saveData[7] ^= 1;
                applyBgmVolume();
                game.saveManager.save(0);
                setState(6);
                break;
            case 5:
                game.saveData[6] ^= 1;
                // The playSe that follows uses the new volume, so it makes no sound once muted,
                // because playSe skips a volume of 0.
                game.audio2.setSeVolume(game.saveData[6] == 0 ? game.saveData[2] * 25 : 0);
                game.audio2.playSe(2);
                game.saveManager.save(0);
                setState(6);
                break;
        }
    }

    private void debugInput() {
        switch (game.pendingInput) {
            case 0:
                invincible = !invincible;
                break;
            case 1:
                slowMode = (slowMode + 1) % RATES.length;
                break;
            case 2:
                controlType = (controlType + 1) % 2;
                break;
            case 3:
                hideText = !hideText;
                break;
            case 4:
                enemySelect = (enemySelect + 1) % 4;
                break;
            case 5:
                freeGauge = !freeGauge;
                break;
            case 7:
                hideAds = !hideAds;
                break;
            // Only this case leaves the debug menu; every other switch stays in it.
            case 6:
                setState(3);
                break;
        }
    }

    public void draw() {
        // The ground scrolls by how far the mascot has gone.
        int scroll = (int) distance % 960;
        graphics.drawTextureSized(game.images[10], 0, 0, 960, 640, -scroll, 0, 0);
        graphics.drawTextureSized(game.images[10], 0, 0, 960, 640, 960 - scroll, 0, 0);
        if (enemy >= 0) {
            game.sprites[enemy].draw(graphics, (int) enemyX, ENEMY_YS[enemy], 0, 0);
        }
        mascot.drawSprite(true);
        gauge.draw();
        if (debugEnabled && !hideText) {
            mascot.drawStatus();
            game.debugOverlay.draw();
        }
    }
}
