/*
 * Robolectric tests of the launcher's home screen, driven mainly through Host's helpers. They
 * install fake packages, press remote keys, click on-screen text and check which package or
 * activity starts. They cover the apps carousel and the all-apps grid, the F1, F4 and F10 hot keys
 * and scan-code bindings stored in SPUtils, the clock on the home and settings pages, and the
 * broadcasts that refresh the network and USB icons, the app list and the current page. appsPage
 * is the shared route onto page 2 that several tests reuse.
 */
package com.calrelia.x4;

import static com.calrelia.x4.Host.await;
import static com.calrelia.x4.Host.click;
import static com.calrelia.x4.Host.install;
import static com.calrelia.x4.Host.launched;
import static com.calrelia.x4.Host.page;
import static com.calrelia.x4.Host.started;
import static com.calrelia.x4.Host.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.activities.AllActivity;
import com.calrelia.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.apps.AllAppsFragment;
import app.apps.AppsFragment;
import app.home.HomeFragment;
import app.home.SettingsFragment;

/** The apps pages, the remote's hot keys and what MainActivity keeps current. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    @Rule
    public final Host.LocalHosts hosts = new Host.LocalHosts();

    /** The apps page as the remote reaches it from Clean: right along the title row, then along the settings page's top row. */
    static AppsFragment appsPage(Host host, MainActivity main) {
        ViewPager2 pager = main.findViewById(R.id.view_paper2);
        // The cap of 20 presses stops the loop if the focus can never reach page 2; the cast below
        // then fails the test.
        for (int i = 0; i < 20 && pager.getCurrentItem() < 2; i++) {
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // the time the pager takes to settle on the page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (AppsFragment) page(main, 2);
    }

    @Test
    public void appsPageShowsAllAppsFirstWhichOpensTheGrid() throws Exception {
        Host host = new Host();
        install("org.example.tv", "Example TV");
        AppsFragment apps = appsPage(host, host.homePage(true));
        // With one app installed, the carousel holds 2 entries: the fixed "All apps" entry first,
        // then the app.
        await(() -> apps.adapter.getItemCount() == 2);
        assertEquals("All apps", apps.adapter.apps.get(0).getAppName());
        assertEquals("Example TV", apps.adapter.apps.get(1).getAppName());

        click("All apps");
        assertTrue(host.follow() instanceof AllActivity);
    }

    @Test
    public void carouselMovesWithLeftAndRightAndOkOpensTheCentreEntry() throws Exception {
        Host host = new Host();
        install("org.example.tv", "Example TV");
        MainActivity main = host.homePage(true);
        AppsFragment apps = appsPage(host, main);
        // Keys are pressed only after the list has filled and a row holds focus; otherwise RIGHT
        // would move focus somewhere else.
        await("the apps page has the focus", () -> apps.adapter.getItemCount() == 2 && apps.recyclerView.getFocusedChild() != null);
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // RIGHT from entry 0 centres entry 1, the installed app.
        assertEquals(1, apps.selectedPosition);
        // the focus frame moves with the centred entry, the one OK starts
        assertEquals(1, apps.recyclerView.getChildAdapterPosition(main.getWindow().getDecorView().findFocus()));
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // OK on entry 1 starts org.example.tv.
        assertEquals("org.example.tv", launched());

        // UP hands the focus back to the settings tile the page was left from
        host.press(KeyEvent.KEYCODE_DPAD_UP);
        // The pager is back on page 1, the settings page.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.view_paper2)).getCurrentItem());
        assertTrue(Host.tile(main, 1, R.id.time).isFocused());

        appsPage(host, main);
        host.press(KeyEvent.KEYCODE_DPAD_LEFT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // LEFT moves the centred entry to 0, "All apps".
        assertEquals(0, apps.selectedPosition);
        assertEquals(0, apps.recyclerView.getChildAdapterPosition(main.getWindow().getDecorView().findFocus()));
        // LEFT at the first entry keeps the focus on it, on screen
        host.press(KeyEvent.KEYCODE_DPAD_LEFT);
        View focused = main.getWindow().getDecorView().findFocus();
        assertEquals(apps.recyclerView, focused.getParent());
        assertEquals(0, apps.recyclerView.getChildAdapterPosition(focused));
        // A visible rectangle means the focused entry is at least partly on screen.
        assertTrue(focused.getGlobalVisibleRect(new Rect()));
        // Entry 0 is "All apps", so OK opens AllActivity; press returns the activity it started.
        assertTrue(host.press(KeyEvent.KEYCODE_DPAD_CENTER) instanceof AllActivity);
    }

    @Test
    public void allAppsGridLaunchesTheClickedAppAndF4F10TheirApps() throws Exception {
        Host host = new Host();
        install("org.example.tv", "Example TV");
        install("com.dream.hqtv", "HQ TV");
        install("com.dream.hqyc", "HQ replay");
        MainActivity main = host.homePage(true);
        // The apps tile on the settings page opens the grid.
        tile(main, 1, R.id.apps_root_v).performClick();
        AllActivity all = (AllActivity) host.follow();
        AllAppsFragment grid = (AllAppsFragment) all.getSupportFragmentManager().findFragmentById(R.id.app_root_v1);
        // Three installed apps give three grid children; unlike the carousel, the grid has no "All
        // apps" entry.
        await(() -> grid.recyclerView.getChildCount() == 3);
        assertTrue(Host.texts().containsAll(Arrays.asList("Example TV", "HQ TV", "HQ replay")));

        click("Example TV");
        assertEquals("org.example.tv", launched());
        // No binding is stored in SPUtils in this test, yet F4 starts com.dream.hqtv and F10
        // starts com.dream.hqyc.
        host.press(KeyEvent.KEYCODE_F4);
        assertEquals("com.dream.hqtv", launched());
        host.press(KeyEvent.KEYCODE_F10);
        assertEquals("com.dream.hqyc", launched());
    }

    @Test
    public void hotKeyWithNothingBoundOffersAnAppThenLaunchesIt() throws Exception {
        Host host = new Host();
        install("org.example.tv", "Example TV");
        host.homePage(true);
        // With no "f1_app" stored, F1 offers an app list instead of launching; the click stores
        // the choice under "f1_app".
        host.press(KeyEvent.KEYCODE_F1);
        click("Example TV");
        assertEquals("org.example.tv", SPUtils.getInstance().getString("f1_app"));

        // Now that a package is bound, the second F1 starts it directly.
        host.press(KeyEvent.KEYCODE_F1);
        assertEquals("org.example.tv", launched());
    }

    @Test
    public void longPressRebindsABoundKeyWithoutLaunchingAndScanCode76IsF4() throws Exception {
        Host host = new Host();
        install("org.example.a", "A");
        install("org.example.b", "B");
        // The first button is bound to A, and F4 is bound to a package that is never installed.
        SPUtils.getInstance().put("KEYCODE_BUTTON_1", "org.example.a");
        SPUtils.getInstance().put("f4_app", "org.example.gone");
        MainActivity main = host.homePage(true);
        // the remote's first button, known by its scan code 183, held down
        host.longPress(KeyEvent.KEYCODE_UNKNOWN, 183);
        // A long press must start nothing; it offers the list so the binding can change.
        assertNull(started());
        click("B");
        host.press(KeyEvent.KEYCODE_UNKNOWN, 183);
        // A short press now starts B, so the long press replaced A.
        assertEquals("org.example.b", launched());

        // scan code 76 is F4's binding; an app no longer installed is reported
        host.press(KeyEvent.KEYCODE_UNKNOWN, 76);
        // The toast reports the missing package, and nothing starts.
        assertEquals("onClick 应用程式未安装。", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void clockShowsTheDateAndTimeEveryHalfMinuteAndOnATimeChange() throws Exception {
        Host host = new Host();
        MainActivity main = host.homePage(true);
        HomeFragment home = (HomeFragment) page(main, 0);
        // The clock format: date, weekday, two spaces, then 24-hour hours and minutes, in the
        // device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd EEEE  HH:mm", Locale.getDefault());
        assertEquals(format.format(new Date()), home.timeText.getText().toString());

        // Clearing the text and then letting 30 seconds pass shows that the clock rewrites it on
        // its own at least that often.
        home.timeText.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(format.format(new Date()), home.timeText.getText().toString());
        home.timeText.setText("");
        // A time-change broadcast rewrites the clock without waiting for the next tick.
        Host.app().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        Host.idle();
        assertEquals(format.format(new Date()), home.timeText.getText().toString());
        // the settings page shows it too while it is in front
        ((ViewPager2) main.findViewById(R.id.view_paper2)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        SettingsFragment settings = (SettingsFragment) page(main, 1);
        assertEquals(format.format(new Date()), settings.mainTime.getText().toString());
        // the clock stops with the home screen
        settings.mainTime.setText("");
        // Once the activity is destroyed, 30 seconds pass with the text still empty, so the
        // periodic update has stopped.
        host.front.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("", settings.mainTime.getText().toString());
    }

    @Test
    public void networkUsbPackageAndHomeBroadcastsUpdateTheHomePages() throws Exception {
        Host host = new Host();
        MainActivity main = host.homePage(true);
        HomeFragment home = (HomeFragment) page(main, 0);
        AppsFragment apps = appsPage(host, main);
        // With nothing installed, only the "All apps" entry is listed.
        await(() -> apps.adapter.getItemCount() == 1);
        install("org.example.tv", "Example TV");
        // The package-added broadcast with a package: URI brings the count to 2; the removal after
        // it brings it back to 1.
        Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.tv")));
        await(() -> apps.adapter.getItemCount() == 2);
        shadowOf(Host.app().getPackageManager()).deletePackage("org.example.tv");
        Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.tv")));
        await(() -> apps.adapter.getItemCount() == 1);

        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each row pairs a network type with the drawable the network icon must show for it.
        int[][] networks = {{ConnectivityManager.TYPE_WIFI, R.drawable.wifi_img_bg},
                {ConnectivityManager.TYPE_ETHERNET, R.drawable.computer_img_bg}};
        for (int[] network : networks) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    network[0], 0, true, NetworkInfo.State.CONNECTED));
            Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Host.idle();
            assertEquals(View.VISIBLE, home.netImg.getVisibility());
            assertEquals(network[1], shadowOf(home.netImg.getDrawable()).getCreatedFromResId());
        }
        // With no active network, the icon is hidden altogether.
        shadowOf(cm).setActiveNetworkInfo(null);
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
        assertEquals(View.GONE, home.netImg.getVisibility());

        Host.app().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        Host.idle();
        assertEquals(View.GONE, home.usbRoot.getVisibility());
        // Detaching hides the USB indicator and attaching shows it again.
        Host.app().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        Host.idle();
        assertEquals(View.VISIBLE, home.usbRoot.getVisibility());

        // the HOME key brings the home page back
        Host.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Host.idle();
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.view_paper2)).getCurrentItem());
    }
}
