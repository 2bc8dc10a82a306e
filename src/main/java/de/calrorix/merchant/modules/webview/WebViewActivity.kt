package de.calrorix.merchant.modules.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import de.calrorix.merchant.R

/**
 * Shows the page of the "url" extra (the referral landing page, the news feed) inside the app.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        findViewById<WebView>(R.id.webView).apply {
            // Links open in this view instead of handing the page to a browser.
            webViewClient = WebViewClient()
            // Scripts are off by default in a WebView; this turns them on for every page loaded
            // here.
            settings.javaScriptEnabled = true
            // The news button passes the feed's url as read from the server, which may be absent.
            intent.getStringExtra("url")?.let { loadUrl(it) }
        }
    }
}
