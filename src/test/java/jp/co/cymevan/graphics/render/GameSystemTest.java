/*
 * Drives GameSystem and its helpers directly, with no loop thread: tests queue touch or key
 * events, step frames with beginFrame and update, and read what game code would see. Other tests
 * cover the byte and file helpers, Sprite motion timing, capture pixel conversion, ScrollMenu
 * picks and flings, and SpriteRenderer's text texture cache over a GL stub.
 */
package jp.co.cymevan.graphics.render;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.co.cymevan.robo.KhronosRobolectricTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The engine's rules: touch events, the pad, files and bytes, motions, captures, menus, text. */
@RunWith(KhronosRobolectricTestRunner.class)
public class GameSystemTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own GameSystem and no touch
     * or pad state carries over.
     */
    private final GameSystem system = new GameSystem(RuntimeEnvironment.getApplication(), 40);

    /**
     * Queued events only show after this pair of calls; before it, the state of the previous frame
     * is still read.
     */
    private void frame() {
        system.beginFrame();
        system.update();
    }

    @Test
    public void touchesAreEventsOfTheFrameTheyArrivedIn() {
        system.init();
        system.touchDown(1, 7, 110, 20);
        assertFalse(system.isTouching());
        frame();
        // Rectangles are x, y, width, height: x 110 lies within 100 to 120 but not within 0 to
        // 100.
        assertTrue(system.isTouchStarted(100, 0, 20, 40));
        assertFalse(system.isTouchStarted(0, 0, 100, 40));
        assertEquals(1, system.checkButton(100, 0, 20, 40));
        assertEquals(1, system.activePointer);
        assertFalse(system.isTapped());
        system.touchMove(1, 130, 25);
        frame();
        // Started holds only in the frame the finger went down, even though the wider rectangle
        // still contains the finger.
        assertFalse(system.isTouchStarted(100, 0, 50, 40));
        assertEquals(110, system.pointerPrevX[1]);
        assertEquals(130, system.pointerX[1]);
        // 1 means held inside; the finger at x 130 is now outside 100 to 120, so the result is 0.
        assertEquals(0, system.checkButton(100, 0, 20, 40));
        system.touchUp(1, 7, 130, 25);
        system.touchUp(0, -1, 0, 0);
        frame();
        assertFalse(system.isTouching());
        // The release at (130, 25) lies within 120 to 140 by 20 to 40, so checkButton reports 2,
        // and the tap stays pending until clearTouch drops it.
        assertEquals(2, system.checkButton(120, 20, 20, 20));
        assertTrue(system.isTapped());
        assertEquals(1, system.activePointer);
        system.clearTouch();
        assertFalse(system.isTapped());
        assertEquals(0, system.checkButton(120, 20, 20, 20));
        assertEquals(-1, system.pointerIds[1]);
    }

    @Test
    public void aTapWithinOneFrameStillCounts() {
        system.init();
        system.touchDown(0, 3, 5, 5);
        // Down and up in the same frame are both kept, so a quick tap is still seen; the next
        // frame with no events shows no tap.
        system.touchUp(0, 3, 5, 5);
        frame();
        assertTrue(system.isTouchReleased(0, 0, 10, 10));
        frame();
        assertFalse(system.isTapped());
    }

    @Test
    public void theBackKeyIsOnePadPressWhateverItsLength() {
        assertFalse(system.keyEvent(KeyEvent.KEYCODE_SPACE, true));
        // keyEvent returns whether it took the key: the back key is taken on both down and up,
        // space is not.
        assertTrue(system.keyEvent(KeyEvent.KEYCODE_BACK, true));
        assertTrue(system.keyEvent(KeyEvent.KEYCODE_BACK, false));
        system.updateInput();
        assertEquals(GameSystem.PAD_BACK, system.getPadState());
        system.updateInput();
        assertEquals(0, system.getPadState());
        // A KEYCODE_DEL press with no release still reads as PAD_BACK after two updates.
        system.keyEvent(KeyEvent.KEYCODE_DEL, true);
        system.updateInput();
        system.updateInput();
        assertEquals(GameSystem.PAD_BACK, system.getPadState());
    }

    @Test
    public void bytesAndFilesRoundTrip() {
        byte[] data = new byte[12];
        GameSystem.intToBytes(-123456, data, 0, 4);
        GameSystem.longToBytes(1L << 40 | 5, data, 4, 8);
        assertEquals(-123456, GameSystem.bytesToInt(data, 0, 4));
        assertEquals(1L << 40 | 5, GameSystem.bytesToLong(data, 4, 8));
        byte[] read = {9, 9};
        assertFalse(system.readFile("none", read, false));
        // With the last argument true, a missing file counts as read and the buffer comes back
        // zeroed: {9, 9} becomes {0, 0}.
        assertTrue(system.readFile("none", read, true));
        assertArrayEquals(new byte[2], read);
        assertTrue(system.writeFile("some", data));
        read = new byte[12];
        assertTrue(system.readFile("some", read, false));
        assertArrayEquals(data, read);
    }

    @Test
    public void aChangedMotionPlaysForItsTimeThenReturns() {
        Sprite sprite = new Sprite(system);
        sprite.init();
        sprite.setAnimation("8 8 0 0\n# motions\n0:1\n1:1\n2:3 3:3\n".getBytes(StandardCharsets.UTF_8), 0);
        sprite.setMotion(2);
        // Motion 1 runs for ten updates: after nine it is still on, and the tenth goes back to
        // motion 2, the one set before.
        sprite.changeMotion(1, 10);
        for (int i = 0; i < 9; i++) {
            sprite.update();
        }
        assertEquals(1, sprite.motion);
        sprite.update();
        assertEquals(2, sprite.motion);
    }

    @Test
    public void capturedPixelsComeOutUprightInArgb() {
        // Little-endian RGBA: the bottom row first.
        int[] rgba = {0xff0000ff, 0xff00ff00, 0x80ff0000, 0xff000000};
        Bitmap bitmap = GameSystem.createBitmap(rgba, 2, 2, Bitmap.Config.ARGB_8888);
        // Worked example: rgba[2], 0x80ff0000, is bytes 00 00 ff 80 in memory, so R 0, G 0, B ff,
        // A 80, which is ARGB 0x800000ff at the top-left.
        assertEquals(0x800000ff, bitmap.getPixel(0, 0));
        assertEquals(0xff000000, bitmap.getPixel(1, 0));
        assertEquals(0xffff0000, bitmap.getPixel(0, 1));
        assertEquals(0xff00ff00, bitmap.getPixel(1, 1));
    }

    @Test
    public void aScrollMenuPicksOnASecondTapAndScrollsOnADrag() {
        ScrollMenu menu = new ScrollMenu() {};
        menu.reset(10, 1, 0);
        menu.setCellSize(100, 40);
        menu.setPadding(0, 0);
        menu.setColumns(3, 1);
        for (int i = 0; i < 10; i++) {
            menu.addItem(-1, "item " + i);
        }
        menu.enable();
        system.init();
        int[] picks = new int[3];
        // Taps at (50, 60) come in frames 0 and 2 with an empty frame between; the first only
        // yields -1, the second returns 1, the cell in the second 40 px row.
        for (int i = 0; i < 3; i++) {
            if (i != 1) {
                system.touchDown(0, 1, 50, 60);
                system.touchUp(0, 1, 50, 60);
            }
            frame();
            picks[i] = menu.hitTest(system);
        }
        assertArrayEquals(new int[] {-1, -1, 1}, picks);
        system.touchDown(0, 1, 50, 110);
        // The finger moves up 10 px a frame, and 8 px in the last frame.
        for (int y = 110; y > 0; y -= y > 10 ? 10 : 8) {
            system.touchMove(0, 50, y);
            frame();
            menu.update(system);
        }
        assertTrue(menu.pageIndex > 0);
        // Released at 8 px a frame, the fling slows down.
        system.touchUp(0, 1, 50, 2);
        frame();
        menu.update(system);
        // Released after an 8 px step, the fling comes out at 5.6, below that last step.
        assertEquals(5.6f, menu.velocity, 0.01f);
    }

    @Test
    public void boldTextIsCachedApartFromPlainText() {
        int[] made = new int[1];
        // Every GL call answers null, and glGenTextures hands out 1, 2, 3 and so on, so made
        // counts the textures created.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(),
                new Class<?>[] {GL11.class, GL11Ext.class}, (p, m, a) -> {
                    if (m.getName().equals("glGenTextures")) {
                        ((int[]) a[1])[0] = ++made[0];
                    }
                    return null;
                });
        system.setGl(gl);
        SpriteRenderer renderer = new SpriteRenderer();
        renderer.attach(gl, system);
        renderer.initGl(960, 640, 960, 640);
        renderer.drawText("score", 0, 0, 0);
        renderer.setBold(true);
        renderer.drawText("score", 0, 0, 0);
        renderer.drawText("score", 0, 0, 0);
        // The first bold draw makes a second texture and the repeat reuses it, so plain and bold
        // text each make exactly one.
        assertEquals(2, made[0]);
    }
}
