package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.SpriteRenderer;

/**
 * Settings panel, run like OptionMenu: 0 sets up, 1 waits, 2 takes input, 100 fades out, and -1
 * is returned once it has finished. It offers the control type (GameState.controlType), with the
 * current one marked.
 */
public class SettingsScene {
	private int stateTimer;
	private PumpkinGame game;
	private SpriteRenderer graphics;
	private GameSystem system;
	private FadeEffect fade;

	public SettingsScene(PumpkinGame game) {
		this.game = game;
		graphics = game.getGraphics();
		system = game.getGSystem();
		fade = game.fadeEffect;
	}

	public int update(int state) {
		switch (state) {
		case 0:
			// Dims to 128 behind the panel. Closing in case 2 sets the same fade back to 0.
			fade.setFade(2, 128, 22);
			game.spriteManager.selectGroup(5);
			// The button ids are the control types.
			game.spriteManager.setSprite(3, 42, 42, -1, null, 290, 200, -1, -1, 0, 0);
			game.spriteManager.setSprite(4, 43, 43, -1, null, 290, 340, -1, -1, 1, 0);
			stateTimer = 0;
			state = 1;
			break;
		case 1:
			// The tap that opened the panel cannot close it.
			if (++stateTimer > 4) {
				state = 2;
			}
			break;
		case 2:
			// A pendingInput of 0 or 1 is a control type and keeps the panel open. 10 closes it.
			if (game.pendingInput == 0 || game.pendingInput == 1) {
				GameState.controlType = game.pendingInput;
				game.audio2.playSe(2);
			} else if (game.pendingInput == 10 || (system.isTapped() && !system.isTouchReleased(230, 95, 500, 450))) {
				// A release outside the 500x450 panel at (230, 95), where draw() puts it, also
				// closes the panel.
				game.audio2.playSe(4);
				stateTimer = 0;
				fade.setFade(2, 0, 22);
				state = 100;
			}
			break;
		case 100:
			if (++stateTimer > 6) {
				// Group 5's buttons are dropped and group 0 takes input again before -1 is
				// returned.
				game.spriteManager.clearGroup(5);
				game.spriteManager.selectGroup(0);
				state = -1;
			}
			break;
		}
		return state;
	}

	public void draw(int state) {
		fade.draw(2);
		graphics.drawTextureSized(game.images[41], 0, 0, 500, 450, 230, 95, 0);
		graphics.setColorArgb(255, 220, 0, 255);
		// The box sits 8 px outside the chosen button: 290-8=282, 200-8=192, 340-8=332.
		graphics.strokeRect(282, GameState.controlType == 0 ? 192 : 332, 396, 96);
		graphics.setAlpha(255);
	}
}
