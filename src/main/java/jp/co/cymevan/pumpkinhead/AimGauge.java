/*
 * Draws and drives the quarter-circle power gauge anchored at the bottom-left corner of the
 * visible content, plus the score digits, overlays and sprite buttons of the main scene. update
 * reads touches, lets the earliest-pressed pointer steer a needle angle, and derives a power index
 * 0..3 from it; drawGauge then renders markers, needle and the gauge bar from that shared state.
 * The angle and selected fields are written by update and reset and read by drawGauge, so update
 * should run before draw in each frame. The scales array carries per-marker brightness that eases
 * a little on every drawGauge call.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.SpriteRenderer;

/**
 * 火力ゲージを管理するクラスです。
 */
public class AimGauge {
	
	/** 回転角度の分け幅にかける係数 */
	protected float angleStep = (float)Math.toRadians(70.0) / 3.0f;
	
	
	/** 選択されている項目の選択状態を管理する */
	protected float[] scales;
	
	/** ゲージ(の中心)のx座標 */
	protected float originX;
	/** ゲージ(の中心)のy座標 */
	protected float originY;

	
	/** ゲージの針の現在の角度 */
	protected float angle;
	/** 火力ゲージで選択されている火力(0〜3) */
	protected int selected;
	
	

	private SpriteLayer overlay;
	private PumpkinGame game;
	private SpriteRenderer graphics;
	private GameSystem system;
	private int inputBits, prevInputBits,
			minIndex, prevMinIndex,
			targetIndex;

	/**
	 * Set once a touch starts within 270 px of the gauge centre, and cleared when the touch ends;
	 * only while it is set does the pointer steer the needle.
	 */
	boolean locked;

	/** コンストラクタです。*/
	public AimGauge(PumpkinGame game) {
		scales = new float[4];
		this.game = game;
		graphics = game.getGraphics();
		system = game.getGSystem();
		// The pivot sits one pixel outside the bottom-left corner of the visible content area.
		originX = -graphics.offsetPixelX - 1;
		originY = graphics.contentHeight - graphics.offsetPixelY - 1;
		minIndex = 0;
		prevMinIndex = 0;
		overlay = new SpriteLayer(game);
	}
	
	/**
	 * Picks the pointer with the smallest non-zero press time among the five slots, where zero
	 * means not pressed; if none is pressed, minIndex stays 0.
	 */
	private void updateInput() {
		if (system != null) {
			prevInputBits = inputBits;
			system.updateTouches();
			inputBits = system.getTouchBits();
			prevMinIndex = minIndex;
			//最も早く押されたポインタを探す
			minIndex = 0;
			for (int j = 0; j < 5; j++) {
				if(system.pointerTimes[j] != 0) {
					minIndex = j;
					break;
				}
			}
			// Starts from the first pressed slot, so a zero time never wins the comparison.
			for (int j = minIndex; j < 4; j++) {
				if (system.pointerTimes[j+1] != 0 && system.pointerTimes[minIndex] > system.pointerTimes[j+1]) {
					minIndex = j+1;
				}
			}
			// For one frame after the earliest pointer changes, the previous pointer is kept as
			// the target, so the steering does not jump at once to the new finger.
			if(prevMinIndex != minIndex){
				targetIndex = prevMinIndex;
			}else{
				targetIndex = minIndex;
			}
		}
	}

	/**
	 * 火力ゲージの状態をリセットします。
	 */
	public void reset() {
		// Starts at index 2, so angle = -(2·23.33° + 10°) ≈ -56.7°. Marker 0 rests at 0.8 rather
		// than 0.6, matching the resting value drawGauge eases it toward.
		selected = 2;
		angle = (float)(-selected * angleStep - Math.toRadians(10.0));
		for (int j = 0; j < 4; j++) {
			scales[j] = 0.6f;
		}

		scales[0] = 0.8f;
		scales[selected] = 1.0f;
	}

	/**
	 * スコアの数字を表示します
	 * @param x x座標
	 * @param y y座標
	 * @param isBigNumber 大きい数字を表示する場合はtrue
	 * @param number 数値
	 */
	public void drawNumber(int x, int y, boolean isBigNumber,double number) {
		// Integer digits are drawn right to left ending at x, with a 32 px pitch, cut from 31-px
		// cells of a digit strip. The do-while shape draws at least one digit, so 0 still shows
		// "0".
		int n = (int)number;
		int j = 0;
		// For large numbers the block shifts right by one pitch per digit beyond three, e.g. 12345
		// moves 64 px.
		if (n > 1000 && isBigNumber) {
			x += (Integer.toString(n).length() - 3) * 32;
		}
		for (;;) {
			graphics.drawTextureSized(game.images[36], (n % 10) * 31, 0, 31, 56, x - ((j++) + 1) * 32, y - 56, 0);
			n /= 10;
			if (!(n > 0)) break;
		}

		// Two hundredths digits follow. For 12.34, n = 34, so '4' is drawn at x+41 and '3' at x+9.
		n = ((int) (number * 100))%100;
		j = 0;
		for (;;) {
			graphics.drawTextureSized(game.images[36], (n % 10) * 31, 0, 31, 56, x + 10 + 31 - (j++) * 32, y - 56, 0);
			n /= 10;
			if (!(j < 2)) break;
		}
		graphics.drawTextureSized(game.images[37], 0, 0, 32, 18, x, y - 7, 0);
		graphics.drawTextureSized(game.images[38], 0, 0, 32, 18, x + 15 + 32 + 32, y - 18, 0);
	}

	/**
	 * Compares squared distances, so no square root is needed; the radius is 270 px.
	 */
	public boolean isInRange(int pointer){
		return Math.pow(system.pointerX[pointer] - originX, 2) + Math.pow(system.pointerY[pointer] - originY, 2 )
				<=	Math.pow(270,2);
	}
	public int update() {
		
		updateInput();
		
		int oldSelected = selected;
		// Type 0 updates the index while the finger moves; type 1 fixes it from the needle angle
		// only on release.
		switch (GameState.controlType) {
		case 0:
			//常時、火力を計算
			if (system.isTouching() && (game.mainScene.player.getState() == 2	|| game.mainScene.player.getState() == 0)) {
				if(!locked){
					locked = isInRange(targetIndex);
				}
				// The continuous index is (-atan2 - 10°)/step. A pointer straight above the pivot
				// gives (90° - 10°)/23.33° ≈ 3.43, which rounds to 3. Requiring a gap of more than
				// 0.8, rather than 0.5, adds hysteresis, so a finger near a boundary does not
				// flicker between indices.
				if (locked && Math.abs(selected - ( - Math.atan2(system.pointerY[targetIndex] - originY, system.pointerX[targetIndex] - originX) - Math.toRadians(10.0)) / angleStep)>0.8) {
					selected = (int) Math.round( (-Math.atan2(system.pointerY[targetIndex] - originY, system.pointerX[targetIndex] - originX) - Math.toRadians(10.0)) / angleStep);
					if(selected < 0) selected = 0;
					if(selected > 3) selected = 3;
				}
			} else if(locked){
				locked = false;
			}

			if(locked){
				// The needle eases a third of the way toward the pointer's angle each frame,
				// clamped to the quarter between -90° and 0°.
				angle= angle-(angle-(float)Math.atan2(system.pointerY[targetIndex]-originY, system.pointerX[targetIndex] - originX)) / 3;
				if(angle>0) angle = 0;
				if(angle< - Math.PI/2) angle = (float)(- Math.PI/2);
			}

			// It then eases halfway toward the selected index's angle, so in type 0 the needle
			// settles between the finger and the snapped position.
			angle = (float) (angle -(angle - (-selected * angleStep - Math.toRadians(10.0))) / 2);
			break;
		case 1://操作終了後に火力を確定
			if (system.isTouching() && (game.mainScene.player.getState() == 2	|| game.mainScene.player.getState() == 0)) {
				if(!locked){
					locked = isInRange(targetIndex);
				}
			} else if(locked){
				// On release, the index comes from where the needle was left. An angle of -45°
				// gives (45 - 10)/23.33 = 1.5, which rounds to 2.
				selected = (int) Math.round( (-angle - Math.toRadians(10.0)) / angleStep);
				if(selected < 0) selected = 0;
				if(selected > 3) selected = 3;

				locked = false;
			}

			if(locked){
				angle= angle-(angle-(float)Math.atan2(system.pointerY[targetIndex]-originY, system.pointerX[targetIndex] - originX)) / 3;
				if(angle>0) angle = 0;
				if(angle< - Math.PI/2) angle = (float)(- Math.PI/2);
			}else{
				angle = (float) (angle -(angle - (-selected * angleStep - Math.toRadians(10.0))) / 3);
			}
			break;
		}

		// Plays the click once, on any frame where the index changed in either control type.
		if (oldSelected != selected) {
			game.audio2.playSe(0);
		    
		}

		return 0;
	}

	/**
	 * Fills sprite group 5 with the buttons for one screen id; the mute flags in saveData[7] and
	 * [6], written by the option menu, choose between two sprite variants for the music and sound
	 * toggles.
	 */
	public void setButtons(int id) {
		
		game.spriteManager.selectGroup(5);
		switch (id) {
		case 0:
			game.spriteManager.setSprite(0, 25, 25, -1, null, -graphics.offsetPixelX + graphics.contentWidth - 94-24,
					-graphics.offsetPixelY +24, -1, -1, 7, 0);
			if(GameState.debugEnabled)game.spriteManager.setSprite(31, 0, 0, -1, null, -graphics.offsetPixelX -1
					,-graphics.offsetPixelY -1, -1, -1, 999, 0);
			break;
		case 2:
			game.spriteManager.setSprite(0, 30, 30, -1, null, 358, 352, -1, -1,8, 0);
			game.spriteManager.setSprite(1, 32, 32, -1, null, 356, 447, -1, -1,9, 0);

			game.spriteManager.setSprite(2, 27, 27, -1, null, 299, 239, -1,
					-1, 4, 0);
			game.spriteManager.setSprite(3, 31, 31, -1, null, 506, 230, -1,
					-1, 5, 0);
			game.spriteManager.setSprite(6, 26, 26, -1, null, -graphics.offsetPixelX + graphics.contentWidth - 94-24,
					-graphics.offsetPixelY +24, -1, -1, 6, 0);
			//bgm
			if(game.saveData[7]==0)game.spriteManager.setSprite(4, 29,
					29, -1, null, 399, 261, -1, -1, 4, 0);
			else  game.spriteManager.setSprite(4, 28, 28, -1, null, 392, 261, -1, -1, 4, 0);
			//se
			if(game.saveData[6]==0)game.spriteManager.setSprite(5, 29,
					29, -1, null, 599, 261, -1, -1, 5, 0);
			else  game.spriteManager.setSprite(5, 28, 28, -1, null, 592, 261, -1, -1, 5, 0);

			break;
		case 1:
			game.spriteManager.setSprite(0, 34, 34, -1, null, 359, 292, -1, -1,8, 0);
			game.spriteManager.setSprite(1, 32, 32, -1, null, 356, 382, -1, -1,9, 0);
			game.spriteManager.setSprite(2, 47, 47, -1, null, 442, 462, -1, -1,2, 0);
			break;
		case 999:
			//※デバッグ用
			game.spriteManager.setSprite(1, 0, 0, -1, null, 131+8+89, 23+20+18, -1, -1,0, 0);
			game.spriteManager.setSprite(2, 0, 0, -1, null, 131+8+89, 181-60, -1, -1,1, 0);
			game.spriteManager.setSprite(3, 0, 0, -1, null, 131+8+89, 181, -1, -1, 2, 0);
			game.spriteManager.setSprite(4, 0, 0, -1, null, 131+8+89, 181+26+34, -1, -1, 3, 0);
			game.spriteManager.setSprite(5, 0, 0, -1, null, 131+8+89, 301, -1, -1, 4, 0);
			game.spriteManager.setSprite(6, 0, 0, -1, null, 131+8+89, 361, -1, -1, 5, 0);
			game.spriteManager.setSprite(7, 0, 0, -1, null, 131+8+89, 421, -1, -1, 7, 0);

			game.spriteManager.setSprite(0, 30, 30, -1, null, 344, 515, -1, -1,6, 0);
			break;
		}

	}



	public void draw() {

		
		switch (game.mainScene.getState()) {
		case 2:
			// Before frame 5 the alpha climbs quadratically, reaching 48 at frame 4. After frame
			// 105 the score and gauge fade in as (105-life)², e.g. 25 at 110, while the banner
			// fades out as (120-life)², reaching 0 at 120.
			int life = game.mainScene.getPhaseTimer();
			if (life < 5) {
				graphics.setAlpha(life*life*3);
			} else if (life > 105) {
				graphics.setAlpha((105 - life)*(105 - life));

				drawNumber(-graphics.offsetPixelX - 1 + 192 , -graphics.offsetPixelY - 1 + 112, true,
						(int)game.mainScene.getScore());

				drawGauge();

				graphics.setAlpha((120 - life)*(120 - life));
				
			} else {
				graphics.setAlpha(255);
			}

			graphics.drawTextureSized(game.images[45],0,0,1360,134,-200, 640-387,0);
			graphics.setAlpha(255);
			break;
		case 5:
			drawGauge();


			graphics.setColorArgb(0, 0, 0, 125);
			graphics.fillScreen();
			graphics.setAlpha(255);

			graphics.drawTextureSized(game.images[35],0,0,511,512,225, 640-555,0);
			drawNumber(564,280,false,game.mainScene.getScore());
			// saveData[5] stores the best score in hundredths, so the badge appears only when this
			// score equals it; the badge fades in at 6 alpha per frame for the first 40 frames.
			if(game.saveData[5]==(int)(game.mainScene.getScore()*100)){
			if (game.mainScene.getPhaseTimer() < 40) {
				graphics.setAlpha(game.mainScene.getPhaseTimer() * 6);
			}
			graphics.drawTextureSized(game.images[33],0,0,71,40,295,640-440,0);
			graphics.setAlpha(255);}
			break;
		case 6:
			drawGauge();

			graphics.setColorArgb(0, 0, 0, 125);
			graphics.fillScreen();
			graphics.setAlpha(255);
			graphics.drawTextureSized(game.images[24],0,0,459,512,251, 640-549,0);

			break;
		case 999:
			drawGauge();

			graphics.setColorArgb(0, 0, 0, 200);
			graphics.fillRect(120,0,720,640);

			graphics.setColorArgb(125, 125, 125, 255);
			graphics.strokeRect(120,0,720,640);
			graphics.setAlpha(255);

			if(GameState.invincible)graphics.setColorArgb(255, 200, 200, 255);
			else graphics.setColorArgb(200, 200, 255, 255);
			graphics.drawText("無敵モード！： "+GameState.invincible, 308, 80, 0);

			if(GameState.slowMode!=0)graphics.setColorArgb(255, 200, 200, 255);
			else graphics.setColorArgb(200, 200, 255, 255);
			switch (GameState.slowMode) {
			case 0:
				graphics.drawText("スローモード！ ：標準 ", 308, 140, 0);
				break;
			case 1:
				graphics.drawText("スローモード！ ： 1/2 倍速 ", 308, 140, 0);
				break;
			case 2:
				graphics.drawText("スローモード！ ： 1/4 倍速", 308, 140, 0);
				break;
			case 3:
				graphics.drawText("スローモード！ ： 1/8 倍速", 308, 140, 0);
				break;
			case 4:
				graphics.drawText("スローモード！ ： 1.5 倍速", 308, 140, 0);
				break;
			}

			if(GameState.controlType!=0)graphics.setColorArgb(255, 200, 200, 255);
			else graphics.setColorArgb(200, 200, 255, 255);
			graphics.drawText("操作変更する？ ： タイプ "+GameState.controlType, 308, 145+40, 0);
			switch (GameState.controlType) {
			case 0:
				graphics.drawText("【0】常時、火力計算", 308-10, 210, 0);
				break;
			case 1:
				graphics.drawText("【1】操作終了後、火力計算", 308-10, 210, 0);
				break;
			}

			if(GameState.hideText)graphics.setColorArgb(255, 200, 200, 255);
			else graphics.setColorArgb(200, 200, 255, 255);
			graphics.drawText("文字が邪魔？ ： "+GameState.hideText, 308, 260, 0);

			if(GameState.enemySelect!=0)graphics.setColorArgb(255, 200, 200, 255);
			else graphics.setColorArgb(200, 200, 255, 255);
			switch (GameState.enemySelect) {
			case 0:
				graphics.drawText("敵を指定：（通常） ", 308, 320, 0);
				break;
			case 1:
				graphics.drawText("敵を指定：【2】クモ ", 308, 320, 0);
				break;
			case 2:
				graphics.drawText("敵を指定：【3】コウモリ", 308, 320, 0);
				break;
			case 3:
				graphics.drawText("敵を指定：【4】大蜘蛛", 308, 320, 0);
				break;
			}

			if(GameState.freeGauge)graphics.setColorArgb(255, 200, 200, 255);
			else graphics.setColorArgb(200, 200, 255, 255);
			graphics.drawText("ケージ消費０ ： "+GameState.freeGauge, 308, 320+60, 0);

			if(GameState.hideAds)graphics.setColorArgb(255, 200, 200, 255);
			else graphics.setColorArgb(200, 200, 255, 255);
			graphics.drawText("広告非表示 ： "+GameState.hideAds, 308, 440, 0);

			break;

		case 0:
		case 1:
			drawNumber(-graphics.offsetPixelX +graphics.contentWidth+2-192,
					-graphics.offsetPixelY + graphics.contentHeight + 2 - 60, false,
					game.saveData[5] * 0.01);
			break;
		case 3:
			drawNumber(-graphics.offsetPixelX - 1 + 192, -graphics.offsetPixelY
					- 1 + 112, true, game.mainScene.getScore());

			// The gauge is drawn at half alpha whenever the player is in neither of the two states
			// in which update accepts input.
			if (!(game.mainScene.player.getState() == 2
					|| game.mainScene.player.getState() == 0)) graphics.setAlpha(125);
			drawGauge();
			graphics.setAlpha(255);
			break;
		}
	}

	public void setSelected(int selectedID){
		selected = selectedID;
	}
	/**
	 * ゲージを描画します。
	 */
	public void drawGauge() {
		graphics.drawTextureSized(game.images[1],0,0,271,263,originX, originY - 263,0);
		// Each marker's tint eases a fifth of the way per call toward 1.0 when it is selected and
		// toward its resting value otherwise.
		if(selected!=1) scales[1] -= ((scales[1] - 0.6) /5);
		else scales[1] -= (scales[1] - 1.0d) / 5;
		graphics.setTint(scales[1],scales[1],scales[1]);
		graphics.drawTextureSized(game.images[2],0,0,18,42,originX + 40
				+ (float) (185 * Math.cos(Math.toRadians(330))) - 18 / 2, originY - 40
				+ (float) (185 * Math.sin(Math.toRadians(330))) - 17,0);

		if(selected!=2) scales[2] -= (scales[2] - 0.6) /5;
		else scales[2] -= (scales[2] - 1.0d) / 5;
		graphics.setTint(scales[2],scales[2],scales[2]);
		graphics.drawTextureSized(game.images[3],0,0,26,63,originX + 40
				+ (float) (185 * Math.cos(Math.toRadians(300))) - 26 / 2, originY - 40
				+ (float) (185 * Math.sin(Math.toRadians(300))) - 33,0);

		if(selected!=3) scales[3] -= (scales[3] - 0.6) /5;
		else scales[3] -= (scales[3] - 1.0d) / 5;
		graphics.setTint(scales[3],scales[3],scales[3]);
		graphics.drawTextureSized(game.images[4],0,0,33,76,originX + 40
				+ (float) (185 * Math.cos(Math.toRadians(270))) - 33 / 2, originY - 40
				+ (float) (185 * Math.sin(Math.toRadians(270))) - 44,0);

		if(selected!=0) scales[0] -= (scales[0] - 0.8) /5;
		else scales[0] -= (scales[0] - 1.0d) / 5;
		graphics.setTint(scales[0],scales[0],scales[0]);
		// Marker 0 switches image when the player is in state 2 or the gauge is full at 120.
		if (game.mainScene.player.getState() == 2 || MascotSprite.getGauge() == 120) {
			graphics.drawTextureSized(game.images[5],0,0,44,38,originX + 40
					+ (float) (185 * Math.cos(Math.toRadians(360))) - 44 / 2, originY - 40
					+ (float) (185 * Math.sin(Math.toRadians(360))) - 44 / 2,0);

		}else{
			graphics.drawTextureSized(game.images[6],0,0,44,38,originX + 40
					+ (float) (185 * Math.cos(Math.toRadians(360))) - 44 / 2, originY - 40
					+ (float) (185 * Math.sin(Math.toRadians(360))) - 44 / 2,0);

		}
		graphics.setTint(scales[selected],scales[selected],scales[selected]);
		// Adding 10° and scaling by 90/70 stretches the needle's range onto the markers: index 0
		// (-10°) lands at 0°, the 360° marker, and index 3 (-80°) lands at -90°, the 270° marker.
		double angleFix= angle+Math.toRadians(10);
		angleFix*=1.2857142857142858;
		graphics.drawTextureSized(game.images[18],0,0,72,117,originX + 40
				+ (-36)
				+ (float) (185 * Math.cos(angleFix)),
				originY - 40  + (-75)
				+ (float) (185 * Math.sin(angleFix)),0);

		// The bar's source width is gauge·125/60, so a full gauge of 120 gives 250 px, the same
		// width as the frame.
		graphics.setTint(1,1,1);

		//ゲージ
		//枠
		graphics.drawTextureSized(game.images[7],0,0,250,50,
				13+(originX + 270),
				graphics.contentHeight - graphics.offsetPixelY - 1 - 61 + 5, 0);
		//ゲージ本体
		graphics.drawTextureSized(game.images[9],4,0,(int)(MascotSprite.getGauge()*(125.0d/60.0d)),50,
				originX + 270
				+ 13, graphics.contentHeight - graphics.offsetPixelY - 1 - 61 + 5, 0);
		//グロスをかける
		graphics.drawTextureSized(game.images[8],0,0,269,61,
				270 + originX,
				graphics.contentHeight - graphics.offsetPixelY - 1 - 61,0);
		graphics.setAlpha(255);

	}

	/**
	 * Reselects group 0 so that later sprite calls no longer target the cleared group.
	 */
	public void hide() {
		game.spriteManager.clearGroup(5);
		game.spriteManager.selectGroup(0);
	}

	/**
	 * @return 現在選択している火力
	 */
	public int getSelected() {
		return selected;
	}
}
