package jp.co.cymevan.pumpkinhead;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.co.cymevan.graphics.render.SpriteRenderer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part for GActivity under Robolectric: builds it as Android does, sends the
 * surface callbacks a landscape phone sends, and idles the main looper, with time going on,
 * while the game's loop thread runs.
 */
final class GameHost {
    /**
     * setup() takes the activity through create, start and resume.
     */
    final ActivityController<GActivity> controller = Robolectric.buildActivity(GActivity.class).setup();
    final GActivity activity = controller.get();
    final PumpkinGame game = activity.gameView;

    /** A host for a test: the debug settings as in a fresh process, the spider the only enemy. */
    static GameHost forTest() {
        // GameState's fields are static and outlive a test in the same JVM, so each host resets
        // them.
        GameState.invincible = GameState.freeGauge = GameState.hideAds = GameState.hideText = false;
        GameState.slowMode = GameState.controlType = 0;
        GameState.enemySelect = 1;
        return new GameHost();
    }

    GameHost() {
        SurfaceHolder holder = game.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(game).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            // 1920x1080 is a landscape surface, unlike the 960x640 design.
            callback.surfaceChanged(holder, PixelFormat.RGB_565, 1920, 1080);
        }
    }

    /** Idles until the condition holds. */
    GameHost until(BooleanSupplier condition) {
        // The loop gives up after about 4000 rounds: 100 s of looper time and at least 20 s of
        // real time.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 4000) {
                fail("the game did not get there");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                // idleFor only moves the main looper on. The real sleep is what lets the loop
                // thread run.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return this;
    }

    /** Runs to the title, at the given frame rate. */
    GameHost title(int fps) {
        // setFps needs the game's system to exist first.
        until(() -> game.getGSystem() != null);
        game.setFps(fps);
        // Process 3 in state 1 is the title waiting for input.
        return until(() -> game.currentProc == 3 && game.procState == 1);
    }

    /** Stops the loop thread, leaving the game's objects to the test. */
    GameHost stop() throws InterruptedException {
        game.running = false;
        // join() makes sure the thread has stopped before the test reads or changes the game's
        // objects.
        game.thread.join();
        return this;
    }

    /** A finger put down or lifted (ACTION_DOWN, ACTION_UP) at a point of the 960x640 design. */
    void touch(int action, float x, float y) {
        SpriteRenderer g = game.getGraphics();
        // This is the inverse of the game's mapping: add the offset, then scale up to surface
        // pixels.
        float sx = (x + g.offsetPixelX) * g.viewScale, sy = (y + g.offsetPixelY) * g.viewScale;
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, sx, sy, 0));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Down and up may land in the same frame, and GameSystem still counts that as a tap.
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
