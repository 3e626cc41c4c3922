/*
 * Builds a TV settings page from R.layout.set_layout. It has a grid of tiles that open platform TV
 * settings screens, in-app activities or other installed packages, and a row of title buttons that
 * show their text label only while focused. onCreateView finds every view and attaches shared
 * listeners: ClickHandler launches each target, KeyHandler redirects D-pad moves at the grid's
 * edges, FocusHandler toggles title labels, and the fragment itself listens to grid focus.
 * focusedView is shared state set on click or on leaving left, and onResume and handleBack post
 * ShowFocusTask to it to restore focus later. onCreate must run before onCreateView, because
 * onCreate creates the key and focus handlers that onCreateView attaches.
 */
package app.home;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.apps.BaseFragment;
import app.dialog.SelfAppDialog;
import app.dialog.VoiceMenuPopup;
import app.ui.dialog.DelAppDialog;
import listeners.AppListener;

import com.calrelia.activities.AllActivity;
import com.calrelia.activities.LanguageSelPage;
import com.calrelia.activities.MainActivity;
import com.calrelia.activities.StatementActivity;
import com.calrelia.activities.StoreActivity;
import com.calrelia.activities.UpdateActivity;
import com.calrelia.datas.MAPP;
import com.calrelia.utils.ExActer;
import com.calrelia.x4.R;
import com.rendara.utils.MLog;
import com.rendara.utils.Utils;

import java.util.List;

/**
 * Acts as the focus listener for its grid tiles. The nested handlers reach it only through an
 * owner field, which releaseResources clears for the click and key handlers.
 */
public class SettingsFragment extends BaseFragment implements View.OnFocusChangeListener {
    public static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * Set in onCreateView from getActivity(), and used to switch pages and to hand out focus when
     * nothing was remembered.
     */
    public MainActivity mainActivity;
    public FrameLayout updateSet;
    public FrameLayout wifiSet;
    public FrameLayout videoSet;
    public FrameLayout appSet;
    public FrameLayout setItem;
    public FrameLayout phoneSet;
    public FrameLayout screenProjection;
    public FrameLayout statementItem;
    public FrameLayout cleanItem;
    public FrameLayout displayItem;
    public FrameLayout timeItem;
    public FrameLayout filesItem;
    public FrameLayout languageItem;
    public FrameLayout resetItem;

    public FrameLayout cleanRoot;
    public FrameLayout storeRoot;
    public FrameLayout appsRoot;
    public FrameLayout moreRoot;
    public FrameLayout uninstallRoot;
    /**
     * The title-button row; its descendant focusability is switched on when D-pad up leaves the
     * grid's top row.
     */
    public LinearLayout titleBtnRoot;

    /**
     * The view to restore focus to. ClickHandler sets it to the last clicked view, and D-pad left
     * from the left column sets it to screenProjection. It is cleared in releaseResources.
     */
    public View focusedView;
    public TextView cleanText;
    public ClickHandler clickHandler;
    /**
     * Only one instance is kept: a new click on more_root_v dismisses the previous one before
     * creating another.
     */
    public SelfAppDialog moreDialog;
    public AppsListener appsListener;
    public KeyHandler keyHandler;
    public TextView storeText;
    public TextView appsText;
    public TextView moreText;
    /**
     * Kept as a single instance in the same way as moreDialog, replaced on each uninstall_root_v
     * click.
     */
    public DelAppDialog uninstallDialog;
    public TextView uninstallText;
    public FrameLayout voiceRoot;
    public TextView voiceText;
    public FrameLayout setRoot;
    public TextView setText;
    public FocusHandler focusHandler;
    public FrameLayout usbRoot;
    public FrameLayout computerRoot;
    public TextView usbText;
    public TextView computerText;
    public TextView mainTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyHandler = new KeyHandler(this);
        focusHandler = new FocusHandler(this);
        appsListener = new AppsListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            ExActer.Ins().delAppListener(appsListener);
        } else {
            ExActer.Ins().addAppListener(appsListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ExActer.Ins().delAppListener(appsListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        ExActer.Ins().addAppListener(appsListener);
        if (!isHidden()
                && (rootView != null && rootView.getDescendantFocusability() == ViewGroup.FOCUS_AFTER_DESCENDANTS)) {
            // A remembered view gets focus through a ShowFocusTask posted to its queue, so it runs
            // after this method returns. With no remembered view, MainActivity is asked to pick
            // the child.
            if (focusedView != null) {
                focusedView.post(new ShowFocusTask(this, 2));
            } else {
                mainActivity.sendFocusToChild();
            }
        }
    }

    @Override
    public void releaseResources() {
        focusedView = null;

        if (clickHandler != null) {
            clickHandler.owner = null;
            clickHandler = null;
        }
        if (keyHandler != null) {
            keyHandler.owner = null;
            keyHandler = null;
        }
    }

    @Override
    public void handleBack(boolean state) {
        if (focusedView != null) {
            focusedView.post(new ShowFocusTask(this, 0));
        } else {
            if (screenProjection != null) {
                screenProjection.post(new ShowFocusTask(this, 1));
            }
        }
    }

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        rootView =
                (android.view.ViewGroup)
                        inflater.inflate(R.layout.set_layout, container, false);

        // The value of getActivity() must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
        updateSet = (FrameLayout) rootView.findViewById(R.id.update_set);
        wifiSet = rootView.findViewById(R.id.wifi_set);
        videoSet = rootView.findViewById(R.id.video_set);
        appSet = rootView.findViewById(R.id.app_set);
        setItem = rootView.findViewById(R.id.set);
        phoneSet = rootView.findViewById(R.id.phone_set);
        screenProjection = rootView.findViewById(R.id.screen_projection);
        statementItem = rootView.findViewById(R.id.statement);
        cleanItem = rootView.findViewById(R.id.clean);
        displayItem = rootView.findViewById(R.id.display);
        timeItem = rootView.findViewById(R.id.time);
        filesItem = rootView.findViewById(R.id.files);
        languageItem = rootView.findViewById(R.id.lanuage);
        mainTime = rootView.findViewById(R.id.main_time);

        resetItem = rootView.findViewById(R.id.reset);
        cleanRoot = rootView.findViewById(R.id.clean_root_v);
        storeRoot = rootView.findViewById(R.id.store_root_v);
        appsRoot = rootView.findViewById(R.id.apps_root_v);
        moreRoot = rootView.findViewById(R.id.more_root_v);
        uninstallRoot = rootView.findViewById(R.id.uninstall_root_v);

        cleanText = rootView.findViewById(R.id.clean_text_v);
        usbText = rootView.findViewById(R.id.usb_text_v);
        storeText = rootView.findViewById(R.id.store_text_v);
        appsText = rootView.findViewById(R.id.apps_text_v);
        computerText = rootView.findViewById(R.id.computer_text_v);
        moreText = rootView.findViewById(R.id.more_text_v);
        uninstallText = rootView.findViewById(R.id.uninstall_text_v);

        voiceRoot = rootView.findViewById(R.id.voice_root_v);
        voiceText = rootView.findViewById(R.id.voice_text_v);
        setRoot = rootView.findViewById(R.id.set_root_v);
        setText = rootView.findViewById(R.id.set_text_v);
        titleBtnRoot = rootView.findViewById(R.id.title_btn_root_v);
        usbRoot = rootView.findViewById(R.id.usb_root_v);
        computerRoot = rootView.findViewById(R.id.computer_root_v);


        // One ClickHandler serves all clickable views and switches on the view id. usbRoot gets no
        // click listener, so it reacts only to focus.
        clickHandler = new ClickHandler(this);
        updateSet.setOnClickListener(clickHandler);
        wifiSet.setOnClickListener(clickHandler);
        videoSet.setOnClickListener(clickHandler);
        appSet.setOnClickListener(clickHandler);
        setItem.setOnClickListener(clickHandler);
        phoneSet.setOnClickListener(clickHandler);
        screenProjection.setOnClickListener(clickHandler);
        statementItem.setOnClickListener(clickHandler);
        cleanItem.setOnClickListener(clickHandler);
        displayItem.setOnClickListener(clickHandler);
        timeItem.setOnClickListener(clickHandler);
        filesItem.setOnClickListener(clickHandler);
        languageItem.setOnClickListener(clickHandler);
        resetItem.setOnClickListener(clickHandler);
        cleanRoot.setOnClickListener(clickHandler);
        storeRoot.setOnClickListener(clickHandler);
        appsRoot.setOnClickListener(clickHandler);
        moreRoot.setOnClickListener(clickHandler);
        uninstallRoot.setOnClickListener(clickHandler);
        computerRoot.setOnClickListener(clickHandler);
        voiceRoot.setOnClickListener(clickHandler);
        setRoot.setOnClickListener(clickHandler);

        // Only the fourteen grid tiles get this fragment as their focus listener.
        updateSet.setOnFocusChangeListener(this);
        wifiSet.setOnFocusChangeListener(this);
        videoSet.setOnFocusChangeListener(this);
        appSet.setOnFocusChangeListener(this);
        setItem.setOnFocusChangeListener(this);
        phoneSet.setOnFocusChangeListener(this);
        screenProjection.setOnFocusChangeListener(this);
        statementItem.setOnFocusChangeListener(this);
        cleanItem.setOnFocusChangeListener(this);
        displayItem.setOnFocusChangeListener(this);
        timeItem.setOnFocusChangeListener(this);
        filesItem.setOnFocusChangeListener(this);
        languageItem.setOnFocusChangeListener(this);
        resetItem.setOnFocusChangeListener(this);

        // KeyHandler covers the grid plus cleanRoot, the one title button from which D-pad left
        // returns to the first page.
        updateSet.setOnKeyListener(keyHandler);
        wifiSet.setOnKeyListener(keyHandler);
        videoSet.setOnKeyListener(keyHandler);
        appSet.setOnKeyListener(keyHandler);
        setItem.setOnKeyListener(keyHandler);
        phoneSet.setOnKeyListener(keyHandler);
        screenProjection.setOnKeyListener(keyHandler);
        statementItem.setOnKeyListener(keyHandler);
        cleanItem.setOnKeyListener(keyHandler);
        displayItem.setOnKeyListener(keyHandler);
        timeItem.setOnKeyListener(keyHandler);
        filesItem.setOnKeyListener(keyHandler);
        languageItem.setOnKeyListener(keyHandler);
        resetItem.setOnKeyListener(keyHandler);
        cleanRoot.setOnKeyListener(keyHandler);

        // FocusHandler shows each title button's label only while that button holds focus.
        cleanRoot.setOnFocusChangeListener(focusHandler);
        usbRoot.setOnFocusChangeListener(focusHandler);
        storeRoot.setOnFocusChangeListener(focusHandler);
        appsRoot.setOnFocusChangeListener(focusHandler);
        computerRoot.setOnFocusChangeListener(focusHandler);
        moreRoot.setOnFocusChangeListener(focusHandler);
        uninstallRoot.setOnFocusChangeListener(focusHandler);
        voiceRoot.setOnFocusChangeListener(focusHandler);
        setRoot.setOnFocusChangeListener(focusHandler);

        return rootView;
    }

    @Override
    public void onFocusChange(android.view.View v, boolean hasFocus) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Inner rather than static, because the reset branch calls requireContext() and
     * requireActivity() on the enclosing fragment instead of through owner.
     */
    public final class ClickHandler implements android.view.View.OnClickListener {
        public SettingsFragment owner;

        public ClickHandler(SettingsFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onClick(android.view.View view) {
            owner.focusedView = view;
            Intent intent = null;
            switch (view.getId()) {
                case R.id.apps_root_v:
                    // Opens AllActivity with TYPE 0 in its extras.
                    intent = new Intent(owner.getActivity(), AllActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE", 0);
                    intent.putExtras(bundle);
                    owner.startActivity(intent);
                    return;
                case R.id.wifi_set:
                    intent = new Intent();
                    intent.setClassName("com.android.tv.settings", "com.android.tv.settings.connectivity.NetworkActivity");
                    break;
                case R.id.video_set:
                    intent = new Intent();
                    intent.setClassName("com.android.tv.settings", "com.android.tv.settings.device.sound.SoundActivity");
                    // Checks whether the sound activity resolves before using it. When nothing
                    // resolves, it falls back to the settings main screen, told to show the sound
                    // fragment directly with no headers list.
                    List<ResolveInfo> resolveInfos = owner.getContext().getPackageManager().queryIntentActivities(intent, 0);
                    if (resolveInfos == null || resolveInfos.isEmpty()) {// 部分型号盒子不存在次Acitvity
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, "com.android.tv.settings.device.sound.SoundFragment");
                        intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
                        intent.setComponent(new ComponentName("com.android.tv.settings", "com.android.tv.settings.MainSettings"));
                    }
                    break;
                case R.id.app_set:
                    intent = new Intent();
                    intent.setClassName("com.android.tv.settings", "com.android.tv.settings.device.apps.AllAppsActivity");
                    break;
                case R.id.set:
                    // getLaunchIntentForPackage returns null when the package is not installed.
                    // The final null check then skips starting anything, and the same holds for
                    // the other package-launch branches.
                    intent = owner.getActivity().getPackageManager().getLaunchIntentForPackage("com.android.tv.settings");
                    break;
                case R.id.phone_set:
                // Both phone_set and update_set open UpdateActivity.
                case R.id.update_set:
                    intent = new Intent(owner.requireActivity(), UpdateActivity.class);
                    break;
                case R.id.screen_projection:
                    intent = owner.getActivity().getPackageManager().getLaunchIntentForPackage("com.softwinner.miracastReceiver");
                    break;
                case R.id.statement:
                    intent = new Intent(owner.getActivity(), StatementActivity.class);
                    break;
                case R.id.clean:
                    intent = owner.getActivity().getPackageManager().getLaunchIntentForPackage("kantv.clean");
                    break;
                case R.id.display:
                    intent = new Intent();
                    intent.setClassName("com.android.tv.settings", "com.android.tv.settings.device.displaysound.DisplaySoundActivity");
                    break;
                case R.id.time:
                    intent = new Intent();
                    intent.setClassName("com.android.tv.settings", "com.android.tv.settings.system.DateTimeActivity");
                    break;
                case R.id.files:
                    intent = owner.getActivity().getPackageManager().getLaunchIntentForPackage("com.softwinner.TvdFileManager");
                    break;
                case R.id.lanuage:
                    intent = new Intent(owner.requireActivity(), LanguageSelPage.class);
                    break;
                case R.id.more_root_v:
                    // Dismisses any open instance first, so repeated clicks never stack two
                    // dialogs.
                    if (owner.moreDialog != null) {
                        owner.moreDialog.dismiss();
                        owner.moreDialog = null;
                    }
                    owner.moreDialog = new SelfAppDialog(owner.getActivity());
                    owner.moreDialog.show();
                    // Applies the same fixed system UI visibility flags used for the uninstall
                    // dialog, after the dialog is shown.
                    owner.moreDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    owner.moreDialog.setOnDismissListener(new OwnerDismissListener(owner, 0));
                    break;
                case R.id.reset:
                    // Builds a confirm dialog from the reset and reset_msg strings. Only the
                    // R.string.qr button acts; the cancel button just dismisses.
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setTitle(requireContext().getString(R.string.reset));
                    builder.setMessage(requireContext().getString(R.string.reset_msg));
                    builder.setCancelable(true);
                    builder.setPositiveButton(requireContext().getString(R.string.qr), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean wipeEsims = true;
                            // Asks the "android" package to run a factory reset via a foreground
                            // broadcast. External storage is kept (WIPE_EXTERNAL_STORAGE false),
                            // and eSIMs are wiped (wipeEsims true).
                            Intent intent = new Intent("android.intent.action.FACTORY_RESET");
                            intent.setPackage("android");
                            intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
                            intent.putExtra("android.intent.extra.REASON", "ResetConfirmFragment");
                            intent.putExtra("android.intent.extra.WIPE_EXTERNAL_STORAGE", false);
                            intent.putExtra("com.android.internal.intent.extra.WIPE_ESIMS", wipeEsims);
                            requireActivity().sendBroadcast(intent);
                        }
                    });
                    builder.setNegativeButton(requireContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
                case R.id.clean_root_v:
                    // Starts the package's launch intent directly. If anything thrown by
                    // startActivity or the lookup is caught, a short toast is shown instead.
                    try {
                        intent = owner.getActivity().getPackageManager().getLaunchIntentForPackage("kantv.clean");
                        owner.startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast.makeText(owner.getActivity(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
                    }
                    return;
                case R.id.computer_root_v:
                    // Opens the same network settings screen as wifi_set, but starts it through
                    // startActivity and returns.
                    intent = new Intent();
                    intent.setClassName("com.android.tv.settings", "com.android.tv.settings.connectivity.NetworkActivity");
                    owner.startActivity(intent);
                    return;
                case R.id.store_root_v:
                    Intent storeIntent = new Intent(owner.requireActivity(), StoreActivity.class);
                    owner.startActivity(storeIntent);
                    return;
                case R.id.uninstall_root_v:
                    if (owner.uninstallDialog != null) {
                        owner.uninstallDialog.dismiss();
                        owner.uninstallDialog = null;
                    }
                    owner.uninstallDialog = new DelAppDialog(owner.getActivity());
                    owner.uninstallDialog.show();
                    owner.uninstallDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    owner.uninstallDialog.setOnDismissListener(new OwnerDismissListener(owner, 1));
                    break;
                case R.id.voice_root_v:
                    // Shows the voice popup centred over the root view. Nothing is stored, so each
                    // click creates a new popup.
                    VoiceMenuPopup voicePopup = new VoiceMenuPopup(owner.getContext());
                    voicePopup.popup.showAtLocation(owner.rootView, Gravity.CENTER, 0, 0);
                    return;
                case R.id.set_root_v:
                    intent = owner.getActivity().getPackageManager().getLaunchIntentForPackage("com.android.tv.settings");
                    break;
            }

            // intent stays null for the dialog branches and when a launch intent is not found.
            // Exceptions such as a missing target activity are logged and swallowed, so a bad tile
            // never ends the page.
            if (intent != null) {
                try {
                    owner.getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    MLog.e(TAG, "startActivity err:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Static, so it reaches the fragment only through owner; after releaseResources clears owner,
     * every key passes through.
     */
    public static final class KeyHandler implements android.view.View.OnKeyListener {
        public SettingsFragment owner;

        public KeyHandler(SettingsFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
            if (owner == null || event.getAction() == KeyEvent.ACTION_UP) {
                return false;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // leaving the left column switches back to the first page
                    if (v.getId() == R.id.screen_projection
                            || v.getId() == R.id.clean_root_v
                            || v.getId() == R.id.clean) {
                        owner.mainActivity.switchToFragment(0);
                        // Recorded so that onResume and handleBack put focus back on
                        // screenProjection the next time they run.
                        owner.focusedView = owner.screenProjection;
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // leaving the right column switches on to the apps page
                    if (v.getId() == R.id.time
                            || v.getId() == R.id.phone_set
                            || v.getId() == R.id.set) {
                        owner.mainActivity.switchToFragment(2);
                        owner.focusedView = v;
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // top row: move focus up into the title buttons
                    if (v.getId() == R.id.screen_projection
                            || v.getId() == R.id.update_set
                            || v.getId() == R.id.statement
                            || v.getId() == R.id.display
                            || v.getId() == R.id.time) {
                        // The title row must allow descendant focus before focus can enter it. The
                        // move to cleanRoot is posted, so it runs after changeViewFocus on the
                        // title root has returned.
                        owner.titleBtnRoot.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        Utils.changeViewFocus(owner.titleBtnRoot, true, false);
                        owner.titleBtnRoot.post(new Runnable() {
                            @Override
                            public void run() {
                                Utils.changeViewFocus(owner.cleanRoot, true, true);
                            }
                        });

                        return true;
                    }
                    return false;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // bottom row: swallow the key so focus stays in place
                    if (v.getId() == R.id.clean
                            || v.getId() == R.id.files
                            || v.getId() == R.id.lanuage
                            || v.getId() == R.id.reset
                            || v.getId() == R.id.set) {
                        // Consuming the key on the bottom row keeps focus in place instead of
                        // letting it leave the grid.
                        return true;
                    }
                    return false;
            }
            return false;
        }
    }

    /**
     * Registered with ExActer while the page is visible (see onHiddenChanged, onPause and
     * onResume); it forwards app lists to the UI thread.
     */
    public static final class AppsListener implements AppListener {
        public SettingsFragment owner;

        public AppsListener(SettingsFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onApps(List<MAPP> arrayList) {
            MLog.d(TAG, "onApps " + owner.isHidden());
            if (owner != null && !owner.isHidden()) {
                owner.getActivity().runOnUiThread(new BannerDataTask(this, arrayList, 3));
            }
        }

    }

    public static final class FocusHandler implements android.view.View.OnFocusChangeListener {

        public SettingsFragment owner;

        public FocusHandler(SettingsFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onFocusChange(android.view.View v, boolean hasFocus) {
            if (owner == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.clean_root_v:
                    owner.cleanText.setVisibility((!hasFocus ? View.GONE : View.VISIBLE));
                    return;
                case R.id.usb_root_v:
                    owner.usbText.setVisibility((!hasFocus ? View.GONE : View.VISIBLE));
                    return;
                case R.id.voice_root_v:
                    owner.voiceText.setVisibility((!hasFocus ? View.GONE : View.VISIBLE));
                    return;
                case R.id.computer_root_v:
                    owner.computerText.setVisibility((!hasFocus ? View.GONE : View.VISIBLE));
                    return;
                case R.id.apps_root_v:
                    owner.appsText.setVisibility((!hasFocus ? View.GONE : View.VISIBLE));
                    return;
                case R.id.more_root_v:
                    owner.moreText.setVisibility((!hasFocus ? View.GONE : View.VISIBLE));
                    return;
                case R.id.uninstall_root_v:
                    owner.uninstallText.setVisibility((!hasFocus ? View.GONE : View.VISIBLE));
                    return;
                case R.id.store_root_v:
                    owner.storeText.setVisibility(!hasFocus ? View.GONE : View.VISIBLE);
                    return;
                case R.id.set_root_v:
                    owner.setText.setVisibility(!hasFocus ? View.GONE : View.VISIBLE);
                    return;
                default:
                    return;
            }
        }
    }

}
