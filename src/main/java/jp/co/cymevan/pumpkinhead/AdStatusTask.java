/*
 * Copies the two boolean results of interstitialAd's a() and b() into the game's adLoaded and
 * adPending flags; refreshAdStatus posts it to the activity's poll handler.
 */
package jp.co.cymevan.pumpkinhead;

class AdStatusTask implements Runnable {
    final PumpkinGame game;

    AdStatusTask(PumpkinGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (this.game.activity.interstitialAd.a()) {
            this.game.adLoaded = true;
        } else {
            this.game.adLoaded = false;
        }
        if (this.game.activity.interstitialAd.b()) {
            this.game.adPending = true;
        } else {
            this.game.adPending = false;
        }
    }
}
