package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.robo.KhronosRobolectricTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start: GActivity run under Robolectric with the EGL/GL stand-in, as README says
 * (mvn -q test -Dtest=Start). It prints what the game reached.
 */
@RunWith(KhronosRobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        GameHost host = new GameHost().title(40);
        PumpkinGame game = host.game;
        // saveData[5] is printed in hundredths, so 12345 shows as 123.45.
        System.out.println("proc " + game.currentProc + " (title), scene state " + game.mainScene.getState()
                + ", best score " + game.saveData[5] / 100.0);
    }
}
