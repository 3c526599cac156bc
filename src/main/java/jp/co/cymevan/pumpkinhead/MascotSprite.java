/*
 * Animates a mascot that hides and reappears. update is driven each frame with a pad level from 0
 * to 3. It runs a six-state machine (normal, hiding start, hiding, hiding end, hit, exit wait),
 * drives sprite 5's motions, fills or drains the shared static gauge, and eases slideValue toward
 * a per-state target. The getters expose bob and base positions for drawing elsewhere. reset
 * restores the start positions and a half-full gauge, and startExit switches to the hit sequence.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.SpriteRenderer;

public class MascotSprite {
	/**
	 * Static, so it is shared by every instance. update keeps it within 0 to 120, and reset sets
	 * it to 60.
	 */
	protected static float gauge;
	protected float baseX;
	protected float baseY;
	protected float bobX;
	protected float bobY;
	/**
	 * Eased toward a target each frame. In state 0 the target grows with the pad level: 100, 250,
	 * 400 or 700.
	 */
	protected float slideValue;
	protected int state;
	/**
	 * Frames since the last setState. setState zeroes it, and update adds 1 at its very end, so
	 * the first frame in a state sees 0.
	 */
	protected int stateTimer;
	
	private PumpkinGame game;
	private SpriteRenderer graphics;
	private GameSystem system;
	
	public MascotSprite(PumpkinGame game) {
		this.game = game;
		this.graphics = game.getGraphics();
		this.system = game.getGSystem();
	}
	
	public static float getGauge() {
		return gauge;
	}
	
	public void reset() {
	    this.baseX = 288.0f;
	    this.baseY = 560.0f;
	    this.bobX = 304.0f;
	    this.bobY = 520.0f;
	    this.slideValue = 400.0f;
	    gauge = 60.0f;

	    this.state = 0;
	    this.stateTimer = 0;
	    this.game.sprites[5].setMotion(0);
	}
	
	public void update(int pad) {
		switch(this.state) {
		case 0:
			// Pad level 0 starts hiding. State 1 then waits until sprite 5's motion field reads 2
			// before entering state 2.
			if( pad == 0 ) {
				this.setState(1);
				this.game.sprites[5].setMotion(2);
				this.game.sprites[5].changeMotion(1, 10);
			}

			// The gauge fills only while the main scene is in state 3. Per frame it gains 0.05,
			// 0.075 or 0.15 for pad 1, 2 or 3, so from 60 at pad 3 it reaches the 120 cap after
			// 400 frames.
			if( this.game.mainScene.getState() == 3 && gauge < 120.0f ) {
				switch (pad) {
				case 1:
					gauge += 0.05f;
					break;
				case 2:					
					gauge += 0.075f;
					break;
				case 3:
					gauge += 0.15f;
					break;
				}
				if( gauge > 120.0f ) {
					gauge = 120.0f;
				}	
			} 
			break;
		case 1:
			if( this.game.sprites[5].motion == 2 ) {
				this.setState(2);
			}
			break;
		case 2:
			// Hiding drains 1 per frame, so a full gauge of 120 lasts 120 frames. While
			// gaugeLocked is set, the drain is added back.
			gauge -= 1.0f;
			if( this.game.mainScene.gaugeLocked ) {
				gauge += 1.0f;
			}
			// Any input, or an empty gauge, ends the hiding. An empty gauge also sets player state
			// 2 and plays sound effect 0.
			if( pad != 0 || gauge <= 0 ) {
				if( gauge <= 0 ) {
					gauge = 0;
					this.game.mainScene.player
						.setState(2);
					this.game.audio2.playSe(0);
				}
				this.setState(3);
				this.game.sprites[5].setMotion(0);
				this.game.sprites[5].changeMotion(3, 10);
			}
			break;
		case 3:
			if( this.game.sprites[5].motion == 0 ) {
				this.setState(0);
			}
			break;
		case 4:
			if( this.stateTimer == 80 ) {
				this.setState(5);
			}
			break;
		}
		
		// Sprite 5's animation does not advance while the main scene is in state 6 or 999.
		if( this.game.mainScene.getState() != 6 && this.game.mainScene.getState() != 999 ) {
			this.game.sprites[5].update();
		}
		
		/* Calculate slide toward target. */
		int newTarget = 200;
		
		/* In the normal state, the target depends on the pad value. */
		if( this.state == 0 ) {
			switch( pad ) {
			case 0:
				newTarget = 100;
				break;
			case 1:
				newTarget = 250;
				break;
			case 2:
				newTarget = 400;
				break;
			case 3:
				newTarget = 700;
				break;
			}
		} else {
			newTarget = 100;
		}
		
		switch( this.state ) {
		case 0:
			// Each frame closes a third of the gap. For example, from 400 toward 100 the value
			// goes 300, 233.3, 188.9, and so on.
			this.slideValue += (newTarget - this.slideValue) / 3.0f;
			// While a pad level is held, the bob point wobbles by up to 2 around 304, 520, and
			// slideValue swings by up to 3 times the pad level.
			if( pad != 0 ) {
				this.bobX = 304.0f + ((float) Math.sin(0.21*this.stateTimer)*2);
				this.bobY = 520.0f + ((float) Math.cos(0.18*this.stateTimer)*2);
				this.slideValue += Math.sin(0.1*this.stateTimer) * (pad*3);
			}
			break;
		// Steps the bob point through fixed keyframes by stateTimer. From frame 14 on, slideValue
		// eases toward 0 instead of the target of 100.
		case 1:
			if( this.stateTimer < 4 ) {
				this.bobX = 302;
				this.bobY = 532;
			} else if( this.stateTimer < 7 ) {
				this.bobX = 292;
				this.bobY = 520;
			} else if( this.stateTimer < 10 ) {
				this.bobX = 296;
				this.bobY = 488;
			} else if( this.stateTimer < 14 ) {
				this.bobX = 264;
				this.bobY = 442;
			} else if( this.stateTimer < 18 ) {
				this.bobX = 282;
				this.bobY = 452;
			} else if( this.stateTimer < 22 ) {
				this.bobX = 280;
				this.bobY = 468;
			} else {
				this.bobX = 276;
				this.bobY = 480;
			}
			
			if( this.stateTimer < 14 ) {
				this.slideValue += (newTarget - this.slideValue) / 3.0f;
			} else {
				this.slideValue += (0 - this.slideValue) / 3.0f;
			}
			break;
		case 2:
			/* Freeze, hiding. */
			this.slideValue = 0.0f;
			break;
		// Mostly replays the state-1 keyframes in reverse, at 4-frame steps, ending at 302, 532.
		case 3:
			if( this.stateTimer < 4 ) {
				this.bobX = 276;
				this.bobY = 480;
			} else if( this.stateTimer < 8 ) {
				this.bobX = 282;
				this.bobY = 452;
			} else if( this.stateTimer < 12 ) {
				this.bobX = 264;
				this.bobY = 442;
			} else if( this.stateTimer < 16 ) {
				this.bobX = 296;
				this.bobY = 488;
			} else if( this.stateTimer < 20 ) {
				this.bobX = 292;
				this.bobY = 520;
			} else {
				this.bobX = 302;
				this.bobY = 532;
			}
			
			if( this.stateTimer < 8 ) {
				this.slideValue += (0 - this.slideValue) / 3.0f;
			} else {
				this.slideValue += (newTarget - this.slideValue) / 3.0f;				
			}
			// This second easing runs every frame on top of the first. It pulls toward a quarter
			// of the target, which is 25 because the target is always 100 outside state 0. It is
			// computed in double, then stored as float.
			this.slideValue += ((newTarget*0.25) - this.slideValue) / 3.0;
			break;
		// The bob point walks to 422, 564 by frame 34 and stays there. The first switch moves to
		// state 5 when stateTimer reaches 80.
		case 4:
			if( this.stateTimer < 4 ) {
				this.bobX = 330;
				this.bobY = 538;
			} else if( this.stateTimer < 9 ) {
				this.bobX = 342;
				this.bobY = 546;
			} else if( this.stateTimer < 14 ) {
				this.bobX = 352;
				this.bobY = 548;
			} else if( this.stateTimer < 19 ) {
				this.bobX = 375;
				this.bobY = 546;
			} else if( this.stateTimer < 24 ) {
				this.bobX = 394;
				this.bobY = 550;
			} else if( this.stateTimer < 29 ) {
				this.bobX = 412;
				this.bobY = 560;
			} else if( this.stateTimer < 34 ) {
				this.bobX = 412;
				this.bobY = 564;
			} else if( this.stateTimer < 38 ) {
				this.bobX = 422;
				this.bobY = 564;
			} else if( this.stateTimer < 42 ) {
				this.bobX = 422;
				this.bobY = 564;
			} else if( this.stateTimer < 46 ) {
				this.bobX = 422;
				this.bobY = 564;
			} else {
				this.bobX = 422;
				this.bobY = 564;
			}
			this.slideValue += (newTarget - this.slideValue) / 3.0f;
			break;
		// The first switch has no case for state 5, so update never leaves it. Only reset,
		// setState or startExit can.
		case 5:
			this.slideValue += (newTarget - this.slideValue) / 3.0f;
			break;
		}
		this.stateTimer++;
	}
	
	/**
	 * Draws sprite 5 at baseX, 40 pixels above baseY.
	 */
	public void drawSprite(boolean visible) {
	    this.game.sprites[5].draw(graphics,(int) this.baseX,
	            (int) this.baseY - 40, 0, 0);
	}
	
	/**
	 * Can be called from any state. After 80 frames, update moves on to state 5.
	 */
	public void startExit() {
	    setState(4);
	    this.game.sprites[5].setMotion(5);
	    this.game.sprites[5].changeMotion(4, 10);
	}
	
	/**
	 * Every change restarts stateTimer, which the keyframe tables and the 80-frame wait count
	 * from.
	 */
	public void setState(int newState) {
	    this.state = newState;
	    this.stateTimer = 0;
	}
	
	/**
	 * Debug view. It prints the state name and stateTimer, and draws a 64 by 136 box whose corner
	 * is 44 left of and 124 above the base point.
	 */
	public void drawStatus() {
	    this.graphics.setColorArgb(255, 0, 255, 255);
	    String label = "";
	    switch(this.state) {
	    case 0:
	        label = "＜通常：０＞";
	        break;
	    case 1:
            label = "＜隠れ開始：１＞";
            break;
	    case 2:
            label = "＜隠れ中：２＞";
            break;
	    case 3:
            label = "＜隠れ終了：３＞";
            break;
	    case 4:
            label = "＜やられたー：４＞";
            break;
	    case 5:
            label = "＜終了待機：５＞";
            break;
	    }
	    this.graphics.drawText(label, this.baseX, this.baseY, 0);
        this.graphics.drawText("statF = " + this.stateTimer, this.baseX, this.baseY + 30, 0);
        this.graphics.setColorArgb(255, 0, 255, 255);
        this.graphics.strokeRect(this.baseX - 44.0f, this.baseY - 124.0f, 64.0f, 136.0f);
	}
	
	public int getState() {
	    return this.state;
	}
	
	public float getBaseX() {
	    return this.baseX;
	}
	
	public float getBaseY() {
	    return this.baseY;
	}
	
	public float getBobX() {
	    return this.bobX;
	}
	
	public float getBobY() {
	    return this.bobY;
	}
	
	public float getSlideValue() {
	    return this.slideValue;
	}
}
