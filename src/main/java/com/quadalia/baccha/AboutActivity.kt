/*
 * Shows the about screen from its layout, with a back image that closes the activity and returns
 * to whichever screen launched it.
 */
package com.quadalia.baccha

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
}
