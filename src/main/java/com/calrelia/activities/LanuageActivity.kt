package com.calrelia.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calrelia.x4.R
import d6.b_2

/**
 * Extends AppCompatActivity directly, unlike the PayLoginActPageEx screens; it only inflates its
 * layout.
 */
@b_2
class LanuageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lanuage)
    }
}
