/*
 * Builds a settings page of fourteen tiles and wires each one to the same three listeners. A
 * shared ClickHandler launches the matching screen or asks before a factory reset. The fragment
 * itself runs a focus scale animation. A shared KeyHandler limits D-pad moves. A click stores the
 * tile in focusedView, and onResume posts a RestoreFocusRunnable to focus it again when the page
 * returns. onCreate must run before onCreateView, since the key handler is made there.
 * releaseResources clears focusedView and the handlers' owner fields, after which both handlers
 * ignore input.
 */
package app.apps;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.calrelia.activities.LanguageSelPage;
import com.calrelia.activities.MainActivity;
import com.calrelia.activities.StatementActivity;
import com.calrelia.activities.UpdateActivity;
import com.calrelia.x4.R;
import com.rendara.utils.MLog;

import java.util.List;

/**
 * rootView and the releaseResources and onPageFocusChange hooks come from BaseFragment or an
 * ancestor, since they are overridden or used here without being declared.
 */
public class SettingsFragment extends BaseFragment implements View.OnFocusChangeListener {
    /**
     * Log tag used by ClickHandler when a launch fails.
     */
    public static final String TAG = SettingsFragment.class.getSimpleName();
    public ClickHandler clickHandler;
    public FrameLayout updateButton;
    public FrameLayout wifiButton;
    public FrameLayout videoButton;
    public FrameLayout appsButton;
    public FrameLayout settingsButton;
    public FrameLayout phoneButton;
    public FrameLayout screenProjectionButton;
    public FrameLayout statementButton;
    public FrameLayout cleanButton;
    public FrameLayout displayButton;
    public FrameLayout timeButton;
    public FrameLayout filesButton;
    public FrameLayout languageButton;
    public FrameLayout resetButton;
    /**
     * The tile to refocus on resume. Every click sets it, and so does D-pad left in KeyHandler;
     * releaseResources clears it. While it is null, onResume lets the activity choose focus
     * instead.
     */
    public View focusedView;
    public KeyHandler keyHandler;
    /**
     * Set in onCreateView. onResume and KeyHandler call into it, so they rely on the view having
     * been created.
     */
    public MainActivity mainActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keyHandler has to exist before onCreateView runs, because onCreateView hands it to every
        // tile as its key listener.
        keyHandler = new KeyHandler(this);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the inherited rootView, which onResume checks and RestoreFocusRunnable passes to
        // Utils.changeViewFocus.
        rootView = (ViewGroup) inflater.inflate(R.layout.set_layout, container, false);
        // The host must be a MainActivity, or this cast throws.
        mainActivity = (MainActivity) getActivity();
        updateButton = (FrameLayout) rootView.findViewById(R.id.update_set);
        wifiButton = (FrameLayout) rootView.findViewById(R.id.wifi_set);
        videoButton = (FrameLayout) rootView.findViewById(R.id.video_set);
        appsButton = (FrameLayout) rootView.findViewById(R.id.app_set);
        settingsButton = (FrameLayout) rootView.findViewById(R.id.set);
        phoneButton = (FrameLayout) rootView.findViewById(R.id.phone_set);
        screenProjectionButton = (FrameLayout) rootView.findViewById(R.id.screen_projection);
        statementButton = (FrameLayout) rootView.findViewById(R.id.statement);
        cleanButton = (FrameLayout) rootView.findViewById(R.id.clean);
        displayButton = (FrameLayout) rootView.findViewById(R.id.display);
        timeButton = (FrameLayout) rootView.findViewById(R.id.time);
        filesButton = (FrameLayout) rootView.findViewById(R.id.files);
        languageButton = (FrameLayout) rootView.findViewById(R.id.lanuage);
        resetButton = (FrameLayout) rootView.findViewById(R.id.reset);
        // A new ClickHandler is made each time the view is created, while the KeyHandler from
        // onCreate is reused across views.
        clickHandler = new ClickHandler(this);
        updateButton.setOnClickListener(clickHandler);
        wifiButton.setOnClickListener(clickHandler);
        videoButton.setOnClickListener(clickHandler);
        appsButton.setOnClickListener(clickHandler);
        settingsButton.setOnClickListener(clickHandler);
        phoneButton.setOnClickListener(clickHandler);
        screenProjectionButton.setOnClickListener(clickHandler);
        statementButton.setOnClickListener(clickHandler);
        cleanButton.setOnClickListener(clickHandler);
        displayButton.setOnClickListener(clickHandler);
        timeButton.setOnClickListener(clickHandler);
        filesButton.setOnClickListener(clickHandler);
        languageButton.setOnClickListener(clickHandler);
        resetButton.setOnClickListener(clickHandler);
        updateButton.setOnFocusChangeListener(this);
        wifiButton.setOnFocusChangeListener(this);
        videoButton.setOnFocusChangeListener(this);
        appsButton.setOnFocusChangeListener(this);
        settingsButton.setOnFocusChangeListener(this);
        phoneButton.setOnFocusChangeListener(this);
        screenProjectionButton.setOnFocusChangeListener(this);
        statementButton.setOnFocusChangeListener(this);
        cleanButton.setOnFocusChangeListener(this);
        displayButton.setOnFocusChangeListener(this);
        timeButton.setOnFocusChangeListener(this);
        filesButton.setOnFocusChangeListener(this);
        languageButton.setOnFocusChangeListener(this);
        resetButton.setOnFocusChangeListener(this);
        updateButton.setOnKeyListener(keyHandler);
        wifiButton.setOnKeyListener(keyHandler);
        videoButton.setOnKeyListener(keyHandler);
        appsButton.setOnKeyListener(keyHandler);
        settingsButton.setOnKeyListener(keyHandler);
        phoneButton.setOnKeyListener(keyHandler);
        screenProjectionButton.setOnKeyListener(keyHandler);
        statementButton.setOnKeyListener(keyHandler);
        cleanButton.setOnKeyListener(keyHandler);
        displayButton.setOnKeyListener(keyHandler);
        timeButton.setOnKeyListener(keyHandler);
        filesButton.setOnKeyListener(keyHandler);
        languageButton.setOnKeyListener(keyHandler);
        resetButton.setOnKeyListener(keyHandler);
        return rootView;
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Focus is restored only when the page is not hidden and the root lets its descendants take
        // focus. The remembered tile is refocused on a posted runnable; with none remembered, the
        // activity picks the child.
        if (!isHidden() && (rootView != null && rootView.getDescendantFocusability() == ViewGroup.FOCUS_AFTER_DESCENDANTS)) {
            if (focusedView != null) {
                focusedView.post(new RestoreFocusRunnable(this, 1));
            } else {
                mainActivity.sendFocusToChild();
            }
        }
    }
    @Override
    public final void releaseResources() {
        // The handlers stay attached to the views, so their back-references are cleared to let the
        // fragment go. Both handlers treat a null owner as "not handled".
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
    public final void onPageFocusChange(boolean hasFocus) {
        // hasFocus is not read. Whenever the projection tile exists, mode 0 is posted, which turns
        // on focus mode and then adjusts focus on the root and on this tile.
        if (screenProjectionButton != null) {
            screenProjectionButton.post(new RestoreFocusRunnable(this, 0));
        }
    }
    @Override
    public final void onDetach() {
        super.onDetach();
    }
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
    @Override
    public final void onFocusChange(View v, final boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus grows the tile to 108% over 200 ms; for example, a 250 px wide tile
            // reaches 270 px. Losing focus brings it back to 100% in the same time. Scale does not
            // change layout, so neighbouring tiles do not move.
            ViewPropertyAnimatorCompat viewAnimBuilder = ViewCompat.animate(v);
            viewAnimBuilder.scaleX(1.08f);
            viewAnimBuilder.scaleY(1.08f);
            viewAnimBuilder.setDuration(200);
            viewAnimBuilder.start();
        } else {
            ViewPropertyAnimatorCompat viewAnimBuilder = ViewCompat.animate(v);
            viewAnimBuilder.scaleX(1.0f);
            viewAnimBuilder.scaleY(1.0f);
            viewAnimBuilder.setDuration(200);
            viewAnimBuilder.start();
        }
    }
    /**
     * Static, like KeyHandler, so it reaches the fragment only through owner, which
     * releaseResources clears.
     */
    public static final class ClickHandler implements View.OnClickListener {
        public ClickHandler(SettingsFragment owner) {
            this.owner = owner;
        }

        public SettingsFragment owner;
        @Override
        public final void onClick(View v) {
            // A released owner leaves the click unhandled.
            if (owner == null) {
                return;
            }
            // The tile is recorded before anything launches, so onResume can put focus back on it on
            // return. This happens even when nothing starts.
            owner.focusedView = v;
            // The intent stays null for the reset tile, for any id not listed, and when a package
            // has no launch intent. In those cases nothing is started below.
            Intent intent = null;
            switch (v.getId()) {
                // Both ids open the same UpdateActivity.
                case R.id.update_set:
                case R.id.phone_set:
                    intent = new Intent(owner.requireActivity(), UpdateActivity.class);
                    break;
                case R.id.wifi_set:
                    // Explicit component in the TV settings package. If it is absent,
                    // startActivity throws and the catch below logs it.
                    intent = new Intent();
                    intent.setClassName("com.android.tv.settings", "com.android.tv.settings.connectivity.NetworkActivity");
                    break;
                case R.id.video_set:
                    intent = new Intent();
                    intent.setClassName("com.android.tv.settings", "com.android.tv.settings.device.sound.SoundActivity");
                    // The sound screen is probed first. When no activity resolves, a fallback
                    // opens the settings main activity in a new task, showing the sound fragment
                    // with headers hidden.
                    List<ResolveInfo> list = owner.getContext().getPackageManager().queryIntentActivities(intent, 0);
                    if (list == null || list.isEmpty()) {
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
                case R.id.screen_projection:
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher entry, which leaves nothing to start.
                    intent = owner.getActivity().getPackageManager().getLaunchIntentForPackage("com.ionitech.airscreen");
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
                    intent = owner.getActivity().getPackageManager().getLaunchIntentForPackage("com.droidlogic.FileBrower");
                    break;
                case R.id.set:
                    intent = owner.getActivity().getPackageManager().getLaunchIntentForPackage("com.android.tv.settings");
                    break;
                case R.id.lanuage:
                    intent = new Intent(owner.requireActivity(), LanguageSelPage.class);
                    break;
                case R.id.reset:
                    // Reset only shows a cancelable confirmation dialog here. The intent stays
                    // null, so the code after the switch starts nothing for this tile.
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.requireContext());
                    builder.setTitle(owner.requireContext().getString(R.string.reset));
                    builder.setMessage(owner.requireContext().getString(R.string.reset_msg));
                    builder.setCancelable(true);
                    builder.setPositiveButton(owner.requireContext().getString(R.string.qr), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt)
                        {
                            // On confirm, the FACTORY_RESET broadcast goes to the android package
                            // as a foreground broadcast, leaving external storage unwiped and
                            // wiping eSIMs. It is sent through the context of the clicked view
                            // captured from onClick.
                            Intent localIntent = new Intent("android.intent.action.FACTORY_RESET");
                            localIntent.setPackage("android");
                            localIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
                            localIntent.putExtra("android.intent.extra.REASON", "ResetConfirmFragment");
                            localIntent.putExtra("android.intent.extra.WIPE_EXTERNAL_STORAGE", false);
                            localIntent.putExtra("com.android.internal.intent.extra.WIPE_ESIMS", true);
                            v.getContext().sendBroadcast(localIntent);
                        }
                    }).setNegativeButton(owner.requireContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt)
                        {
                            paramDialogInterface.dismiss();
                        }
                    });
                    // The dialog is cancelable, so the back key closes it without sending
                    // anything; the negative button only dismisses it.
                    builder.create().show();
                    break;
            }
            // Launch failures, such as a missing component, are printed and logged under TAG
            // instead of escaping the click.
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
     * Filters D-pad presses on the tiles. Returning true consumes the key so focus stays put;
     * returning false lets the default focus search move focus.
     */
    public static final class KeyHandler implements View.OnKeyListener {
        public KeyHandler(SettingsFragment owner) {
            this.owner = owner;
        }
        public SettingsFragment owner;

        @Override
        public final boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only key-up is dropped early, so the checks below act on key-down and any other
            // action.
            if(owner == null || event.getAction() == KeyEvent.ACTION_UP){
                return false;
            }

            switch (keyCode) {
                // D-pad up is consumed on these five tiles, so focus cannot leave upward from
                // them. Any other tile returns false and moves normally.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (v.getId() == R.id.screen_projection) {
                        return true;
                    }
                    if (v.getId() == R.id.update_set) {
                        return true;
                    }
                    if (v.getId() == R.id.statement) {
                        return true;
                    }
                    if (v.getId() == R.id.display) {
                        return true;
                    }
                    if (v.getId() == R.id.time) {
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (v.getId() == R.id.screen_projection) {
                        // D-pad left on the projection tile hands control to fragment 0 and
                        // remembers the projection tile, so a later onResume refocuses it.
                        owner.mainActivity.switchToFragment(0);
                        owner.focusedView = owner.screenProjectionButton;
                        return true;
                    }
                    // The clean tile does the same, but it remembers the projection tile rather
                    // than itself. D-pad left on any other tile falls through into default and
                    // returns false.
                    if (v.getId() == R.id.clean) {
                        owner.mainActivity.switchToFragment(0);
                        owner.focusedView = owner.screenProjectionButton;
                        return true;
                    }
                default:
                    return false;
            }
        }
    }
}
