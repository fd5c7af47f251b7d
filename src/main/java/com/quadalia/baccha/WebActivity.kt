/*
 * Displays, in a WebView, a URL read from the launching intent under the same extra key the dialog
 * and menu use. The view gets a client that keeps matching links inside it, and is set up by
 * WebViewConfigurator before loading.
 */
package com.quadalia.baccha

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class WebActivity : AppCompatActivity(R.layout.activity_web) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent.getStringExtra(
            CipherUtil.decrypt("REZU")
        )

        val webView: WebView? = findViewById(R.id.web_view)

        webView!!.webViewClient = UrlOverrideClient()

        WebViewConfigurator.configure(this, webView, false)

        // If the intent carries no URL, the WebView stays blank.
        if (url != null && webView != null) {
            webView.loadUrl(url)
        }
    }

    // Loads matching links inside the same WebView instead of handing them off.
    class UrlOverrideClient : WebViewClient() {
        /**
         * Returning true marks the navigation as handled here. Returning false lets the WebView
         * load the link normally.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val uri = request.url.toString()

            if (uri.startsWith(
                    CipherUtil.decrypt("")
                )
            ) {
                view.loadUrl(uri)
                return true
            }

            return false
        }
    }
}
