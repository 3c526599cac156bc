package jp.co.cymevan.ui;

import java.util.Arrays;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.Glyph;
import jp.co.cymevan.graphics.render.SpriteRenderer;

/**
 * Up to 32 buttons. Each belongs to the group that was selected when it was set; the selected
 * group takes input. A button shows pressed while a finger is held on it and fires when the
 * finger leaves it; a hit uses up the frame's tap.
 */
public abstract class ButtonManager {
    protected SpriteRenderer graphics;
    protected GameSystem system;
    protected int defaultColor;
    protected int defaultSize;
    /** Set by subclasses; nothing here reads it. */
    protected int state;
    protected boolean[] enabled = new boolean[32];
    protected boolean[] pressed = new boolean[32];
    protected boolean[] selectable = new boolean[32];
    protected boolean[] skipDraw = new boolean[32];
    /** The group of each button. */
    protected int[] layers = new int[32];
    protected int[] posX = new int[32];
    protected int[] posY = new int[32];
    protected int[] hitWidth = new int[32];
    protected int[] hitHeight = new int[32];
    protected int[] textSizes = new int[32];
    protected int[] textColors = new int[32];
    protected int[] ids = new int[32];
    protected Glyph[] images = new Glyph[32];
    protected Glyph[] pressedImages = new Glyph[32];
    protected Glyph[] icons = new Glyph[32];
    protected String[] labels = new String[32];
    public boolean inputEnabled;
    private int group;
    private int drawnLayer = -1;

    public ButtonManager(SpriteRenderer graphics, GameSystem system) {
        this.graphics = graphics;
        this.system = system;
    }

    /** Called when button n, with its id, is hit. */
    public abstract void touch(int n, int id);

    public abstract boolean moveUp();

    public abstract boolean moveDown();

    public abstract boolean moveLeft();

    public abstract boolean moveRight();

    public abstract boolean decide();

    /**
     * Sets button n in the selected group. A width or height below 0 takes the image's. last is 0
     * in every call and not kept.
     */
    public void setButton(int n, Glyph image, Glyph pressedImage, Glyph icon, String label,
            int x, int y, int width, int height, int id, int last) {
        enabled[n] = true;
        pressed[n] = false;
        selectable[n] = true;
        skipDraw[n] = false;
        // The group is taken when the button is set, so select the group first.
        layers[n] = group;
        images[n] = image;
        pressedImages[n] = pressedImage;
        icons[n] = icon;
        labels[n] = label;
        posX[n] = x;
        posY[n] = y;
        // With no size given and no image, the button is 0 wide and is never hit.
        hitWidth[n] = width >= 0 ? width : image != null ? image.width : 0;
        hitHeight[n] = height >= 0 ? height : image != null ? image.height : 0;
        textSizes[n] = defaultSize;
        textColors[n] = defaultColor;
        ids[n] = id;
    }

    /** setButton, with whether the button can be chosen; one that can't takes no input. */
    public void setButtonWithFlag(int n, Glyph image, Glyph pressedImage, Glyph icon, String label,
            int x, int y, int width, int height, boolean canSelect, int id, int last) {
        setButton(n, image, pressedImage, icon, label, x, y, width, height, id, last);
        selectable[n] = canSelect;
    }

    /** Takes the frame's touches; returns the index of the selected group's button hit, or -1. */
    public int update() {
        int hit = -1;
        for (int j = 0; j < 32; j++) {
            int result = 0;
            // Buttons skipped here get result 0, so any pressed look they had is cleared.
            if (enabled[j] && selectable[j] && layers[j] == group) {
                result = system.checkButton(posX[j], posY[j], hitWidth[j], hitHeight[j]);
            }
            // checkButton gives 1 while a finger is held inside, 2 on a release inside, and 0
            // otherwise.
            pressed[j] = result == 1;
            if (result == 2) {
                hit = j;
                // The tap is cleared before touch(), so later buttons in this loop see 0. Where
                // buttons overlap, the lowest index takes the hit.
                system.clearTouch();
                touch(j, ids[j]);
            }
        }
        return hit;
    }

    /** The id of the button hit this frame, or -1. */
    public int getTouched() {
        // With input off, update() is skipped, so the pressed flags and the tap stay as they were.
        if (!inputEnabled) {
            return -1;
        }
        int n = update();
        return n < 0 ? -1 : ids[n];
    }

    /** Draws the group n; here it is only noted, so draw() won't draw it again this frame. */
    public void draw(int n) {
        drawnLayer = n;
    }

    /** Draws the selected group, unless drawLayer has drawn it this frame. */
    public void draw() {
        if (drawnLayer != group) {
            draw(group);
        }
        // Reset on every call, so a drawLayer notice lasts only until the next draw().
        drawnLayer = -1;
    }

    public void drawLayer(int n) {
        draw(n);
    }

    /** Drops every button and selects the group. */
    public void setup(int n) {
        clear();
        selectGroup(n);
    }

    public void clear() {
        // Only the flags are dropped. setButton rewrites every field when a slot is used again.
        Arrays.fill(enabled, false);
    }

    public void selectGroup(int n) {
        // Buttons of other groups stay set and take input again once their group is selected.
        group = n;
    }

    public void clearGroup(int n) {
        for (int j = 0; j < 32; j++) {
            // This only disables the button. layers[j] keeps n until setButton reuses the slot.
            if (layers[j] == n) {
                enabled[j] = false;
            }
        }
    }
}
