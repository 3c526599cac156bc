/*
 * Runs the whole game through GActivity as Android starts it, with the game's own loop thread:
 * each test begins at the title at 400 frames per second and stops the thread at the end. Taps go
 * to points of the 960x640 design through GameHost, and until waits, failing after about 4000
 * idles, for the scene, save data, started activity or ad state expected.
 */
package jp.co.cymevan.pumpkinhead;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.SpriteRenderer;
import jp.co.cymevan.robo.KhronosRobolectricTestRunner;
import jp.co.cymevan.robo.ShadowAssetSoundPool;
import jp.co.cymevan.robo.ShadowEGLContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSoundPool;

/** The jobs, through GActivity as Android starts it, with the game's own loop thread. */
@RunWith(KhronosRobolectricTestRunner.class)
public class GameTest {
    private GameHost host;
    private PumpkinGame game;
    private SpriteRenderer g;

    @Before
    public void toTitle() {
        // forTest resets the static GameState flags, which would otherwise carry over from an
        // earlier test in the same JVM.
        host = GameHost.forTest().title(400);
        game = host.game;
        g = game.getGraphics();
    }

    @After
    public void stop() throws InterruptedException {
        // Joining the loop thread keeps it from running on into the next test.
        host.stop();
    }

    /** A tap that hits no button starts a run, as the start button does. */
    private void play() {
        host.tap(700, 300);
        host.until(() -> game.mainScene.getState() == 3);
    }

    private void assertStorePageOpened() {
        // Waits for an activity to be started and expects it to show the app's own store page.
        host.until(() -> shadowOf(host.activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("market://details?id=jp.co.cymevan.pumpkinhead", intent.getDataString());
    }

    @Test
    public void startLoadsEverythingAndSavesDefaults() {
        for (int i = 0; i < 51; i++) {
            // An image is loaded exactly when the loader has a name for its index; the message
            // names the index that fails.
            assertEquals("image " + i, game.imageLoader.strings[1][i] != null, game.images[i] != null);
        }
        assertNotNull(game.images[46]);
        assertNotNull(game.testImages[1]);
        assertNotNull(game.sprites[5].textures[0]);
        assertArrayEquals(new String[] {"se_gauge", null, "se_select", "se_start", "se_back", "bgm_play",
                null, null, null, null}, game.soundNames);
        // Defaults are written at start, so the save file exists before any setting is changed.
        assertArrayEquals(new int[] {101, 1, 3, 3, 1, 0, 0, 0}, game.saveData);
        assertTrue(host.activity.getFileStreamPath("savedata_system").exists());
    }

    @Test
    public void backKeyOnTheTitleEndsTheApp() {
        host.back();
        host.until(() -> host.activity.isFinishing());
        assertFalse(game.running);
    }

    @Test
    public void optionSlidersSetLevelsAndClosingSavesThem() {
        // Subtracting offsetPixelX puts the tap 70 design px from the screen's left edge whatever
        // the letterbox: touch() adds the offset back, so the screen x is 70 times viewScale.
        host.tap(-g.offsetPixelX + 70, g.contentHeight - g.offsetPixelY - 70);
        host.until(() -> game.currentProc == 4 && game.procState == 2);
        host.touch(MotionEvent.ACTION_DOWN, 460, 260);
        // The finger is lifted only after bgmLevel reaches 1, so the held touch is seen for at
        // least one frame.
        host.until(() -> game.optionMenu.bgmLevel == 1);
        host.touch(MotionEvent.ACTION_UP, 460, 260);
        host.touch(MotionEvent.ACTION_DOWN, 400, 360);
        host.until(() -> game.optionMenu.seLevel == 0);
        host.touch(MotionEvent.ACTION_UP, 400, 360);
        host.tap(480, 458);
        assertStorePageOpened();
        host.tap(100, 600);
        host.until(() -> game.currentProc == 3);
        // Closing the panel saves: besides the entries changed above, saveData[2] keeps its
        // default 3.
        assertEquals(1, game.saveData[3]);
        assertEquals(0, game.saveData[7]);
        assertEquals(1, game.saveData[6]);
        assertEquals(3, game.saveData[2]);
    }

    @Test
    public void settingsChangeTheControlType() {
        host.tap(-g.offsetPixelX + 190, g.contentHeight - g.offsetPixelY - 70);
        host.until(() -> game.currentProc == 5 && game.procState == 2);
        // (480, 380) lands on the second button, set at (290, 340) with id 1, which SettingsScene
        // stores as the control type.
        host.tap(480, 380);
        host.until(() -> GameState.controlType == 1);
        // On this panel the back key closes only the panel, unlike on the title, so the activity
        // keeps running.
        host.back();
        host.until(() -> game.currentProc == 3);
        assertFalse(host.activity.isFinishing());
    }

    @Test
    public void aHitEndsTheRunKeepsTheBestAndShowsTheAd() throws IOException {
        host.tap(480, 485);
        host.until(() -> game.mainScene.getState() == 3);
        // The music plays, looping, at the saved level 3 of 4.
        ShadowSoundPool.Playback playback;
        // The playback is found by the asset's key; loop -1 repeats without end, and volume 0.75
        // is 3 / 4.
        try (AssetFileDescriptor music = host.activity.getAssets().openFd("bgm_play.wav")) {
            playback = ShadowAssetSoundPool.latest.getPathPlaybacks(ShadowAssetSoundPool.keyOf(music)).get(0);
        }
        assertEquals(-1, playback.loop);
        assertEquals(0.75f, playback.leftVolume, 0.001f);
        host.until(() -> game.mainScene.getState() == 5);
        // The score is kept in hundredths as an int, so 12.34 would be saved in saveData[5] as
        // 1234.
        int best = (int) (game.mainScene.getScore() * 100);
        assertTrue(best > 0);
        assertEquals(best, game.saveData[5]);
        // The ad was shown (adVisible), then hidden and loaded again.
        host.until(() -> host.activity.adTask instanceof HideAdTask && !game.adVisible);
        assertTrue(host.activity.interstitialAd.a());
        // Clearing the entry and loading slot 0 shows the best was written to the file, not only
        // held in memory.
        game.saveData[5] = 0;
        game.saveManager.load(0);
        assertEquals(best, game.saveData[5]);
        host.tap(482, 502);
        assertStorePageOpened();
        host.tap(480, 332);
        host.until(() -> game.mainScene.getState() == 2);
    }

    @Test
    public void aLowerScoreKeepsTheBestAndHideAdsAsksForNoAd() {
        GameState.hideAds = true;
        // No run can reach this best, so the saved entry must stay as it is, and hideAds leaves
        // adTask null.
        game.saveData[5] = 100000000;
        play();
        host.until(() -> game.mainScene.getState() == 5);
        assertEquals(100000000, game.saveData[5]);
        assertNull(host.activity.adTask);
        host.tap(480, 422);
        host.until(() -> game.currentProc == 3 && game.mainScene.getState() == 0);
    }

    @Test
    public void pauseResumesAndTogglesTheMutes() {
        // Invincible keeps the run going while the pause menu is used.
        GameState.invincible = true;
        play();
        // 70 px in from the screen's top-right corner, by the same offset sums as the option
        // button.
        host.tap(-g.offsetPixelX + g.contentWidth - 70, -g.offsetPixelY + 70);
        host.until(() -> game.mainScene.getState() == 6);
        host.tap(430, 290);
        host.until(() -> game.saveData[7] == 1);
        host.tap(630, 290);
        host.until(() -> game.saveData[6] == 1);
        host.tap(480, 390);
        host.until(() -> game.mainScene.getState() == 3);
        // Pausing the activity sends the run into pause, state 6, without a tap.
        host.controller.pause();
        host.until(() -> game.mainScene.getState() == 6);
        host.controller.resume();
        game.saveData[6] = game.saveData[7] = 0;
        game.saveManager.load(0);
        // Both mute toggles made in the pause menu were saved, as the reload shows.
        assertEquals(1, game.saveData[6]);
        assertEquals(1, game.saveData[7]);
    }

    @Test
    public void pauseResumeSurfaceLossAndDestroyDriveTheLoop() throws InterruptedException {
        host.controller.pause();
        // While paused, renderReady drops and frameCount stays still for 100 ms.
        host.until(() -> !game.renderReady);
        int frames = game.frameCount;
        Thread.sleep(100);
        assertEquals(frames, game.frameCount);
        host.controller.resume();
        host.until(() -> game.frameCount > frames);
        SurfaceHolder holder = game.getHolder();
        // After a direct surfaceDestroyed the test waits for surfaceLost to clear and renderReady
        // to return, then expects frames to run on after surfaceCreated.
        game.surfaceDestroyed(holder);
        host.until(() -> !game.surfaceLost && game.renderReady);
        int rebuilt = game.frameCount;
        game.surfaceCreated(holder);
        host.until(() -> game.frameCount > rebuilt + 5);
        host.controller.destroy();
        host.until(() -> !game.thread.isAlive());
    }

    @Test
    public void aFailedFirstEglSetupIsTriedAgain() throws InterruptedException {
        host.stop();
        // failMakeCurrent 1 makes one EGL attempt fail; a new host still reaching the title with
        // the counter at 0 shows that the setup was tried again.
        ShadowEGLContext.failMakeCurrent = 1;
        host = GameHost.forTest().title(400);
        assertEquals(0, ShadowEGLContext.failMakeCurrent);
    }

    @Test
    public void fiveFingersAreMappedToTheDesignAndASixthIsDropped() {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[6];
        int[] ids = new int[6];
        for (int i = 0; i < 6; i++) {
            ids[i] = 10 + i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = (100 * i + g.offsetPixelX) * g.viewScale;
            coords[i].y = (50 + g.offsetPixelY) * g.viewScale;
            // Pointer i's index goes in the action from bit 8 up, e.g. ACTION_POINTER_DOWN | 2 <<
            // 8 for the third finger; each event carries i + 1 pointers.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | i << 8;
            game.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, i + 1, ids, coords, 0, 1, 1, 0, 0, 0, 0));
        }
        GameSystem system = game.getGSystem();
        // Only five slots are kept, so id 15 is dropped.
        assertArrayEquals(new int[] {10, 11, 12, 13, 14}, system.pointerIds);
        // pointerTimes[4] turns nonzero once a frame has taken the event; x 400 is 100 * 4 mapped
        // back to the design, within 1 for scaling.
        host.until(() -> system.pointerTimes[4] != 0);
        assertEquals(400, system.pointerX[4], 1);
        assertEquals(50, system.pointerY[4], 1);
    }

    @Test
    public void aRequestedCaptureFillsItsBitmap() {
        game.captureWidth = 4;
        game.captureHeight = 2;
        game.captureIndex = 1;
        game.capturePending = true;
        host.until(() -> game.frameBitmaps[1] != null);
        assertEquals(4, game.frameBitmaps[1].getWidth());
        assertEquals(2, game.frameBitmaps[1].getHeight());
    }

    @Test
    public void debugMenuTogglesAndCloses() {
        play();
        // 20 px from the screen's top-left corner opens the debug menu, state 999.
        host.tap(-g.offsetPixelX + 20, -g.offsetPixelY + 20);
        host.until(() -> game.mainScene.getState() == 999);
        host.tap(260, 85);
        host.until(() -> GameState.invincible);
        host.tap(260, 325);
        // enemySelect goes from the 1 set by forTest to 2.
        host.until(() -> GameState.enemySelect == 2);
        host.tap(460, 555);
        host.until(() -> game.mainScene.getState() == 3);
    }
}
