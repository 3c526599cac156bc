/*
 * Extends a button manager with 32 sprite slots drawn per layer. Slots that are not selectable are
 * drawn at half tint, and pressed slots are tinted or swapped to another image. Slots can also be
 * pressed automatically after a countdown. setSprite maps image ids to glyphs in the game's image
 * table. update runs the base update, then advances the countdowns. draw renders each enabled slot
 * of a layer before the base draw. The four moves and decide all return false, so cursor
 * navigation does nothing here.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.Glyph;
import jp.co.cymevan.ui.ButtonManager;

public class SpriteLayer extends ButtonManager {

	protected int[] imageIndex = new int[32];
	protected boolean[] rotated = new boolean[32];
	protected boolean[] linked = new boolean[32];
	protected boolean[] dirty = new boolean[32];

	private int[] extras = new int[4];
	private int[] lastIndex = new int[32];
	private float[] savedRgb = new float[3];

	/**
	 * An active slot counts down in update and becomes pressed, and inactive, once its countdown
	 * reaches zero or below.
	 */
	public boolean[] active = new boolean[32];

	private int[] countdown = new int[32];
	private PumpkinGame game;

	public SpriteLayer(PumpkinGame game) {
		super(game.getGraphics(), game.getGSystem());
		this.game = game;
		defaultColor = graphics.rgb(255, 255, 255);
		defaultSize = 30;
		state = 0;
	}

	/**
	 * Must be paired with restoreColor, which copies the saved tint back directly instead of
	 * calling setTint.
	 */
	private void saveColor() {
		savedRgb[0] = graphics.tint[0];
		savedRgb[1] = graphics.tint[1];
		savedRgb[2] = graphics.tint[2];
		graphics.setTint(0.5f, 0.5f, 0.5f);
	}

	private void restoreColor() {
		graphics.tint[0] = savedRgb[0];
		graphics.tint[1] = savedRgb[1];
		graphics.tint[2] = savedRgb[2];
	}

	@Override
	public void touch(int n, int id) {
	}

	/**
	 * Only ids 0..999 fetch glyphs for the image and pressed image, while the icon id has no upper
	 * limit. An image id of 1000 hides the slot through skipDraw, and a pressed id of 1001 marks
	 * it as linked.
	 */
	public void setSprite(int n, int imageId, int pressedImageId, int iconId,
			String label, int x, int y, int width, int height,
			int id, int last) {
		// ids of 1000 and up carry no image in the first two slots
		setButton(
				n,
				imageId >= 0 && imageId < 1000
						? game.images[imageId]
						: null,
				pressedImageId >= 0 && pressedImageId < 1000
						? game.images[pressedImageId]
						: null,
				iconId >= 0
						? game.images[iconId]
						: null, label, x, y, width, height, id,
				last);
		if (imageId == 1000) {
			skipDraw[n] = true;
		}
		linked[n] = false;
		if (pressedImageId == 1001) {
			linked[n] = true;
		}
		imageIndex[n] = imageId;
		// The setButton call dispatches to the override below, so every slot set here also starts
		// unrotated with lastIndex -1.
		dirty[n] = false;
	}

	@Override
	public void setButton(int n, Glyph image, Glyph pressedImage, Glyph icon,
			String label, int x, int y, int width, int height,
			int id, int last) {
		super.setButton(n, image, pressedImage, icon, label, x, y, width,
				height, id, last);
		rotated[n] = false;
		lastIndex[n] = -1;
	}

	@Override
	public void setButtonWithFlag(int n, Glyph image, Glyph pressedImage, Glyph icon,
			String label, int x, int y, int width,
			int height, boolean canSelect, int id, int last) {
		super.setButtonWithFlag(n, image, pressedImage, icon, label, x, y,
				width, height, canSelect, id, last);
		linked[n] = false;
		dirty[n] = false;
	}

	@Override
	public int update() {
		int hit = super.update();
		for (int index = 0; index < 32; index++) {
			// A slot with a positive countdown keeps ticking even when not active, so countdown 3
			// becomes pressed on the third update. An active slot whose countdown is 0 drops to -1
			// and is pressed on the first update.
			if (enabled[index] && (active[index] || countdown[index] > 0)) {
				countdown[index]--;
				if (countdown[index] <= 0) {
					pressed[index] = true;
					active[index] = false;
				}
			}
		}
		return hit;
	}

	@Override
	public boolean moveUp() {
		return false;
	}

	@Override
	public void draw(int n) {
		state = 0;
		for (int j = 0; j < 32; j++) {
			// Only slots on layer n are drawn in this loop, and skipDraw slots are left out.
			if (enabled[j] && n == layers[j] && !skipDraw[j]) {
				int w;
				int h;

				// restoreColor at the end of the slot undoes this, so the label is greyed as well.
				if (!selectable[j]) {
					saveColor();
				}

				int x = this.posX[j];
				int y = this.posY[j];
				Glyph image = images[j];

				// For rotated slots a pressed image simply replaces the base one, with no tint.
				if (rotated[j]) {
					if (pressed[j] && pressedImages[j] != null) {
						image = pressedImages[j];
					}
					w = image.width;
					h = image.height;
					graphics.drawGlyph(image, x, y, 0);
					if (icons[j] != null) {
						// Icons and labels centre on the image size with mode 3, so a 60x40 image
						// at (100,50) puts its icon at (130,70).
						int cx = (w / 2) + x;
						int cy = (h / 2) + y;

						graphics.drawGlyph(icons[j], cx, cy, 3);
					}
				} else {
					boolean tinted;
					// w and h come from the base image before any pressed swap, so the icon and
					// label centre on the unpressed size.
					w = image.width;
					h = image.height;

					if (pressed[j] && pressedImages[j] != null) {
						// the same image when pressed is shown with a light tint
						if (pressedImages[j] == image) {
							graphics.setTint(0.8f, 0.8f, 0.95f);
							tinted = true;
						} else {
							image = pressedImages[j];
							tinted = false;
						}
					} else {
						tinted = false;
					}
					graphics.drawGlyph(image, x, y, 0);
					if (tinted) {
						// The tint is restored before the icon is drawn, so only the base glyph
						// shows the pressed tint.
						graphics.restoreTint();
					}

					// extra decoration
					if (icons[j] != null) {
						int cx = w / 2 + x;
						int cy = h / 2 + y;

						graphics.drawGlyph(icons[j], cx, cy, 3);
					}
				}

				// text
				if (labels[j] != null && !labels[j].equals("")) {
					graphics.setTextSize(textSizes[j]);
					graphics.setColor(textColors[j]);
					int cx = w / 2 + x;
					int cy = h / 2 + y;
					graphics.drawText(labels[j], cx, cy, 3);
				}
				if (!selectable[j]) {
					restoreColor();
				}
			}
		}

		// The base draw runs after this loop, so anything it paints for the layer lands on top of
		// these sprites.
		super.draw(n);
	}

	@Override
	public boolean moveDown() {
		return false;
	}

	@Override
	public boolean moveLeft() {
		return false;
	}

	@Override
	public boolean moveRight() {
		return false;
	}

	@Override
	public boolean decide() {
		return false;
	}
}
