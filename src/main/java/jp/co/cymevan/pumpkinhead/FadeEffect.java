/*
 * Keeps several independent fade channels, each moving its current alpha toward a target by a
 * fixed step on every update call. draw paints a full-screen overlay for one channel from its
 * current value. setFade picks the target and step, and the sign of the value picks the overlay
 * colour.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameLoopView;
import jp.co.cymevan.graphics.render.SpriteRenderer;

public class FadeEffect {
	private GameLoopView system;
	private SpriteRenderer graphics;
	private int[] targets;
	private int[] values;
	private int[] speeds;
	private int count;

	public FadeEffect(GameLoopView system, int count) {
		this.system = system;
		this.graphics = system.getGraphics();
		this.targets = new int[count];
		this.values = new int[count];
		this.speeds = new int[count];
		this.count = count;
	}

	public void update() {
		for (int i = 0; i < this.count; i++) {
			// The step is clamped at the target, so value 0, target 100 and speed 30 give 30, 60,
			// 90, 100. At most one branch changes the value per call, because the clamp lands
			// exactly on the target.
			if (targets[i] > values[i]) {
				values[i] += speeds[i];
				if (targets[i] < values[i]) {
					values[i] = targets[i];
				}
			}
			if (targets[i] < values[i]) {
				values[i] -= speeds[i];
				if (targets[i] > values[i]) {
					values[i] = targets[i];
				}
			}
		}
	}

	// Positive values fade to black, negative values to white
	public void draw(int index) {
		if (values[index] > 0) {
			graphics.setColorArgb(0, 0, 0, values[index]);
			graphics.fillScreen();
			// Setting alpha back to 0xff keeps the overlay's transparency from carrying into later
			// drawing.
			graphics.setAlpha(0xff);
		} else if (values[index] < 0) {
			// The magnitude of the negative value becomes the white overlay's alpha.
			graphics.setColorArgb(0xff, 0xff, 0xff, -values[index]);
			graphics.fillScreen();
			graphics.setAlpha(0xff);
		}
	}

	// Specifying 0 for the speed will switch immediately
	public void setFade(int index, int targetAlpha, int speed) {
		// index is not bounds-checked and must be below the count given to the constructor.
		this.targets[index] = targetAlpha;
		this.speeds[index] = speed;
		if (speed == 0) {
			this.values[index] = targets[index];
		}
	}
}
