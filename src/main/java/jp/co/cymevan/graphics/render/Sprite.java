package jp.co.cymevan.graphics.render;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A frame animation on a texture of equal cells. Its data is text: a first line "cellWidth
 * cellHeight originX originY", then one line a motion of "cell:updates" frames; lines starting
 * with # are comments. A motion loops its frames. changeMotion plays another motion for a while
 * and then returns to the one setMotion set.
 */
public class Sprite {
    public Glyph[] textures = new Glyph[1];
    public int motion;
    private int baseMotion;
    private int changeLeft;
    private int frame, frameTime;
    private int cellWidth, cellHeight, originX, originY;
    private int[][] cells, times;

    public Sprite(GameSystem system) {
    }

    public void init() {
        motion = baseMotion = 0;
        changeLeft = frame = frameTime = 0;
    }

    public void setAnimation(byte[] data, int startMotion) {
        ArrayList<String[]> motions = new ArrayList<>();
        // Each trailing \r is removed by trim. A # counts only as the first character, so an
        // indented # line is read as data.
        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                motions.add(line.trim().split("\\s+"));
            }
        }
        // The first remaining line is the header. Data with no such line throws.
        String[] head = motions.remove(0);
        cellWidth = Integer.parseInt(head[0]);
        cellHeight = Integer.parseInt(head[1]);
        originX = Integer.parseInt(head[2]);
        originY = Integer.parseInt(head[3]);
        cells = new int[motions.size()][];
        times = new int[motions.size()][];
        for (int m = 0; m < cells.length; m++) {
            String[] frames = motions.get(m);
            cells[m] = new int[frames.length];
            times[m] = new int[frames.length];
            for (int f = 0; f < frames.length; f++) {
                String[] pair = frames[f].split(":");
                // "3:5" shows cell 3 for 5 updates. A time of 0 or 1 still shows the frame for one
                // update.
                cells[m][f] = Integer.parseInt(pair[0]);
                times[m][f] = Integer.parseInt(pair[1]);
            }
        }
        setMotion(startMotion);
    }

    /** Plays motion m from now on. */
    public void setMotion(int m) {
        baseMotion = m;
        changeMotion(m, 0);
    }

    /** Plays motion m for the given number of updates, then the one setMotion set. */
    public void changeMotion(int m, int updates) {
        motion = m;
        changeLeft = updates;
        frame = frameTime = 0;
    }

    public void update() {
        // On the update the change runs out, the base motion restarts and no frame advances.
        // changeMotion with 0 updates plays until the next change.
        if (changeLeft > 0 && --changeLeft == 0) {
            changeMotion(baseMotion, 0);
            return;
        }
        if (++frameTime >= times[motion][frame]) {
            frameTime = 0;
            frame = (frame + 1) % cells[motion].length;
        }
    }

    /** Draws the current frame of textures[texture] with its origin at x, y. */
    public void draw(SpriteRenderer graphics, int x, int y, int texture, int flags) {
        Glyph image = textures[texture];
        int cell = cells[motion][frame];
        // Cells run row by row in as many columns as fit. Texture width 256 with 64-pixel cells
        // gives 4 columns, so cell 5 is at (64, 64). At least one column avoids dividing by 0.
        int columns = Math.max(1, image.width / cellWidth);
        graphics.drawTextureSized(image, cell % columns * cellWidth, cell / columns * cellHeight,
                cellWidth, cellHeight, x - originX, y - originY, flags);
    }
}
