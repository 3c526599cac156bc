/*
 * Runs a game on its own thread inside a surface view. The first surfaceCreated starts the thread.
 * run builds EGL and the game systems, then loops. On each pass it either draws a frame or, while
 * the surface is lost, the keyguard restricts input, or a suspend or hide is requested, stops
 * rendering, and drops EGL only when the surface is gone. UI-thread callbacks reach the loop only
 * through volatile flags and a size guarded by the view's lock. Touches are mapped into logical
 * coordinates and fed to the game system's five pointer slots. When the loop ends, the activity
 * may be finished or replaced.
 */
package jp.co.cymevan.graphics.render;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Subclasses supply the lifecycle hooks declared at the end. The view is both the holder callback
 * and the thread's Runnable, so all EGL and GL work happens inside run.
 */
public abstract class GameLoopView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	public static boolean sharedFlag = false;

	// EGL
	EGL10 egl;
	/**
	 * EGL handles written by initEgl and released by destroyEgl, both on the loop thread; they are
	 * valid only while eglReady is true.
	 */
	EGLDisplay eglDisplay;
	EGLContext eglContext;
	EGLSurface eglSurface;

	private Context context;
	/**
	 * Frame pacing: lastFrameTime is when the previous frame ended, and frameInterval is the
	 * wanted milliseconds per frame, set by initFrameTimer and setFps.
	 */
	long lastFrameTime;
	int frameInterval;
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 描画・システム・サウンドクラス
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	protected SpriteRenderer graphics;
	/**
	 * Built once by createSystems on the loop thread and nulled by releaseResources, so they can
	 * be null when a touch arrives; onTouchEvent checks for that.
	 */
	protected GameSystem gSystem;
	protected Audio audio;
	
	private SurfaceHolder holder;
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 画面サイズ設定
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	private int sizeMode = 0;
	/**
	 * Size reported by surfaceChanged on the UI thread; the loop reads it in applyViewport under
	 * the same lock.
	 */
	private int surfaceWidth, surfaceHeight;
	private boolean resizePending;  // サーフェスサイズ更新待ちフラグ
	/**
	 * Width and height pairs that surfaceChanged picks from when sizeMode is positive.
	 */
	private int[][] presetSizes = {{640,1138},{600,960},{540,960},{800,1280}};
	/**
	 * When fixedWidth is positive, this size replaces whatever size surfaceChanged receives.
	 */
	private int fixedWidth = 0,fixedHeight = 0;
	
	private boolean exitRequested = false;   // true: スレッド停止後にActivity終了
	private boolean restartRequested = false; // true: スレッド停止後に次のActivityを起動
	private Class nextActivityClass;          // 遷移先Activityクラス
	private int targetFps;

	protected int viewWidth,viewHeight;                         // 論理解像度
	private boolean initialized = false;                       // onLoad実行済みフラグ
	
	public Thread thread;                                       // ループスレッド
	public volatile boolean running;                            // ループ実行中フラグ
	public volatile boolean recreatePending = false;           // Surface再生成フラグ
	public volatile boolean suspendRequested;                  // サスペンド要求フラグ
	public volatile boolean capturePending;                    // キャプチャ要求フラグ
	public int captureX,captureY,captureWidth,captureHeight; // キャプチャ領域
	/**
	 * captureIndex must stay within 0 to 2, because captureFrame writes frameBitmaps[captureIndex]
	 * without checking it.
	 */
	public Bitmap frameBitmaps[] = new Bitmap[3];             // キャプチャBitmap（最大3枚）
	public int captureIndex;                                   // キャプチャ保存先インデックス
	public boolean userFlag = false;

	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// フレームレート計測
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	private int frameCount = 0;
	/**
	 * frameCount and frameTimeSum collect ten frames, after which limitFrameRate turns them into
	 * fps.
	 */
	private int frameTimeSum = 0;
	public int fps = 0;
	
	public volatile boolean surfaceLost = false; // surfaceDestroyed発生フラグ
	public volatile boolean renderReady = false; // レンダリング可能フラグ
	public volatile boolean pauseRequested = false; // pause中フラグ
	public volatile boolean suspended = false;   // サスペンド中フラグ
	public volatile boolean hidden = false;          // hide/show中フラグ
	
	private int frameSkips = 0;
	
	private boolean graphicsCreated = false; // システムクラス作成済みフラグ
	private boolean surfaceStarted = false; // スレッド起動済みフラグ
	private boolean loopPending = false;    // スレッド起動後、ループ開始待ちフラグ
	private volatile boolean eglReady = false;         // EGLコンテキスト有効フラグ

	
	/**
	 * コンストラクタ
	 * @param context
	 * @param fps フレームレート
	 * @param w 論理解像度の幅
	 * @param h 論理解像度の高さ
	 */
	@SuppressWarnings("deprecation")
	public GameLoopView(Context context, int fps,int w,int h) {
		super(context);
		this.context = context;
		this.holder = getHolder();
		// Adding this view as its own callback is what starts the game: surfaceCreated launches
		// the thread.
		this.holder.addCallback(this);
		// SURFACE_TYPE_GPU is deprecated, which is what the deprecation suppression on the
		// constructor covers.
		this.holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		this.targetFps = fps;
		this.viewWidth = w;
		this.viewHeight = h;
		this.suspendRequested = false;
	}
	
	
	/**
	 * タッチ処理（マルチタッチ、最大5点）
	 */
	private void handleTouch(MotionEvent event){
		// The low byte selects the action; the pointer index sits in the next byte.
		switch(event.getAction()&MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// (action & 0xFF00) >> 8 is the index of the pointer that changed; for example,
				// 0x0105, a second finger going down, gives index 1.
				int id = (event.getAction()&0xFF00)>>8;
				// The new pointer takes the first of five slots whose pointerIds entry is
				// negative; if none is free, the touch is dropped.
				for(int i=0;i<5;i++){
					if(gSystem.pointerIds[i]<0){
						// Screen pixels become logical units by dividing by viewScale and then
						// subtracting the offset; for example, x 300 with scale 1.5 and offset 20
						// gives 180.
						gSystem.touchDown(i,event.getPointerId(id),(int)(event.getX(id)/graphics.viewScale-graphics.offsetPixelX),(int)(event.getY(id)/graphics.viewScale-graphics.offsetPixelY));
						break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A move event carries every pointer, so each pointer updates whichever slot
				// stores its id.
				for(int i=0;i<event.getPointerCount();i++){
					for(int j=0;j<5;j++){
						if(gSystem.pointerIds[j]==event.getPointerId(i)){
							gSystem.touchMove(j,(int)(event.getX(i)/graphics.viewScale-graphics.offsetPixelX),(int)(event.getY(i)/graphics.viewScale-graphics.offsetPixelY));
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				int id1 = (event.getAction()&0xFF00)>>8;
				for(int i=0;i<5;i++){
					// A slot is released when its id matches, and every slot is released when one
					// pointer or fewer remains, so the last lift clears all five.
					if(gSystem.pointerIds[i]==event.getPointerId(id1) || event.getPointerCount()<=1){
						gSystem.touchUp(i,event.getPointerId(id1),(int)(event.getX(id1)/graphics.viewScale-graphics.offsetPixelX),(int)(event.getY(id1)/graphics.viewScale-graphics.offsetPixelY));
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				int id2 = (event.getAction()&0xFF00)>>8;
				for(int i=0;i<5;i++){
					// Cancel uses the same matching as up but passes no coordinates.
					if(gSystem.pointerIds[i]==event.getPointerId(id2) || event.getPointerCount()<=1){
						gSystem.touchCancel(i);
					}
				}
				break;
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// サスペンド/レジューム処理
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * サスペンド/ハイド/pause時の描画停止処理
	 */
	private void stopRendering(){
		// Hook first, then audio, then the game system; startRendering brings them back in the
		// reverse order.
		onPause();
		stopAudio();
		gSystem.pause();
	}
	
	/**
	 * 再開時の描画復帰処理
	 */
	private void startRendering(){
		gSystem.resume();
		onBeforeFrame();
		onResume();
		audio.resume();
	}
	
	/**
	 * EGL初期化 + システムクラスへのGL設定
	 */
	private void setupGL(){
		// The systems are created even when EGL fails; ctx is then null and no GL is attached, so
		// the caller must check eglReady.
		EGLContext ctx = initEgl();
		createSystems();
		if(ctx != null){
			// The renderer and the game system both hold this GL handle, so they are attached
			// again on each EGL rebuild, while createSystems builds them only once.
			GL10 gl = (GL10)ctx.getGL();
			graphics.attach(gl, gSystem);
			gSystem.setGl(gl);
		}
	}
	
	/**
	 * リソース解放処理（完全終了時）
	 */
	private void releaseResources(){
		// Runs only at the end of run. onRelease still sees the systems before they are released
		// and nulled; after that, onTouchEvent ignores input.
		onRelease();
		gSystem.release();
		gSystem = null;
		graphics = null;
		audio = null;
	}
	
	/**
	 * サウンド停止
	 */
	private void stopAudio(){
		if(audio != null){
			audio.pause();
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 初期化処理
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * システムクラス生成（一度だけ）
	 */
	private void createSystems(){
		// Because of this guard, game state survives EGL being torn down and rebuilt after a lost
		// surface.
		if(graphicsCreated)return;
		graphics = new SpriteRenderer();
		gSystem = new GameSystem(context,targetFps);
		audio = new Audio(context,gSystem);
		gSystem.init();
		((SceneHost)context).attachView(this,gSystem);
		graphicsCreated = true;
	}
	
	/**
	 * サーフェスリサイズ処理
	 */
	private synchronized void applyViewport(){
		// Runs on the loop thread, which owns the GL context, and shares the view's lock with
		// surfaceChanged, so width and height are taken as a pair.
		if(resizePending){
			graphics.initGl(surfaceWidth,surfaceHeight,viewWidth,viewHeight);
			resizePending = false;
		}
	}
	
	/**
	 * フレームレート初期化
	 */
	private void initFrameTimer(){
		lastFrameTime = System.currentTimeMillis();
		// With targetFps 0 or below, the interval stays at 50 ms; 30 fps gives 1000/30 = 33 ms by
		// integer division.
		frameInterval = 50;
		if(targetFps>0){
			frameInterval = 1000/targetFps;
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// フレームレート制御
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	private void limitFrameRate(){
		// Elapsed time is clamped to 0..frameInterval, with a clock running backwards counting as
		// a full interval, so the sleep is never negative; for example, interval 33 with 20 ms
		// spent sleeps 13 ms.
		long t = System.currentTimeMillis() - lastFrameTime;
		if(t<0)t=frameInterval;
		if(t>=frameInterval)t=frameInterval;
		int interval = (int)(frameInterval-t);
		if(interval>0){
			try{Thread.sleep(interval);}catch(Exception e){}
		}
		// 10フレームごとに実測fpsを計算
		frameTimeSum = (int)(frameTimeSum+(System.currentTimeMillis()-lastFrameTime));
		frameCount++;
		if(frameCount>=10){
			fps = (frameCount*1000)/frameTimeSum;
			frameCount = 0;
			frameTimeSum = 0;
		}
		// The next frame is timed from here, so the capture and buffer swap that follow count
		// toward the next frame's time.
		lastFrameTime = System.currentTimeMillis();
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// EGL管理
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * EGL初期化・サーフェス作成
	 * @return EGLContext 失敗時はnull
	 */
	private EGLContext initEgl(){
		// eglMakeCurrent below binds the context to the calling thread, so this must run on the
		// loop thread that later draws and swaps.
		egl = (EGL10)EGLContext.getEGL();
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);		
		int[] version = new int[2];
		egl.eglInitialize(eglDisplay, version);
			
		// Asks for 5-6-5 color, a 16-bit depth buffer and a stencil buffer; only the first
		// matching config is used.
		int[] attribs = new int[] {
			EGL10.EGL_RED_SIZE, 5,
			EGL10.EGL_GREEN_SIZE, 6,
			EGL10.EGL_BLUE_SIZE, 5,
			EGL10.EGL_DEPTH_SIZE, 16,
			EGL10.EGL_STENCIL_SIZE, 1,
			EGL10.EGL_NONE
		};
		
		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfigs = new int[1];
		egl.eglChooseConfig(eglDisplay, attribs, configs, 1, numConfigs);
		EGLConfig config = configs[0];
		
		eglContext = egl.eglCreateContext(eglDisplay, config,EGL10.EGL_NO_CONTEXT, null);
		try{
		// If the window surface cannot be created, the context is destroyed and null is returned
		// with eglReady cleared, so run sleeps and retries.
		eglSurface = egl.eglCreateWindowSurface(eglDisplay, config, holder, null);
		} catch (Exception e) {
			eglReady = false;
			System.out.println("■サーフェス生成エラー！！"+e);
			egl.eglDestroyContext(eglDisplay, eglContext);
			return null;
		}
		EGLContext result;
		if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)){
			eglReady = false;
			System.out.println("■サーフェス生成に失敗！！");
			egl.eglDestroySurface(eglDisplay, eglSurface);
			egl.eglDestroyContext(eglDisplay, eglContext);
			result = null;
		} else {
			result = eglContext;
		}
		
		return result;
	}
	
	/**
	 * EGL解放
	 */
	private void destroyEgl(){
		// The context is unbound before the surface and context are destroyed, and the display is
		// terminated; initEgl initializes it again on the next rebuild.
		egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		egl.eglDestroySurface(eglDisplay, eglSurface);
		egl.eglDestroyContext(eglDisplay, eglContext);
		egl.eglTerminate(eglDisplay);
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// スレッド制御
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void run() {
		// Each thread start resets these flags. renderReady stays false until the hooks below have
		// run, so no frame is drawn early.
		running = true;
		suspendRequested = false;
		renderReady = false;
		// Set before setupGL so that initEgl can clear it on failure; the loop then retries.
		eglReady = true;
		setupGL();
		capturePending = false;
		gSystem.resume();
		// onLoad runs only for the first thread start. onBeforeFrame and onResume run on every
		// start and every resume.
		if(!initialized){
			onLoad();
			initialized = true;
		}
		onBeforeFrame();
		onResume();
		renderReady = true;
		initFrameTimer();
		// Checked on every pass, so a lock screen that restricts input holds drawing just as a
		// suspend does.
		KeyguardManager keyguard = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
		while(running){
			loopPending = false;
			// 描画できない状態なら描画停止、サーフェス消滅時はEGLも破棄
			if (surfaceLost || suspendRequested || hidden || keyguard.inKeyguardRestrictedInputMode()) {
				// renderReady guards stopRendering, so the pause hooks run once per stop rather
				// than on every idle pass.
				if(renderReady==true){
					stopRendering();
					renderReady = false;
				}
				// Only a lost surface drops EGL; suspend, hide and keyguard only stop rendering
				// and keep the context.
				if (eglReady==true && surfaceLost)  { 
					surfaceLost = false;
					destroyEgl();
					eglReady = false;
					try { Thread.sleep(100); } catch (Exception e) { }
					continue;
				}
			}
			
			// While pauseRequested or suspended is set, the thread just sleeps 100 ms per pass and
			// leaves EGL and rendering as they are.
			if(pauseRequested==false && suspended==false) {
				// 描画可能に戻ったらEGL・描画を再開
				if(suspendRequested==false && keyguard.inKeyguardRestrictedInputMode()==false && hidden==false && (!eglReady || !renderReady)){
					// EGL再生成
					if(eglReady==false){
						eglReady = true;
						setupGL();
						// EGL生成に失敗したら待って再試行
						if (eglReady==false) {
							try { Thread.sleep(100); } catch (Exception e) { }
							continue;
						}
					}

					// 描画再開
					if(renderReady==false){
						startRendering();
						renderReady = true;
						// A 100 ms pause follows each restart before a later pass can draw.
						try{Thread.sleep(100);}catch(Exception e){}
					}
					continue;
				}

				if(suspendRequested==false && renderReady==true && eglReady==true && hidden==false && keyguard.inKeyguardRestrictedInputMode()==false){
					// A resize from surfaceChanged is applied here, before drawing, on the thread
					// that owns GL.
					applyViewport();
					gSystem.beginFrame();
					gSystem.update();
					updateFrame();
					gSystem.render(graphics);
					
					audio.update();
					// Pacing runs before capture and swap, so the sleep happens while the finished
					// frame waits in the back buffer.
					limitFrameRate();
					
					// フレームキャプチャ
					if(capturePending){
						capturePending = false;
						captureFrame();
					}

					egl.eglSwapBuffers(eglDisplay, eglSurface);
					
					continue;
				}
				// Reached when drawing is blocked and no recovery applies, for example while the
				// keyguard restricts input; the loop then polls every 500 ms.
				try{Thread.sleep(500);}catch(Exception e){}
				continue;
			}
			try { Thread.sleep(100); } catch (Exception e) { }
		}
		// ループ終了→リソース解放
		if (renderReady==true) {
			onPause();
			stopAudio();
			gSystem.pause();
			renderReady = false;
		}
		if (eglReady==true) {
			destroyEgl();
			eglReady = false;
		}
		// exitRequested is set by stopLoop; the restart branch starts nextActivityClass before
		// finishing the current activity.
		if(exitRequested){
			releaseResources();
			((Activity)context).finish();
		} else if(restartRequested){
			releaseResources();
			Intent recreateIntent = new Intent(context, nextActivityClass);
			((Activity)context).startActivity(recreateIntent);
			((Activity)context).finish();
		}
	}
	

	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// public
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	public Audio getAudio(){
		return audio;
	}
	
	public GameSystem getGSystem(){
		return gSystem;
	}
	
	public SpriteRenderer getGraphics(){
		return graphics;
	}
	
	/** スレッド開始 */
	protected void startThread() {
		// The null check gives one thread per view; surfaceCreated calls this only for the first
		// surface.
		if(thread==null){
			thread = new Thread(this);
			thread.start();
			loopPending = true;
		}
	}
	
	/** 
	 * フレーム更新処理（input→update→draw→tick の順） 
	 */
	protected void updateFrame(){
		// Runs between gSystem.update and gSystem.render in each drawn frame.
		onInput();
		onUpdate();
		onDraw();
		onTick();
	}
	
	/**
	 * Empty hook, called before onResume on every thread start and every rendering restart.
	 */
	public void onBeforeFrame() {}

	/**
	 * ループを止め、終了後にActivityを終了する
	 */
	public void stopLoop()      { running = false; exitRequested = true; }
	/** 指定領域の画面をBitmapに取り込む */
	public void captureFrame()  { // RGBA8888で読出し
		// glReadPixels needs the current context, so this works only on the loop thread, where run
		// calls it when capturePending is set.
		final int pixels[] = new int[captureWidth * captureHeight];
		final IntBuffer buffer = IntBuffer.wrap(pixels);
		final int x = captureX;
		final int y = captureY;
		final int w = captureWidth;
		final int h = captureHeight;
		buffer.position(0);
		// captureX and captureY are GL window coordinates counted from the bottom-left, and rows
		// come back bottom row first; the pixels go to GameSystem.createBitmap as read.
		graphics.gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
		frameBitmaps[captureIndex] = GameSystem.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		return;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// タッチイベント処理
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Input is ignored until createSystems has run and after releaseResources; returning true
		// still keeps the rest of the gesture coming to this view.
		if(gSystem==null || graphics==null)return true;
		
		// ECLAIR is API level 5, the first level with per-pointer MotionEvent calls.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ECLAIR){ // マルチタッチ対応
			handleTouch(event);
		} else { // API 5未満はシングルタッチ
			switch(event.getAction()&MotionEvent.ACTION_MASK){
				case MotionEvent.ACTION_DOWN:
					// Without multi-touch, only slot 0 is used, with pointer id 0.
					for(int i=0;i<1;i++){
						if(gSystem.pointerIds[i]<0){
							gSystem.touchDown(i,0,(int)(event.getX()/graphics.viewScale-graphics.offsetPixelX),(int)(event.getY()/graphics.viewScale-graphics.offsetPixelY));
							break;
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					for(int i=0;i<1;i++){
						for(int j=0;j<1;j++){
							gSystem.touchMove(j,(int)(event.getX()/graphics.viewScale-graphics.offsetPixelX),(int)(event.getY()/graphics.viewScale-graphics.offsetPixelY));
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					for(int i=0;i<1;i++){
						gSystem.touchUp(i,0,(int)(event.getX()/graphics.viewScale-graphics.offsetPixelX),(int)(event.getY()/graphics.viewScale-graphics.offsetPixelY));
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					for(int i=0;i<1;i++){
						gSystem.touchCancel(i);
					}
					break;
			}
		}
		return true;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////
	// ユーザー実装メソッド
	/////////////////////////////////////////////////////////////////////////////////////////////////
	public abstract void onLoad  ();           // 初回起動時に一度だけ
	public abstract void onResume();           // 起動時・描画再開時
	public abstract void onPause  ();          // 描画停止時
	public abstract void onUpdate ();          // ユーザーロジック実行
	public abstract void onDraw   ();          // ユーザー描画
	public abstract void onInput  ();          // 入力処理
	public abstract void onTick   ();          // フレーム後半処理
	public abstract void onRelease();          // 終了時のリソース解放

	/**
	 * フレームレートの設定
	 * @param rate 目標fps
	 */
	public void setFps(int rate){
		// Needs gSystem, so it must not be called before createSystems. A rate of 0 or less
		// updates both fps fields but keeps the old frameInterval.
		targetFps = rate;
		gSystem.frameRate = rate;
		if(rate>0){
			frameInterval = 1000/rate;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Surfaceコールバック
	////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * サーフェスサイズ変更時コールバック
	 */
	@Override
	public void surfaceChanged(SurfaceHolder s,int format,int w,int h){
		// The lock pairs with applyViewport, so the loop never reads a half-written size.
		synchronized(this){
			if(fixedWidth>0){
				w = fixedWidth;
				h = fixedHeight;
			} else if(sizeMode>0){ // 分単位の時刻でプリセットサイズを切り替え
				// index is the number of whole minutes since the epoch, modulo 10; at minute
				// 1,234,567 it is 7, and a preset replaces the size only when sizeMode is greater
				// than index.
				int index = (int)(System.currentTimeMillis()/(1000*60)%10);
				if(sizeMode>index){
					w = presetSizes[index][0];
					h = presetSizes[index][1];
				}
			}
			surfaceWidth = w;
			surfaceHeight = h;
			resizePending = true; // 次フレームの描画前に反映
		}
	}

	/**
	 * サーフェス生成時コールバック
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder){
	    // A new surface clears suspended unless a pause was requested.
	    if(pauseRequested==false)suspended = false;
		// Only the first surface starts the thread. Later surfaces set recreatePending, while the
		// running loop rebuilds EGL on its own once it finds eglReady false.
		if(surfaceStarted)recreatePending = true;
		else {
			surfaceStarted = true;
			startThread();
		}
	}
	
	/**
	 * サーフェス破棄時コールバック
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder){
		// The loop thread destroys EGL on its next pass; this waits for it, so that no frame is
		// drawn on the surface after it is gone.
		surfaceLost = true;
		// The isAlive check ends the wait if the loop thread has already exited.
		while(surfaceLost && eglReady && thread.isAlive()){ try { Thread.sleep(10); } catch (Exception e) { } }
	}
}
