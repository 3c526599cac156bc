/*
 * Main game view, running one numbered proc per frame. onInput reads pad bits and applies a proc
 * change requested through nextProc. onUpdate gathers touch or back-key input into pendingInput
 * and runs the current proc's update. onDraw runs its draw. Procs 0 to 5 handle init, logo,
 * loading, title, options and settings, and procs 6 to 10 only forward to mainScene. Changes go
 * through scheduleProc, which waits a number of frames before setting nextProc. Ad work is posted
 * to the activity's handlers as Runnable tasks that share the ad flags.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.Audio;
import jp.co.cymevan.graphics.render.GameLoopView;
import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.Glyph;
import jp.co.cymevan.graphics.render.ScrollMenu;
import jp.co.cymevan.graphics.render.Sprite;

public class PumpkinGame extends GameLoopView {
    public GActivity activity;

    /**
     * Pad bits from gSystem for this frame and the previous one.
     */
    private int padState;
    private int prevPadState;
    /**
     * The proc waiting to take effect, or -1 when there is none. While it is set, applyPendingProc
     * counts mPendingDelay down and the current proc's update is skipped.
     */
    private int mPendingProc = -1;
    /**
     * Together with fadeLength and fadeCounter, drives the per-frame fade step in
     * applyPendingProc, but only when no proc change is pending.
     */
    private boolean fading = false;
    private int fadeLength;
    private int mPendingDelay;
    private int fadeCounter;

    /**
     * SysImageLoader fills the 51 system images through the MapLayerData made in runInitProc. The
     * title, option and settings screens draw index 46.
     */
    public Glyph[] images = new Glyph[51];
    public Sprite[] sprites = new Sprite[10];
    public ScrollMenu[] effects = new ScrollMenu[1];
    public int[] spriteXs = new int[10];
    public int[] spriteYs = new int[10];
    /**
     * SaveManager.load fills this array. A nonzero index 6 sets volume 0; otherwise the volume is
     * index 2 times 25.
     */
    public int[] saveData = new int[8];
    public long[] timers = new long[2];

    /**
     * A nextProc that differs from currentProc replaces it in onInput. The same step zeroes
     * procState and stateCounter, which are the active proc's step number and frame counter.
     */
    public int currentProc;
    public int nextProc;
    public int procState;
    public int stateCounter;
    public FadeEffect fadeEffect;
    /**
     * Holds the touched index from spriteManager, 10 for a back-key press, or -1. It is reset at
     * the start of every onUpdate.
     */
    public int pendingInput;

    public ColorMenu colorMenu;
    public SaveManager saveManager;
    public Audio audio2;
    public GameState mainScene;
    public OptionMenu optionMenu;
    public SettingsScene settingsScene;
    public MapLayerData imageLoader;
    public SpriteLayer spriteManager;
    public DebugOverlay debugOverlay;
    public LoaderQueue loaderQueue;
    public int frameCount;
    public String[] soundNames = new String[10];
    public Glyph[] testImages = new Glyph[2];
    public LogoSplash logoSplash;
    public ScriptEngine scriptEngine;
    /**
     * Set by startInitScript and cleared by InitTask. runLoadProc does not start loading until it
     * is false.
     */
    public boolean loading;

    /**
     * The ad Runnables posted to the activity's handlers write these flags, so their values change
     * after the posting call returns.
     */
    public boolean adVisible, adLoaded, adPending;

    public PumpkinGame(GActivity activity) {
        super(activity, 40, 960, 640);
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        frameCount = 0;
        fadeEffect = new FadeEffect(this, 4);
        spriteManager = new SpriteLayer(this);
        debugOverlay = new DebugOverlay(this);
        debugOverlay.schedule(0);
        debugOverlay.schedule(1);
    }

    /**
     * applyPendingProc decrements the delay once per update and sets nextProc when it reaches 0 or
     * below. Frames 0 and 1 both take effect on the first update, and 20 on the twentieth. A later
     * call overwrites an earlier request.
     */
    public void scheduleProc(int proc, int frames) {
        mPendingProc = proc;
        mPendingDelay = frames;
    }

    @Override
    public void onResume() {
        if (colorMenu != null) {
            colorMenu.release();
        }
    }

    @Override
    public void onPause() {
        // Pausing moves mainScene from state 3 to 6. The audio check then sees the new state, so
        // audio stops only in state 5 with no ad showing.
        if (mainScene != null) {
            if (mainScene.getState() == 3) {
                mainScene.setState(6);
            }
            /* If ad is showing, don't stop audio */
            if (!this.adVisible && mainScene.getState() == 5) {
                audio2.stop();
            }
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onInput() {
        // With gSystem null, both pad states keep their previous values.
        if (this.gSystem != null) {
            this.gSystem.updateInput();
            // prevPadState keeps last frame's bits for the edge test in isBackPressed.
            this.prevPadState = this.padState;
            this.padState = this.gSystem.getPadState();
        }
        // A HideAdTask is posted on every frame that adVisible is set. The task clears the flag
        // only once interstitialAd's a() and b() both return false.
        if (this.isAdVisible()) {
            hideAd();
        }
        // Proc changes happen at the start of the frame, so a new proc's first update sees
        // procState 0.
        if (this.nextProc != this.currentProc) {
            this.currentProc = this.nextProc;
            this.procState = 0;
            this.stateCounter = 0;
        }
    }

    @Override
    public void onUpdate() {
        /* Input */
        this.pendingInput = -1;

        if (this.spriteManager != null) {
            this.spriteManager.inputEnabled = true;
            int m = this.spriteManager.getTouched();
            // A back press overrides a touch in the same frame. The title proc answers 10 with
            // stopLoop.
            if (0 <= m) {
                this.pendingInput = m;
            }
            if (this.isBackPressed()) {
                this.pendingInput = 10;
            }
        }

        /* Update */
        this.updateProc();
        this.fadeEffect.update();
    }

    @Override
    public void onDraw() {
        this.graphics.setClearColor(0, 0, 0);
        this.graphics.clearBuffer();
        this.drawProc();
        if (this.spriteManager != null) {
            this.spriteManager.draw();
        }
        // The fade is drawn twice per frame: inside drawProc with argument 1 before the sprite
        // layer, and here with argument 0 above it.
        this.fadeEffect.draw(0);
        if (this.loaderQueue != null) {
            this.loaderQueue.poll();
        }
        this.graphics.resetView();
    }

    @Override
    public void onTick() {
        frameCount++;
    }

    public boolean isAdVisible() {
        return this.adVisible;
    }

    public void updateProc() {
        // A pending proc change suppresses the proc's update for its whole delay, while onDraw
        // keeps drawing it.
        if (!applyPendingProc()) {
            switch (this.currentProc) {
                case 0:
                    this.runInitProc();
                    break;
                case 1:
                    this.runLogoProc();
                    break;
                case 2:
                    this.runLoadProc();
                    break;
                case 3:
                    this.runTitleProc();
                    break;
                case 4:
                    this.runOptionProc();
                    break;
                case 5:
                    this.runSettingsProc();
                    break;
                case 6:
                    this.updateStage6();
                    break;
                case 7:
                    this.updateStage7();
                    break;
                case 8:
                    this.updateStage8();
                    break;
                case 9:
                    this.updateStage9();
                    break;
                case 10:
                    this.updateStage10();
                    break;
            }
        }
    }

    public void drawProc() {
        switch (this.currentProc) {
            case 0:
                this.drawInitProc();
                break;
            case 1:
                this.drawLogo();
                break;
            case 2:
                this.clearScreen();
                break;
            case 3:
                this.drawTitleProc();
                break;
            case 4:
                this.drawOptionProc();
                break;
            case 5:
                this.drawSettingsScene();
                break;
            case 6:
                this.drawStage6();
                break;
            case 7:
                this.drawStage7();
                break;
            case 8:
                this.drawStage8();
                break;
            case 9:
                this.drawStage9();
                break;
            case 10:
                this.drawStage10();
                break;
        }
        this.fadeEffect.draw(1);
    }

    public boolean isBackPressed() {
        // Reports only the press edge of the back-key bit, so holding the button triggers once.
        if ((this.padState & GameSystem.PAD_BACK) != 0
            && (this.prevPadState & GameSystem.PAD_BACK) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only while a proc change is pending. In that case the fade branch waits, and
     * the current proc does not update.
     */
    private boolean applyPendingProc() {
        boolean running = false;
        if (mPendingProc >= 0) {
            mPendingDelay--;
            if (mPendingDelay <= 0) {
                setNextGProc(mPendingProc);
                mPendingProc = -1;
            }
            running = true;
        } else if (fading) {
            // The per-frame step is 255 divided by fadeLength, rounded up: a fadeLength of 20
            // gives 274 / 20 = 13.
            fadeEffect.setFade(0, 0, (fadeLength - 1 + 0xff) / fadeLength);
            fadeCounter--;
            if (fadeCounter <= 0) {
                fading = false;
            }
        }
        return running;
    }

    /**
     * Runs only once, because scheduleProc(1, 0) blocks the next update and proc 1 takes over on
     * the following onInput. It gives audio 10 slots, shares one ScriptEngine with colorMenu,
     * builds the 51-image loader, and starts the init script.
     */
    private void runInitProc() {
        this.audio2 = this.getAudio();
        this.audio2.init(this.activity);
        this.audio2.setSlotCount(10);
        this.colorMenu = new ColorMenu(this);
        this.scriptEngine = new ScriptEngine(this);
        this.colorMenu.scriptEngine = this.scriptEngine;
        this.colorMenu.init(50, 670, 320);
        this.colorMenu.fontSize = 27;
        this.imageLoader = new MapLayerData(this, "sysimg", 3, this.images, 51);
        this.startInitScript();
        this.scheduleProc(1, 0);
    }

    private void drawInitProc() {
        this.graphics.setColor(0);
        this.graphics.fillScreen();
    }

    /**
     * Any earlier init task is cancelled before a new one is posted, so only one init script
     * runs. loading stays true until InitTask finishes.
     */
    private void startInitScript() {
        if (this.activity.mainHandler != null) {
            this.activity.mainHandler.removeCallbacks(this.activity.initTask);
            this.activity.initTask = null;
        }
        loading = true;
        this.activity.mainHandler.post((this.activity.initTask = new InitTask(this)));
    }

    /**
     * ShowAdTask and HideAdTask share the adTask field, so posting either one removes whichever is
     * still queued on delayHandler.
     */
    public void showAd() {
        if (this.activity.adTask != null) {
            this.activity.delayHandler.removeCallbacks(this.activity.adTask);
            this.activity.adTask = null;
        }
        this.activity.delayHandler.post((this.activity.adTask = new ShowAdTask(this)));
    }

    public void hideAd() {
        if (this.activity.adTask != null) {
            this.activity.delayHandler.removeCallbacks(this.activity.adTask);
            this.activity.adTask = null;
        }
        this.activity.delayHandler.post((this.activity.adTask = new HideAdTask(this)));
    }

    /**
     * Uses the same one-queued-task pattern on pollHandler. adLoaded and adPending change only
     * once the task runs.
     */
    public void refreshAdStatus() {
        if (this.activity.adStatusTask != null) {
            this.activity.pollHandler.removeCallbacks(this.activity.adStatusTask);
            this.activity.adStatusTask = null;
        }
        this.activity.pollHandler.post((this.activity.adStatusTask = new AdStatusTask(this)));
    }

    private void runLogoProc() {
        switch (procState) {
            case 0:
                logoSplash = new LogoSplash(this);
                procState = 1;
                break;
            case 1: {
                switch (logoSplash.update()) {
                    // When the splash first reports 1, the loading proc is scheduled 20 frames
                    // ahead and the fade is started. The pending change then stops this proc's
                    // update from running for those frames.
                    case 1:
                        scheduleProc(2, 20);
                        fadeEffect.setFade(0, 255, 13);
                        stateCounter = 0;
                        break;
                    case 2:
                        stateCounter++;
                        if (stateCounter > 20)
                            procState = 2;
                        break;
                }
                break;
            }
            // Unloads the logo once, then waits in state 3, with logoSplash null, until the
            // scheduled switch to proc 2 takes effect; drawLogo checks for null.
            case 2:
                logoSplash.unloadLogo();
                logoSplash = null;
                System.gc();
                procState = 3;
                break;
        }
    }

    private void drawLogo() {
        if (logoSplash != null) {
            logoSplash.draw();
        }
    }

    private void runLoadProc() {
        switch (procState) {
            // Step 0 reads save slot 0, sets the volume, and builds the loader queue and
            // mainScene. It has no break, so it falls into step 1 on the same frame.
            case 0: {
                saveManager = new SaveManager(this);
                saveManager.load(0);
                // A saveData[2] of 4 gives a volume of 100.
                if (saveData[6] == 0) {
                    audio2.setVolume(saveData[2] * 25);
                } else {
                    audio2.setVolume(0);
                }
                loaderQueue = new LoaderQueue(this);
                mainScene = new GameState(this);
                mainScene.setState(0);
                this.procState = 1;
            }

            case 1: {
                // Loading waits for InitTask, posted by runInitProc, to clear loading.
                if (!this.loading) {
                    this.procState = 2;
                }
                break;
            }

            case 2:
                // Slot 1 is armed only when the USER_NUMBER string resource equals "0"; slot 0 is
                // always armed. The missing break lets runTasks begin in the same frame.
                if (activity.getString(R.string.USER_NUMBER).equals("0")) {
                    loaderQueue.startTask(1);
                }
                loaderQueue.startTask(0);
                this.procState = 3;
            case 3:
                // Slot 2 is armed only after slots 0 and 1 have both finished, so the sprite
                // archives load before the system images and sounds.
                if (!loaderQueue.runTasks()) {
                    loaderQueue.startTask(2);
                    this.procState = 4;
                }
                break;
            case 4: {
                if (!loaderQueue.runTasks()) {
                    this.procState = 10;
                }
                break;
            }
            // Drops the queue, which stops the per-frame poll in onDraw, and requests the title
            // with no delay. This step runs once, since the pending change blocks later updates.
            case 10: {
                this.loaderQueue = null;
                this.scheduleProc(3, 0);
                this.fadeEffect.setFade(0, 0, 20);
                break;
            }

        }

    }

    private void clearScreen() {
        this.graphics.setColorArgb(0, 0, 0, 255);
        this.graphics.fillScreen();
    }

    private void runTitleProc() {
        switch (procState) {
            case 0: {
                // Step 0 places three touch sprites on layer 0. Two of them are positioned from
                // graphics.offsetPixelX, offsetPixelY and contentHeight.
                this.fadeEffect.setFade(0, 0, 20);
                this.spriteManager.setup(0);
                this.spriteManager.setSprite(0, 44, 44, -1, null, 330, 460, 300, 51, 0,
                        0);
                this.spriteManager
                        .setSprite(
                                1,
                                39,
                                39,
                                -1,
                                null,
                                -graphics.offsetPixelX
                                        + 20,
                                graphics.contentHeight
                                        - graphics.offsetPixelY
                                        - 120, -1, -1, 1, 0);
                this.spriteManager.setSprite(2, 11, 11, -1, null,
                        -graphics.offsetPixelX + 20 + 120,
                        graphics.contentHeight - graphics.offsetPixelY - 120,
                        -1, -1, 3, 0);
                this.procState = 1;
                break;
            }
            case 1: {
                // Input 0, or any tap that matches no other input, starts play in proc 6. Input 1
                // opens options, input 3 opens settings, and 10 stops the loop.
                switch (this.pendingInput) {
                    case 0: {
                        this.spriteManager.clear();
                        this.scheduleProc(6, 0);
                        mainScene.start();
                        this.audio2.playSe(3);
                        break;
                    }
                    case 1: {
                        this.scheduleProc(4, 0);
                        if (this.saveData[6] == 0) {
                            audio2.setVolume(saveData[2] * 25);
                        }
                        this.audio2.playSe(2);
                        this.optionMenu = new OptionMenu(this);
                        break;
                    }
                    case 3: {
                        this.scheduleProc(5, 0);
                        this.settingsScene = new SettingsScene(this);
                        this.audio2.playSe(2);
                        break;
                    }
                    case 10: {
                        this.audio2.playSe(4);
                        this.stopLoop();
                        break;
                    }
                    default: {
                        if (this.gSystem.isTapped()) {
                            this.spriteManager.clear();
                            this.scheduleProc(6, 0);
                            mainScene.start();
                            this.audio2.playSe(3);
                        }
                        break;
                    }
                }
                break;
            }
        }
        // mainScene keeps updating under the title overlay on every step, including step 0.
        mainScene.update();
    }

    private void drawTitleProc()
    {
        this.mainScene.draw();
        graphics.drawTextureSized(this.images[46], 0, 0, 512, 222, 224.0f,139.0f, 0);
        this.spriteManager.drawLayer(0);
    }

    /**
     * The options menu owns procState; a negative value returns to the title.
     */
    private void runOptionProc() {
        mainScene.update();
        this.procState = this.optionMenu.update(this.procState);
        if (this.procState < 0) {
            this.scheduleProc(3, 0);
        }
    }

    private void drawOptionProc() {
        mainScene.draw();
        graphics.drawTextureSized(this.images[46], 0, 0, 512, 222, 224.0f,139.0f,
                0);
        this.spriteManager.drawLayer(0);
        optionMenu.draw(this.procState);
    }

    /**
     * Works like the options proc: SettingsScene returns the next procState, and a negative value
     * schedules the title.
     */
    private void runSettingsProc() {
        mainScene.update();
        this.procState = this.settingsScene.update(this.procState);
        if (this.procState < 0) {
            this.scheduleProc(3, 0);
        }
    }

    private void drawSettingsScene() {
        mainScene.draw();
        graphics.drawTextureSized(this.images[46], 0, 0, 512, 222, 224.0f,139.0f,
                0);
        this.spriteManager.drawLayer(0);
        this.settingsScene.draw(procState);
    }

    /**
     * Procs 6 to 10 differ only in number; each one only updates or draws mainScene.
     */
    private void updateStage6() {
        this.mainScene.update();
    }

    private void drawStage6() {
        this.mainScene.draw();
    }

    private void updateStage7() {
        this.mainScene.update();
    }

    private void drawStage7() {
        this.mainScene.draw();
    }

    private void updateStage8() {
        this.mainScene.update();
    }

    private void drawStage8() {
        this.mainScene.draw();
    }

    private void updateStage9() {
        this.mainScene.update();
    }

    private void drawStage9() {
        this.mainScene.draw();
    }

    private void updateStage10() {
        this.mainScene.update();
    }

    private void drawStage10() {
        this.mainScene.draw();
    }

    /**
     * Takes effect at the next onInput, which also zeroes procState and stateCounter.
     */
    public void setNextGProc(int proc) {
        this.nextProc = proc;
    }
}
