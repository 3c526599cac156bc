package jp.co.cymevan.ui;

import jp.co.cymevan.graphics.render.Audio;
import jp.co.cymevan.graphics.render.SpriteRenderer;

/**
 * A message with a speaker's name, revealed a little on each update until all of it is shown.
 */
public class MessageWindow {
    public int fontSize;
    protected int indent;
    protected int lineHeight;
    private final int[] palette = new int[16];
    private String name;
    private String text;
    /** Hundredths of a character revealed each update, and how far the reveal has gone. */
    private int speed = 100, progress;

    /** The window's line count, place and size, as the caller lays it out. */
    public MessageWindow(SpriteRenderer graphics, Audio audio, int lines, int x, int y, int width,
            int height) {
    }

    /** speed: hundredths of a character revealed each update; nameX, nameY: the name's place. */
    public void init(int speed, int nameX, int nameY) {
        this.speed = speed;
    }

    public void setPalette(int index, int argb) {
        palette[index] = argb;
    }

    public void showMessage(String name, String text) {
        this.name = name;
        this.text = text;
        progress = 0;
    }

    /** Reveals more of the message, all of it when skip; true once it is all shown. */
    public boolean update(boolean skip) {
        if (text == null) {
            // No message counts as fully shown, and so does a message after release().
            return true;
        }
        int end = text.length() * 100;
        // For example, 5 characters at speed 30 give an end of 500. The message is shown after 17
        // updates: 16 reach 480 and the 17th is held to 500. min keeps progress from passing end,
        // so the == test can match.
        progress = skip ? end : Math.min(end, progress + speed);
        return progress == end;
    }

    /** Drops the message. */
    public void release() {
        name = null;
        text = null;
    }
}
