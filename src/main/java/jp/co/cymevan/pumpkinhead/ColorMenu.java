/*
 * A message window that installs a fixed 13-entry colour palette at construction and resets its
 * cursor to 0 before each message is shown; update passes straight through to the base window.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.ui.MessageWindow;

public class ColorMenu extends MessageWindow {
	public int[] colors = new int[] { 0x000000, 0xFFFFFF, 0xFF0000,
			0x0000FF, 0x2DC92D, 0xFFFF00, 0x00B4FF, 0xFF0AF0,
			0xF064F0, 0xF00AF0, 0x808080, 0x82264D, 0xFFA300 };
	private PumpkinGame game;
	private GameSystem system;
	public int selected;
	public int cursor;
	/** The game's script engine, held here so that ui does not depend on the game. */
	public ScriptEngine scriptEngine;

	ColorMenu(PumpkinGame game) {
		super(game.getGraphics(), game.audio2, 3, 240, 482, 480, 40);
		this.game = game;
		this.system = game.getGSystem();
		indent = 0;
		lineHeight = 24;
		// -1 means no colour has been chosen yet.
		selected = -1;
		// Each palette slot i gets colors[i] with the alpha byte forced to 0xff, so 0xFF0000
		// becomes the opaque ARGB value 0xFFFF0000.
		for (int i = 0; i < this.colors.length; i++) {
			setPalette(i, 0xff000000 | colors[i]);
		}
		cursor = 0;
	}

	@Override
	public void showMessage(String name, String text) {
		cursor = 0;
		super.showMessage(name, text);
	}

	@Override
	public boolean update(boolean flag) {
		return super.update(flag);
	}
}
