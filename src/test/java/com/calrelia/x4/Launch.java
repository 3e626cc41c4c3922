package com.calrelia.x4;

import android.view.KeyEvent;

import com.calrelia.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.datahost.DataServer;
import stubs.ftp.FtpLogServer;
import stubs.weather.WeatherServer;

/**
 * Starts the launcher under Robolectric as Android would (README): the Application and the HOME
 * activity come from the manifest, then the keys given in -Dkeys (names of KeyEvent.KEYCODE_*,
 * comma separated) are pressed in order. The hosts the code names are the stand-ins of stubs/, on
 * free local ports. Prints the texts on screen and writes -Dshot (default target/screen.png). Not
 * part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Rule
    public final Host.LocalHosts hosts = new Host.LocalHosts();

    @Test
    public void launch() throws Exception {
        DataServer data = DataServer.start(0, new File("stubs/datahost"));
        HttpServer weather = WeatherServer.start(0, new File("stubs/weather/weather-data.txt"));
        File ftpDir = new File("target/ftp");
        ftpDir.mkdirs();
        FtpLogServer ftp = FtpLogServer.start(0, new File("stubs/ftp/users.txt"), ftpDir);
        System.setProperty("rendara.data.host", data.baseUrl());
        System.setProperty("weather.host", "http://127.0.0.1:" + weather.getAddress().getPort());
        System.setProperty("rendara.ftp.port", String.valueOf(ftp.port()));
        try {
            Host host = new Host();
            boolean answered = false;
            host.home();
            for (String key : ("," + System.getProperty("keys", "")).split(",")) {
                if (!key.trim().isEmpty()) {
                    host.press(KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()));
                }
                // the licence check of the start is answered before the next key
                if (!answered && host.front.get() instanceof MainActivity) {
                    Host.awaitRefusal();
                    answered = true;
                }
            }
            System.out.println("Screen of " + host.front.get().getClass().getName() + ":");
            for (String text : Host.texts()) {
                System.out.println("  " + text);
            }
            String shot = System.getProperty("shot", "target/screen.png");
            Host.screenshot(shot);
            System.out.println("Screenshot: " + shot);
        } finally {
            data.stop();
            weather.stop(0);
            ftp.stop();
        }
    }
}
