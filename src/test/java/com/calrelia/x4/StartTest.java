/*
 * A single Robolectric test of a first run: the language page comes first, then confirming a
 * language stores first_use and opens MainActivity. The test checks the three pager fragments in
 * order, the initial focus, and the first two texts on the screen.
 */
package com.calrelia.x4;

import static com.calrelia.x4.Host.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.calrelia.activities.LanguageSelPage;
import com.calrelia.activities.MainActivity;
import com.rendara.utils.AppAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.apps.AppsFragment;
import app.home.HomeFragment;
import app.home.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Host.LocalHosts hosts = new Host.LocalHosts();

    @Test
    public void firstRunOpensTheLanguagePageAndLaterRunsTheHomePages() {
        Host host = new Host();
        Activity first = host.home();
        assertTrue(first instanceof LanguageSelPage);

        // the page asks in the language that has the focus
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The prompt changes once focus moves right, so the text follows the focused language.
        assertTrue(Host.texts().toString(), Host.texts().contains("请选择语言"));
        host.press(KeyEvent.KEYCODE_DPAD_LEFT);
        // Left restores the first language, and center confirms it and returns the MainActivity
        // that opens.
        Activity main = host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // The first_use flag is stored true once a language is chosen, which is what later runs
        // check.
        assertTrue(AppAdapter.Ins().getB(Host.app().getString(R.string.first_use)));
        assertTrue(page(main, 0) instanceof HomeFragment);
        assertTrue(page(main, 1) instanceof SettingsFragment);
        assertTrue(page(main, 2) instanceof AppsFragment);
        // Uses the default locale and time zone with the same year/month/day pattern the clock
        // text is expected to start with.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // Clean has the focus, and shows its caption before the clock
        assertTrue(((HomeFragment) page(main, 0)).cleanRoot.isFocused());
        // texts() is read in screen order: the caption comes first and the clock second.
        assertEquals(Host.texts().toString(), "Clean", Host.texts().get(0));
        assertTrue(Host.texts().toString(), Host.texts().get(1).startsWith(today));
    }
}
