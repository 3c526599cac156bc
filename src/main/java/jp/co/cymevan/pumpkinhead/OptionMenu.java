/*
 * Runs the option screen as a small state machine returned to the caller each frame: 0 loads the
 * volumes and sets up, 1 waits, 2 handles the sliders and closing, 100 waits for the fade, saves,
 * and returns -1. Volumes are kept as levels 0..4, where 0 stands for mute, and they are mapped
 * back and forth to the mute flags and stored levels in saveData.
 */
package jp.co.cymevan.pumpkinhead;

import android.content.Intent;
import android.net.Uri;
import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.SpriteRenderer;

public class OptionMenu {
	private int stateTimer;
	//スプライト系
	public SpriteRenderer graphics;
	public GameSystem system;
	public PumpkinGame game;
	public int bgmLevel, seLevel;
	public FadeEffect fade;
	public OptionMenu(PumpkinGame g) {
		game = g;
		graphics = g.getGraphics();
		system = g.getGSystem();
		fade = g.fadeEffect;
	}

	public int update(int state) {
		//オプション画面の状態遷移
		switch (state) {
		case 0:
			readSettings();
			fade.setFade(2, 128, 22);
			game.spriteManager.selectGroup(5);
			game.spriteManager.setSprite(3, 40, 40, -1, null, 369, 420, 223, 77, 2, 0);
			stateTimer = 0;
			state = 1;
			break;
		case 1:
			// The pre-increment makes this wait five frames before input is accepted.
			if (++stateTimer > 4) {
				state = 2;
			}
			break;
		case 2:
			handleSliders();
			//オプションを閉じる？
			if (!(game.pendingInput == 10) && !(system.isTapped() && !system.isTouchReleased(230, 95, 500, 450))) {
				if (game.pendingInput == 2) {
					//レビューページへ
					game.audio2.setSeVolume(seLevel * 25);
				    game.audio2.playSe(3);
					Uri uri = Uri.parse("market://details?id=jp.co.cymevan.pumpkinhead");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					game.activity.startActivity(intent);
				}
			} else {
				game.audio2.setSeVolume(seLevel * 25);
				game.audio2.playSe(4);
				stateTimer = 0;
				fade.setFade(2, 0, 22);
				state = 100;
			}
			break;
		case 100:
			// Saving happens only after seven frames, so the fade-out runs first.
			if (++stateTimer > 6) {
				saveSettings();
				state = -1;
			}
			break;

		}
		return state;
	}

	public void readSettings() {
		if (game.saveData[7] == 1) {
			bgmLevel = 0;
		} else {
			bgmLevel = game.saveData[3];
		}

		if (game.saveData[6] == 1) {
			seLevel = 0;
		} else {
			seLevel = game.saveData[2];
		}
	}
	/**
	 * A level of 0 sets the mute flag and keeps the old stored level untouched; readSettings
	 * reverses the mapping.
	 */
	public void saveSettings() {
		game.spriteManager.clearGroup(5);
		game.spriteManager.selectGroup(0);
		if (bgmLevel == 0) {
			game.saveData[7] = 1;
		} else {
			game.saveData[7] = 0;
			game.saveData[3] = bgmLevel;
		}
		if (seLevel == 0) {
			game.saveData[6] = 1;
		} else {
			game.saveData[6] = 0;
			game.saveData[2] = seLevel;
		}
		game.saveManager.save(0);
	}
	public void draw(int state) {
		fade.draw(2);

		graphics.drawTextureSized(game.images[41], 0, 0, 500, 450, 230, 95, 0);
		//音楽
		graphics.drawTextureSized(game.images[27], 0, 0, 77, 82, 310, 225, 0);
		//効果音
		graphics.drawTextureSized(game.images[31], 0, 0, 66, 101, 310, 325, 0);
		graphics.drawTextureSized(game.images[48], 0, 0, 202, 58, 410, 225, 0);
		// The fill is 49 px per level, and the knob is centred at 410 + 49·level.
		graphics.drawTextureSized(game.images[49], 0, 0, 49*bgmLevel, 50, 412, 226, 0);
		graphics.drawTextureSized(game.images[50], 0, 0, 40, 62, (480-250)+180+49*bgmLevel-20, 225-6, 0);
		graphics.drawTextureSized(game.images[48], 0, 0, 202, 58, 410, 325, 0);
		graphics.drawTextureSized(game.images[49], 0, 0, 49*seLevel, 50, 412, 326, 0);
		graphics.drawTextureSized(game.images[50], 0, 0, 40, 62, (480-250)+180+49*seLevel-20, 325-6, 0);
		if(GameState.debugEnabled && !GameState.hideText) drawDebug();

	}

	public void handleSliders() {
		//おんがく
		if (system.isTouching(669 - 280, 280 - 55, 244, 98)) {
			int oldBgmLevel = bgmLevel;
			int j = system.activePointer;
			// Once the slider area is touched, the active pointer only needs to stay within the
			// slider's x-band across the full content height.
			if (system.isPointerInRect(j, 669 - 280, -graphics.offsetPixelY - 1, 244, graphics.contentHeight)) {
				// The usable x-range gives levels 0..4, e.g. x = 535 gives 2.5, which rounds to 3,
				// for a volume of 75.
				bgmLevel = (int) Math.round((system.pointerX[j] - 410.0) / 50.0);
				if (bgmLevel != oldBgmLevel) {
					game.audio2.setBgmVolume(bgmLevel * 25);
				}
			}
		}


		//こうかおん
		if (system.isTouching(669 - 280, 380 - 55, 244, 98)) {
			int oldSeLevel = seLevel;
			int j = system.activePointer;
			if (system.isPointerInRect(j, 669 - 280, -graphics.offsetPixelY - 1, 244, graphics.contentHeight)) {
				seLevel = (int) Math.round((system.pointerX[j] - 410.0) / 50.0);
				if (seLevel != oldSeLevel) {
					game.audio2.setSeVolume(seLevel * 25);
				    game.audio2.playSe(2);

				}
			}
		}
	}
	public void drawDebug() {
		graphics.setColorArgb(255,0,0,255);
		graphics.drawText("(vol_bgm="+game.saveData[3]+",vol_se="+game.saveData[2]+")",0,300,0);
		graphics.drawText("(mute_bgm="+game.saveData[7]+",mute_se="+game.saveData[6]+")",0,330,0);
		graphics.drawText("(bgmMem="+bgmLevel+",seMem"+seLevel + ")",0,360,0);
	}

}
