/*
 * Draws debug visuals. schedule sets a flag per action index. Each draw call walks the flags,
 * draws a guide grid, touch crosshairs or a touch-angle line for the flagged actions, and then
 * prints the collected labels in a column. draw never clears a flag, so a scheduled action repeats
 * every frame.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.SpriteRenderer;

public class DebugOverlay {
	public SpriteRenderer graphics;
	public GameSystem system;
	public PumpkinGame game;

	public DebugOverlay(PumpkinGame game){
		this.game = game;
		graphics = game.getGraphics();
		system = game.getGSystem();
	}

	/**
	 * Holds one RGB triple per touch slot, so slot t is drawn in colors[t]. The five rows match
	 * the five slots that case 1 tries.
	 */
	private int[][] colors = new int[][]{
			{0xff,0,0},
			{0,0,0xff},
			{0xff,0xff,0},
			{0,0xff,0},
			{0,0xff,0xff}
	};

	private boolean[] pending = new boolean[30];

	private int touchX, touchY;
	private String[] labels = new String[30];
	private int labelCount;
	private int[][] anchors = new int[30][5];

	private void addLabel(String label){
		labels[labelCount] = label;
		++labelCount;
	}


	/**
	 * ラジアン角を任意の分割数の角度に変換する
	 * @param midX 中心のX座標
	 * @param midY 中心のY座標
	 * @param x 対象のX座標
	 * @param y 対象のY座標
	 * @param hmaxAngle 角度を512分割したいなら512
	 * @return 分割後の角度
	 */
	public int quantizeAngle(	int midX, int midY,int x, int y, int hmaxAngle){
		// atan2 takes the x difference first, so angle 0 points along +y. Adding half the range
		// shifts -h/2..h/2 into 0..h, and the modulo folds h back to 0. With 512, a point straight
		// below the center gives 256, and a point straight above gives 512 % 512 = 0.
		return (int)(((hmaxAngle/2) + (Math.atan2(x-midX, y-midY)/(Math.PI/(hmaxAngle/2)))) % hmaxAngle);
	}

	/**
	 * デバッグ描画
	 */
	public void draw(){
		// Labels are rebuilt on every call. At most six are added per call, which is within the 30
		// slots.
		labelCount = 0;

		for (int i=0; i< 30; ++i){
			if(!pending[i]) continue;

			switch(i){
				// タッチ位置
				case 1:
					for(int t=0; t<5; ++t){
						if(system.hitRegion(t, -graphics.offsetPixelX, -graphics.offsetPixelY, graphics.contentWidth, graphics.contentHeight)){
							//縦線
							graphics.setColorArgb(colors[t][0], colors[t][1], colors[t][2], 255);
							touchX = system.pointerX[system.activePointer];
							touchY = system.pointerY[system.activePointer];
							// Both lines extend by the render offset on each side, so they cross
							// the whole visible area and not only the content rectangle.
							graphics.drawLine(touchX,-graphics.offsetPixelY, touchX,graphics.contentHeight + graphics.offsetPixelY);
							graphics.drawLine(-graphics.offsetPixelX,touchY, graphics.contentWidth + graphics.offsetPixelX,touchY);
							graphics.setAlpha(255);
							addLabel("touchPos:"+t+" " + touchX + "," + touchY);
						}
					}
					break;
				// タッチ角度
				case 2:
					if( system.isTouching()){
						int cx = anchors[i][0], cy = anchors[i][1];
						addLabel("touchAngle: " + quantizeAngle(cx, cy, system.pointerX[system.activePointer], system.pointerY[system.activePointer], 16*32));
						graphics.setColorArgb(255,0,0, 0xff);
						graphics.drawLine(system.pointerX[system.activePointer], system.pointerY[system.activePointer],cx,cy);
					}
					break;
				// 背景グリッド
				case 0:
					graphics.setColorArgb(255, 0xff, 0xff, 0xc4 );
					graphics.strokeRect(0.0F, 0.0F, 960.0F, 640.0F);
					graphics.drawLine(0.0F, 320.0F, 960.0F, 320.0F);
					graphics.drawLine(480.0F, 0.0F, 480.0F, 640.0F);
					graphics.setAlpha(255);
					break;
			}
		}

		//ラベルをまとめて描く
		for(int i=0; i<labelCount; ++i){
			graphics.setColorArgb(255, 0xff, 0xff, 0xff );
			// Rows sit 28 pixels apart below a 10-pixel margin. They are shifted by the offset so
			// they stay at the visible top-left corner.
			graphics.drawText(labels[i], -graphics.offsetPixelX + 10, -graphics.offsetPixelY + 10 + i*28 ,0);
		}
	}

	/**
	 * アクションを予約する
	 * @param i
	 */
	public void schedule(int i){
		// The index must be 0 to 29. Only 0, 1 and 2 draw anything.
		pending[i] = true;
	}

}
