/*
 * Loads the url extra in a WebView with JavaScript enabled, after copying cookies for that url
 * into it. Each title the chrome client receives becomes the title bar text.
 */
package com.gardatra.depressiondetection.widget.webpages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityWebViewBinding

/**
 * Shows one web page (the user agreement, the privacy policy), with the signed-in cookies of the
 * app's http client, and the page title on top.
 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }

    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        // A missing extra gives an empty url rather than null.
        val url = intent.getStringExtra("url") ?: ""
        binding.ivBack.setOnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Follows each new page's title, and a null title clears the text.
                binding.tvTitle.text = title
            }
        }
        // Cookies are synced before loadUrl so the first request already carries them.
        CookieUtil.syncCookie(binding.webView, url)
        binding.webView.loadUrl(url)
    }
}
