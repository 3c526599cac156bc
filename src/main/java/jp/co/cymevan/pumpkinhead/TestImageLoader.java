/*
 * Loader step for LoaderQueue slot 1. The first call only moves to state 3. The second opens the
 * test-image archive, copies its first two images into testImages and returns 4. Any later state
 * returns 0.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;

public class TestImageLoader {
	private PumpkinGame game;
	private GameSystem system;
	
	public TestImageLoader(PumpkinGame game) {
		this.game = game;
		this.system = game.getGSystem();
	}
	
	public int loadImageStep(int state) {
		int result = 0;
		switch(state) {
		case 1:
			result = 3;
			break;
		case 3:
			this.system.openArchive(0, "img_testimage");
			for (int i=0; i<2; i++) {
				this.game.testImages[i] = this.system
						.getArchiveImage(0, i);
			}
			this.system.closeArchive(0);
			result = 4;
		default:
			break;
		}
		return result;
	}
}
