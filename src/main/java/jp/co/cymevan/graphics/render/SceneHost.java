package jp.co.cymevan.graphics.render;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * The activity that hosts a GameLoopView. The back and delete keys belong to the game: they reach
 * the attached GameSystem's pad state and are not handled by the activity.
 */
public class SceneHost extends Activity {
    /**
     * Volatile, so the key callbacks see a system attached on another thread.
     */
    protected volatile GameSystem system;

    public void attachView(GameLoopView view, GameSystem system) {
        this.system = system;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no system attached, or for any other key, the activity handles the key as usual.
        return (system != null && system.keyEvent(keyCode, true)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (system != null && system.keyEvent(keyCode, false)) || super.onKeyUp(keyCode, event);
    }
}
