/*
 * Robolectric tests for the language page's back key and for the settings page on the second pager
 * page of MainActivity. Most tests reach the home screen through host.homePage(true), click tiles
 * found by pager page and view id through tile(), and check the intent, launched package or
 * broadcast each one produces. Pager movement is checked with D-pad keys from a focused tile at
 * the edge of a page.
 */
package com.calrelia.x4;

import static com.calrelia.x4.Host.await;
import static com.calrelia.x4.Host.click;
import static com.calrelia.x4.Host.install;
import static com.calrelia.x4.Host.launched;
import static com.calrelia.x4.Host.started;
import static com.calrelia.x4.Host.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.calrelia.activities.LanguageSelPage;
import com.calrelia.activities.MainActivity;
import com.calrelia.activities.StatementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The language page and the settings page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final Host.LocalHosts hosts = new Host.LocalHosts();

    @Test
    public void backLeavesTheLanguagePageOnlyOnceALanguageIsStored() throws Exception {
        Host host = new Host();
        Activity first = host.home();
        // On a first run, back returns the same language page and leaves it unfinished, because no
        // language is stored yet.
        assertEquals(first, host.press(KeyEvent.KEYCODE_BACK));
        assertFalse(first.isFinishing());

        // Reopened from the settings tile once a language is stored, the language page gives way
        // to MainActivity on back.
        MainActivity main = host.homePage(true);
        tile(main, 1, R.id.lanuage).performClick();
        Activity again = host.follow();
        assertTrue(again instanceof LanguageSelPage);
        assertTrue(host.press(KeyEvent.KEYCODE_BACK) instanceof MainActivity);
    }

    @Test
    public void settingsPageTilesStartTheirPagesAndPackages() throws Exception {
        Host host = new Host();
        install("com.softwinner.miracastReceiver", "Cast");
        MainActivity main = host.homePage(true);
        ViewPager2 pager = main.findViewById(R.id.view_paper2);
        // Right from a tile on page 0 moves the pager to page 1, the settings page.
        tile(main, 0, R.id.set_root_v).requestFocus();
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, pager.getCurrentItem());

        tile(main, 1, R.id.wifi_set).performClick();
        assertEquals("com.android.tv.settings.connectivity.NetworkActivity", started().getComponent().getClassName());
        tile(main, 1, R.id.screen_projection).performClick();
        // The projection tile is expected to launch the cast receiver installed above.
        assertEquals("com.softwinner.miracastReceiver", launched());
        tile(main, 1, R.id.update_set).performClick();
        assertEquals("com.calrelia.activities.UpdateActivity", started().getComponent().getClassName());
        tile(main, 1, R.id.statement).performClick();
        assertTrue(host.follow() instanceof StatementActivity);
        // Back from the statement page returns the same MainActivity instance, not a new one.
        assertTrue(Host.texts().toString(), Host.texts().get(0).startsWith("Statement"));
        assertEquals(main, host.press(KeyEvent.KEYCODE_BACK));

        // the uninstall and self-start tiles list the installed apps
        tile(main, 1, R.id.uninstall_root_v).performClick();
        // await polls until the installed app's label appears, so the list may fill after the
        // click returns. Back then closes the list before the next tile is clicked.
        await(() -> Host.texts().contains("Cast"));
        host.press(KeyEvent.KEYCODE_BACK);
        tile(main, 1, R.id.more_root_v).performClick();
        await(() -> Host.texts().contains("Cast"));
        host.press(KeyEvent.KEYCODE_BACK);

        tile(main, 1, R.id.screen_projection).requestFocus();
        // Left from the projection tile returns the pager to page 0.
        host.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void tilesWithoutTheirTargetFallBackOrStartNothing() throws Exception {
        Host host = new Host();
        MainActivity main = host.homePage(true);
        // no sound page on this box: the settings main page shows the sound fragment
        tile(main, 1, R.id.video_set).performClick();
        // EXTRA_SHOW_FRAGMENT names the fragment the settings main activity should open in place
        // of the missing page.
        Intent sound = started();
        assertEquals("com.android.tv.settings.MainSettings", sound.getComponent().getClassName());
        assertEquals("com.android.tv.settings.device.sound.SoundFragment",
                sound.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
        // packages that are not installed
        tile(main, 1, R.id.files).performClick();
        tile(main, 1, R.id.clean).performClick();
        // One null check covers both clicks, because neither tile starts anything when its package
        // is missing.
        assertNull(started());
    }

    @Test
    public void resetAsksFirstThenSendsTheFactoryResetBroadcast() throws Exception {
        Host host = new Host();
        MainActivity main = host.homePage(true);
        tile(main, 1, R.id.reset).performClick();
        // idle lets the confirmation dialog show before its message is read.
        Host.idle();
        assertTrue(Host.texts().contains(Host.app().getString(R.string.reset_msg)));
        click(Host.app().getString(R.string.cancel));
        // Cancel closes the dialog without sending any broadcast.
        assertTrue(shadowOf(Host.app()).getBroadcastIntents().isEmpty());

        tile(main, 1, R.id.reset).performClick();
        click(Host.app().getString(R.string.qr));
        // Cancel sent nothing, so the broadcast from confirming is at index 0. It carries the
        // factory reset action and is aimed at the android package.
        Intent reset = shadowOf(Host.app()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.FACTORY_RESET", reset.getAction());
        assertEquals("android", reset.getPackage());
    }
}
