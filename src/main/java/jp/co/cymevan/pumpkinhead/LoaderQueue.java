/*
 * Keeps a 32-slot table of loading-task states. A value above zero means the task is pending. The
 * slot's loader step method takes the current state and returns the next one, where 0 means
 * finished. Only slots 0, 1 and 2 map to loaders. startTask arms a slot, and the caller polls
 * runTasks each frame until it reports nothing pending.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.Glyph;
import jp.co.cymevan.graphics.render.SpriteRenderer;

public class LoaderQueue {
	private int[] taskStates = new int[32];
	
	private SysAnimeLoader sysAnimeLoader;
	private TestImageLoader testImageLoader;
	private SysImageLoader sysImageLoader;
	private Glyph currentImage;
	
	private PumpkinGame game;
	private SpriteRenderer graphics;
	private GameSystem system;
	private int pollCount;
	
	public LoaderQueue(PumpkinGame game) {
		this.game = game;
		this.graphics = game.getGraphics();
		this.system = game.getGSystem();
		
		this.sysAnimeLoader = new SysAnimeLoader(game);
		this.testImageLoader = new TestImageLoader(game);
		this.sysImageLoader = new SysImageLoader(game);
		
		for( int i=0; i<32; i++ ) {
			this.taskStates[i] = 0;
		}
		
		this.currentImage = null;
		this.pollCount = 0;
	}
	
	/* Transition target task to "next action" state. */
	public void startTask(int id) {
		this.taskStates[id] = 1;
	}
	
	/* Advance the first pending task; returns true while any task is pending. */
	public boolean runTasks() {
		// Only the lowest-numbered pending slot advances per call, so armed tasks run one after
		// another in slot order rather than interleaved.
		boolean result = false;
		for( int i=0; i<32; i++ ) {
			if( this.taskStates[i] <= 0 ) {
				continue;
			}
			
			switch (i) {
			case 0:
				this.taskStates[i] = this.sysAnimeLoader.loadAnimeStep(this.taskStates[i]);
				break;
			case 1:
				this.taskStates[i] = this.testImageLoader.loadImageStep(this.taskStates[i]);
				break;
			case 2:
				this.taskStates[i] = this.sysImageLoader.loadSheetStep(this.taskStates[i]);
				break;
			// Arming any other slot does nothing useful: it is cleared on its first turn.
			default:
				this.taskStates[i] = 0;
				break;
			}
			
			break;
		}
		
		/* Check if loading has completed. */
		for( int i=0; i<32; i++ ) {
			// Scans again after the step, so a task that has just returned 0 no longer counts as
			// pending.
			if( this.taskStates[i] > 0 ) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public boolean poll() {
		boolean result = false;
		this.pollCount++;
		
		return result;
	}
}
