// Stand-in for the Alipay SDK (PayTask.payV2), which is not served: it pays nothing and always
// answers unpaid.
package unnamed

import android.app.Activity

object AlipayPayer {
    class PayResult(val isSuccess: Boolean, val message: String?)

    // The answer pay gives. Only a test sets another one.
    var result = PayResult(false, "暂不支持支付宝支付")

    fun pay(activity: Activity, orderInfo: String): PayResult? = result
}
