/*
 * Loader step for LoaderQueue slot 2. It loads the system images ten per call, then on two further
 * calls the first and second halves of soundNames, and finally returns 0.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;

public class SysImageLoader {
	private PumpkinGame game;
	private GameSystem system;
	private int loadedCount;
	
	public SysImageLoader(PumpkinGame game) {
		this.game = game;
		this.system = game.getGSystem();
	}
	
	public int loadSheetStep(int state) {
		int result = 0;
		switch(state) {
		case 1:
			this.loadedCount = 0;
			// The missing break lets the first call also load the first batch.
			state = 2;
		case 2:
			this.game.imageLoader.loadImages(1,this.loadedCount,10);
			this.loadedCount += 10;
			result = state;
			// loadedCount goes 10, 20, and on up to 60, so six calls load batches starting at 0
			// through 50 before the step moves on to sounds.
			if( this.loadedCount >= 51 ) {
				/* Sounds next. */
				result = 3;
			}
			break;
		case 3:
			for ( int i=0; i<this.game.soundNames.length/2; i++ ) {
				if( this.game.soundNames[i] != null ) {
					this.game.audio2.loadSound(this.game.soundNames[i],i);
				}
			}
			result = 4;
			break;
		case 4:
			// Null names are skipped. This state leaves result at 0, which ends the task.
			for ( int i=this.game.soundNames.length/2; i<this.game.soundNames.length; i++ ) {
				if( this.game.soundNames[i] != null ) {
					this.game.audio2.loadSound(this.game.soundNames[i],i);
				}
			}
		}
		return result;
	}
}
