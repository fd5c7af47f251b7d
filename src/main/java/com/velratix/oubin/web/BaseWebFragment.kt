/*
 * Shows a page in a WebView built in code. onCreateView creates it with JavaScript and DOM storage
 * turned on, and onViewCreated loads url if it is set. url must be assigned before the view is
 * created, because later changes are not loaded.
 */
package com.velratix.oubin.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** A web page: a WebView that loads [url] and keeps its links inside. */
class BaseWebFragment : Fragment() {
    var url: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            // Giving the WebView a plain WebViewClient keeps link clicks inside this WebView
            // instead of handing them to another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url?.let { (view as WebView).loadUrl(it) }
    }
}
