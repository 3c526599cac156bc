/*
 * Draws sprites, text, lines, rectangles and circles through OpenGL ES 1.x, fitting a fixed design
 * resolution onto the real screen with letterbox bands. attach stores the GL context and builds
 * the text cache chain. initGl then records the design size and calls setViewSize, which sets the
 * projection, pixel offsets and scaleRatio used by every later draw. Textured draws go through
 * layoutRect, which turns top-left design coordinates plus alignment flags into bottom-left screen
 * pixels, then cull against clipRect and draw with glDrawTexfOES and a crop rectangle. Shapes fill
 * the shared vertex and color arrays and hand them to drawPrimitives, while text is rasterized to
 * textures on demand and held in a cache of at most 127 entries.
 */
package jp.co.cymevan.graphics.render;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public class SpriteRenderer {
    /**
     * Byte sizes of the shared direct vertex buffers: index 2 holds 48 bytes, or 12 floats for
     * lineVertices, and index 3 holds 64 bytes, or 16 floats for lineColors.
     */
    private static final int[] BUFFER_CAPACITIES = new int[] {
            32, 32, 48, 64
    };
    /**
     * Byte sizes of the shared direct index buffers, allocated in the same order as
     * BUFFER_CAPACITIES.
     */
    private static final int[] SHORT_BUFFER_CAPACITIES = new int[] {
            32, 32, 48, 64
    };
    /**
     * Static, so every instance shares these buffers and each constructor call replaces them.
     */
    private static ByteBuffer[] vertexBytes = new ByteBuffer[5];
    private static FloatBuffer[] vertexBuffers = new FloatBuffer[5];
    private static ByteBuffer[] indexBytes = new ByteBuffer[4];
    private static ShortBuffer[] indexBuffers = new ShortBuffer[4];

    protected GL10 gl;
    protected GameSystem system;
    public int screenWidth;
    public int screenHeight;
    public float savedX, savedY;
    public float savedWidth, savedHeight;

    private float drawX;   //表示するスプライトのx座標
    private float drawY;   //表示するスプライトのy座標
    private float drawWidth;   //表示するスプライトの幅
    private float drawHeight; //表示するスプライトの高さ

    // キャッシュ済みのテキストノード
    private ArrayList textKeys;
    /**
     * Slot indexes into glyphs, kept parallel to textKeys so that element i of both lists
     * describes the same cached text.
     */
    private ArrayList textSlots;
    /**
     * Sentinels of one doubly linked chain: nodes between lruHead and lruTail are slots in use,
     * and the nodes after lruTail form the free list.
     */
    private CacheNode lruHead;
    private CacheNode lruTail;

    private float offsetX; // X軸のオフセット
    private float offsetY; // Y軸のオフセット

    private float scrollX; // 描画位置のXスクロール量
    private float scrollY; // 描画位置のYスクロール量

    private boolean clipping; // 描画範囲のクリッピングを実行するかどうか

    public int contentWidth;  // コンテンツの描画幅
    public int contentHeight; // コンテンツの描画高さ
    public int offsetPixelX; // オフセットピクセル値
    public int offsetPixelY; // オフセットピクセル値
    public int designWidth; // リソース座標上のコンテンツの描画幅、初期化時のみ設定される
    public int designHeight; // リソース座標上のコンテンツの描画高さ、初期化時のみ設定される
    /**
     * Screen pixels per design unit, set by setViewSize; a 720-pixel-wide screen with a 480-wide
     * design gives 1.5.
     */
    private float scaleRatio = 1.0f; // デザイン座標とリソース座標のスケールの比率

    // クリッピングする際のviewport, projectionの設定値
    private float viewportX;
    private float viewportY;
    private float viewportWidth;
    private float viewportHeight;

    /**
     * Public copy of scaleRatio, refreshed each time setViewSize runs.
     */
    public float viewScale = 1.0f; // 実際の画像の描画スケール

    /**
     * Holds up to four vertices; each line or rectangle method overwrites it before drawPrimitives
     * reads it.
     */
    private float[] lineVertices = new float[12]; // XYZ頂点/線描画用
    private float[] lineColors = new float[16]; // RGBA頂点/線描画用
    /**
     * 100 vertices of three floats each, filled by fillCircleVertices.
     */
    private float[] circleVertices = new float[300]; // XYZの100頂点/円描画用
    private float[] circleColors = new float[400]; // RGBAの100頂点/円描画用

    /**
     * Alpha in color[3] is the opacity for both textured draws and shapes, while RGB colors shapes
     * and forms part of the text cache key.
     */
    private int[] color = new int[] {0, 0, 0, 255}; // 要素はr, g, b, aの0〜255
    // 反転描画の基準となる範囲
    private int mirrorX;
    private int mirrorY;
    private int mirrorWidth;
    private int mirrorHeight;
    private boolean ready;
    /**
     * Factor applied by layoutRect only when FLAG_SCALE is set.
     */
    private float sizeScale; // 画像の拡大率
    private boolean mirrored; // 画像の反転フラグ
    /**
     * Added to shape vertices in drawPrimitives, with Y subtracted because shape Y values are
     * negated; resetView sets both to zero.
     */
    private float shiftX, shiftY; // 描画オフセット

    public int textSize = 24; // テキストのサイズ
    /**
     * Bit flags combined with OR and passed as the flags argument of the draw methods; FLAG_NONE
     * and FLAG_RESET both mean top-left anchoring with no effects.
     */
    public final int FLAG_NONE = 0; // フラグ（基準点=左上）
    public final int FLAG_RESET = 0;
    public final int ALIGN_CENTER_X = 1; // X座標が中心基点で描画
    public final int ALIGN_CENTER_Y = 2; // Y座標が中心基点で描画
    public final int ALIGN_RIGHT = 4; // X座標が右基点に変更されるフラグ
    public final int ALIGN_BOTTOM = 8; // Y座標が下基点に変更されるフラグ
    public final int FLAG_SCALE = 16; // サイズを変えるフラグ
    public final int FLAG_OUTLINE = 32; // 描画範囲をわずかに広げるフラグ
    public final int FLAG_FLIP_X = 64; // 水平反転を行うフラグ
    public final int FLAG_FLIP_Y = 128; // 垂直反転を行うフラグ
    public final int FLAG_BLEND = 256; // 色反転ブレンドを行うフラグ
    /**
     * Screen-pixel rectangle tested by intersectsClip; setViewSize makes it one pixel wider and
     * taller than the screen.
     */
    private Rect clipRect; // クリッピングサイズ
    private Glyph[] glyphs; // キャッシュしたテキスト画像

    /**
     * One node per glyph slot plus one; attach links nodes[0] through nodes[127] into the initial
     * free list.
     */
    private CacheNode[] nodes = new CacheNode[129];

    /**
     * RGBA multipliers in the 0 to 1 range; attach sets all four to 1.
     */
    public float[] tint = new float[4]; // 画像の色
    /**
     * Holds only the RGB tint saved by the last setTint call, so restoreTint undoes a single
     * level.
     */
    private float[] savedTint = new float[3];
    private Paint paint;

    /**
     * Allocates direct buffers in native byte order, the form GL reads vertex data from.
     */
    protected SpriteRenderer() {
        glyphs = new Glyph[128];
        sizeScale = 1.0f;
        mirrored = false;
        shiftX = 0.0f;
        shiftY = 0.0f;
        paint = new Paint();
        paint.setAntiAlias(true);
        for (int i = 0; i < BUFFER_CAPACITIES.length; i++) {
            vertexBytes[i] = ByteBuffer.allocateDirect(BUFFER_CAPACITIES[i]);
            vertexBytes[i].order(ByteOrder.nativeOrder());
            vertexBuffers[i] = vertexBytes[i].asFloatBuffer();
        }
        for (int i = 0; i < SHORT_BUFFER_CAPACITIES.length; i++) {
            indexBytes[i] = ByteBuffer.allocateDirect(SHORT_BUFFER_CAPACITIES[i]);
            indexBytes[i].order(ByteOrder.nativeOrder());
            indexBuffers[i] = indexBytes[i].asShortBuffer();
        }
    }

    /**
     * Allocates a new direct buffer of four bytes per float on each call and rewinds it so GL
     * reads from the first element.
     */
    private static FloatBuffer toFloatBuffer(float[] elements) {
        ByteBuffer nativeOrder = ByteBuffer.allocateDirect(elements.length * 4);
        nativeOrder.order(ByteOrder.nativeOrder());
        FloatBuffer f = nativeOrder.asFloatBuffer();
        f.put(elements);
        f.position(0);
        return f;
    }

    /**
     * Keeps the design aspect ratio: the axis that scales less fills the screen, the other axis
     * grows, and the extra length is split evenly into offsetPixelX or offsetPixelY.
     */
    protected void setViewSize(int width, int height) {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // Example: a 480x800 design on a 720x1280 screen gives 1.5 < 1.6, so the width fills; h =
        // 1280*480/720 = 853.33, offsetPixelY = 53/2 = 26, offsetY = 827.33, contentHeight = 854
        // and scaleRatio = 1.5.
        if ((float)width / designWidth < (float)height / designHeight) {
            float h = (float)height * designWidth / width;
            offsetPixelX = 0;
            offsetPixelY = (int)(h - designHeight) / 2;
            gl.glOrthof(0.0f, designWidth, 0.0f, h, -100.0f, 100.0f);
            offsetX = 0.0f;
            // The translation moves the origin offsetPixelY below the top of the projection, so
            // shape methods pass negated Y values and still draw downward from the top.
            offsetY = h - offsetPixelY;
            gl.glTranslatef(offsetX, offsetY, 0.0f);
            contentWidth = designWidth;
            // Rounds up so the partial unit is covered: 853.33 becomes 854.
            contentHeight = (int)(h + 0.999f);
            scaleRatio = (float)width / (float)designWidth;
        }
        else {
            // Screen relatively wider than the design: the height fills and the extra width goes
            // left and right; a 480x800 design on 1280x720 gives w = 1422.2 and offsetPixelX =
            // 942/2 = 471.
            float w = (float)width * (float)designHeight / height;
            offsetPixelX = (int)(w - designWidth) / 2;
            offsetPixelY = 0;
            gl.glOrthof(0.0f, w, 0.0f, designHeight, -100.0f, 100.0f);
            offsetX = offsetPixelX;
            offsetY = designHeight;
            gl.glTranslatef(offsetX, offsetY, 0.0f);
            contentWidth = (int)(w + 0.999f);
            contentHeight = designHeight;
            scaleRatio = (float)height / (float)designHeight;
        }
        screenWidth = width;
        screenHeight = height;
        gl.glViewport(0, 0, screenWidth, screenHeight);

        viewScale = scaleRatio;
        scrollX = 0.0f;
        scrollY = 0.0f;

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Resets the culling rectangle to match the new screen size.
        setClipSize(screenWidth + 1, screenHeight + 1);
    }

    /**
     * Rebuilds the projection for a viewport of the given pixel size with the same aspect rule as
     * setViewSize, but reuses offsetX and offsetY from the last setViewSize call instead of
     * recomputing them.
     */
    private void applyProjection(float width, float height) {
        float w, h;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        if (width / designWidth < height / designHeight) {
            h = designWidth * height / width;
            gl.glOrthof(0.0f, designWidth, 0.0f, h, -100.0f, 100.0f);
            gl.glTranslatef(offsetX, offsetY, 0.0f);
        } else {
            w = designHeight * width / height;
            gl.glOrthof(0.0f, w, 0.0f, designHeight, -100.0f, 100.0f);
            gl.glTranslatef(offsetX, offsetY, 0.0f);
        }
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    /**  Attach to the renderer, which will cause initialization
     */
    protected void attach(GL10 gl, GameSystem system) {
        // Must run before initGl, since initGl and every draw method use gl.
        this.gl = gl; // GLコンテキストを保持する
        this.system = system; // GameSystemのインスタンスを受け取る
        textKeys = new ArrayList();
        textSlots = new ArrayList();
        // リストの初期化

        lruHead = new CacheNode(); lruTail = new CacheNode();
        // Creates 129 nodes, each tagged with the glyphs slot it stands for.
        for (int i = 0; i < 129; i++) {
            nodes[i] = new CacheNode();
            nodes[i].slot = i;
        }
        // The in-use part starts empty: lruHead links straight to lruTail.
        lruHead.prev = null; lruHead.next = lruTail;
        lruTail.prev = lruHead; lruTail.next = nodes[0];
        nodes[0].prev = lruTail;
        // The loop links nodes[0] through nodes[128] in order; setting nodes[127].next to null
        // afterwards ends the free list at slot 127, leaving 128 usable slots.
        for (int i = 1; i < 128; i++)
        {
            nodes[i - 1].next = nodes[i]; nodes[i].prev = nodes[i - 1];
            nodes[i].next = nodes[i + 1]; nodes[i + 1].prev = nodes[i];
        }
        nodes[127].next = null;
        // Opaque white tint, so textures draw in their own colors until setTint is called.
        for (int i = 0; i < 4; i++) {
            tint[i] = 1.0f;
        }
        ready = false;
        clipping = false;
    }

    protected void initGl(int width, int height, int designWidth, int designHeight) {
        // The design size must be stored before setViewSize, which divides by it.
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        setViewSize(width, height);
        gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        // Both client arrays stay enabled for the context; drawPrimitives adds the color array
        // only for its own draw.
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // Premultiplied-alpha blending, matching fillTint and the texture methods, which multiply
        // RGB by opacity.
        setBlendNormal();
        gl.glEnable(GL10.GL_BLEND);
        gl.glEnable(GL10.GL_POINT_SMOOTH);
    }

    /**
     * Computes drawX, drawY, drawWidth and drawHeight for one draw. With dispxy true the input is
     * in design units with a top-left origin and the result is in screen pixels with a bottom-left
     * origin; with dispxy false the values stay in their own space, with Y growing downward for
     * alignment.
     */
    private void layoutRect(float x, float y, float width, float height, int flags, boolean dispxy) {
        // Reflects the rectangle inside the mirror area: with mirrorX = 0, mirrorWidth = 100, x =
        // 10 and width = 20, x becomes 100 - 10 - 20 = 70.
        if (mirrored) {
            if ((flags & FLAG_FLIP_X) != 0) {
                x = (mirrorX + mirrorWidth - (x - mirrorX) - width);
            }
            if ((flags & FLAG_FLIP_Y) != 0) {
                y = (mirrorY + mirrorHeight - (y - mirrorY) - height);
            }
        }
        if (dispxy) {
            // Flips Y to GL's bottom-left origin and shifts by the letterbox offsets;
            // contentHeight 854, offsetPixelY 26, y = 100 and height = 20 give drawY = 708 before
            // scaling.
            this.drawX = offsetPixelX + x;
            this.drawY = contentHeight - y - height - offsetPixelY;
            this.drawWidth = width;
            this.drawHeight = height;
        } else {
            this.drawX = x;
            this.drawY = y;
            this.drawWidth = width;
            this.drawHeight = height;
        }
        if (dispxy) {
            // Screen Y grows upward, so ALIGN_BOTTOM and ALIGN_CENTER_Y add to drawY, placing the
            // bottom edge or the center at the given y.
            if ((flags & ALIGN_RIGHT) != 0) {
                drawX = drawX - drawWidth;
            }
            if ((flags & ALIGN_BOTTOM) != 0) {
                drawY = drawY + drawHeight;
            }
            if ((flags & ALIGN_CENTER_X) != 0) {
                drawX = drawX - drawWidth / 2;
            }
            if ((flags & ALIGN_CENTER_Y) != 0) {
                drawY = drawY + drawHeight / 2;
            }
        } else {
            if ((flags & ALIGN_RIGHT) != 0) {
                drawX = drawX - drawWidth;
            }
            if ((flags & ALIGN_BOTTOM) != 0) {
                drawY = drawY - drawHeight;
            }
            if ((flags & ALIGN_CENTER_X) != 0) {
                drawX = drawX - drawWidth / 2;
            }
            if ((flags & ALIGN_CENTER_Y) != 0) {
                drawY = drawY - drawHeight / 2;
            }
        }
        // Width and height grow from drawX, drawY, so the X shifts keep the right edge or the
        // center fixed; drawY is the bottom edge in screen space, so without ALIGN_CENTER_Y the
        // bottom edge stays put.
        if ((flags & FLAG_SCALE) != 0) {
            float ow = drawWidth;
            float oh = drawHeight;
            drawWidth = drawWidth * sizeScale;
            drawHeight = drawHeight * sizeScale;
            if ((flags & ALIGN_RIGHT) != 0) {
                drawX = drawX - (drawWidth - ow);
            }
            if ((flags & ALIGN_CENTER_X) != 0) {
                drawX = drawX - (drawWidth - ow) / 2;
            }
            if ((flags & ALIGN_CENTER_Y) != 0) {
                drawY = drawY - (drawHeight - oh) / 2;
            }
        }
        // Moves the left and bottom edges out by 0.6 units and the right edge out by 0.1, leaving
        // the top edge where it was.
        if ((flags & FLAG_OUTLINE) != 0) {
            drawWidth = (drawWidth + 0.7f);
            drawHeight = (drawHeight + 0.6f);
            drawX = (drawX - 0.6f);
            drawY = (drawY - 0.6f);
        }
        // Design units become screen pixels last, so all adjustments above are in design units;
        // with scaleRatio 1.5 the example drawY of 708 becomes 1062.
        if (dispxy) {
            drawX = drawX * scaleRatio;
            drawY = drawY * scaleRatio;
            drawWidth = drawWidth * scaleRatio;
            drawHeight = drawHeight * scaleRatio;
        }
    }

    /**
     * Writes the same premultiplied RGBA into num consecutive vertex colors: RGB is color times
     * tint times opacity, and alpha is color alpha times tint[3]. For example, color (255,0,0,128)
     * with a white tint gives about (0.50, 0, 0, 0.50).
     */
    private void fillTint(float[] array, int num)
    {
        for (int i = 0; i < num; i++)
        {
            float opacity = color[3] / 255f;
            array[i * 4 + 0] = color[0] / 255f * tint[0] * opacity;
            array[i * 4 + 1] = color[1] / 255f * tint[1] * opacity;
            array[i * 4 + 2] = color[2] / 255f * tint[2] * opacity;
            array[i * 4 + 3] = color[3] / 255f * tint[3];
        }
    }

    private void setBlendNormal() {
        // Source colors are taken as already multiplied by alpha, so only the destination is
        // scaled by one minus the source alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * Builds an LRU cache of rendered text textures. The key includes the RGB color, text size and
     * weight, so the same string in another color, size or weight gets its own texture. Alpha is
     * not part of the key, so a change of alpha alone reuses the cached texture. textKeys and
     * textSlots are parallel lists in most-recent-first order, and both must always be reordered
     * together.
     */
    private int cacheText(String text) {
        // Bold is detected only by identity with Typeface.DEFAULT_BOLD, the typeface setBold
        // installs.
        String key = text + ",r=" + color[0] + ",g=" + color[1] + ",b=" + color[2] + ",fsize=" + textSize + ",bold=" + (paint.getTypeface() == Typeface.DEFAULT_BOLD);
        int index = -1;
        if (textKeys.contains(key)) {
            index = textKeys.indexOf(key);
        }
        int gidx = 0;
        // On a hit, the key and its slot move to the front of both lists; the linked node chain is
        // not reordered.
        if (index >= 0) {
            textKeys.remove(index);
            textKeys.add(0, key);
            gidx = (Integer)textSlots.get(index);
            textSlots.remove(index);
            textSlots.add(0, gidx);
        } else if (index < 0) {
            // When 127 entries are present, the one at index 126, the least recently used, is
            // evicted before the new key is added, so the cache never exceeds 127.
            if ((textKeys.size() + 1) >= 128) {
                textKeys.remove(126);

                gidx = (Integer)textSlots.get(126);
                textSlots.remove(126);
                // A zero texture id means no texture exists for that slot, so nothing is deleted.
                if (glyphs[gidx].textureId != 0) {
                    int[] array = new int[1]; array[0] = glyphs[gidx].textureId;
                    gl.glDeleteTextures(1, array, 0);
                }
                glyphs[gidx].reset();
                // 解放したスロットのノードを空きリストの先頭へ移す
                CacheNode node = lruHead.next;
                // Walks the in-use chain to find the node of the evicted slot and relinks it
                // directly after lruTail, so that slot is the one handed out below.
                while (node != lruTail) {
                    if (node.slot == gidx)
                    {
                        node.prev.next = node.next;
                        node.next.prev = node.prev;
                        node.prev = lruTail;
                        node.next = lruTail.next;
                        node.prev.next = node;
                        node.next.prev = node;
                        break;
                    }
                    node = node.next;
                }
            }
            textKeys.add(0, key);
            // Takes the first free node. At most 126 slots are in use at this point, so at least
            // two nodes are free and nextFree below is never null.
            gidx = lruTail.next.slot;
            textSlots.add(0, gidx);
            // 空きリスト先頭のノードを使用中リストの末尾へ移す
            CacheNode node = lruTail.next;
            CacheNode nextFree = lruTail.next.next;
            lruTail.prev.next = node;
            node.prev = lruTail.prev;
            node.next = lruTail;
            lruTail.prev = node;
            lruTail.next = nextFree;
            nextFree.prev = lruTail;

            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);
            // With textColorMode above 1, the text is rasterized in the current RGB at full
            // opacity, so the texture carries no alpha and opacity comes from the draw-time color.
            if (system.textColorMode > 1) {
                int dcolor = 0xff000000 | (color[0] << 16) | (color[1] << 8) | (color[2] << 0);
                paint.setColor(dcolor);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            glyphs[gidx] = new Glyph(text, paint);
            // Uploads the bitmap through GameSystem and then recycles it, so only the texture id
            // is kept.
            glyphs[gidx].textureId = system.createTexture(glyphs[gidx].bitmap);
            glyphs[gidx].bitmap.recycle();

            if (system.textColorMode > 1) {
                // Puts the paint back to the full ARGB color after rasterizing.
                int dcolor = (color[3] << 24) | (color[0] << 16) | (color[1] << 8) | (color[2] << 0);
                paint.setColor(dcolor);
            }
        }
        return gidx;
    }

    /**
     * Copies p into the shared buffer at index i from position 0, where the previous call left it,
     * then rewinds; p must fit that buffer, 12 floats for index 2 and 16 for index 3.
     */
    private static FloatBuffer updateFloatBuffer(float[] p, int i) {
        vertexBuffers[i].put(p);
        vertexBuffers[i].position(0);
        return vertexBuffers[i];
    }

    /**
     * Puts each pair of edges in order, then tests overlap with clipRect; a rectangle that only
     * touches an edge still counts as overlapping.
     */
    private boolean intersectsClip(float left, float top, float right, float bottom) {
        if (left > right) {
            float pivot = right;
            right = left;
            left = pivot;
        }
        if (top > bottom) {
            float pivot = bottom;
            bottom = top;
            top = pivot;
        }
        if ((left > clipRect.right) || (right < clipRect.left)) {
            return false;
        }
        if ((top > clipRect.bottom) || (bottom < clipRect.top)) {
            return false;
        }
        return true;
    }

    // ビューポートからはみ出した分だけ描画範囲と切り出し範囲を詰める
    private int[] clipCrop(int cropX, int cropY, int cropWidth, int cropHeight) {
        // Each margin is the distance from a drawn edge to the matching viewport edge in screen
        // pixels, with viewportY counted from the top and converted here; a negative margin is the
        // overflow to trim.
        float left = drawX - viewportX;
        float right = (viewportX + viewportWidth) - (drawX + drawWidth);
        float top = screenHeight - viewportY - (drawY + drawHeight);
        float bottom = drawY - (screenHeight - (viewportY + viewportHeight));

        // Texture pixels per screen pixel, so trims map to the crop: with cropWidth 50 over
        // drawWidth 100, trimming 10 pixels on the left moves cropX by 5 and shrinks cropWidth to
        // 45.
        float widthRatio = cropWidth / drawWidth;
        float heightRatio = cropHeight / drawHeight;

        if (left < 0) {
            drawWidth += left;
            cropX -= (left * widthRatio);
            cropWidth += (left * widthRatio);
            drawX -= left;
        }
        if (right < 0) {
            drawWidth += right;
            cropWidth += (right * widthRatio);
        }
        if (top < 0) {
            drawHeight += top;
            cropY -= (top * heightRatio);
            cropHeight += (top * heightRatio);
            drawY = screenHeight - viewportY - drawHeight;
            drawHeight -= 0.9999f;
        }
        if (bottom < 0) {
            drawHeight += bottom;
            drawY -= (bottom + 0.9999f);
            cropHeight += (bottom * heightRatio);
        }

        // Returns the crop in GL_TEXTURE_CROP_RECT_OES form, starting at the bottom of the source
        // area with a negative height.
        int[] result = new int[4];
        result[0] = cropX;
        result[1] = cropY + cropHeight;
        result[2] = cropWidth;
        result[3] = -cropHeight;
        return result;
    }

    /**
     * Publishes the final rectangle of the last drawn texture in screen pixels.
     */
    private void saveRect() {
        savedX = drawX;
        savedY = drawY;
        savedWidth = drawWidth;
        savedHeight = drawHeight;
    }

    /**
     * Changes only alpha and returns the previous value so the caller can restore it.
     */
    public int setAlpha(int alpha) {
        int a = color[3];
        setColorArgb(color[0], color[1], color[2], alpha);
        return a;
    }

    /**
     * Fresh paint with the current textSize but the default typeface, so measurements ignore
     * setBold.
     */
    protected Paint createPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(textSize);
        return p;
    }

    /**
     * Width in pixels at the current textSize, truncated to int.
     */
    public int textWidth(String str) {
        Paint p = createPaint();
        return (int) p.measureText(str);
    }

    public int textWidthAt(String str, int size) {
        Paint p = createPaint();
        p.setTextSize(size);
        return (int) p.measureText(str);
    }

    /**
     * Line height as descent minus ascent, where ascent is negative; the result is truncated.
     */
    public int textHeight() {
        Paint p = createPaint();
        return (int) (p.descent() - p.ascent());
    }

    public void restoreTint() {
        tint[0] = savedTint[0];
        tint[1] = savedTint[1];
        tint[2] = savedTint[2];
    }

    /**
     * Saves only the previous RGB, so a second call before restoreTint overwrites the first saved
     * tint; tint[3] is untouched.
     */
    public void setTint(float r, float g, float b) {
        savedTint[0] = tint[0];
        savedTint[1] = tint[1];
        savedTint[2] = tint[2];
        tint[0] = r;
        tint[1] = g;
        tint[2] = b;
    }

    /**
     * Y is negated to match the projection set by setViewSize; mode 4 draws the two points as a
     * line strip.
     */
    public void drawLine(float ax, float ay, float bx, float by) {
        lineVertices[0] = ax;
        lineVertices[1] = -ay;
        lineVertices[2] = 0;
        lineVertices[3] = bx;
        lineVertices[4] = -by;
        lineVertices[5] = 0;
        drawPrimitives(4, 6);
    }

    public void setClearColor(int r, int g, int b) {
        // Channels 0-255 are scaled to 0-1, and alpha is always opaque.
        gl.glClearColor(r / 255f, g / 255f, b / 255f, 1f);
    }

    public void drawText(String str, float x, float y, int flags) {
        // Null and empty strings draw nothing, so no texture is created for them.
        if ((str == null) || str.equals("")) return;
        int glyph = cacheText(str);
        drawGlyph(glyphs[glyph], x, y, flags);
    }

    /**
     * Draws the whole glyph texture stretched to width by height design units, placed by
     * layoutRect and shifted by the scroll amounts converted to pixels.
     */
    public void drawGlyphRect(Glyph glyph, float x, float y, float width, float height, int flags) {
        layoutRect(x, y, width, height, flags, true);
        drawX += (scrollX * scaleRatio);
        drawY -= (scrollY * scaleRatio);

        // Culls before any GL state change, so a skipped draw also leaves the saved rectangle
        // unchanged.
        if (!intersectsClip(drawX, drawY, drawX + drawWidth, drawY + drawHeight)) return;

        gl.glBindTexture(GL10.GL_TEXTURE_2D, glyph.textureId);

        float opacity = color[3] / 255f;
        // Premultiplied color: tint times opacity for RGB, and opacity alone for alpha; tint[3] is
        // not used here.
        gl.glColor4f(tint[0] * opacity, tint[1] * opacity, tint[2] * opacity, opacity);

        // The whole glyph, read from its bottom row with a negative height: (0, height, width,
        // -height).
        int[] crop = new int[4];
        crop[1] = glyph.height;      crop[2] = glyph.width;
        crop[3] = -glyph.height;

        // With clipping on, the draw uses the full-screen viewport and clipCrop trims the
        // rectangle instead; the clipped viewport is restored after the draw.
        if (clipping) {
            gl.glViewport(0, 0, screenWidth, screenHeight);
            crop = clipCrop(0, 0, glyph.width, glyph.height);
        }

        // Flipping moves the crop start to the opposite edge and negates the extent, so for
        // FLAG_FLIP_X, (0, h, w, -h) becomes (w, h, -w, -h).
        if ((flags & FLAG_FLIP_X) != 0) {
            crop[0] += crop[2];
            crop[2] *= -1;
        }
        if ((flags & FLAG_FLIP_Y) != 0) {
            crop[1] += crop[3];
            crop[3] *= -1;
        }

        ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);

        // FLAG_BLEND inverts the colors under the sprite; normal blending is restored right after
        // the draw.
        if ((flags & FLAG_BLEND) != 0) {
            gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ONE_MINUS_SRC_COLOR);
        }

        ((GL11Ext) gl).glDrawTexfOES(drawX, drawY, 0, drawWidth, drawHeight);

        if ((flags & FLAG_BLEND) != 0) {
            setBlendNormal();
        }

        if (clipping) {
            // Converts the top-left viewport position to GL's bottom-left origin as screenHeight -
            // viewportHeight - viewportY.
            gl.glViewport((int)viewportX, (int)(screenHeight + (-viewportHeight - viewportY)), (int)viewportWidth, (int)viewportHeight);
        }

        // Leaves the GL color white for whatever is drawn next.
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        saveRect();
    }

    public void drawGlyph(Glyph glyph, float x, float y, int flags) {
        // A null glyph draws nothing; otherwise it is drawn at its natural size.
        if (glyph == null) return;
        drawGlyphRect(glyph, x, y, glyph.width, glyph.height, flags);
    }

    /**
     * Draws the source rectangle sx, sy, sw, sh in texture pixels into a w by h design-unit
     * rectangle at x, y.
     */
    public void drawTexturePart(Glyph glyph, int sx, int sy, int sw, int sh, float x, float y, float w, float h, int flags) {
        layoutRect(x, y, w, h, flags, true);
        drawX += (scrollX * scaleRatio);
        drawY -= (scrollY * scaleRatio);

        if (!intersectsClip(drawX, drawY, drawX + drawWidth, drawY + drawHeight)) return;

        gl.glBindTexture(GL10.GL_TEXTURE_2D, glyph.textureId);

        float opacity = color[3] / 255f;
        gl.glColor4f(tint[0] * opacity, tint[1] * opacity, tint[2] * opacity, opacity);

        // Same bottom-up crop form as in drawGlyphRect: (sx, sy + sh, sw, -sh).
        int[] crop = new int[4];
        crop[0] = sx;
        crop[1] = sy + sh;
        crop[2] = sw;
        crop[3] = -sh;

        if ((flags & FLAG_FLIP_X) != 0) {
            crop[0] += crop[2];
            crop[2] *= -1;
        }
        if ((flags & FLAG_FLIP_Y) != 0) {
            crop[1] += crop[3];
            crop[3] *= -1;
        }

        // Here flips are applied before clipping; the crop goes to clipCrop as a start and extent
        // and comes back in negative-height form.
        if (clipping) {
            gl.glViewport(0, 0, screenWidth, screenHeight);
            crop = clipCrop(crop[0], crop[1] + crop[3], crop[2], -crop[3]);
        }

        // The crop is passed as floats here, unlike the int crop in drawGlyphRect.
        float[] params = new float[4];
        params[0] = crop[0];
        params[1] = crop[1];
        params[2] = crop[2];
        params[3] = crop[3];
        ((GL11) gl).glTexParameterfv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, params, 0);

        if ((flags & FLAG_BLEND) != 0) {
            gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ONE_MINUS_SRC_COLOR);
        }

        ((GL11Ext) gl).glDrawTexfOES(drawX, drawY, 0, drawWidth, drawHeight);

        if ((flags & FLAG_BLEND) != 0) {
            setBlendNormal();
        }

        if (clipping) {
            gl.glViewport((int)viewportX, (int)(screenHeight + (-viewportHeight - viewportY)), (int)viewportWidth, (int)viewportHeight);
        }

        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        saveRect();
    }

    public void drawTextureSized(Glyph glyph, int sx, int sy, int sw, int sh, float x, float y, int flags) {
        // The source size doubles as the design size, so one texture pixel maps to one design
        // unit.
        drawTexturePart(glyph, sx, sy, sw, sh, x, y, sw, sh, flags);
    }

    public void drawTextureScaled(Glyph glyph, int sx, int sy, int sw, int sh, float x, float y, int flags, float px, float py, float scale) {
        // Scales the position about the pivot (px, py) and the size by scale: px = 100, x = 150
        // and scale = 2 give xx = 200 and a width of 2*sw.
        float xx = px + (x - px) * scale;
        float yy = py + (y - py) * scale;

        // Alignment is resolved here with the scaled size, so the alignment bits are cleared
        // before drawTexturePart and layoutRect does not apply them again; other flags pass
        // through.
        if ((flags & ALIGN_RIGHT) != 0) xx -= sw * scale;
        if ((flags & ALIGN_BOTTOM) != 0) yy -= sh * scale;

        drawTexturePart(glyph, sx, sy, sw, sh, (flags & ALIGN_CENTER_X) != 0 ? (xx - (sw * scale / 2.0f)) : xx, (flags & ALIGN_CENTER_Y) != 0 ? (yy - (sh * scale / 2.0f)) : yy, sw * scale, sh * scale, flags & ~(ALIGN_CENTER_X | ALIGN_CENTER_Y | ALIGN_RIGHT | ALIGN_BOTTOM));
    }

    public void setColor(int argb) {
        // Unpacks the ARGB int into color and also sets the paint, so the next rasterized text
        // uses it.
        color[0] = ((argb >> 16) & 0xff);
        color[1] = ((argb >> 8) & 0xff);
        color[2] = ((argb >> 0) & 0xff);
        color[3] = ((argb >> 24) & 0xff);
        paint.setColor(argb);
    }

    public void setColorArgb(int r, int g, int b, int a) {
        // Each channel is expected in 0-255; values are stored and packed as given, without
        // masking.
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
        paint.setColor((a << 24) | (r << 16) | (g << 8) | (b << 0));
    }

    public void clearBuffer() {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    public int rgb(int r, int g, int b) {
        // Packs with alpha fixed at 255.
        return 0xff000000 | (r << 16) | (g << 8) | (b << 0);
    }

    public int argb(int r, int g, int b, int a) {
        return (a << 24) | (r << 16) | (g << 8) | (b << 0);
    }

    public void fillScreen() {
        // Starts at the negative offsets so the rectangle covers the letterbox bands as well as
        // the design area; blending is reset first.
        setBlendNormal();
        fillRect(-offsetPixelX, -offsetPixelY, contentWidth, contentHeight);
    }

    /**
     * Places edges points evenly around the circle starting at angle 0, with Y negated like other
     * shape coordinates and Z set to 2; with 100 edges, i = 25 is at angle π/2, radius above the
     * center on screen.
     */
    public void fillCircleVertices(float[] vertices, int edges, float x, float y, float radius) {
        for (int i = 0; i < edges; i++) {
            float angle = (float)(2 * Math.PI * i / edges);
            vertices[i * 3 + 0] = (float)(x + Math.cos(angle) * radius);
            vertices[i * 3 + 1] = (float)(-y + Math.sin(angle) * radius);
            vertices[i * 3 + 2] = 2.0f;
        }
    }

    /**
     * mode selects the shape: 0 rectangle outline, 1 filled rectangle, 2 circle outline, 3 filled
     * circle, 4 line. size is the number of floats in the vertex array to shift.
     */
    protected void drawPrimitives(int mode, int size) {
        switch (mode) {
            case 0:
            case 1:
            case 4:
                // Line modes always color four vertices, enough for the largest line shape.
                fillTint(lineColors, 4);
                // i % 3 picks X, which gets shiftX, and Y, which loses shiftY because Y is
                // negated; Z is left alone. The arrays change in place and the next shape call
                // rewrites them.
                for (int i = 0; i < size; i++) {
                    switch (i % 3) {
                        case 0:
                            lineVertices[i] += shiftX; break;
                        case 1:
                            lineVertices[i] -= shiftY; break;
                    }
                }
                break;
            case 2:
            case 3:
                fillTint(circleColors, 100);
                for (int i = 0; i < size; i++) {
                    switch (i % 3) {
                        case 0:
                            circleVertices[i] += shiftX; break;
                        case 1:
                            circleVertices[i] -= shiftY; break;
                    }
                }
                break;
        }
        // Texturing is off while shapes draw and is turned back on at the end, so textured draws
        // need no setup of their own.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

        if ((mode == 3) || (mode == 2)) {
            // Circle data goes into new direct buffers on each call, while line data reuses the
            // shared buffers 2 and 3.
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, toFloatBuffer(circleVertices));
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, toFloatBuffer(circleColors));
        }
        else {
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, updateFloatBuffer(lineVertices, 2));
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, updateFloatBuffer(lineColors, 3));
        }
        gl.glPushMatrix();

        switch (mode) {
            case 4: gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2); break;
            case 0:
                // Outline modes draw the loop and then each vertex again as a point.
                gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
                gl.glDrawArrays(GL10.GL_POINTS, 0, 4);
                break;
            case 1: gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4); break;
            case 2:
                gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 100);
                gl.glDrawArrays(GL10.GL_POINTS, 0, 100);
                break;
            case 3: gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 100); break;
        }

        gl.glPopMatrix();
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

    public void strokeRect(float x, float y, float width, float height) {
        // Insets the outline by one unit on each side, so x = 0 and width = 10 put the lines at 1
        // and 9; the vertices go around the perimeter in order for the line loop.
        x = x + 1;
        y = y + 1;
        width = width - 2; height = height - 2;
        lineVertices[0] = x;
        lineVertices[1] = -y;
        lineVertices[2] = 0;
        lineVertices[3] = x;
        lineVertices[4] = -y - height;
        lineVertices[5] = 0;
        lineVertices[6] = x + width;
        lineVertices[7] = -y - height;
        lineVertices[8] = 0;
        lineVertices[9] = (x + width);
        lineVertices[10] = -y;
        lineVertices[11] = 0;
        drawPrimitives(0, 12);
    }

    public void strokeCircle(float x, float y, float radius) {
        fillCircleVertices(circleVertices, 100, x, y, radius);
        drawPrimitives(2, 300);
    }

    public void fillRect(float x, float y, float width, float height) {
        // Vertex order zigzags (top-left, bottom-left, top-right, bottom-right), as a triangle
        // strip needs.
        lineVertices[0] = x;
        lineVertices[1] = -y;
        lineVertices[2] = 0;
        lineVertices[3] = x;
        lineVertices[4] = -y - height;
        lineVertices[5] = 0;
        lineVertices[6] = x + width;
        lineVertices[7] = -y;
        lineVertices[8] = 0;
        lineVertices[9] = x + width;
        lineVertices[10] = -y - height;
        lineVertices[11] = 0;
        drawPrimitives(1, 12);
    }

    public void fillCircle(float x, float y, float radius) {
        fillCircleVertices(circleVertices, 100, x, y, radius);
        drawPrimitives(3, 300);
    }

    public void setTextSize(int sz) {
        // The size is also part of the text cache key, so each size caches its own textures.
        textSize = sz;
        paint.setTextSize(sz);
    }

    public void setClipSize(int screenWidth, int screenHeight) {
        // Screen-pixel size of the culling rectangle used by intersectsClip.
        clipRect = new Rect(0, 0, screenWidth, screenHeight);
    }

    public void setBold(boolean a) {
        // A change of typeface also changes the text cache key.
        paint.setTypeface(a ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * ステンシル用のマスクの書き込みを開始します。
     * @param clear_Display_Flag trueに指定すると、現在のステンシルバッファの初期化を行います。
     */
    public void beginStencil(boolean clear_Display_Flag) {
        gl.glEnable(GL10.GL_STENCIL_TEST); // ステンシルテスト開始の宣言
        if(clear_Display_Flag == true) { //BackBufferのEraseフラグ
            gl.glClearStencil(0);
            gl.glClear(GL10.GL_STENCIL_BUFFER_BIT);
        }
        // ステンシルバッファにレンダリング開始宣言
        gl.glStencilFunc(GL10.GL_ALWAYS, 1, -1);  // ステンシルテストOff相当
        // With GL_ALWAYS and reference 1, every drawn fragment, whether it passes or fails the
        // depth test, writes 1 to the stencil buffer.
        gl.glStencilOp(GL10.GL_KEEP, GL10.GL_REPLACE, GL10.GL_REPLACE);
        // カラーバッファのレンダリングをOff
        gl.glColorMask(false, false, false, false);
        // デプスバッファ(Z-Buffer)のレンダリングをOff
        gl.glDepthMask(false);
    }

    /**
     * ステンシル用のマスクを反映する直前に呼び出します。
     * 以降、指定したステンシルマスクで描画が行われます。
     * @param dstformat false ステンシルバッファ内のデータが1の部分に描画します。
     *                  true ステンシルバッファ内のデータが0の部分に描画します。
     */
    public void useStencil(boolean dstformat) {
        gl.glEnable(GL10.GL_STENCIL_TEST); // ステンシルテストを使用宣言
        // ステンシルバッファにレンダリングをしない宣言
        gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_KEEP);
        // ステンシルバッファから条件一致のデータを読み取る宣言
        gl.glStencilFunc(GL10.GL_EQUAL, (dstformat==true)?0x00:0x01, -1);
    }

    /**
     * ステンシルテストをオフにします。
     */
    public void disableStencil() {
        gl.glDisable(GL10.GL_STENCIL_TEST); // ステンシルテストを無効化
    }

    /**
     * colorMaskとdepthMaskを元の状態に戻し、ステンシルテストをオフにします。
     */
    public void endStencilWrite() {
        gl.glColorMask(true, true, true, true);
        gl.glDepthMask(true);
        gl.glDisable(GL10.GL_STENCIL_TEST);
    }

    public void resetView() {
        // Sets the clipping viewport to the whole screen, clears the shape shift, rebuilds the
        // projection for that size and turns clipping off; screenWidth and screenHeight must
        // already be set by setViewSize.
        viewportX = 0; viewportY = 0;
        viewportWidth = screenWidth; viewportHeight = screenHeight;
        shiftX = 0; shiftY = 0;

        gl.glViewport((int)viewportX, (int)viewportY, (int)viewportWidth, (int)viewportHeight);
        applyProjection(viewportWidth, viewportHeight);
        clipping = false;
    }
}
