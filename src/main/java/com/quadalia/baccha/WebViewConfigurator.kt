/*
 * Turns on JavaScript and DOM storage for a WebView, and lets one flag enable both zoom support
 * and the built-in zoom controls.
 */
package com.quadalia.baccha

import android.app.Activity
import android.webkit.WebView

/** Settings the app's web pages need. */
object WebViewConfigurator {
    fun configure(activity: Activity, webView: WebView, zoom: Boolean) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportZoom(zoom)
        webView.settings.builtInZoomControls = zoom
    }
}
