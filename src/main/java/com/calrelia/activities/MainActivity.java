/*
 * Runs the launcher's home screen on a TV device. A first run goes to a language page; after that
 * it loads native and player libraries, builds a three-page ViewPager2 through HomePagerAdapter
 * and starts a clock that a handler refreshes every 30 seconds. Receivers registered in onStart
 * and unregistered in onDestroy update the home page's network icon, USB indicator, clock and app
 * list. Remote keys are mapped by scan code or key code to preference keys that hold a package
 * name: a short press launches that package, while a long press or an empty binding opens
 * AddAppDialog to choose one. Menu and search keys start speech recognition, and the results go to
 * an external player activity. The nested static listener, receiver and handler classes each hold
 * a reference to this activity, which their release() methods clear.
 */
package com.calrelia.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.datas.MAPP;
import com.calrelia.utils.AppMain;
import com.calrelia.utils.ExActer;
import com.calrelia.utils.MSG;
import com.calrelia.views.MarqueeView;
import com.calrelia.x4.R;
import com.glide.MGlideModule;
import com.rendara.data.UsrInfo;
import com.rendara.utils.AppAdapter;
import com.rendara.utils.MLog;
import com.rendara.utils.OKHttpUtils;
import com.rendara.utils.Utils;
import com.voiceprj.datas.CmdDatas;

import adapter.HomePagerAdapter;
import app.apps.AppsFragment;
import app.home.HomeFragment;
import app.apps.BaseFragment;
import app.home.SettingsFragment;
import app.ui.dialog.AddAppDialog;
import app.dialog.SelfAppDialog;
import core.PayHelper;
import listeners.AppListener;
import voice.VoiceRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Extends PayLoginActPageEx, which supplies actCls, execStoped and the focusChange and execEx*
 * hooks overridden below.
 */
public class MainActivity extends PayLoginActPageEx {
    private static final String TAG = "CalreLia/Main";

    public static final String ACTION_OP_LIVE = "action.op.live";
    public static final String ACTION_OP_PLAYBACK = "action.op.playback";
    /**
     * Intent extra key under which onActivityResult passes the CmdDatas built from speech results
     * to the player activity.
     */
    public static final String EXTRA_ACTION_OP_DATA = "extra.action.op.data";

    private NetWorkChangReceiver netWorkChangReceiver;
    private HomeReceiver homeReceiver;
    private USBReceiver usbReceiver;
    private String CityId;
    private String address;
    private TextView daysV, timeV;
    /**
     * Both formatters are created lazily on the first refreshTimeV call and then reused.
     */
    private SimpleDateFormat sdf, sdf1;
    private View selCRadioV;
    private ViewPager2 viewPager2;
    private HomePagerAdapter fragmentAdapter;
    private FrameLayout scrollRootV;
    private MarqueeView scrollTextV;
    private RelativeLayout parent;
    private HomeFragment mainFragment;
    private AppsFragment appsFragment;
    private SettingsFragment setFragment;
    private BaseFragment currentFragment;
    public SelfAppDialog selfPrimAppDialog;
    private AddAppDialog addAppDialog;
    /**
     * Captured in onCreate before anything else can finish the activity. It gates key handling in
     * onKeyDown and the teardown in execExStop and execExDestroy, so a second instance that is not
     * the task root leaves shared state alone.
     */
    private boolean actIsTaskRoot;

    private String keyStr = "";
    private String confStr = "";
    private String comIdStr = "";
    /**
     * keyStr, confStr, comIdStr, vodKey and vodApiPath are handed unchanged to actCls.init in
     * onCreate.
     */
    private String vodKey;
    private String vodApiPath;
    /**
     * isShortPress and isLongPress form a small state machine for the bindable keys. onKeyDown
     * sets short unless a long press is flagged, onKeyLongPress flips to long, and onKeyUp
     * launches only while short, then resets to short=true and long=false for the next press.
     */
    private boolean isShortPress;
    private boolean isLongPress = false;

    public MHandler mHandler;
    private MOnClickListener mOnClickListener;
    private MOnFocusChangeListener mOnFocusChangeListener;
    private MOnKeyListener mOnKeyListener;
    private MOnAppListener mOnAppListener;

    private boolean shortPress = false;
    private boolean execLogined = false;

    /**
     * Static reference to the most recently created instance, set in onCreate once the layout
     * exists.
     */
    private static MainActivity mainActivity;

    static {
        System.loadLibrary("cherry");
    }

    /**
     * Called once in onCreate after setContentView and the static instance assignment.
     */
    private native void init();

    private native void releaseApp();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the first layout pass already excludes the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.actIsTaskRoot = this.isTaskRoot();
        // Writes the provisioning flags before the first-use check, so they are set even on the
        // run that redirects to the language page.
        initSysSettings();
        OKHttpUtils.getIns().initNetTools(this);
        // AppAdapter must be initialised here because the first-use flag is read through it on the
        // next lines.
        AppAdapter.Ins().init(this);
        String langKey = getString(R.string.first_use);
        // If the first-use flag has not been stored as true, this instance only starts
        // LanguageSelPage and finishes. The return skips all later setup, so no views, handler or
        // receivers exist, and the null checks in onDestroy cover that case.
        if (!AppAdapter.Ins().getB(langKey)) {
            // 语言选择页面
            startActivity(new Intent(this, LanguageSelPage.class));
            finish();
            return;
        }
        // The player's native libraries are loaded once, before the layout that may host player
        // views is inflated.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        setContentView(R.layout.activity_main);
        mainActivity = this;
        init();
        UsrInfo.Ins().setManuallyLogin(true);
        String baseApi = "http://api.launcher.example/api/YOUR_APP_ID";
        // Configures the base class's actCls with the API base address, the key strings above, the
        // file provider authority and fixed values.
        ((ExActer) actCls).init(AppMain.ctx(), baseApi, comIdStr, keyStr, "", confStr, vodKey, vodApiPath, getPackageName() + ".fileprovider", "launcher", true, 16166161);
        MGlideModule.actClient = actCls;
        // The Glide module keeps the client and the application context statically. execExDestroy
        // clears them again when this task root is torn down.
        MGlideModule.appContext = getApplicationContext();
        if (MGlideModule.actClient != null)
            MGlideModule.actClient.addActListener(new MGlideModule.ActivityListener(null));
        // Each helper holds this activity. The app listener is added to ExActer in onResume and
        // removed in execExStop.
        mOnAppListener = new MOnAppListener(this);
        mHandler = new MHandler(this);
        mOnClickListener = new MOnClickListener(this);
        mOnFocusChangeListener = new MOnFocusChangeListener(this);
        mOnKeyListener = new MOnKeyListener(this);

        scrollRootV = findViewById(R.id.main_scroll_root);
        scrollTextV = findViewById(R.id.main_scroll_tv);
        timeV = findViewById(R.id.main_time);
        daysV = findViewById(R.id.main_days);
        viewPager2 = findViewById(R.id.view_paper2);
        // Keeps one page on each side of the current page alive, so switching between adjacent
        // pages does not rebuild their fragments.
        viewPager2.setOffscreenPageLimit(1);
        //1.设置viewPager的滑动方向(设置滑动方向其实就是设置recyclerView的滑动方向)
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        //2.设置ViewPager2的Adapter（可以看到它兼容RecyclerView）
        fragmentAdapter = new HomePagerAdapter(this);
        viewPager2.setAdapter(fragmentAdapter);
        parent =findViewById(R.id.parent);

        mainFragment = new HomeFragment();
        appsFragment = new AppsFragment();
        setFragment = new SettingsFragment();
        // 时间格式
        refreshTimeV();
        // Removing any pending clock message first keeps a single 30-second refresh loop running,
        // which MHandler then reschedules itself.
        Utils.removeMsg(mHandler, MHandler.WHAT_MAIN_TIME);
        Utils.sendMsg(mHandler, MHandler.WHAT_MAIN_TIME, MHandler.MAIN_TIME_DELAY);
        // The same asset font is applied to both time views.
        Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "fonts/time_date.ttf");
        timeV.setTypeface(typeFace);
        daysV.setTypeface(typeFace);
        // 检测滚动文字
        new Thread(() -> {
            try {
                Thread.sleep(15000L);
                if (!TextUtils.isEmpty(scrollTextV.getContent())) {
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
        // Runs refreshTimeV again once the pager has been attached and laid out, when the current
        // page's fragment view is more likely to exist than during onCreate.
        viewPager2.post(() -> refreshTimeV());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Each receiver's back-reference is cleared before it is unregistered. The null checks
        // cover an instance that finished early on the first-run path.
        if (netWorkChangReceiver != null) {
            netWorkChangReceiver.release();
            unregisterReceiver(netWorkChangReceiver);
        }
        if (homeReceiver != null) {
            homeReceiver.release();
            unregisterReceiver(homeReceiver);
        }
        if (usbReceiver != null) {
            usbReceiver.release();
            unregisterReceiver(usbReceiver);
        }
        if (mHandler != null) {
            mHandler.release();
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locking on the module class keeps the ready flag and reset from interleaving with other
        // code that locks on the same class.
        synchronized (MGlideModule.class) {
            MGlideModule.ready = false;
            MGlideModule.reset();
        }
        // Immersive flags can be dropped by the system while the activity is in the background, so
        // they are applied again on every resume.
        hideBottomUIMenu();
        // Paired with delAppListener in execExStop. While it is registered, app-list updates reach
        // an open AddAppDialog.
        ExActer.Ins().addAppListener(mOnAppListener);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 10000L);
        // Gives focus back to the visible page each time the activity returns to the foreground,
        // once the pager has laid out that page (at the first start it has not yet built it).
        viewPager2.post(() -> sendFocusToChild());
    }

    /**
     * Looks up the fragment for the pager's current position, stores it in currentFragment (which
     * onKeyDown checks for back and home) and calls its handleBack(true).
     */
    public void sendFocusToChild() {
        currentFragment = fragmentAdapter.getFragment(viewPager2.getCurrentItem());
        currentFragment.handleBack(true);
    }

    @Override
    public void focusChange(boolean b) {
        super.focusChange(b);
        // the apps page hands the focus back: the settings page takes it
        if (b) switchToFragment(1);
    }

    @Override
    public void onStart() {
        // execStoped comes from the base class. When the activity comes back after a stop, the
        // next login is marked as not manual, whereas onCreate set it to manual.
        if (execStoped) {
            UsrInfo.Ins().setManuallyLogin(false);
        }
        super.onStart();
        // All three receivers are registered here and unregistered only in onDestroy.
        regReceiver();
        regReceiverUsb();
        regReceiverHome();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as locale or display, finishes this activity instead of
        // recreating it in place.
        finish();
    }

    @Override
    public void onPayMessage(Class pageCls, String m) {
        PayHelper.showMessage(this, m);
    }

    @Override
    public void execExDestroy() {
        super.execExDestroy();
        // Only the task-root instance clears the static Glide module state and releases ExActer,
        // so a non-root instance being destroyed leaves them in place for the root.
        if (!actIsTaskRoot)
            return;
        MGlideModule.actClient = null;
        MGlideModule.appContext = null;
        MGlideModule.listener = null;
        MGlideModule.authHeaders = null;
        if (this.actIsTaskRoot) {
            ExActer.Ins().release(this);
        }
    }

    @Override
    public void execExStop() {
        super.execExStop();
        // A non-root instance keeps the listener registration untouched.
        if (!actIsTaskRoot)
            return;
        ExActer.Ins().delAppListener(mOnAppListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Instances that are not the task root get default key behaviour and none of the custom
        // bindings.
        if (!actIsTaskRoot)
            return super.onKeyDown(keyCode, event);
        int accion = event.getAction();
        // Only key-down events are handled here. Returning false for anything else lets the event
        // continue.
        if (accion != KeyEvent.ACTION_DOWN)
            return false;
        // Once sendFocusToChild has stored a current fragment, back and home are consumed, so the
        // launcher cannot be left with them. Only before that first call does the default handling
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (currentFragment != null)
                return true;
            return super.onKeyDown(keyCode, event);
        }
        // 自定义按键按扫描码识别
        switch (event.getScanCode()) {
            case 76:
            case 183:
            case 184:
            case 185:
            case 186:
                event.startTracking();
                if (isLongPress) {
                    isShortPress = false;
                } else {
                    isShortPress = true;
                    isLongPress = false;
                }
                return true;
            default:
                break;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_SEARCH:
            // Menu, search and key code 217 all start speech recognition with the saved language
            // choice.
            case 217: {
                String etraName = getString(R.string.voice_extra_language);// 语言选项键
                String etraVau = AppAdapter.Ins().getStr(etraName);// 语言选项值
                String[] voiceValArr = this.getResources().getStringArray(R.array.voice_set_val_arr);
                // 没有选中语言时，使用第一项作为默认值
                if (TextUtils.isEmpty(etraVau)) {
                    etraVau = voiceValArr != null ? voiceValArr[0] : null;
                    AppAdapter.Ins().saveStr(etraName, etraVau);
                } else { // 已经选过语言
                    // 如果选中的是最后一项，则不传递语言参数
                    String last = voiceValArr != null ? voiceValArr[voiceValArr.length - 1] : null;
                    if (last != null && last.equals(etraVau)) {
                        etraVau = null;
                    }
                }
                // 语音识别请求
                Intent vintent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                vintent.putExtra("calling_package", this.getPackageName());
                vintent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                // 所选语言
                if (!TextUtils.isEmpty(etraVau))
                    vintent.putExtra("android.speech.extra.LANGUAGE", etraVau);
                try {
                    // If that package is installed, the intent is aimed at its recognizer activity
                    // explicitly. Otherwise the lookup throws, the catch ignores it and the intent
                    // stays implicit.
                    this.getPackageManager().getPackageInfo("com.google.android.googlequicksearchbox", 0);
                    vintent.setClassName("com.google.android.googlequicksearchbox",
                            "com.google.android.voicesearch.intentapi.IntentApiActivity");
                } catch (Exception ex) {
                }
                vintent.putExtra(RecognizerIntent.EXTRA_PROMPT, this.getString(com.voiceprj.R.string.speech_tips));
                try {
                    // Request code 65534 is matched in onActivityResult. If no activity can take
                    // the intent, the exception is only printed.
                    this.startActivityForResult(vintent, 65534);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            // These key codes get the same tracking and short/long marking as the bindable scan
            // codes above.
            case KeyEvent.KEYCODE_F10:
            case KeyEvent.KEYCODE_F1:
            case KeyEvent.KEYCODE_F2:
            case KeyEvent.KEYCODE_F3:
            case KeyEvent.KEYCODE_F4:
                event.startTracking();
                if (isLongPress) {
                    isShortPress = false;
                } else {
                    isShortPress = true;
                    isLongPress = false;
                }
                return true;
            // Digit keys 1 to 7 start tracking on their first down event and set isLongPress on
            // auto-repeat, then fall through to the default handling.
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
                if (accion == KeyEvent.ACTION_DOWN) {
                    if (event.getRepeatCount() == 0) {
                        event.startTracking();
                        isLongPress = false;
                    } else {
                        isLongPress = true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getScanCode() == 186) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("KEYCODE_BUTTON_4", "");

                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launcher entry. startActivity then throws, and the catch shows
                        // the not-installed toast.
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    // An empty binding opens the picker for this key instead of launching
                    // anything.
                    showAddAppDialog(6, "KEYCODE_BUTTON_4");
                }
            }
            // Resetting here makes the next press of any bindable key start out as short.
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (event.getScanCode() == 185) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("KEYCODE_BUTTON_3", "");

                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "KEYCODE_BUTTON_3");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (event.getScanCode() == 183) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("KEYCODE_BUTTON_1", "");

                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "KEYCODE_BUTTON_1");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (event.getScanCode() == 184) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("KEYCODE_BUTTON_2", "");

                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "KEYCODE_BUTTON_2");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (event.getScanCode() == 76) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("f4_app", "");

                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "f4_app");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_F10) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("f10_app", "");

                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "f10_app");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_F1) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("f1_app", "");
                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "f1_app");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_F2) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("f2_app", "");
                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "f2_app");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_F3) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("f3_app", "");
                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "f3_app");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_F3) {
            if (isShortPress) {
                String packageName01 = SPUtils.getInstance().getString("f3_app", "");

                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "f3_app");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_F4) {
            if (isShortPress) {

                String packageName01 = SPUtils.getInstance().getString("f4_app", "");

                if (!TextUtils.isEmpty(packageName01)) {
                    try {
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName01));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                        MLog.d(TAG, "onClick 应用程式未安装。");
                    }
                } else {
                    showAddAppDialog(6, "f4_app");
                }
            }
            isShortPress = true;
            isLongPress = false;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (event.getScanCode() == 183) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "KEYCODE_BUTTON_1");
        }
        if (event.getScanCode() == 184) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "KEYCODE_BUTTON_2");
        }
        if (event.getScanCode() == 185) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "KEYCODE_BUTTON_3");
        }
        if (event.getScanCode() == 186) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "KEYCODE_BUTTON_4");
        }
        if (event.getScanCode() == 76) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "f4_app");
        }
        if (keyCode == KeyEvent.KEYCODE_F10) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "f10_app");
        }
        if (keyCode == KeyEvent.KEYCODE_F1) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "f1_app");
        }
        if (keyCode == KeyEvent.KEYCODE_F2) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "f2_app");
        }
        if (keyCode == KeyEvent.KEYCODE_F3) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "f3_app");
        }
        if (keyCode == KeyEvent.KEYCODE_F4) {
            isShortPress = false;
            isLongPress = true;
            showAddAppDialog(6, "f4_app");
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 65534) {
            if (null != data) {
                // The list of recognized phrases and this activity are wrapped in a VoiceRequest,
                // which is handed to the chain on the next line.
                VoiceRequest vReq = new VoiceRequest(
                        data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS), this);
                Observable<CmdDatas> task = Observable.create(vReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // 将识别结果交给播放应用处理
                task.subscribe((CmdDatas datas) -> {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_ACTION_OP_DATA, datas);
                        intent.setClassName("dream.tube", "com.tvsuperman.MainActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Writes the date, weekday name and hour:minute into the clock view of the page currently
     * shown: page 0 uses HomeFragment.timeText and page 1 uses SettingsFragment.mainTime. Other
     * pages are left alone, and a null view means that fragment's layout is not built yet. The
     * casts rely on the adapter placing those fragment types at positions 0 and 1.
     */
    public void refreshTimeV() {
        if (sdf == null)
            sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if (sdf1 == null)
            sdf1 = new SimpleDateFormat("yyyy/MM/dd EEEE  HH:mm", Locale.getDefault());

        if (viewPager2.getCurrentItem() == 0) {
            HomeFragment fragment = (HomeFragment) fragmentAdapter.getFragment(0);
            if (fragment.timeText != null)
                fragment.timeText.setText(sdf1.format(new Date()));
        } else if (viewPager2.getCurrentItem() == 1) {
            SettingsFragment fragment = (SettingsFragment) fragmentAdapter.getFragment(1);
            if (fragment.mainTime != null)
                fragment.mainTime.setText(sdf1.format(new Date()));
        }
    }

    /**
     * The receiver object is created only once, but it is registered again on every call, which
     * happens from each onStart.
     */
    public void regReceiverHome() {
        if (homeReceiver == null) {
            homeReceiver = new HomeReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.registerReceiver(homeReceiver, intentFilter);
    }

    /**
     * Watches USB device attach and detach broadcasts so the home page's USB indicator can follow
     * them.
     */
    public void regReceiverUsb() {
        if (usbReceiver == null) {
            usbReceiver = new USBReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        this.registerReceiver(usbReceiver, intentFilter);
    }

    /**
     * Gathers connectivity, time and package broadcasts into a single receiver that onStart
     * registers.
     */
    private void regReceiver() {
        if (netWorkChangReceiver == null) {
            netWorkChangReceiver = new NetWorkChangReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);// 时区发生改变
        intentFilter.addAction(Intent.ACTION_TIME_TICK);// 当前时间改变时发出（一般是每分钟改变一次）
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);// 改变时间时发出
        this.registerReceiver(netWorkChangReceiver, intentFilter);
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);// 安装了新应用
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);// 卸载了应用
        // Package added and removed broadcasts carry a package: data URI, so their filter needs this
        // scheme to match them; the broadcasts above carry no data, so they have a filter without it.
        intentFilter.addDataScheme("package");
        this.registerReceiver(netWorkChangReceiver, intentFilter);
    }

    /**
     * When the TV setup flag reads 0, or is missing and defaults to 0, the device-provisioned flag
     * and both setup-complete flags are set to 1. These Global and Secure writes require the app
     * to hold WRITE_SECURE_SETTINGS.
     */
    private void initSysSettings() {
        // 获取 TV带壳系统，TV 是否安装完成的标志
        int tvUserSetupComplete = android.provider.Settings.Secure.getInt(this.getContentResolver(),
                "tv_user_setup_complete", 0);
        if (tvUserSetupComplete == 0) {
            // 设置 android系统的 是否 安装完成的标志
            android.provider.Settings.Global.putInt(this.getContentResolver(), "device_provisioned", 1);
            // 设置 TV 带壳系统 android系统的 是否 安装完成的标志
            android.provider.Settings.Secure.putInt(this.getContentResolver(), "user_setup_complete", 1);
            // 获设置 TV 带壳系统，TV 是否安装完成的标志
            android.provider.Settings.Secure.putInt(this.getContentResolver(), "tv_user_setup_complete", 1);
        }
    }

    private void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // Hides the navigation and status bars. The sticky immersive flag lets a swipe reveal them
        // only briefly.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Only one picker is kept: any earlier dialog is dismissed and dropped first. Every caller
     * passes 6 as the position, and k is the preference key the chosen package should be bound to.
     * The dialog is placed at the top, pushed down by the loading_img_height dimension.
     */
    private void showAddAppDialog(int position, String k) {

        if (addAppDialog != null) {
            addAppDialog.dismiss();
            addAppDialog = null;
        }
        addAppDialog = new AddAppDialog(this, this, position, k);
        Window window = addAppDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = (int) getResources().getDimension(R.dimen.loading_img_height);
        window.setAttributes(lp);
        addAppDialog.show();
        // Padding and system UI flags are applied after show(), once the dialog's decor view
        // exists.
        addAppDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        addAppDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航条
                | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // On dismiss, UPDATE_APP_MAIN_BOTTOM with an empty bundle makes the home page reload its app rows and tiles.
        addAppDialog.setOnDismissListener(dialog -> {
            Bundle bundle = new Bundle();
            Utils.sendMsg(((HomeFragment) fragmentAdapter.getFragment(0)).handler, bundle, MSG.UPDATE_APP_MAIN_BOTTOM);
        });
    }

    /**
     * Builds a SelfAppDialog the same way as the picker, but with a fixed size taken from
     * the self_app_dialog dimensions, and replaces any previous instance.
     */
    private void showSelfPrimDialog() {

        if (selfPrimAppDialog != null) {
            selfPrimAppDialog.dismiss();
            selfPrimAppDialog = null;
        }
        selfPrimAppDialog = new SelfAppDialog(this);
        Window window = selfPrimAppDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = (int) getResources().getDimension(R.dimen.loading_img_height);
        window.setAttributes(lp);
        selfPrimAppDialog.show();
        selfPrimAppDialog.getWindow().setLayout((int) AppMain.res().getDimension(R.dimen.self_app_dialog_w),
                (int) AppMain.res().getDimension(R.dimen.self_app_dialog_h));
        selfPrimAppDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        selfPrimAppDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航条
                | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        selfPrimAppDialog.setOnDismissListener(dialog -> {

        });
    }


    /**
     * Changes the pager page, then refocuses so currentFragment refers to the new page.
     * HomeReceiver calls this to return to page 0.
     */
    public void switchToFragment(int itm) {
        viewPager2.setCurrentItem(itm);
        sendFocusToChild();
    }

    public static class MOnClickListener implements View.OnClickListener {
        private MainActivity hostCls;

        public MOnClickListener(MainActivity h) {
            hostCls = h;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
            }
        }
    }

    public static class NetWorkChangReceiver extends BroadcastReceiver {
        private MainActivity hostCls;

        public NetWorkChangReceiver(MainActivity host) {
            this.hostCls = host;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Dispatches on the broadcast action. Only the connectivity branch uses the context it
            // is given.
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();// 获取当前活动网络
                    // The network icon always lives on the page 0 HomeFragment, whichever page is
                    // currently shown.
                    HomeFragment mainFragment = (HomeFragment) hostCls.fragmentAdapter.getFragment(0);
                    // With no active or connected network the icon is hidden. Otherwise it is
                    // shown with the Wi-Fi image for Wi-Fi and the other image for every other
                    // network type. A null netImg means the home view is not built yet, so nothing
                    // changes.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        if (mainFragment.netImg == null) {
                            return;
                        }
                        // 未接入网络
                        mainFragment.netImg.setVisibility(View.GONE);
                    } else {
                        // 接入网络
                        if (mainFragment.netImg == null) {
                            return;
                        }
                        mainFragment.netImg.setVisibility(View.VISIBLE);
                        mainFragment.netImg.setImageResource(
                                networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? R.drawable.wifi_img_bg
                                        : R.drawable.computer_img_bg);
                    }
                }
            } else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_TIME_TICK)
                    || action.equals(Intent.ACTION_TIME_CHANGED)) {
                // Time ticks, time changes and time zone changes refresh the visible clock right
                // away, in addition to the 30-second handler loop.
                hostCls.refreshTimeV();
            } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                // 添加了新应用
                ExActer.Ins().scanAllApps(0, -1);
            } else if(action.equals(Intent.ACTION_PACKAGE_REMOVED)){
                // 卸载了应用
                ExActer.Ins().scanAllApps(0, -1);
                // After an uninstall the app list is rescanned. The home page's app list is
                // reloaded only while page 0 is shown.
                if (hostCls.viewPager2.getCurrentItem() == 0)
                    ((HomeFragment) hostCls.fragmentAdapter.getFragment(0))
                            .loadApps();
            }
        }

        /**
         * Called by onDestroy before unregistering, so the receiver no longer refers to the
         * finished activity.
         */
        public void release() {
            this.hostCls = null;
        }
    }

    public static class HomeReceiver extends BroadcastReceiver {

        private MainActivity mainActivity;
        /**
         * The intent extra key and the two reason values compared in onReceive.
         */
        public String SYSTEM_REASON = "reason";
        public String SYSTEM_HOME_KEY = "homekey";
        public String SYSTEM_HOME_KEY_LONG = "recentapps";

        public HomeReceiver(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // A home-key press reported through the close-system-dialogs broadcast brings the
                // pager back to page 0 if another page is showing.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    if (mainActivity.viewPager2.getCurrentItem() != 0) {
                        mainActivity.switchToFragment(0);
                    }
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {

                }
            }
        }

        public void release() {
            this.mainActivity = null;
        }
    }

    public static class USBReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The USB indicator is a view on the page 0 HomeFragment. Attach shows it and detach
            // hides it, whichever device triggered the event.
            UsbDevice usbDevice = intent.getParcelableExtra("device");
            HomeFragment mainFragment = (HomeFragment) this.mainActivity.fragmentAdapter
                    .getFragment(0);
            switch (intent.getAction()) {
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    mainFragment.usbRoot.setVisibility(View.VISIBLE);
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    mainFragment.usbRoot.setVisibility(View.GONE);
                    break;
            }

        }

        private MainActivity mainActivity;

        public USBReceiver(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        public void release() {
            this.mainActivity = null;
        }
    }

    public static class MOnFocusChangeListener implements View.OnFocusChangeListener {

        private MainActivity mainActivity;

        public MOnFocusChangeListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    }

    /**
     * Attached to views, this consumes back key-down events. DPAD_DOWN refocuses the current page
     * but returns false, so normal focus movement still happens.
     */
    public static class MOnKeyListener implements View.OnKeyListener {

        public MOnKeyListener(MainActivity h) {
            hostCls = h;
        }

        private MainActivity hostCls;

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        hostCls.sendFocusToChild();
                        break;
                }
            }
            return false;
        }

    }

    public static class MOnAppListener implements AppListener {
        public MainActivity hostCls;

        public MOnAppListener(MainActivity h) {
            hostCls = h;
        }

        @Override
        public void onApps(final List<MAPP> apps) {
            // After release() the host is null and updates are dropped.
            Activity host = this.hostCls;
            if (host == null)
                return;
            // Switches to the UI thread before touching the dialog. The list only goes to an
            // AddAppDialog that is currently open, and any exception is only printed.
            host.runOnUiThread(() -> {
                try {
                    if (hostCls.addAppDialog != null) {
                        hostCls.addAppDialog.updateApps(apps);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });

        }

        public void release() {
            this.hostCls = null;
        }
    }

    /**
     * The clock loop is self-sustaining: each WHAT_MAIN_TIME message refreshes the time and queues
     * the next one. WHAT_SCROLL_TEXT puts msg.obj's text into the marquee, so that obj must be
     * non-null.
     */
    public static class MHandler extends Handler {
        private static final int WHAT_MAIN_TIME = 64;
        private static final int WHAT_SCROLL_TEXT = 16;
        private MainActivity mainActivity;
        /**
         * 30 * 1000 = 30000 ms, so the clock text is rewritten every 30 seconds. The minute shown
         * therefore lags the real minute by at most about 30 s.
         */
        private static final int MAIN_TIME_DELAY = 30 * 1000; // 消息循环时间

        public MHandler(MainActivity activity) {
            mainActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity host = this.mainActivity;
            // Once release() has cleared the host, queued messages are ignored and the clock loop
            // stops rescheduling itself.
            if (host == null)
                return;
            switch (msg.what) {
                case WHAT_MAIN_TIME: {
                    this.mainActivity.refreshTimeV();
                    Utils.sendMsg(this.mainActivity.mHandler, WHAT_MAIN_TIME, MAIN_TIME_DELAY);
                    break;
                }
                case WHAT_SCROLL_TEXT:
                    mainActivity.scrollTextV.setContent(msg.obj.toString());
                    mainActivity.scrollTextV.setTextSize(AppMain.res().getDimension(R.dimen.main_scroll_v_text_size));
                    // The text size comes from a dimension resource, and the scroll speed is fixed
                    // at 0.9.
                    mainActivity.scrollTextV.setTextSpeed(0.9f);
                    break;

            }
        }

        public void release() {
            mainActivity = null;
        }
    }

}
