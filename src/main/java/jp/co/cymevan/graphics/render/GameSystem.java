package jp.co.cymevan.graphics.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's input, files and images. Touches arrive on the UI thread into up to 5 slots and are
 * taken into the frame state once a frame, so every reader in a frame sees the same presses,
 * releases and taps. Keys reach the pad state the same way.
 */
public class GameSystem {
    /** The pad bit of the back and delete keys. */
    public static final int PAD_BACK = 0x01000000;
    /**
     * The kinds of event that find tests.
     */
    private static final int DOWN = 0, PRESSED = 1, RELEASED = 2;

    private final Context context;
    private GL10 gl;
    public int frameRate;
    /** SpriteRenderer bakes the text colour into a glyph only when this is above 1. */
    public int textColorMode = 2;

    /** Pointer id held by each slot; a free slot is negative. Kept by the UI thread. */
    public final int[] pointerIds = new int[5];
    /**
     * Written only under this object's lock by the UI thread; update copies them into the frame
     * state.
     */
    private final int[] rawX = new int[5], rawY = new int[5];
    private final long[] rawTimes = new long[5];
    private final boolean[] rawPressed = new boolean[5], rawReleased = new boolean[5];

    // The frame state.
    public final int[] pointerX = new int[5], pointerY = new int[5];
    public final int[] pointerPrevX = new int[5], pointerPrevY = new int[5];
    public final int[] pointerStartX = new int[5], pointerStartY = new int[5];
    /** Press time of each slot, 0 while it is up. */
    public final long[] pointerTimes = new long[5];
    private final boolean[] pressed = new boolean[5], released = new boolean[5];
    /** The slot found by the last test. */
    public int activePointer;
    private int touchBits;

    private int keysHeld, keysLatched, padState;
    private final String[][] archives = new String[4][];

    public GameSystem(Context context, int fps) {
        this.context = context;
        this.frameRate = fps;
    }

    public void init() {
        // Until this runs every slot holds id 0, which reads as a held pointer.
        Arrays.fill(pointerIds, -1);
    }

    public void setGl(GL10 gl) {
        this.gl = gl;
    }

    /** Lets go of every finger and key: their release will not arrive while paused. */
    public void pause() {
        // touchCancel takes the lock itself, so the loop runs outside it.
        for (int i = 0; i < 5; i++) {
            touchCancel(i);
        }
        synchronized (this) {
            keysHeld = 0;
            keysLatched = 0;
        }
    }

    /** Drops what was gathered while paused. */
    public synchronized void resume() {
        // A press gathered while paused would otherwise appear in the first frame, and a release
        // would count as a tap.
        Arrays.fill(rawPressed, false);
        Arrays.fill(rawReleased, false);
        keysLatched = 0;
    }

    public void release() {
        // After this, setGl must be called again before any texture is made or deleted.
        Arrays.fill(archives, null);
        gl = null;
    }

    /** Starts a frame: the positions become the previous ones and last frame's events end. */
    public void beginFrame() {
        // Must run before update, which overwrites pointerX. Copying afterwards would make the
        // previous position equal the current one.
        System.arraycopy(pointerX, 0, pointerPrevX, 0, 5);
        System.arraycopy(pointerY, 0, pointerPrevY, 0, 5);
        Arrays.fill(pressed, false);
        Arrays.fill(released, false);
    }

    /** Takes in the touches gathered since the last frame. */
    public synchronized void update() {
        for (int i = 0; i < 5; i++) {
            pointerX[i] = rawX[i];
            pointerY[i] = rawY[i];
            pointerTimes[i] = rawTimes[i];
            pressed[i] = rawPressed[i];
            released[i] = rawReleased[i];
            if (pressed[i]) {
                // A new press starts its drag at the press point, so the first frame moves by 0
                // rather than jumping from the slot's old position.
                pointerStartX[i] = pointerPrevX[i] = pointerX[i];
                pointerStartY[i] = pointerPrevY[i] = pointerY[i];
            }
            // Cleared here so each press or release is seen in exactly one frame.
            rawPressed[i] = false;
            rawReleased[i] = false;
        }
    }

    /** Hands the frame's GL commands on before the frame is paced and shown. */
    public void render(SpriteRenderer graphics) {
        graphics.gl.glFlush();
    }

    public synchronized void updateInput() {
        // The latch keeps a key that went down and up between two frames visible for one frame.
        padState = keysHeld | keysLatched;
        keysLatched = 0;
    }

    public int getPadState() {
        return padState;
    }

    /** A key from the activity; true when it is one of the game's (back and delete). */
    public synchronized boolean keyEvent(int keyCode, boolean down) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_DEL) {
            return false;
        }
        if (down) {
            keysHeld |= PAD_BACK;
            keysLatched |= PAD_BACK;
        } else {
            keysHeld &= ~PAD_BACK;
        }
        return true;
    }

    public synchronized void touchDown(int slot, int id, int px, int py) {
        pointerIds[slot] = id;
        rawX[slot] = px;
        rawY[slot] = py;
        // Never 0, because 0 means the slot is up.
        rawTimes[slot] = Math.max(1, SystemClock.uptimeMillis());
        rawPressed[slot] = true;
    }

    public synchronized void touchMove(int slot, int px, int py) {
        rawX[slot] = px;
        rawY[slot] = py;
    }

    public synchronized void touchUp(int slot, int id, int px, int py) {
        // An up after a cancel, with no new down, is ignored, so it makes no tap.
        if (rawTimes[slot] == 0) {
            return;
        }
        pointerIds[slot] = -1;
        rawX[slot] = px;
        rawY[slot] = py;
        rawTimes[slot] = 0;
        rawReleased[slot] = true;
    }

    public synchronized void touchCancel(int slot) {
        pointerIds[slot] = -1;
        // No release is recorded, so a cancelled finger never counts as a tap.
        rawTimes[slot] = 0;
    }

    /** The first slot that is down, pressed or released this frame inside the rectangle. */
    private int find(int what, int rx, int ry, int rw, int rh) {
        for (int i = 0; i < 5; i++) {
            // Down is judged by the frame's press time. Pressed and released hold only for the
            // frame they arrive in.
            boolean event = what == DOWN ? pointerTimes[i] != 0 : what == PRESSED ? pressed[i] : released[i];
            if (event && inside(i, rx, ry, rw, rh)) {
                activePointer = i;
                return i;
            }
        }
        return -1;
    }

    private int find(int what) {
        // Covers the whole plane. Halving MIN_VALUE keeps rx + rw from overflowing: -1073741824 +
        // 2147483647 = 1073741823.
        return find(what, Integer.MIN_VALUE / 2, Integer.MIN_VALUE / 2, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /** A tap: a finger left the screen this frame. */
    public boolean isTapped() {
        return find(RELEASED) >= 0;
    }

    public boolean isTouchReleased(int rx, int ry, int rw, int rh) {
        return find(RELEASED, rx, ry, rw, rh) >= 0;
    }

    public boolean isTouchStarted(int rx, int ry, int rw, int rh) {
        return find(PRESSED, rx, ry, rw, rh) >= 0;
    }

    public boolean isTouching() {
        return find(DOWN) >= 0;
    }

    public boolean isTouching(int rx, int ry, int rw, int rh) {
        return find(DOWN, rx, ry, rw, rh) >= 0;
    }

    public boolean isPointerInRect(int p, int rx, int ry, int rw, int rh) {
        return pointerTimes[p] != 0 && inside(p, rx, ry, rw, rh);
    }

    private boolean inside(int i, int rx, int ry, int rw, int rh) {
        // The rectangle is half-open. With rx 0 and rw 10, x runs from 0 to 9.
        return pointerX[i] >= rx && pointerX[i] < rx + rw && pointerY[i] >= ry && pointerY[i] < ry + rh;
    }

    public boolean hitRegion(int slot, int rx, int ry, int rw, int rh) {
        if (!isPointerInRect(slot, rx, ry, rw, rh)) {
            return false;
        }
        activePointer = slot;
        return true;
    }

    /** 2 when a finger was released inside this frame, 1 while one is held inside, else 0. */
    public int checkButton(int rx, int ry, int rw, int rh) {
        // A release is checked first, so a finger lifted inside gives 2 even while another finger
        // is still held there.
        if (find(RELEASED, rx, ry, rw, rh) >= 0) {
            return 2;
        }
        return find(DOWN, rx, ry, rw, rh) >= 0 ? 1 : 0;
    }

    /** Uses up this frame's presses and releases, so later readers in the frame see none. */
    public void clearTouch() {
        Arrays.fill(pressed, false);
        Arrays.fill(released, false);
    }

    public void updateTouches() {
        touchBits = 0;
        for (int i = 0; i < 5; i++) {
            if (pointerTimes[i] != 0) {
                touchBits |= 1 << i;
            }
        }
    }

    /** Bit i is set while slot i is down, as of updateTouches. */
    public int getTouchBits() {
        return touchBits;
    }

    /** Reads the file from the app's storage; a missing one reads as zeros when missingIsEmpty. */
    public boolean readFile(String name, byte[] data, boolean missingIsEmpty) {
        try (InputStream in = context.openFileInput(name)) {
            // Reads until data is full or the file ends. Bytes past a short file's end keep their
            // old values.
            for (int n = 0, r; n < data.length && (r = in.read(data, n, data.length - n)) > 0; n += r) {
            }
            return true;
        } catch (FileNotFoundException e) {
            // Only a missing file zeroes data. Other read errors return false with data partly
            // filled.
            Arrays.fill(data, (byte) 0);
            return missingIsEmpty;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean writeFile(String name, byte[] data) {
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Big-endian: the first byte is the highest. */
    public static long bytesToLong(byte[] data, int off, int len) {
        long v = 0;
        for (int i = 0; i < len; i++) {
            // Example: {0x01, 0x02} with len 2 gives 0x0102 = 258. With len over 8, the earliest
            // bytes shift out.
            v = (v << 8) | (data[off + i] & 0xff);
        }
        return v;
    }

    public static int bytesToInt(byte[] data, int off, int len) {
        // Keeps the low 32 bits. With len 4 and a first byte of 0x80 or more, the result is
        // negative.
        return (int) bytesToLong(data, off, len);
    }

    public static void longToBytes(long v, byte[] data, int off, int len) {
        for (int i = len - 1; i >= 0; i--, v >>= 8) {
            // Writes the lowest byte last. For 258 with len 2 this gives {0x01, 0x02}. Bytes
            // beyond len are dropped.
            data[off + i] = (byte) v;
        }
    }

    public static void intToBytes(int v, byte[] data, int off, int len) {
        // The int is sign-extended, so with len over 4 a negative v gets leading 0xff bytes.
        longToBytes(v, data, off, len);
    }

    /** Uploads the bitmap as a texture, padded to power-of-two sides as GL ES 1 asks. */
    public int createTexture(Bitmap bitmap) {
        // Rounds up to a power of two: 100 becomes 199, which gives 128. A width of 128 becomes
        // 255, which stays 128.
        int w = Integer.highestOneBit(bitmap.getWidth() * 2 - 1);
        int h = Integer.highestOneBit(bitmap.getHeight() * 2 - 1);
        Bitmap pot = bitmap;
        if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
            // The image sits at the top-left of a transparent canvas. The Glyph keeps the unpadded
            // size.
            pot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(pot).drawBitmap(bitmap, 0, 0, null);
        }
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pot, 0);
        if (pot != bitmap) {
            // Only the padded copy is recycled; the caller's bitmap is left alone.
            pot.recycle();
        }
        return ids[0];
    }

    /** The PNG asset name + ".png" as a texture; null when it can't be read. */
    public Glyph loadImage(String name) {
        return decodeImage(name + ".png");
    }

    private Glyph decodeImage(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            Glyph glyph = new Glyph(bitmap.getWidth(), bitmap.getHeight(), createTexture(bitmap));
            bitmap.recycle();
            return glyph;
        } catch (IOException e) {
            return null;
        }
    }

    public void disposeImage(Glyph glyph) {
        // GL never hands out texture name 0, so 0 marks a glyph with no texture.
        if (glyph.textureId != 0) {
            gl.glDeleteTextures(1, new int[] {glyph.textureId}, 0);
        }
        glyph.reset();
    }

    /** Opens the assets folder name, whose files are the entries, named by number ("3.png"). */
    public void openArchive(int slot, String name) {
        try {
            String[] files = context.getAssets().list(name);
            String[] entries = new String[files.length];
            for (String file : files) {
                // The entry index is the name before the first dot: "3.png" goes to entries[3].
                // Numbers must run from 0 to count-1. A larger number or a name without a dot
                // throws, and the throw is rethrown as IllegalStateException.
                entries[Integer.parseInt(file.substring(0, file.indexOf('.')))] = name + "/" + file;
            }
            // Set only once every name has parsed, so a failed open leaves the slot unchanged.
            archives[slot] = entries;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("bad archive " + name, e);
        }
    }

    public byte[] getArchiveData(int slot, int i) {
        try (InputStream in = context.getAssets().open(archives[slot][i])) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(archives[slot][i], e);
        }
    }

    public Glyph getArchiveImage(int slot, int i) {
        return decodeImage(archives[slot][i]);
    }

    public void closeArchive(int slot) {
        archives[slot] = null;
    }

    /**
     * glReadPixels gives RGBA bytes (read as little-endian ints) with the bottom row first; this
     * makes an upright ARGB bitmap of them.
     */
    public static Bitmap createBitmap(int[] rgba, int w, int h, Bitmap.Config config) {
        int[] argb = new int[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int p = rgba[row * w + col];
                // The bytes R G B A read little-endian give 0xAABBGGRR. Keeping A and G and
                // swapping R and B gives 0xAARRGGBB. Opaque red: 0xFF0000FF becomes 0xFFFF0000.
                argb[(h - 1 - row) * w + col] = (p & 0xff00ff00) | ((p << 16) & 0xff0000) | ((p >>> 16) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, w, h, config);
    }
}
