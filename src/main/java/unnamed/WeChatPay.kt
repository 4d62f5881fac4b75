/*
 * Starts a WeChat payment from server-issued parameters. It creates an SDK handle, gives up when
 * WeChat is missing, registers the app id, and then sends a PayReq whose fields are copied from
 * those parameters.
 */
package unnamed

import com.quavimex.library.config.Constant
import com.quavimex.library.entity.PayParametersEntity
import com.quavimex.library.extension.context
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatPay {
    // Hands the order to the WeChat app; false when WeChat is not installed.
    fun pay(params: PayParametersEntity): Boolean {
        val api = WXAPIFactory.createWXAPI(context, Constant.Config.WX_APPID)
        if (!api.isWXAppInstalled) return false
        api.registerApp(Constant.Config.WX_APPID)
        return api.sendReq(PayReq().apply {
            // Falls back to the configured app id when the server sends none.
            appId = params.appId ?: Constant.Config.WX_APPID
            partnerId = params.partnerId
            prepayId = params.prepayId
            nonceStr = params.nonceStr
            timeStamp = params.timeStamp
            packageValue = params.packageValue
            sign = params.sign
        })
    }
}
