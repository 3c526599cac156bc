/*
 * Posted by PumpkinGame.showAd. If interstitialAd.a() returns true, it calls c() and sets
 * adVisible. Otherwise, when b() is also false, it calls a() with a new f_2().a() result.
 */
package jp.co.cymevan.pumpkinhead;

import com.google.android.gms.ads.f_2;

class ShowAdTask implements Runnable {
    final PumpkinGame game;

    ShowAdTask(PumpkinGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (this.game.activity.interstitialAd.a()) {
            this.game.activity.interstitialAd.c();
            this.game.adVisible = true;
        } else if (!this.game.activity.interstitialAd.b()) {
            this.game.activity.interstitialAd.a(new f_2().a());
        }
    }
}
