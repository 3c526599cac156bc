/*
 * Shows the game view as the activity's whole content. It sets the game's suspendRequested flag on
 * pause and clears it on resume. On destroy it stops the loop and strips drawables from the view
 * tree, and it records back or delete key presses in a flag.
 */
package jp.co.cymevan.pumpkinhead;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.k;
import jp.co.cymevan.graphics.render.SceneHost;

/**
 * メインアクティビティ
 *
 */
public class GActivity extends SceneHost{
	/** ゲーム用クラス */
	public PumpkinGame gameView;

	/**ハンドラ*/
	public Handler mainHandler = new Handler();

	/** ハンドラ*/
	public Handler delayHandler = new Handler();

	/**ハンドラ*/
	public Handler pollHandler = new Handler();

	public Runnable initTask;

	public Runnable adTask,adStatusTask;


	/**インタースティシャル広告*/
	public  k interstitialAd;

	/**戻るキーまたは削除キーが押された*/
	public boolean backPressed = false;


	/**
	 * デストラクタ
	 */
	@Override
	public void onDestroy(){
		//ゲームビューがあるなら
		if(gameView != null){
			//ループ停止→ビューを解放
			gameView.stopLoop();
			// Drawables are released only after stopLoop and only while the view still exists. The
			// reference is dropped afterwards.
			cleanupView(gameView);
		}

		//ビュー接続解除
		gameView = null;
		//ガベージコレクタに解放を促す
		System.gc();

		super.onDestroy();
	}
	

    /**
     * レガシーアンバインダー.使うならonDestroyで
     * @param view
     */
    public static final void cleanupView(final View view) {
        // Only image buttons, image views and seek bars lose their images. A seek bar also loses
        // its progress, thumb and background drawables, while other views keep their backgrounds.
        if(view instanceof ImageButton) {
            ((ImageButton)view).setImageDrawable(null);
        } else if(view instanceof ImageView) {
            ((ImageView)view).setImageDrawable(null);
        } else if(view instanceof SeekBar) {
            ((SeekBar)view).setProgressDrawable(null);
            ((SeekBar)view).setThumb(null);
            view.setBackgroundDrawable(null);
        }

        //自分がVIew群だった時は再帰して解放
        if(view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Groups are walked depth first, so every descendant of the root gets the same
            // treatment.
            int count = group.getChildCount();
            for(int i = 0; i < count; i++) {
                cleanupView(group.getChildAt(i));
            }
        }
    }


	/**
	 * 生成
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトル非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //ゲームクラス作成
        gameView = new PumpkinGame(this);

        // Android requires requestWindowFeature to run before setContentView, so this order must
        // be kept.
        setContentView(gameView);

        


        //インタースティシャル広告
    	interstitialAd = new k(this);
        // Setup first takes the unit id from GameState, then an object built by f_2.
        interstitialAd.a(GameState.adUnitId);
        interstitialAd.a(new f_2().a());

	}

    /**
     * 中断時.メインループをとめる
     */
    @Override
    public void onPause() {
    	//親に任す
        super.onPause();

        //ゲームが動いているなら
		if(gameView != null){
			//ポーズ要求.実際に止まっているか確認せず、処理続行
			gameView.suspendRequested = true;
		}
    }
	
    /**
     * 再開時.ポーズを解除する
     */
    @Override
    public void onResume() {
        // Clearing the flag is the only resume step. The loop is not restarted here, since only
        // onDestroy stops it.
        super.onResume();
        //ゲームが動いているなら
		if(gameView != null){
			//ポーズ解除
			gameView.suspendRequested = false;
		}
    }

    /**
     * onStart, onStop and onRestart only delegate to SceneHost.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

	
    /**
     * キー入力
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    	switch (keyCode){
    	// The delete and back keys deliberately fall through to the same flag.
    	case KeyEvent.KEYCODE_DEL:
    	case KeyEvent.KEYCODE_BACK:
    		// Nothing in this class clears backPressed, so once set it stays true until other code
    		// resets it.
    		backPressed = true;
    	}

		// SceneHost hands the back and delete keys to the game's pad state and consumes them.
		return super.onKeyDown(keyCode, event);
    }

}
