package com.calrelia.x4;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher under Robolectric as Android would (README): the Application and the HOME
 * activity come from the manifest, then the keys given in -Dkeys (names of KeyEvent.KEYCODE_*,
 * comma separated) are pressed in order. Prints the texts on screen and writes -Dshot (default
 * target/screen.png). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Host host = new Host();
        host.home();
        for (String key : System.getProperty("keys", "").split(",")) {
            if (!key.trim().isEmpty()) {
                host.press(KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()));
            }
        }
        System.out.println("Screen of " + host.front.get().getClass().getName() + ":");
        for (String text : Host.texts()) {
            System.out.println("  " + text);
        }
        String shot = System.getProperty("shot", "target/screen.png");
        Host.screenshot(shot);
        System.out.println("Screenshot: " + shot);
    }
}
