/*
 * Loads a web page in a WebView under a title bar. start puts the URL under EXTRA_DATA and the
 * title under EXTRA_CONTENT, and ApproveWebViewActivity subclasses it only to start it with a
 * fixed title. All the work happens in initUI, and no method here calls the CateViewModel.
 */
package com.quavimex.feiyinka.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityWebViewBinding
import com.quavimex.feiyinka.vm.CateViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * A web page with a title bar: the address and title its caller hands it.
 */
open class WebViewActivity : ViewModelActivity<CateViewModel, ActivityWebViewBinding>() {

    companion object {
        fun start(context: Context, url: String, title: String = "") {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_DATA, url)
                    .putExtra(Constant.Key.EXTRA_CONTENT, title)
            )
        }
    }

    override val viewModel: CateViewModel by viewModels()

    override fun createBinding() = ActivityWebViewBinding.inflate(layoutInflater)

    @SuppressLint("SetJavaScriptEnabled")
    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent(intent.getStringExtra(Constant.Key.EXTRA_CONTENT).orEmpty())
        binding.webView.settings.javaScriptEnabled = true
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(intent.getStringExtra(Constant.Key.EXTRA_DATA).orEmpty())
    }

    override fun onDestroy() {
        // Releases the WebView's resources, and does so before super.onDestroy runs.
        binding.webView.destroy()
        super.onDestroy()
    }
}
