/*
 * Decides the first screen: if the stored agreement flag in private SharedPreferences is false, it
 * shows AgreementSpan and opens MainActivity only when the user accepts; otherwise it goes
 * straight to MainActivity.
 */
package com.quadalia.baccha

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quadalia.baccha.dialog.AgreementSpan

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences = getSharedPreferences(StringDecoder.decode(""), MODE_PRIVATE)
        var agreementAccepted = sharedPreferences.getBoolean(StringDecoder.decode(""), false)

        if (!agreementAccepted) {
            val agreementSpan = AgreementSpan(this)
            agreementSpan.setResultListener {
                agreementSpan.dismiss()
                if (it) {
                    startActivity(Intent(this, MainActivity::class.java))
                }
                // finish runs for either answer, so declining closes the splash without opening
                // the main screen.
                finish()
            }
            agreementSpan.show()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

    }

}
