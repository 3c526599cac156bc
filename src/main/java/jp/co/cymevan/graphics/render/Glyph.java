package jp.co.cymevan.graphics.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An image held as a GL texture, with its size in pixels. A text glyph first draws its text into
 * bitmap, which the renderer uploads and then recycles.
 */
public class Glyph {
    public Bitmap bitmap;
    public int width;
    public int height;
    public int textureId;

    /** Draws text into a bitmap just large enough to hold it, in the paint's size and colour. */
    public Glyph(String text, Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Never below 1×1, since a bitmap can't be empty. Empty text gives a one-pixel glyph.
        width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        height = Math.max(1, metrics.descent - metrics.ascent);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so the baseline at -ascent puts the font's top at row 0. With ascent
        // -20 and descent 5, height is 25 and the baseline is row 20.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
    }

    Glyph(int width, int height, int textureId) {
        this.width = width;
        this.height = height;
        this.textureId = textureId;
    }

    /** Forgets the texture and the size once the texture has been deleted. */
    public void reset() {
        bitmap = null;
        width = 0;
        height = 0;
        textureId = 0;
    }
}
