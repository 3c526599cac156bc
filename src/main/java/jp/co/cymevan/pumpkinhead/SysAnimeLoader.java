/*
 * Loader step for LoaderQueue slot 0. In a single call it builds all ten game sprites from two
 * archives, pairing entry i of the animation data archive with image i, closes both archives, and
 * returns 2. Any state other than 1 returns 0, so the slot finishes on its next turn.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.Sprite;

public class SysAnimeLoader {

	private PumpkinGame game;
	private GameSystem system;
	
	public SysAnimeLoader(PumpkinGame game) {
		this.game = game;
		this.system = game.getGSystem();
	}
	
	public int loadAnimeStep(int state) {
		int result = 0;
		switch (state) {
		case 1:
			result = 2;
			
			/* Load the system animations and their images. */
			this.system.openArchive(0, "anm_sys_anime");
			this.system.openArchive(1, "img_sys_anime");
			for (int i=0; i<10; i++) {
				this.game.sprites[i] = new Sprite(this.system);
				this.game.sprites[i].init();
				this.game.sprites[i].setAnimation(this.system
						.getArchiveData(0, i), 0);
				this.game.sprites[i].textures[0] = this.system
						.getArchiveImage(1, i);
			}
			this.system.closeArchive(1);
			this.system.closeArchive(0);
			break;
		}
		return result;
	}
}
