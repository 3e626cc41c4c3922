/*
 * Robolectric tests that drive the store, update and guide pages through a Host, check the intents
 * they start and the preferences they store, deliver ex.action broadcasts to the receivers the
 * manifest resolves, and create the install service. Each test builds its own Host before touching
 * any page. Assertions read the latest started intent, toast or window, so each check comes right
 * after the click, key press or broadcast that should have produced it.
 */
package com.calrelia.x4;

import static com.calrelia.x4.Host.click;
import static com.calrelia.x4.Host.find;
import static com.calrelia.x4.Host.install;
import static com.calrelia.x4.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.activities.GuideActivity;
import com.calrelia.activities.MainActivity;
import com.calrelia.activities.StoreActivity;
import com.calrelia.activities.UpdateActivity;
import com.calrelia.services.InstallService;
import com.rendara.utils.AppAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The store, update, statement and guide pages, the ex.action receiver and the install service. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * JUnit needs a public field for a rule, and it makes a new test instance for each test
     * method, so each test gets its own LocalHosts.
     */
    @Rule
    public final Host.LocalHosts hosts = new Host.LocalHosts();

    /** Delivers a broadcast as the system does: to each receiver whose manifest filter takes it. */
    static void broadcast(Intent intent) throws Exception {
        // queryBroadcastReceivers matches the intent against the filters declared in the manifest,
        // so a receiver registered only in code is not reached. Each match is built by class name
        // through its no-argument constructor and called synchronously, so its effects can be
        // checked as soon as broadcast returns.
        for (ResolveInfo receiver : Host.app().getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(Host.app(), intent);
        }
    }

    static Activity start(Host host, Class<?> page) {
        // An explicit intent aimed at the page class; the Host starts it and returns the resulting
        // activity.
        return host.start(new Intent(Host.app(), page));
    }

    @Test
    public void storeStartsTheMarketsAndTheChosenCustomMarket() throws Exception {
        Host host = new Host();
        // All three packages are installed before the page starts, so both fixed market tiles and
        // the custom chooser have targets.
        install("com.dream.appmarket", "App market");
        install("com.android.vending", "Google Play");
        install("org.example.shop", "Example Shop");
        Activity store = start(host, StoreActivity.class);

        store.findViewById(R.id.app_store_v).performClick();
        assertEquals("com.dream.appmarket", started().getPackage());
        store.findViewById(R.id.google_market_v).performClick();
        assertEquals("com.android.vending", started().getPackage());

        // With no stored choice, the caption shows the default label.
        TextView custom = store.findViewById(R.id.custom_market_text_v);
        assertEquals("Custom market", custom.getText().toString());
        // With nothing stored, the first click on the custom tile opens a chooser. Picking an app
        // there stores its package under CUSTOM_MARKET and renames the caption, and the null from
        // started() shows that the choice alone starts nothing.
        store.findViewById(R.id.custom_market_v).performClick();
        click("Example Shop");
        assertEquals("org.example.shop", SPUtils.getInstance().getString("CUSTOM_MARKET"));
        assertEquals("Example Shop", custom.getText().toString());
        assertNull(started());

        // Now that a package is stored, the same tile starts that package directly.
        store.findViewById(R.id.custom_market_v).performClick();
        assertEquals("org.example.shop", started().getPackage());
    }

    @Test
    public void aCustomMarketThatIsGoneShowsATipAndMenuChoosesAgain() throws Exception {
        Host host = new Host();
        // A stored package that is not installed: the caption keeps the default label instead of
        // showing a name.
        SPUtils.getInstance().put("CUSTOM_MARKET", "org.example.gone");
        Activity store = start(host, StoreActivity.class);
        assertEquals("Custom market", ((TextView) store.findViewById(R.id.custom_market_text_v)).getText().toString());
        store.findViewById(R.id.custom_market_v).performClick();
        // The click only shows this toast, and a single window means no chooser opened.
        assertEquals("没有安装该应用程式。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Host.windows().size());

        // MENU on the focused custom tile opens at least one more window, even though a package is
        // stored.
        store.findViewById(R.id.custom_market_v).requestFocus();
        host.press(KeyEvent.KEYCODE_MENU);
        assertTrue(Host.windows().size() > 1);
    }

    @Test
    public void updateStartsTheNetworkAndUsbUpdaters() throws Exception {
        Host host = new Host();
        // Only the USB updater is installed. The network update is still expected to start its
        // fixed component, so that start does not depend on the package being installed.
        install("com.droidlogic.updater", "Updater");
        Activity update = start(host, UpdateActivity.class);
        click("Network update");
        assertEquals(new ComponentName("com.system.dota", "com.system.dota.Main"), started().getComponent());
        click("USB update");
        assertEquals("com.droidlogic.updater", started().getPackage());
    }

    // the guide page's Skip leads to the home screen, which shows the guide again: it was not seen to the end
    @Test
    public void guidePageSkippedLeadsToTheHomeScreenWhichShowsItAgain() throws Exception {
        Host host = new Host();
        // The adapter is initialised before saving. first_use set true skips the language page
        // that a first run opens, so Skip lands on MainActivity.
        AppAdapter.Ins().init(Host.app());
        AppAdapter.Ins().saveB(Host.app().getString(R.string.first_use), true);
        start(host, GuideActivity.class);
        click("Skip");
        assertTrue(host.follow() instanceof MainActivity);
        assertNotNull(find("Next"));
    }

    @Test
    public void exActionsStartWhatTheySay() throws Exception {
        new Host();
        // The player is installed under the leanback launcher category. The started intent is
        // expected to keep that category and to pass the channel extra 7 through unchanged.
        install("org.example.player", "Player", Intent.CATEGORY_LEANBACK_LAUNCHER);
        broadcast(new Intent("ex.action.boot.third_app")
                .putExtra("ex.action.extra_data.pck", "org.example.player").putExtra("channel", 7));
        Intent third = started();
        assertEquals("org.example.player", third.getPackage());
        assertTrue(third.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER));
        assertEquals(7, third.getIntExtra("channel", 0));

        broadcast(new Intent("ex.action.network"));
        // getBooleanExtra defaults to true here, so the assertFalse below passes only if the
        // intent carries KEY_CONFIRM explicitly set to false.
        assertEquals("com.android.tv.settings.connectivity.NetworkActivity", started().getComponent().getClassName());
        broadcast(new Intent("ex.action.shutdown"));
        Intent shutdown = started();
        assertEquals("com.android.internal.intent.action.REQUEST_SHUTDOWN", shutdown.getAction());
        assertFalse(shutdown.getBooleanExtra("android.intent.extra.KEY_CONFIRM", true));
    }

    @Test
    public void thirdAppWithoutPackageOrLaunchEntryStartsNothing() throws Exception {
        new Host();
        // One broadcast has no package extra and one names a package that is not installed. No
        // package is installed in this test, so clean has nothing to start either, and the final
        // null covers all three.
        broadcast(new Intent("ex.action.boot.third_app").putExtra("channel", 7));
        broadcast(new Intent("ex.action.boot.third_app").putExtra("ex.action.extra_data.pck", "org.example.none"));
        broadcast(new Intent("ex.action.clean"));
        assertNull(started());
    }

    @Test
    public void installServiceRunsInTheForegroundAndBindsItsBinder() {
        new Host();
        Intent intent = new Intent(Host.app(), InstallService.class);
        // create() runs only onCreate. The foreground notification id 1 is already recorded at
        // that point, so the service goes to the foreground while being created.
        ServiceController<InstallService> service = Robolectric.buildService(InstallService.class, intent).create();
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        // onBind is called directly with the same intent and must return a non-null binder.
        assertNotNull(service.get().onBind(intent));
    }
}
