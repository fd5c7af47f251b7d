/*
 * Shows a web page full screen: it reads the "url" string extra from the launching Intent and
 * displays it in a BaseWebFragment placed in the framelayout of activity_common_web.
 */
package com.velratix.oubin.web

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velratix.kwy.web.R

class   CommonWebAct :AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
          setContentView(R.layout.activity_common_web)

        val baseFragment = BaseWebFragment()
        // If the Intent has no "url" extra, getStringExtra returns null and the fragment receives
        // a null url.
        baseFragment.url=intent.getStringExtra("url")
        supportFragmentManager.beginTransaction()
            .replace(R.id.framelayout, baseFragment)
            .commitAllowingStateLoss()

        supportFragmentManager.beginTransaction()
            .replace(R.id.framelayout, baseFragment)
            .commitAllowingStateLoss()
    }
}
