/*
 * Posted by PumpkinGame.hideAd. When a() and b() on interstitialAd both return false, it calls a()
 * with a new f_2().a() result and clears adVisible.
 */
package jp.co.cymevan.pumpkinhead;

import com.google.android.gms.ads.f_2;

class HideAdTask implements Runnable {
    final PumpkinGame game;

    HideAdTask(PumpkinGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (!this.game.activity.interstitialAd.b()
            && !this.game.activity.interstitialAd.a()) {
            this.game.activity.interstitialAd
                    .a(new f_2().a());
            this.game.adVisible = false;
        }
    }
}
