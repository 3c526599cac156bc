/*
 * Runs the start-up script to completion on whatever thread it is posted to, then clears the
 * game's loading flag, which runLoadProc waits on.
 */
package jp.co.cymevan.pumpkinhead;

class InitTask implements Runnable {
    final PumpkinGame game;

    InitTask(PumpkinGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        /* Run the initial script entry until it finishes. */
        this.game.scriptEngine.load("evt00_data", "ENTRY_00_INIT");
        // The loop steps at least once after load and ends the first time getStatus returns 0.
        do {
            this.game.scriptEngine.step();
        } while (this.game.scriptEngine.getStatus() != 0);
        this.game.loading = false;
    }
}
