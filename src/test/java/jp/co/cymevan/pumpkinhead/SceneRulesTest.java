/*
 * Tests a game that is started to its title and whose loop is then stopped, so each test drives
 * updates, touches and drawing by hand. startAndStop fills game, scene and system before every
 * test. Several tests also set static GameState flags directly.
 */
package jp.co.cymevan.pumpkinhead;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.robo.KhronosRobolectricTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules the jobs rest on, on a game started to its title whose loop is then stopped. */
@RunWith(KhronosRobolectricTestRunner.class)
public class SceneRulesTest {
    private PumpkinGame game;
    private GameState scene;
    private GameSystem system;

    @Before
    public void startAndStop() throws InterruptedException {
        // The loop is stopped so that only the calls made by each test advance the game.
        game = GameHost.forTest().title(400).stop().game;
        scene = game.mainScene;
        system = game.getGSystem();
        game.pendingInput = -1;
    }

    private void tap(int x, int y) {
        system.touchDown(0, 1, x, y);
        system.touchUp(0, 1, x, y);
        // beginFrame and update run after the down and up pair so that the frame sees the touch
        // before a check reads it.
        system.beginFrame();
        system.update();
    }

    private void play(int updates) {
        for (int i = 0; i < updates; i++) {
            scene.update();
        }
    }

    @Test
    public void slowModeRunsPlayAtItsRate() {
        scene.start();
        scene.setState(3);
        // Each entry is how far the mascot's stateTimer should move in 8 updates under that mode:
        // mode 0 gives 8, mode 2 gives 2 and mode 4 gives 12.
        int[] stepsIn8 = {8, 4, 2, 1, 12};
        for (int mode = 0; mode < 5; mode++) {
            GameState.slowMode = mode;
            // The timer carries over from one mode to the next, so only the difference is checked.
            int before = scene.mascot.stateTimer;
            play(8);
            assertEquals("slowMode " + mode, stepsIn8[mode], scene.mascot.stateTimer - before);
        }
    }

    @Test
    public void onlyAVisibleMortalMascotIsHit() {
        scene.start();
        scene.setState(3);
        GameState.freeGauge = true;
        scene.gauge.setSelected(0);
        play(400);
        assertEquals(2, scene.mascot.getState());
        // With gauge selection 2 and invincible set, the mascot state must stay below 4. Once
        // invincible is cleared, the scene reaches state 5.
        scene.gauge.setSelected(2);
        GameState.invincible = true;
        play(400);
        assertTrue(scene.mascot.getState() < 4);
        GameState.invincible = false;
        play(400);
        assertEquals(5, scene.getState());
    }

    @Test
    public void theGaugeFollowsTheEarliestFinger() {
        scene.start();
        scene.setState(3);
        system.touchDown(1, 1, -54, 442);
        // Idling the looper for 10 ms gives finger 1 the earlier down time. The gauge should then
        // take selection 3 from finger 1 and not from finger 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        system.touchDown(0, 2, 108, 604);
        system.beginFrame();
        system.update();
        for (int i = 0; i < 3; i++) {
            scene.gauge.update();
        }
        assertEquals(3, scene.gauge.getSelected());
    }

    @Test
    public void buttonsAnswerInTheirGroupOnly() {
        SpriteLayer buttons = game.spriteManager;
        buttons.inputEnabled = true;
        buttons.setup(0);
        buttons.setSprite(0, 44, 44, -1, null, 100, 100, -1, -1, 7, 0);
        buttons.selectGroup(5);
        buttons.setSprite(1, 1000, 1001, -1, null, 600, 300, 40, 40, 8, 0);
        assertTrue(buttons.linked[1]);
        // Hidden: drawing it would need the image it doesn't have.
        buttons.draw();
        // Only group 5 answers, so the point at 399,150 over sprite 0 gives -1, and the tap on
        // sprite 1 gives its 8 and uses up the system's tap.
        tap(399, 150);
        assertEquals(-1, buttons.getTouched());
        tap(620, 320);
        assertEquals(8, buttons.getTouched());
        assertFalse(system.isTapped());
        buttons.selectGroup(0);
        tap(399, 150);
        assertEquals(7, buttons.getTouched());
        // Back in group 0, x 399 hits sprite 0 and x 401 misses it, so its right edge lies between
        // the two.
        tap(401, 150);
        assertEquals(-1, buttons.getTouched());
    }

    @Test
    public void aLayerDrawnBeforeIsNotDrawnAgain() {
        // A one-element array lets the anonymous subclass count its draw(n) calls.
        int[] drawn = new int[1];
        SpriteLayer buttons = new SpriteLayer(game) {
            @Override
            public void draw(int n) {
                drawn[0]++;
                super.draw(n);
            }
        };
        buttons.drawLayer(0);
        buttons.draw();
        assertEquals(1, drawn[0]);
        buttons.selectGroup(5);
        buttons.drawLayer(0);
        buttons.draw();
        // After selectGroup(5), drawLayer and draw add 2 more calls, for a total of 3.
        assertEquals(3, drawn[0]);
    }

    @Test
    public void aMessageIsRevealedToItsEnd() {
        ColorMenu window = new ColorMenu(game);
        window.init(50, 0, 0);
        window.showMessage("name", "abc");
        // "abc" reports false for five updates and true on the sixth. With true passed, "abcdef"
        // reports true at once.
        for (int i = 0; i < 5; i++) {
            assertFalse(window.update(false));
        }
        assertTrue(window.update(false));
        window.showMessage("name", "abcdef");
        assertTrue(window.update(true));
    }

    @Test
    public void loadingRunsItsStepsToTheEnd() {
        assertThrows(IllegalArgumentException.class, () -> new ScriptEngine(game).load("evt00_data", "NONE"));
        game.images[46] = null;
        game.testImages[0] = null;
        LoaderQueue queue = new LoaderQueue(game);
        queue.startTask(1);
        queue.startTask(0);
        // runTasks keeps returning true while work remains, and the bound of 10 steps stops a loop
        // that never ends.
        for (int steps = 0; queue.runTasks(); steps++) {
            assertTrue(steps < 10);
        }
        queue.startTask(2);
        for (int steps = 0; queue.runTasks(); steps++) {
            assertTrue(steps < 10);
        }
        assertNotNull(game.testImages[0]);
        assertNotNull(game.images[46]);
    }

    @Test
    public void theTextCacheKeepsServingPastItsSize() {
        // 300 draws cycle through 200 distinct strings, so strings come back again. The test
        // passes if nothing throws.
        for (int i = 0; i < 300; i++) {
            game.getGraphics().drawText("text " + i % 200, 0, 0, 0);
        }
    }
}
