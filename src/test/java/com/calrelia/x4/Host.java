package com.calrelia.x4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.calrelia.activities.MainActivity;
import com.rendara.data.UsrInfo;
import com.rendara.utils.AppAdapter;
import com.rendara.utils.NetType;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adapter.HomePagerAdapter;
import app.apps.BaseFragment;
import stubs.licence.LicenceServer;

/**
 * Plays Android's part for the tests and the launch program: starts the HOME activity that the
 * manifest names, starts in turn the activities of this app that the app asks for, resumes the
 * activity below when the one in front finishes (HOME when there is none), and hands the window in
 * front the keys a user presses. It also holds the steps the test classes share.
 */
public final class Host {
    /**
     * Points the hosts the code names at this machine: the API host at the licence stand-in, which
     * refuses every start's login; nothing answers at the others unless a test starts a stand-in there.
     */
    public static final class LocalHosts extends ExternalResource {
        private LicenceServer licence;
        static final String[][] HOSTS = {{"rendara.data.host", "http://127.0.0.1:9"}, {"weather.host", "http://127.0.0.1:9"},
                {"rendara.ping.host", "127.0.0.1"}, {"rendara.dns.servers", "127.0.0.1,127.0.0.1,127.0.0.1"},
                {"rendara.ftp.host", "127.0.0.1"}, {"rendara.ftp.port", "9"}};

        @Override
        protected void before() throws IOException {
            for (String[] host : HOSTS) {
                System.setProperty(host[0], host[1]);
            }
            licence = LicenceServer.start(0, new File("stubs/licence/refusals.txt"));
            System.setProperty("rendara.api.host", licence.baseUrl());
        }

        @Override
        protected void after() {
            for (String[] host : HOSTS) {
                System.clearProperty(host[0]);
            }
            System.clearProperty("rendara.api.host");
            licence.stop();
        }
    }

    /** The activities of this app that run, bottom first; the last is in front. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public ActivityController<? extends Activity> front;

    public Host() {
        stack.clear();
        reset();
        // the device's MAC, whatever the machine running the test has
        NetType.setDefaultMac("02:00:00:00:00:01");
        // a TV has no touch screen: focus moves with the remote's keys
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /**
     * Each test runs in a new Application, as after a reboot; the app's singletons, kept by the
     * class loader that the tests share, are dropped so that they start over with it.
     */
    public static void reset() {
        Object acter = field("com.calrelia.utils.ExActer", "ins");
        if (acter != null) {
            ((com.calrelia.utils.ExActer) acter).release(app());
        }
        for (String cls : new String[]{"com.calrelia.utils.ExActer", "com.rendara.data.UsrInfo", "com.rendara.data.Dev",
                "com.rendara.data.RelativeAppHelper", "com.rendara.utils.AppAdapter", "com.rendara.utils.HostUtil",
                "com.rendara.utils.OKHttpUtils", "app.speech.SpeechManager"}) {
            setField(cls, "ins", null);
        }
        ((java.util.Map<?, ?>) field("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP")).clear();
        com.blankj.utilcode.util.Utils.init(app());
        com.bumptech.glide.Glide.tearDown();
    }

    static Object field(String cls, String name) {
        try {
            Field f = Class.forName(cls).getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setField(String cls, String name, Object value) {
        try {
            Field f = Class.forName(cls).getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity home() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(home, 0);
        return start(home.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** The home pages as after the first run: the language chosen and, if guideSeen, the guide seen to its end. */
    public MainActivity startHomePage(boolean guideSeen) {
        AppAdapter.Ins().init(app());
        AppAdapter.Ins().saveB(app().getString(R.string.first_use), true);
        if (guideSeen) {
            app().getSharedPreferences("FirstRun", Context.MODE_PRIVATE).edit().putBoolean("GuideFirst", false).commit();
        }
        return (MainActivity) home();
    }

    /** The same once the start's login has been refused and the user has closed the notice that tells why. */
    public MainActivity homePage(boolean guideSeen) throws InterruptedException {
        MainActivity main = startHomePage(guideSeen);
        awaitRefusal();
        click(app().getString(android.R.string.cancel));
        return main;
    }

    /** Waits for the home page to show why the start's login was refused. */
    public static void awaitRefusal() throws InterruptedException {
        await("start's login refused", () -> !TextUtils.isEmpty(UsrInfo.Ins().getErrTipsHead())
                && texts().stream().anyMatch(text -> text.startsWith(UsrInfo.Ins().getErrTipsHead())));
    }

    /** One of the home pages: 0 home, 1 settings, 2 apps. */
    public static BaseFragment page(Activity main, int i) {
        ViewPager2 pager = main.findViewById(R.id.view_paper2);
        return ((HomePagerAdapter) pager.getAdapter()).getFragment(i);
    }

    /** A tile of one of the home pages. */
    public static View tile(Activity main, int page, int id) {
        return page(main, page).rootView.findViewById(id);
    }

    /**
     * Starts the activity the intent names, then follows what it starts while it finishes. A
     * singleTask activity that runs (the HOME activity) is brought back: those above it finish, and
     * it gets the intent.
     */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> task = null;
        for (ActivityController<? extends Activity> running : stack) {
            if (running.get().getComponentName().equals(intent.getComponent()) && singleTask(intent.getComponent())) {
                task = running;
            }
        }
        if (front != null && !stopped(front.get())) {
            front.pause().stop();
        }
        if (task != null) {
            while (front != task) {
                stack.remove(front);
                front.destroy();
                front = stack.get(stack.size() - 1);
            }
            front.newIntent(intent).restart().resume();
            idle();
            return follow();
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            front = Robolectric.buildActivity(cls, intent).create();
            stack.add(front);
            // as on a device, an activity that finishes in onCreate is not started
            if (!front.get().isFinishing()) {
                front.start().postCreate(null).resume().visible();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        idle();
        return follow();
    }

    private static boolean singleTask(ComponentName component) {
        try {
            return app().getPackageManager().getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * What the host does after a user action: starts an activity the app asked for; when the
     * activity in front finishes, resumes the one below it, or starts HOME when there is none.
     */
    public Activity follow() {
        idle();
        // the intents for other apps stay queued for the test to look at
        Intent next = shadowOf(app()).peekNextStartedActivity();
        boolean ours = next != null && next.getComponent() != null
                && app().getPackageName().equals(next.getComponent().getPackageName());
        if (ours) {
            shadowOf(app()).getNextStartedActivity();
        }
        if (front.get().isFinishing()) {
            ActivityController<? extends Activity> done = front;
            stack.remove(done);
            front = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (!stopped(done.get())) {
                done.pause().stop();
            }
            done.destroy();
            if (ours) {
                return start(next);
            }
            if (front == null) {
                return home();
            }
            front.restart().resume();
            idle();
            return front.get();
        }
        return ours ? start(next) : front.get();
    }

    /** Presses and releases a key on the window in front (a dialog's, or the activity's), as the remote does. */
    public Activity press(int keyCode) {
        return press(keyCode, 0);
    }

    /** The same for a key of the remote that Android knows by its scan code. */
    public Activity press(int keyCode, int scanCode) {
        View window = inFront();
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, scanCode);
        // a short press: down and up with no time between them
        if (!window.dispatchKeyEvent(down)) {
            // what the window does with an arrow key nobody handled: move the focus
            View focused = window.findFocus();
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                    : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                    : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
            View next = focused == null || direction == 0 ? null : focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        window.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        return follow();
    }

    /** Holds a key down as Android sends it: the down, after the long-press time a repeat marked as a long press, then the up. */
    public Activity longPress(int keyCode, int scanCode) {
        View window = inFront();
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, scanCode);
        window.dispatchKeyEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        window.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, SystemClock.uptimeMillis(), 1, KeyEvent.FLAG_LONG_PRESS));
        window.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        return follow();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work has given what is asked. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(null, done);
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** An installed app with a launcher entry. */
    public static void install(String pkg, String label) {
        install(pkg, label, Intent.CATEGORY_LAUNCHER);
    }

    /** An installed app with an entry of that category (a launcher's). */
    public static void install(String pkg, String label, String category) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** The next activity of another app that this app asked the system to start. */
    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The package of that activity, or null. */
    public static String launched() {
        Intent intent = started();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getPackageName();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The windows on screen, bottom first: the activities' and the dialogs' and popups' views. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees, window by window. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            if (onScreen(window)) {
                collect(window, texts);
            }
        }
        return texts;
    }

    /** Waits for a text in the window in front and clicks the row or button that shows it. */
    public static void click(String text) throws InterruptedException {
        button(text).performClick();
        idle();
    }

    public static View button(String text) throws InterruptedException {
        View[] found = new View[1];
        await(() -> (found[0] = find(inFront(), text)) != null);
        View view = found[0];
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The window in front as the window manager stacks them: the last shown of the highest type (a
     * dialog stands over its activity, whose window it may come before).
     */
    private static View inFront() {
        View front = null;
        int frontType = 0;
        for (View window : windows()) {
            int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
            if (onScreen(window) && type >= frontType) {
                front = window;
                frontType = type;
            }
        }
        return front;
    }

    /** Whether a window is on screen: shown, and not a window of an activity that has stopped. */
    private static boolean onScreen(View window) {
        Object token = ((WindowManager.LayoutParams) window.getLayoutParams()).token;
        for (ActivityController<? extends Activity> running : stack) {
            if (token != null && token == running.get().getWindow().getAttributes().token && stopped(running.get())) {
                return false;
            }
        }
        return window.isShown();
    }

    private static boolean stopped(Activity activity) {
        return activity.isDestroyed() || ReflectionHelpers.<Boolean>getField(activity, "mStopped");
    }

    /** The view showing that text in any window, or null. */
    public static View find(String text) {
        for (View window : windows()) {
            View found = onScreen(window) ? find(window, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The colour a view shows at that point, as drawn. */
    public static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** How far apart two colours are: the sum of the differences of their red, green and blue. */
    public static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /** Draws the windows on screen into a PNG file. */
    public static void screenshot(String path) throws Exception {
        List<View> windows = windows();
        View bottom = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            if (onScreen(window) && window.getWidth() > 0) {
                int[] at = new int[2];
                window.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                window.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
