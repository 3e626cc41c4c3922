/*
 * Offers two update entries that enlarge on focus. On click, one starts a fixed component by
 * explicit class name and the other starts the launch intent of a fixed package; launch errors are
 * printed and otherwise ignored.
 */
package com.calrelia.activities

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import com.calrelia.x4.R

class UpdateActivity : PayLoginActPageEx(), View.OnFocusChangeListener, View.OnClickListener,
    View.OnKeyListener {
    private var subUpdateV: LinearLayout? = null
    private var intUpdateV: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        subUpdateV = findViewById(R.id.usb_update_v)
        intUpdateV = findViewById(R.id.intent_update_v)
        subUpdateV?.onFocusChangeListener = this
        intUpdateV?.onFocusChangeListener = this
        intUpdateV?.setOnClickListener(this)
        subUpdateV?.setOnClickListener(this)
    }

    /**
     * Uses the same 1.08 scale over 200 ms as the store screen, applied only to the two update
     * entries.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.intent_update_v || v.id == R.id.usb_update_v) {
            val scaleBuilder: ViewPropertyAnimatorCompat = ViewCompat.animate(v)
            scaleBuilder.scaleX(if (hasFocus) 1.08f else 1.0f)
            scaleBuilder.scaleY(if (hasFocus) 1.08f else 1.0f)
            scaleBuilder.withLayer()
            scaleBuilder.setDuration(200L)
            scaleBuilder.start()
        }
    }

    /**
     * A click on any other view leaves intent null, and getLaunchIntentForPackage also returns
     * null when the package has no launch entry; in both cases nothing starts.
     */
    override fun onClick(v: View) {
        var intent: Intent? = null;
        when (v.id) {
            R.id.intent_update_v ->
                intent = Intent().also {
                    // The component is named explicitly, so if it cannot be resolved,
                    // startActivity throws and the exception is caught below.
                    it.setClassName("com.system.dota", "com.system.dota.Main")
                }
            R.id.usb_update_v -> intent = packageManager.getLaunchIntentForPackage("com.droidlogic.updater")
        }
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
        return false;
    }
}
