/*
 * Lays items out in a grid that shows visibleCount rows at once and scrolls by whole rows
 * (pageIndex) plus a pixel remainder (scrollOffset). reset must run first to allocate the per-item
 * arrays; the size setters then refresh the layout through recalcLayout, and addItem places items
 * row by row. Each frame, update reads the GameSystem touch state to move the scrollbar thumb,
 * page on presses in its track, or drag the list. It then hands the resulting velocity to
 * applyScroll or applyDrag, which step rows through scrollBy. hitTest reports a tapped item;
 * hitTestAreas checks separate button rectangles.
 */
package jp.co.cymevan.graphics.render;

import android.graphics.Rect;

public abstract class ScrollMenu {
    protected int originX, originY;
    protected int cellWidth, cellHeight;
    protected int paddingX, paddingY;
    protected int visibleCount;
    protected int columns;
    private int mode;
    /**
     * Size of the visible grid: cells plus the gaps between them; 3 rows of 30 px with 5 px
     * padding give 100.
     */
    protected int contentWidth, contentHeight;
    private int capacity;
    private int rowCount;
    /**
     * reset sizes the per-item arrays to capacity plus two; addItem fills labels[i][0] and the row
     * and column of item i.
     */
    private String labels[][];
    private int sizeTable[][];
    private int flagTable[][];
    private int extraCapacity;
    private int gridTable[][];
    private int rowLimit;
    private int itemCount;
    private int rowIndex[];
    private int colIndex[];
    /**
     * hitTest reports only items whose flag is true; addItem sets it.
     */
    private boolean visibleFlags[];
    private String itemLabels[];
    private int hitAreaCount;
    private int hitAreas[][];
    private int hitIds[];
    public boolean hitFlags[];
    private int innerLeft, innerTop, innerWidth, innerHeight;
    private boolean innerMode, circular, layoutFrozen;
    /**
     * Rectangle in which dragging scrolls the list, passed to isTouching as left, top, width and
     * height; it follows the origin and content size unless layoutFrozen is set.
     */
    private int baseLeft, baseTop, baseRight, baseBottom;
    /**
     * Pixel height of one row step: cellHeight plus paddingY.
     */
    protected int pageStride;
    public boolean active, dirty, focusable;
    /**
     * Pixel offset inside the current row step; after each move the scroll methods bring it back
     * to within one pageStride either way.
     */
    public int scrollOffset;
    private int touchIndex;
    public boolean selectionFlag;
    private int selectedIndex;
    /**
     * pageIndex is the first shown row; pageCount is the number of rows, itemCount divided by
     * columns and rounded up.
     */
    protected int pageIndex;
    protected int pageCount;
    public boolean hovered, dragging;
    /**
     * Grid column and absolute row of the selected item.
     */
    protected int cursorX, cursorY;
    public boolean smoothScroll, scrollable;
    public float scaleX;
    public float velocity;
    public boolean selecting;
    protected int scrollRange;
    /**
     * The value -100 marks that the current drag has no previous position yet.
     */
    private int lastPos = -100;
    /**
     * Pointer index holding the thumb or pressing the track, or -1 when none; while either is
     * held, the other gestures are not started.
     */
    private int dragHit = -1;
    private int clickHit = -1;
    /**
     * clickDir is 1 for a press above the thumb middle and 2 for one below it; the tick counters
     * count frames held.
     */
    private int clickDir = 0;
    private int clickTicks = 0;
    private int dragTicks = 0;
    private int touchIds[] = new int[100];
    private int touchX[] = new int[100];
    private int touchY[] = new int[100];
    private int touchStartX[] = new int[100];
    /**
     * Thumb position while the thumb is dragged; getScrollOffset returns it instead of the
     * computed position.
     */
    private int scrollbarOffset;

    // 指を離した後の減速率
    public float dragFriction;
    /**
     * Speed below which the list counts as stopped; hitTest accepts a tap only below it.
     */
    public float dragThreshold;

    // スクロール停止時のスナップ速度
    public int snapStep;

    // 端でのはみ出し許容量
    public int edgeBounce;

    private boolean selectionChanged;

    /**
     * Only tuning values and flags get defaults here; the arrays stay null until reset.
     */
    public ScrollMenu() { this.dragFriction = 0.7f; this.dragThreshold = 4f; this.snapStep = 3; this.edgeBounce = 3; this.scrollbarMin = 40; this.hovered = false; this.dragging = false; this.scaleX = 1f; this.velocity = 0f; this.selecting = false; this.selectionChanged = false; }
    /**
     * Minimum thumb length in pixels.
     */
    private int scrollbarMin;
    /**
     * Sets the visible rows and the columns; 7 items in 2 columns make 4 rows.
     */
    public void setColumns(int rows, int columns) { visibleCount = rows; this.columns = columns; recalcLayout(); pageCount = (itemCount + (columns - 1)) / columns; }
    /**
     * Example: 2 columns of 50 px with 5 px padding give a content width of 105.
     */
    private void recalcLayout() { contentWidth = (cellWidth + paddingX) * columns - paddingX; contentHeight = (cellHeight + paddingY) * visibleCount - paddingY; pageStride = cellHeight + paddingY; if (!layoutFrozen) { baseLeft = originX; baseTop = originY; baseRight = contentWidth; baseBottom = contentHeight; } }
    /**
     * A negative i appends at itemCount, and an index at or past capacity returns -1. Each
     * successful call adds one to itemCount, whatever i is.
     */
    public int addItem(int i, String s) { if (i < 0) i = itemCount; if (i >= capacity) return -1; labels[i][0] = s; rowIndex[i] = i / columns; colIndex[i] = i % columns; visibleFlags[i] = true; itemCount++; pageCount = (itemCount + (columns - 1)) / columns; return i; }
    /**
     * Example: item 5, 2 columns, 50x30 cells, 5 px padding, origin (10,20), pageIndex 1 and
     * scrollOffset 4 give left 65, top 20+35-4 = 51, right 115 and bottom 81. With innerMode and
     * flag both set, the inner offsets and size are used instead.
     */
    public Rect getItemRect(int i, boolean flag) { if (i >= itemCount || i < 0) return null; Rect rectangle = new Rect(); if (innerMode && flag) { rectangle.left = originX + (cellWidth + paddingX) * (i % columns) + innerLeft;rectangle.top = (originY + (cellHeight + paddingY) * (i / columns - pageIndex)) - scrollOffset + innerTop;rectangle.right = rectangle.left + innerWidth;rectangle.bottom = rectangle.top + innerHeight; } else { rectangle.left = originX + (cellWidth + paddingX) * (i % columns);rectangle.top = (originY + (cellHeight + paddingY) * (i / columns - pageIndex)) - scrollOffset;rectangle.right = rectangle.left + cellWidth;rectangle.bottom = rectangle.top + cellHeight; } return rectangle; }
    /**
     * itemCount and capacity are left as they are; reset sets both again.
     */
    public void clearItems() { labels = null;gridTable = null;rowIndex = null;colIndex = null;rowCount = 0;extraCapacity = 0;hitAreas = null;hitFlags = null;hitIds = null;hitAreaCount = 0; }
    public void setMode(int mode) { this.mode = mode; }
    public void setOrigin(int x, int y) { originX = x; originY = y; if (!layoutFrozen) { baseLeft = originX; baseTop = originY; } }
    /**
     * i is the item capacity, j the label slots per item and k the width of gridTable. The layout
     * then returns to 3 rows of one 50x30 column with 5 px padding.
     */
    public void reset(int i, int j, int k) { clearItems(); capacity = i; rowLimit = i + 1; rowCount = j; selectionFlag = false; labels = new String[i + 2][j]; sizeTable = new int[i + 2][j]; flagTable = new int[i + 2][j]; extraCapacity = k; gridTable = new int[i + 2][k]; rowIndex = new int[i + 2]; colIndex = new int[i + 2]; visibleFlags = new boolean[i + 2]; hitAreas = null; hitAreaCount = 0; hitFlags = null; hitIds = null; itemCount = 0; originX = 0; originY = 0; visibleCount = 3; columns = 1; cellWidth = 50; cellHeight = 30; paddingX = 5; paddingY = 5; selectedIndex = -1; pageIndex = 0; cursorX = 0; cursorY = 0; mode = 0; velocity = 0f; scrollOffset = 0; lastPos = -100; scrollRange = 80; layoutFrozen = false; recalcLayout(); active = false; dirty = false; focusable = false; hovered = false; dragging = false; innerMode = false; scrollable = true; smoothScroll = true; circular = false; touchIndex = 0; pageCount = (itemCount + (columns - 1)) / columns; }
    /**
     * i must be below the count given to setHitAreaCount, which allocates both arrays.
     */
    public void setItemData(int i, String s, int j) { itemLabels[i] = s; hitIds[i] = j; }
    /**
     * Scrolls vertically; updateWithPosition with true reads X positions instead.
     */
    public void update(GameSystem gs) { updateWithPosition(gs, false); }
    // スクロールバー操作とドラッグによるスクロール（isSecondary: X座標で判定）
    public void updateWithPosition(GameSystem gs, boolean isSecondary) {
        int prevPos; int startPos; int pos;
        // Modes 0 and 1 behave the same; any other mode ignores touches.
        switch (mode) {
            default: break;
            case 0:
            case 1:
                if (scrollable) {
                    // スクロールバーのつまみのドラッグ
                    if (pageCount > visibleCount && clickHit < 0 && dragHit < 0 && active && gs.isTouching(originX + contentWidth, originY + getScrollOffset(), scrollRange, getScrollbarLength())) dragHit = gs.activePointer;
                    // The thumb is taken only when rows exceed visible rows, no gesture holds the
                    // list and the menu is active. Its centre then follows the finger within the
                    // track, and the offset maps linearly onto the hidden rows. For example,
                    // contentHeight 100, thumb 40, 10 rows, 3 shown, stride 35 and offset 30 give
                    // 35*7*30/60 = 122 px, which is row 3 with 17 px left over. Lifting the finger
                    // clears dragHit.
                    if (dragHit >= 0) if (gs.pointerTimes[dragHit] != 0L) {  int yOffs = originY; int barLen = getScrollbarLength();  velocity = 0f;  int off = gs.pointerY[dragHit] - barLen / 2 - yOffs; if (off < 0) off = 0; if (off > contentHeight - barLen) off = contentHeight - barLen;  scrollbarOffset = off; int pixOff = off; int totalOff = (cellHeight + paddingY) * (pageCount - visibleCount) * pixOff / (contentHeight - barLen); int newPage = totalOff / (cellHeight + paddingY); if (newPage != pageIndex) scrollBy(newPage - pageIndex); scrollOffset = totalOff % (cellHeight + paddingY); } else dragHit = -1;
                    // スクロールバーの溝のタップでページ送り
                    if (pageCount > visibleCount && clickHit < 0 && dragHit < 0 && active && gs.isTouchStarted(originX + contentWidth, originY, scrollRange, contentHeight)) { int yOffs = originY; int barLen = getScrollbarLength() / 2; int cur = getScrollOffset() + barLen + yOffs;  clickHit = gs.activePointer; if (gs.pointerY[gs.activePointer] < cur) clickDir = 1; else clickDir = 2; clickTicks = 0;  }
                    // A press in the track records whether it is above the thumb middle. It pages
                    // by visibleCount rows once, then every frame after half a second held (more
                    // than 15 frames at 30 fps), but only while the finger stays on that side of
                    // the thumb middle; lifting clears clickHit.
                    if (clickHit >= 0) if (gs.pointerTimes[clickHit] != 0L) { int yOffs = originY; int barLen = getScrollbarLength() / 2; int cur = getScrollOffset() + barLen + yOffs;  if (clickTicks == 0 || clickTicks > (int)((float)gs.frameRate * 0.5f)) { if (clickDir == 1) { if (gs.pointerY[clickHit] < cur) scrollBy(-visibleCount); } else { if (gs.pointerY[clickHit] > cur) scrollBy(visibleCount); }  } clickTicks++; } else clickHit = -1;
                }
                // 表示領域のドラッグ
                boolean holding = false;
                // A drag counts after 5 frames, or at once when the finger is more than 8 px from
                // where it started. velocity is the last step times scaleX, positive when the
                // finger moves up or left; at scaleX 1, moving from 200 to 188 gives 12. Without a
                // drag, the counter and lastPos reset.
                if (pageCount > visibleCount && clickHit < 0 && dragHit < 0 && active && gs.isTouching(baseLeft, baseTop, baseRight, baseBottom)) { prevPos = gs.pointerPrevY[gs.activePointer]; startPos = gs.pointerStartY[gs.activePointer]; pos = gs.pointerY[gs.activePointer]; if (isSecondary) { prevPos = gs.pointerPrevX[gs.activePointer]; startPos = gs.pointerStartX[gs.activePointer]; pos = gs.pointerX[gs.activePointer]; } dragTicks++; if (Math.abs(startPos - pos) > 8) dragTicks = 10; if (dragTicks > 5) { if (lastPos == -100) lastPos = prevPos; velocity = (float)(lastPos - pos) * scaleX; lastPos = pos; holding = true; } } else { dragTicks = 0; lastPos = -100;  }
                if (smoothScroll) applyScroll(holding); else applyDrag(holding);
                break;
        }
    }
    // 速度をスクロール量に反映し、離した後は減速・スナップ
    public void applyScroll(boolean isHolding) { scrollOffset += velocity; if (scrollOffset != 0) { if (scrollBy(scrollOffset / pageStride)) if (!circular) { if (pageIndex == (itemCount + columns - 1) / columns - visibleCount) if (scrollOffset > edgeBounce) scrollOffset = edgeBounce; if (pageIndex == 0) if (scrollOffset < -edgeBounce) scrollOffset = -edgeBounce; } scrollOffset = scrollOffset % pageStride; } if (!isHolding) { velocity *= dragFriction; if (velocity < dragThreshold && velocity > -dragThreshold) { if (Math.abs(scrollOffset) < snapStep) scrollOffset = 0; else { if ((scrollOffset + pageStride) % pageStride > pageStride / 2) scrollOffset += snapStep; else scrollOffset -= snapStep; }  velocity = 0f; } else { if (velocity > 300f) velocity = 300f; else if (velocity < -300f) velocity = -300f; if (Math.abs(scrollOffset) < Math.abs(velocity)) { scrollOffset = 0; velocity = 0f; } } }  }
    /**
     * A touch start on a visible item moves the cursor; a release over the cursor item is reported
     * only when the list is nearly still. selectionChanged, set when a start moves the cursor,
     * blocks that release until a frame without a new start clears it, unless selectionFlag is
     * set.
     */
    public int hitTest(GameSystem gs) {
        if (!active) return -1;
        selecting = false;
        switch (mode) {
            case 0:
            case 1: {
                boolean selected = false;
                // getItemRect returns null past itemCount, so the empty cells of a partly filled
                // last row are skipped.
                for (int i = pageIndex * columns; i < pageIndex * columns + visibleCount * columns; i++) { Rect r = getItemRect(i, true); if (r != null && gs.isTouchStarted(r.left, r.top, r.width(), r.height())) { int newCursorX = i % columns; int newCursorY = i / columns; if (cursorX != newCursorX || cursorY != newCursorY) { cursorX = newCursorX; cursorY = newCursorY;  selectionChanged = true; } hovered = true; selecting = true; selected = true; break; } }
                Rect cursorRect;
                if (Math.abs(velocity) < dragThreshold && (!selectionChanged || selectionFlag) && (cursorRect = getItemRect(cursorX + cursorY * columns, true)) != null && gs.isTouchReleased(cursorRect.left, cursorRect.top, cursorRect.width(), cursorRect.height())) { int li = cursorX + cursorY * columns; if (visibleFlags[li]) return li; }
                if (selected == false) selectionChanged = false;
                break;
            }
        }
        return -1;
    }
    // 速度を減衰させながらスクロール量に反映
    public void applyDrag(boolean isHolding) { scrollOffset += velocity; if (scrollOffset != 0) { if (scrollBy(scrollOffset / pageStride)) { if (pageIndex == (itemCount + columns - 1) / columns - visibleCount) if (scrollOffset > edgeBounce) scrollOffset = edgeBounce; if (pageIndex == 0) if (scrollOffset < -edgeBounce) scrollOffset = -edgeBounce; } scrollOffset = scrollOffset % pageStride; }if (!isHolding) { velocity *= dragFriction; if (velocity < dragThreshold && velocity > -dragThreshold) { if (Math.abs(scrollOffset) < snapStep) scrollOffset = 0; else { if ((scrollOffset + pageStride) % pageStride > pageStride / 2) scrollOffset += snapStep; else scrollOffset -= snapStep; }  velocity = 0f; } else { if (velocity > 300f) velocity = 300f; else if (velocity < -300f) velocity = -300f; if (dragThreshold > Math.abs(velocity)) { scrollOffset = 0; velocity = 0f; } }  }  }
    /**
     * active gates every touch handler; disable also clears dirty.
     */
    public void enable() { active = true; dirty = true; }
    public void setTouchIndex(int index) { touchIndex = index; }
    public void setCellSize(int width, int height) { cellWidth = width; cellHeight = height; recalcLayout(); }
    public void disable() { active = false; dirty = false; }
    /**
     * Result 2 records the area index plus 1000 and clears the touch, then falls through to set
     * that area's flag as result 1 does; for example, area 2 gives 1002. A later area with result
     * 2 replaces an earlier one.
     */
    public int hitTestAreas(GameSystem gs) { int resultIndex = -1; for (int i = 0; i < hitAreaCount; i++) hitFlags[i] = false; for (int i = 0; i < hitAreaCount; i++) { int result = gs.checkButton(hitAreas[i][0], hitAreas[i][1], hitAreas[i][2], hitAreas[i][3]); switch (result) { case 2: resultIndex = i + 1000; gs.clearTouch();  case 1: hitFlags[i] = true; break; }  } return resultIndex; }
    /**
     * Reallocates the item data, rectangles and flags, dropping earlier values.
     */
    public void setHitAreaCount(int i) { hitAreaCount = i; itemLabels = new String[hitAreaCount]; hitAreas = new int[i][4]; hitFlags = new boolean[i]; hitIds = new int[i]; }
    public void setPadding(int x, int y) { paddingX = x; paddingY = y; recalcLayout(); }
    // スクロールバーのつまみの位置
    public int getScrollOffset() { int scrollOff = 0; if (dragHit >= 0) scrollOff = scrollbarOffset; else { int height = contentHeight; int trackLength; if (contentHeight * contentHeight / ((cellHeight + paddingY) * pageCount - paddingY) < scrollbarMin) trackLength = height - (scrollbarMin - contentHeight * contentHeight / ((cellHeight + paddingY) * pageCount - paddingY)); else trackLength = height; scrollOff = trackLength * ((cellHeight + paddingY) * pageIndex) / ((cellHeight + paddingY) * pageCount - paddingY); }
        return scrollOff; }
    // ページ単位でスクロールし、端に達したらtrue
    public boolean scrollBy(int i) {boolean b=false,b0,b1;
		int pi=pageIndex;
		pageIndex+=i;
		// 移動範囲補正
			if(circular){
				// 端を越えたら反対側の端に設定
				if(pageIndex<0)pageIndex=(itemCount+columns-1)/columns-visibleCount;
				if(pageIndex>((itemCount+columns-1)/columns-visibleCount))pageIndex=0;
			} else {
				// 移動可能範囲を超えられない処理
				if(pageIndex<0)pageIndex=0;
				if(pageIndex>((itemCount+columns-1)/columns-visibleCount))pageIndex=(itemCount+columns-1)/columns-visibleCount;
			}
			
			cursorY+=pageIndex-pi;
			// Steps back one row when the cursor would point past the last item.
			if(cursorY*columns+cursorX>=itemCount)cursorY--;
			if(cursorY<0){ cursorY=0; cursorX=0; }
			// 全項目が表示範囲に収まる場合はスクロールしない
			if(visibleCount>=pageCount)pageIndex=0;
			b=false;
			b0=pageIndex==0;
			b1=pageIndex==((itemCount+columns-1)/columns-visibleCount);
			if(b0 || b1)b=true;
		return b;
	}
public int getScrollbarLength(){
		// スクロールバーのつまみの長さ（最小値あり）
		int off=(contentHeight*contentHeight)  / ((cellHeight + paddingY) * pageCount - paddingY);
		if(off<scrollbarMin)off=scrollbarMin;
		return off;
	}
}
