/*
 * Presents three store entries: two launch fixed packages, and one launches a package whose name
 * is kept in SPUtils under CUSTOM_MARKET and picked through AddAppDialog. Focus enlarges the
 * focused entry. A click launches the target, or opens the dialog when no custom package is saved,
 * and a key-down MENU on the custom entry always opens the dialog. MHandler redraws the custom
 * entry's label and icon from the saved package on each refresh message, sent on every resume and
 * every dialog dismissal. Between onResume and onPause, MOnAppListener is registered with ExActer
 * and forwards app lists to the open dialog.
 */
package com.calrelia.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.calrelia.datas.MAPP
import com.calrelia.utils.AppMain
import com.calrelia.utils.ExActer
import com.calrelia.x4.R
import com.rendara.utils.Utils
import app.ui.dialog.AddAppDialog
import listeners.AppListener
import java.lang.ref.WeakReference

class StoreActivity : PayLoginActPageEx(), View.OnFocusChangeListener, View.OnClickListener,
    View.OnKeyListener {
    /**
     * The three focusable, clickable store entries; only customMarketV also gets the key listener.
     */
    private var appStoreV: LinearLayout? = null
    private var googleMarketV: LinearLayout? = null
    private var customMarketV: LinearLayout? = null

    /**
     * Label and icon of the custom entry, rewritten by MHandler on each refresh.
     */
    private var customMarketImgV: ImageView? = null
    private var customMarketTextV: TextView? = null

    /**
     * At most one dialog is kept; showAddAppDialog dismisses the old one before replacing it, and
     * MOnAppListener pushes app lists into it.
     */
    private var addAppDialog: AddAppDialog? = null
    /**
     * Created in onCreate; onResume and the dialog's dismiss listener both post to it, so they
     * rely on onCreate having run first.
     */
    lateinit var mHandler: MHandler
    private var mOnAppListener: MOnAppListener? = null
    /**
     * Builds a fresh dialog for the given type and tag, placed at the top with a vertical offset
     * of loading_img_height and sized from add_app_dialog_w and add_app_dialog_h. Dismissing a
     * previous dialog here also fires that dialog's own dismiss listener, which sends one extra
     * refresh.
     */
    private fun showAddAppDialog(type: Int, tag: String) {
        if (addAppDialog != null) {
            addAppDialog!!.dismiss()
            addAppDialog = null
        }
        addAppDialog = AddAppDialog(this, this, type, tag)
        var window: Window? = addAppDialog?.getWindow()
        val wlp: WindowManager.LayoutParams? = window?.getAttributes()
        if (wlp != null) {
            wlp.y =
                resources.getDimension(R.dimen.loading_img_height).toInt()
            window?.setAttributes(wlp)
        }
        addAppDialog?.show()
        window = addAppDialog?.getWindow()
        window?.setLayout(
            AppMain.res().getDimension(R.dimen.add_app_dialog_w).toInt(),
            AppMain.res().getDimension(R.dimen.add_app_dialog_h).toInt()
        )

        window = addAppDialog?.getWindow()
        if (window != null) {
            // Clearing the decor padding keeps the content from being inset inside the requested
            // window size.
            window.getDecorView().setPadding(0, 0, 0, 0)
        }

        window?.setGravity(Gravity.TOP)

        // Hides the status and navigation bars while the dialog is up, using sticky immersive mode
        // so they hide again after a swipe.
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        // Refresh the custom market entry once the dialog closes
        addAppDialog!!.setOnDismissListener {
            // An empty bundle is enough because MHandler only checks msg.what.
            val m = Bundle()
            Utils.sendMsg(mHandler, m, MHandler.MSG_LIST_REFRESH)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)
        // The handler holds the activity weakly, so queued refresh messages do nothing once the
        // activity is gone.
        mHandler = MHandler(WeakReference(this))
        mOnAppListener = MOnAppListener(this)
        appStoreV = findViewById(R.id.app_store_v)
        googleMarketV = findViewById(R.id.google_market_v)
        customMarketV = findViewById(R.id.custom_market_v)
        customMarketImgV = findViewById(R.id.custom_market_img_v)
        customMarketTextV = findViewById(R.id.custom_market_text_v)
        appStoreV?.onFocusChangeListener = this
        googleMarketV?.onFocusChangeListener = this
        customMarketV?.onFocusChangeListener = this
        appStoreV?.setOnClickListener(this)
        googleMarketV?.setOnClickListener(this)
        customMarketV?.setOnClickListener(this)
        customMarketV?.setOnKeyListener(this)
    }

    /**
     * Scales any of the three entries to 1.08 on gaining focus and back to 1.0 on losing it, over
     * 200 ms in a hardware layer.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.custom_market_v || v.id == R.id.google_market_v || v.id == R.id.app_store_v) {
            val scaleBuilder: ViewPropertyAnimatorCompat = ViewCompat.animate(v)
            scaleBuilder.scaleX(if (hasFocus) 1.08f else 1.0f)
            scaleBuilder.scaleY(if (hasFocus) 1.08f else 1.0f)
            scaleBuilder.withLayer()
            scaleBuilder.setDuration(200L)
            scaleBuilder.start()
        }
    }

    override fun onClick(v: View) {
        // Each branch yields Unit, so the when only selects the action; ids other than the three
        // entries are ignored.
        return when (v.id) {
            R.id.app_store_v -> {
                // Launch failures are caught, printed and reported with a short toast instead of
                // ending the screen.
                try {
                    startActivity(packageManager.getLaunchIntentForPackage("com.dream.appmarket"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, "没有安装该应用程式。", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.google_market_v -> {
                try {
                    startActivity(packageManager.getLaunchIntentForPackage("com.android.vending"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, "没有安装该应用程式。", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.custom_market_v -> {

                // When no package is saved under CUSTOM_MARKET, the picker dialog opens instead of
                // a launch; MHandler reads the same key.
                var pkg = SPUtils.getInstance().getString("CUSTOM_MARKET", "")
                if (TextUtils.isEmpty(pkg)) {
                    showAddAppDialog(6, "CUSTOM_MARKET")
                } else {
                    try {
                        startActivity(packageManager.getLaunchIntentForPackage(pkg))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this, "没有安装该应用程式。", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> return;
        }
    }


    override fun onPause() {
        super.onPause()
        // Unregistering on pause stops app lists from reaching the dialog while the screen is in
        // the background; onResume registers the listener again.
        ExActer.Ins().delAppListener(mOnAppListener);
    }

    override fun onResume() {
        super.onResume()

        ExActer.Ins().addAppListener(mOnAppListener);
        // Refreshes the custom entry each time the screen returns, so its label and icon follow
        // the currently saved package.
        Utils.sendMsg(mHandler, MHandler.MSG_LIST_REFRESH)
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Key-up events pass through unhandled. Only the key-down of MENU is consumed, and it
        // opens the picker even when a custom market is already saved, letting the user change it.
        if (event.action == KeyEvent.ACTION_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showAddAppDialog(6, "CUSTOM_MARKET")
            return true;
        }
        return false
    }

    /**
     * Runs on the main looper, so label and icon updates happen on the UI thread whichever thread
     * posts the message.
     */
    class MHandler(act: WeakReference<StoreActivity>) : Handler(Looper.getMainLooper()) {
        companion object {
            const val MSG_LIST_REFRESH: Int = 48;
        }

        private val storeActivity: WeakReference<StoreActivity> = act;

        override fun handleMessage(msg: Message) {
            var act = this.storeActivity.get();
            // Messages that arrive after the activity is gone, or that carry another what, are
            // dropped.
            if (act != null && msg.what == MSG_LIST_REFRESH) {
                var pkg = SPUtils.getInstance().getString("CUSTOM_MARKET", "")
                // With no saved package, the entry shows the default custom-store text and icon.
                if (pkg!!.length == 0) {
                    act.customMarketTextV?.text = act.getString(R.string.custom_store)
                    act.customMarketImgV?.setImageDrawable(act.getDrawable(R.drawable.google_market_icon))
                } else {
                    try {
                        // If the saved package is not installed, getPackageInfo throws, the
                        // exception is printed, and the entry keeps whatever it showed before.
                        var packageInfo = act.packageManager.getPackageInfo(pkg, 0)
                        var info = packageInfo.applicationInfo!!;
                        act.customMarketTextV?.text = info.loadLabel(act.packageManager);
                        act.customMarketImgV?.setImageDrawable(info.loadIcon(act.packageManager))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Holds a strong reference to the activity until release() clears it; after that, onApps
     * returns without doing anything.
     */
    class MOnAppListener : AppListener {
        override fun onApps(mapps: List<MAPP>) {

            var act = this.hostCls
            if (act == null) {
                return;
            }
            // App lists are applied on the UI thread. hostCls is read again inside the task
            // because release() may have cleared it in between, and any failure during the update
            // is ignored.
            act.runOnUiThread {
                try {
                    var host = hostCls
                    if (host != null) {
                        if (host.addAppDialog != null) {
                            host.addAppDialog!!.updateApps(mapps)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        private var hostCls: StoreActivity? = null

        constructor(hostCls: StoreActivity?) {
            this.hostCls = hostCls;
        }

        fun release() {
            this.hostCls = null
        }
    }
}
