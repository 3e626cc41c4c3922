package com.calrelia.x4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part for the tests and the launch program: starts the HOME activity that the
 * manifest names, starts in turn the activities of this app that the app asks for, starts HOME
 * again when the activity in front finishes, and hands it the keys a user presses.
 */
public final class Host {
    public ActivityController<? extends Activity> front;

    public Host() {
        reset();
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

    /** Starts the activity the intent names, then follows what it starts while it finishes. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        if (front != null) {
            front.pause().stop();
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            front = Robolectric.buildActivity(cls, intent).create();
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

    /** What the host does after a user action: starts an activity the app asked for, or HOME again. */
    public Activity follow() {
        idle();
        // the intents for other apps stay queued for the test to look at
        Intent next = shadowOf(app()).peekNextStartedActivity();
        if (next != null && next.getComponent() != null
                && app().getPackageName().equals(next.getComponent().getPackageName())) {
            shadowOf(app()).getNextStartedActivity();
            if (front.get().isFinishing()) {
                front.pause().stop().destroy();
                front = null;
            }
            return start(next);
        }
        if (front.get().isFinishing()) {
            front.pause().stop().destroy();
            front = null;
            return home();
        }
        return front.get();
    }

    /** Presses and releases a key on the window in front (a dialog's, or the activity's), as the remote does. */
    public Activity press(int keyCode) {
        View window = front.get().getWindow().getDecorView();
        for (View w : windows()) {
            if (w.isShown()) {
                window = w;
            }
        }
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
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
        idle();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        return follow();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
            if (window.isShown()) {
                collect(window, texts);
            }
        }
        return texts;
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

    /** Draws the windows on screen into a PNG file. */
    public static void screenshot(String path) throws Exception {
        List<View> windows = windows();
        View bottom = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            if (window.isShown() && window.getWidth() > 0) {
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
