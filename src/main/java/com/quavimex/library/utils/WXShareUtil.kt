/*
 * Shares a page to WeChat through the OpenSDK. It creates an API object for the configured app id,
 * stops with a toast when WeChat is not installed, and otherwise sends a web-page message with the
 * given title and description.
 */
package com.quavimex.library.utils

import android.content.Context
import android.widget.Toast
import com.quavimex.library.config.Constant
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WXShareUtil {

    /** Shares a web page to a WeChat chat. */
    fun shareWeb(context: Context, url: String, title: String, description: String) {
        val api = WXAPIFactory.createWXAPI(context, Constant.Config.WX_APPID)
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        api.sendReq(SendMessageToWX.Req().apply {
            // A time-based transaction id keeps each request distinct.
            transaction = "webpage${System.currentTimeMillis()}"
            message = WXMediaMessage(WXWebpageObject(url)).also {
                it.title = title
                it.description = description
            }
            // WXSceneSession sends to a chat rather than to Moments.
            scene = SendMessageToWX.Req.WXSceneSession
        })
    }
}
