/*
 * Runs the start-up logo screen as a phase machine. update loads the logo image, waits 8 frames,
 * then holds it for at least 3.1 s, or from 0.6 s on if a tap has arrived. draw paints the logo
 * over a white screen. update returns 1 once, when the hold ends, and 2 on every later call.
 * unloadLogo disposes the image if it was loaded.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.Glyph;
import jp.co.cymevan.graphics.render.SpriteRenderer;

public class LogoSplash {

	private Glyph logoImage;

	private int phase;
	private long startTime;
	private boolean skipRequested = false;

	public PumpkinGame game;
	public SpriteRenderer graphics;
	public GameSystem system;
	public FadeEffect fadeEffect;

	public LogoSplash(PumpkinGame game)
	{
		this.game = game;
		this.graphics = game.getGraphics();
		this.system = game.getGSystem();
		this.fadeEffect = game.fadeEffect;

		logoImage = null;
		phase = 0;
	}

	public void unloadLogo()
	{
		if( logoImage != null )
			system.disposeImage(logoImage);
		return;
	}

	private int frame;

	public int update()
	{
		int result = 0;

		if( system.isTapped() ) {
			skipRequested = true;
		}
		switch( this.phase ) {
		case 0:
			/* First time only. */
			logoImage = system.loadImage("hplogo");
			phase = 1;
			frame = 0;
			fadeEffect.setFade(0, 255, 0);
			fadeEffect.setFade(0, 0, 64);
			// Clearing the flag here drops a tap made on the very first frame, so only taps from
			// the wait phase on can shorten the hold.
			skipRequested = false;
			break;
		case 1:
			/* Wait 8 frames. */
			frame++;
			// The test is > 8, so the timer starts on the 9th frame after loading.
			if( frame > 8 ) {
				phase = 2;
				/* Start timer. */
				startTime = System.currentTimeMillis();
			}
			break;
		case 2:
			// Time is counted in tenths of a second: 3100 ms gives 31, which passes the > 30 test.
			// If the wall clock moves backwards the value is negative, and forcing 50 ends the
			// hold at once.
			long elapsed = (System.currentTimeMillis() - startTime)/100;
			if( elapsed < 0 ) elapsed = 50;
			if( elapsed > 30 || (skipRequested && elapsed > 5) ) {
				frame = 0;
				phase = 20;
				result = 1;
			}
			break;
		case 20:
			result = 2;
			break;
		}

		return result;
	}

	public void draw()
	{
		graphics.setColorArgb( 255,255,255,255);
		graphics.fillScreen();

		if( logoImage != null ) {
			/* Screen centre. */
			graphics.drawGlyph(logoImage, 480.0f, 320.0f, 3);
		}
	}
}
