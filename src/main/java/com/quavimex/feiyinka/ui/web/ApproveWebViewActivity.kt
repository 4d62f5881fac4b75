package com.quavimex.feiyinka.ui.web

import android.content.Context
import android.content.Intent
import com.quavimex.library.config.Constant

/**
 * 码牌申请: the application page at the address its caller hands it.
 */
class ApproveWebViewActivity : WebViewActivity() {

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(
                Intent(context, ApproveWebViewActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_DATA, url)
                    .putExtra(Constant.Key.EXTRA_CONTENT, "申请")
            )
        }
    }
}
