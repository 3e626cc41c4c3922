/*
 * Shows the language screen by inflating its layout, with no logic or state of its own.
 */
package com.calrelia.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calrelia.x4.R

class LanuageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lanuage)
    }
}
