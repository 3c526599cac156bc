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
	 * Buttons that cannot be selected are drawn half-dimmed; the previous tint is kept so it can
	 * be put back after drawing.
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
	public void touch(int n, int n2) {
	}

	public void setSprite(int n, int specialNPC, int charFrom, int charTo,
			String status, int x, int y, int lifeFrom, int lifeTo,
			int attackMin, int attackMax) {
		// ids of 1000 and up carry no image in the first two slots
		setButton(
				n,
				specialNPC >= 0 && specialNPC < 1000
						? game.images[specialNPC]
						: null,
				charFrom >= 0 && charFrom < 1000
						? game.images[charFrom]
						: null,
				charTo >= 0
						? game.images[charTo]
						: null, status, x, y, lifeFrom, lifeTo, attackMin,
				attackMax);
		// Id 1000 hides the button entirely while keeping it enabled.
		if ((specialNPC) == 1000) {
			skipDraw[n] = true;
		}
		linked[n] = false;
		// A second id of 1001 marks the button as linked.
		if ((charFrom) == 1001) {
			linked[n] = true;
		}
		imageIndex[n] = specialNPC;
		dirty[n] = false;
	}

	@Override
	public void setButton(int n, Glyph specialNPC, Glyph charFrom, Glyph charTo,
			String status, int x, int y, int lifeFrom, int lifeTo,
			int attackMin, int attackMax) {
		super.setButton(n, specialNPC, charFrom, charTo, status, x, y, lifeFrom,
				lifeTo, attackMin, attackMax);
		rotated[n] = false;
		lastIndex[n] = -1;
	}

	@Override
	public void setButtonWithFlag(int index, Glyph image, Glyph until, Glyph windUp,
			String status, int alignVInput, int unUtil, int flareAlpha,
			int vUntilInput, boolean windUpInput, int angle, int rotateXInput) {
		super.setButtonWithFlag(index, image, until, windUp, status, alignVInput, unUtil,
				flareAlpha, vUntilInput, windUpInput, angle, rotateXInput);
		linked[index] = false;
		dirty[index] = false;
	}

	@Override
	public int update() {
		int n2 = super.update();
		for (int index = 0; index < 32; index++) {
			// A button counts down while active or with time left; on reaching zero it turns
			// pressed and stops being active, once per frame from update.
			if (enabled[index] && (active[index] || countdown[index] > 0)) {
				countdown[index]--;
				if (countdown[index] <= 0) {
					pressed[index] = true;
					active[index] = false;
				}
			}
		}
		return n2;
	}

	@Override
	public boolean moveUp() {
		return false;
	}

	@Override
	public void draw(int n) {
		// Only buttons on the requested layer are drawn, then the base class draws its own part.
		state = 0;
		for (int j = 0; j < 32; j++) {
			if (enabled[j] && n == layers[j] && !skipDraw[j]) {
				int n2;
				int n4;
				int n5;

				if (!selectable[j]) {
					saveColor();
				}

				n2 = this.posX[j];
				int n3 = this.posY[j];
				Glyph image = images[j];
				int u = hitWidth[j];
				int v = hitHeight[j];

				if (rotated[j]) {
					if (pressed[j] && pressedImages[j] != null) {
						image = pressedImages[j];
					}
					// The size comes from the possibly swapped pressed image, so icons and text
					// centre on what is actually shown.
					n4 = image.width;
					n5 = image.height;
					graphics.drawGlyph(image, n2, n3, 0);
					if (icons[j] != null) {
						int cx = (n4 / 2) + n2;
						int cy = (n5 / 2) + n3;

						graphics.drawGlyph(icons[j], cx, cy, 3);
					}
				} else {
					int saveColor;
					int baseIndex = imageIndex[j];
					// Size is taken before any pressed image swap, so centring uses the normal
					// image's dimensions.
					n4 = image.width;
					n5 = image.height;
					int decorCount = imageIndex[j];
					int frameIndex = imageIndex[j];

					if (pressed[j] && pressedImages[j] != null) {
						// the same image when pressed is shown with a light tint
						if (pressedImages[j] == image) {
							graphics.setTint(0.8f, 0.8f, 0.95f);
							saveColor = 1;
						} else {
							image = pressedImages[j];
							saveColor = 0;
						}
					} else {
						saveColor = 0;
					}
					graphics.drawGlyph(image, n2, n3, 0);
					// Only undo the tint this branch set; the dim tint for unselectable buttons is
					// restored separately below.
					if (saveColor != 0) {
						graphics.restoreTint();
					}

					// extra decoration
					if (icons[j] != null) {
						int cx = n4 / 2 + n2;
						int cy = n5 / 2 + n3;

						graphics.drawGlyph(icons[j], cx, cy, 3);
					}
				}

				// text
				if (labels[j] != null && !labels[j].equals("")) {
					graphics.setTextSize(textSizes[j]);
					graphics.setColor(textColors[j]);
					int cx = n4 / 2 + n2;
					int cy = n5 / 2 + n3;
					graphics.drawText(labels[j], cx, cy, 3);
				}
				// Must follow all drawing for this button so the dim tint does not leak onto the
				// next one.
				if (!selectable[j]) {
					restoreColor();
				}
			}
		}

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
