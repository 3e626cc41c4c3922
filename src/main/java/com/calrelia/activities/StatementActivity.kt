/*
 * Shows the statement screen layout on top of the PayLoginActPageEx base, adding no behavior of
 * its own.
 */
package com.calrelia.activities

import android.os.Bundle
import com.calrelia.x4.R

class StatementActivity : PayLoginActPageEx() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statement)
    }
}
