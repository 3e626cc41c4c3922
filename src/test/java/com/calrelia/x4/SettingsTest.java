package com.calrelia.x4;

import static com.calrelia.x4.HomeTest.await;
import static com.calrelia.x4.HomeTest.click;
import static com.calrelia.x4.HomeTest.install;
import static com.calrelia.x4.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.calrelia.activities.LanguageSelPage;
import com.calrelia.activities.MainActivity;
import com.rendara.utils.AppAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adapter.HomePagerAdapter;
import app.apps.BaseFragment;

/** The language page (J2) and the settings page (J11); helpers the other test classes share. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Points the hosts the code names at this machine, where nothing answers. */
    static final class LocalHosts extends ExternalResource {
        static final String[][] HOSTS = {{"rendara.api.host", "http://127.0.0.1:9/api"},
                {"rendara.data.host", "http://127.0.0.1:9"}, {"weather.host", "http://127.0.0.1:9"},
                {"rendara.ping.host", "127.0.0.1"}, {"rendara.dns.servers", "127.0.0.1,127.0.0.1,127.0.0.1"}};

        @Override
        protected void before() {
            for (String[] host : HOSTS) {
                System.setProperty(host[0], host[1]);
            }
        }

        @Override
        protected void after() {
            for (String[] host : HOSTS) {
                System.clearProperty(host[0]);
            }
        }
    }

    @Rule
    public final LocalHosts hosts = new LocalHosts();

    /** The home pages of a launcher whose language is chosen and whose guide was seen. */
    static MainActivity homePage(Host host) {
        AppAdapter.Ins().init(Host.app());
        AppAdapter.Ins().saveB(Host.app().getString(R.string.first_use), true);
        Host.app().getSharedPreferences("FirstRun", Context.MODE_PRIVATE).edit().putBoolean("GuideFirst", false).commit();
        return (MainActivity) host.home();
    }

    static BaseFragment page(Activity main, int i) {
        ViewPager2 pager = main.findViewById(R.id.view_paper2);
        return ((HomePagerAdapter) pager.getAdapter()).getFragment(i);
    }

    static View tile(Activity main, int page, int id) {
        return page(main, page).rootView.findViewById(id);
    }

    /** A key press and release on an activity, with the scan code of the remote's key. */
    static void key(Activity a, int keyCode, int scanCode) {
        long now = SystemClock.uptimeMillis();
        a.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, scanCode));
        Host.idle();
        a.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0, 0, 0, scanCode));
        Host.idle();
    }

    @Test
    public void languagePageIsChosenFromAndStoresFirstUse() {
        Host host = new Host();
        Activity page = host.home();
        assertTrue(page instanceof LanguageSelPage);
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(Host.texts().toString(), Host.texts().contains("请选择语言"));

        Activity main = host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(main instanceof MainActivity);
        assertTrue(AppAdapter.Ins().getB(Host.app().getString(R.string.first_use)));
    }

    @Test
    public void backLeavesTheLanguagePageOnlyOnceALanguageIsStored() {
        Host host = new Host();
        Activity first = host.home();
        assertEquals(first, host.press(KeyEvent.KEYCODE_BACK));
        assertFalse(first.isFinishing());

        MainActivity main = homePage(host);
        tile(main, 1, R.id.lanuage).performClick();
        Activity again = host.follow();
        assertTrue(again instanceof LanguageSelPage);
        assertTrue(host.press(KeyEvent.KEYCODE_BACK) instanceof MainActivity);
    }

    @Test
    public void settingsPageTilesStartTheirPagesAndPackages() throws Exception {
        Host host = new Host();
        install("com.softwinner.miracastReceiver", "Cast");
        MainActivity main = homePage(host);
        ViewPager2 pager = main.findViewById(R.id.view_paper2);
        tile(main, 0, R.id.set_root_v).requestFocus();
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, pager.getCurrentItem());

        tile(main, 1, R.id.wifi_set).performClick();
        assertEquals("com.android.tv.settings.connectivity.NetworkActivity", started().getComponent().getClassName());
        tile(main, 1, R.id.screen_projection).performClick();
        assertEquals("com.softwinner.miracastReceiver", started().getComponent().getPackageName());
        tile(main, 1, R.id.update_set).performClick();
        assertEquals("com.calrelia.activities.UpdateActivity", started().getComponent().getClassName());
        tile(main, 1, R.id.statement).performClick();
        assertEquals("com.calrelia.activities.StatementActivity", started().getComponent().getClassName());

        // the uninstall and self-start tiles list the installed apps
        tile(main, 1, R.id.uninstall_root_v).performClick();
        await(() -> Host.texts().contains("Cast"));
        host.press(KeyEvent.KEYCODE_BACK);
        tile(main, 1, R.id.more_root_v).performClick();
        await(() -> Host.texts().contains("Cast"));
        host.press(KeyEvent.KEYCODE_BACK);

        tile(main, 1, R.id.screen_projection).requestFocus();
        host.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void tilesWithoutTheirTargetFallBackOrStartNothing() {
        Host host = new Host();
        MainActivity main = homePage(host);
        // no sound page on this box: the settings main page shows the sound fragment
        tile(main, 1, R.id.video_set).performClick();
        Intent sound = started();
        assertEquals("com.android.tv.settings.MainSettings", sound.getComponent().getClassName());
        assertEquals("com.android.tv.settings.device.sound.SoundFragment",
                sound.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
        // packages that are not installed
        tile(main, 1, R.id.files).performClick();
        tile(main, 1, R.id.clean).performClick();
        assertNull(started());
    }

    @Test
    public void resetAsksFirstThenSendsTheFactoryResetBroadcast() throws Exception {
        Host host = new Host();
        MainActivity main = homePage(host);
        tile(main, 1, R.id.reset).performClick();
        Host.idle();
        assertTrue(Host.texts().contains(Host.app().getString(R.string.reset_msg)));
        click(Host.app().getString(R.string.cancel));
        assertTrue(shadowOf(Host.app()).getBroadcastIntents().isEmpty());

        tile(main, 1, R.id.reset).performClick();
        click(Host.app().getString(R.string.qr));
        Intent reset = shadowOf(Host.app()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.FACTORY_RESET", reset.getAction());
        assertEquals("android", reset.getPackage());
    }
}
