/*
 * Tests the payment choices of PaymentCenterActivity. Each test launches it through startOrder
 * from a blank caller with order 7, the amount 9.90, an optional close time and an orderType: 0 by
 * default, 1 for the points order and 2 for the card order. Each test stubs the pay POST and any
 * user-info GET, then picks an option and taps tvPay. The paymentType and fields in the pay reply
 * decide the next step: a toast, the SMS popup for a quick bank card, or the password popup
 * followed by restPay or integratePay and a finishing screen. click idles a second before each tap
 * so repeated taps on tvPay are not throttled away.
 */
package com.quavimex.feiyinka.ui.order

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.entity.goods.OrderPay
import com.quavimex.feiyinka.ui.mall.PaymentStatusActivity
import com.quavimex.feiyinka.ui.mine.MyCardVoucherActivity
import com.quavimex.feiyinka.ui.setting.PaymentPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class PaymentCenterActivityTest : ScreenTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val pay = "/mall-order/api/orderinfo/pay"

    /**
     * startOrder only queues an Intent on the caller. Feeding that Intent to buildActivity makes
     * the extras travel the same path as in the app, and an endTime of 0 means no close time was
     * given.
     */
    private fun open(endTime: Long = 0, orderType: Int = 0): PaymentCenterActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentCenterActivity.startOrder(caller, OrderPay(mutableListOf("7"), "1"), "9.90", endTime, orderType)
        val activity = Robolectric.buildActivity(PaymentCenterActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        idle()
        return activity
    }

    private fun PaymentCenterActivity.click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the pay button's throttle
        findViewById<View>(id).performClick()
    }

    /**
     * This always returns the popup shown last, so a test that needs one popup after others open
     * keeps its own reference, as the SMS test does with sms.
     */
    private fun popup() = shadowOf(app).latestPopupWindow.contentView

    /**
     * Returns null when no screen was started, which the Alipay case checks.
     */
    private fun PaymentCenterActivity.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun weChatPayNeedsTheAppAndAlipayAnswersUnpaid() {
        // clWeChatPay is the preselected option (the balance test asserts it), so the first pay
        // request carries paymentType 1. A reply of paymentType 1 ends in the app-missing toast
        // because no such app is installed on the test device.
        val activity = open()
        answer("POST", pay, """{"paymentType":"1"}""")
        activity.click(R.id.tvPay)
        idle { sent(pay).isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        assertTrue(sent(pay).single().body.contains("\"paymentType\":\"1\""))
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        // This reply holds only an alipayUrl. After choosing clAlipay the request carries
        // paymentType 2, and the screen toasts that the option is unsupported and starts nothing.
        answer("POST", pay, """{"alipayUrl":"https://pay.example/a"}""")
        activity.click(R.id.clAlipay)
        activity.click(R.id.tvPay)
        idle { ShadowToast.getTextOfLatestToast() == "暂不支持支付宝支付" }
        assertTrue(sent(pay)[1].body.contains("\"paymentType\":\"2\""))
        assertEquals("暂不支持支付宝支付", ShadowToast.getTextOfLatestToast())
        assertNull(activity.started())
    }

    @Test
    fun orderCloseCountdownRunsUntilTheEndTime() {
        // 1_800_000 ms is 30 minutes. The countdown reads 30 : 00 if it is drawn within the same
        // second, or 29 : xx if not, so the regex allows both.
        val running = open(System.currentTimeMillis() + 1_800_000).findViewById<TextView>(R.id.tvCountdown).text.toString()
        assertTrue(running, running.matches(Regex(" 00 : (2\\d : \\d\\d|30 : 00) ")))
        assertEquals("已结束", open(System.currentTimeMillis() - 1000).findViewById<TextView>(R.id.tvCountdown).text.toString())
    }

    @Test
    fun quickBankCardPaysWithTheChosenCardAndResendsTheSmsCode() {
        // The card list is stubbed before open because the screen loads it on start. The first
        // card is preselected and shown as the bank name plus its last four digits, so
        // 6222000011112222 shows as (2222).
        answer("GET", "/mall-user/api/bank/easyBankList", """{"records":[{"bankCardNo":"6222000011112222","bankName":"工商银行","protocolNo":"P1"},
            {"bankCardNo":"6228000033334444","bankName":"农业银行","protocolNo":"P2"}],"current":1,"pages":1}""")
        val activity = open()
        assertTrue("工商银行(2222)" in texts(activity.window.decorView))

        activity.click(R.id.tvSelectBankCard)
        idle()
        val cards = popup().findViewById<RecyclerView>(R.id.rvBankCard)
        // The popup's RecyclerView has not been laid out, so the test measures and lays it out at
        // 600×1200 itself; without this, findViewHolderForAdapterPosition(1) returns null.
        cards.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1200, MeasureSpec.AT_MOST))
        cards.layout(0, 0, 600, 1200)
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        popup().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue("农业银行(4444)" in texts(activity.window.decorView))

        // A paymentType 6 reply with a dataId opens the SMS popup, which shows ¥ plus payAmount.
        // The request must carry protocolNo P2, which comes from the card picked in the popup.
        answer("POST", pay, """{"paymentType":"6","payAmount":"9.90","dataId":"D1"}""")
        activity.click(R.id.clBankCard)
        activity.click(R.id.tvPay)
        idle { sent(pay).isNotEmpty() && shadowOf(app).latestPopupWindow?.isShowing == true && texts(popup()).contains("¥9.90") }
        assertTrue(sent(pay).single().body.contains("\"protocolNo\":\"P2\""))
        val sms = popup()
        assertTrue(texts(sms).toString(), texts(sms).any { it.matches(Regex("\\d+秒后重新发送")) })

        answer("PUT", "/mall-order/api/orderinfo/againConfirm/D1", "null")
        // Idling 61 seconds runs the resend countdown to its end, so tvGetCode shows its get-code
        // label again. Tapping it then PUTs againConfirm, with the dataId D1 from the pay reply in
        // the path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("获取验证码", sms.findViewById<TextView>(R.id.tvGetCode).text.toString())
        sms.findViewById<View>(R.id.tvGetCode).performClick()
        idle { sent("/mall-order/api/orderinfo/againConfirm/D1").isNotEmpty() }
        assertEquals(1, sent("/mall-order/api/orderinfo/againConfirm/D1").size)

        // Confirming the entered code sends the pay POST a second time.
        sms.findViewById<EditText>(R.id.etCode).setText("1234")
        sms.findViewById<View>(R.id.tvConfirm).performClick()
        idle { sent(pay).size == 2 }
        assertEquals(2, sent(pay).size)
    }

    @Test
    fun balanceNeedsAPayPasswordAndEnoughMoney() {
        // Without a pay password, choosing balance shows a toast and opens
        // PaymentPasswordActivity, and the selection stays on clWeChatPay.
        answer("GET", "/mall-user/api/payPassword/info", """{"ifPayPassword":false,"restAmount":"100"}""")
        var activity = open()
        activity.click(R.id.clBalance)
        assertEquals("您还未设置支付密码", ShadowToast.getTextOfLatestToast())
        assertEquals(PaymentPasswordActivity::class.java.name, activity.started())
        assertTrue(activity.findViewById<View>(R.id.clWeChatPay).isSelected)

        // restAmount 5 is below the order amount of 9.90, so paying by balance ends in the
        // insufficient-balance toast.
        answer("GET", "/mall-user/api/payPassword/info", """{"ifPayPassword":true,"restAmount":"5"}""")
        answer("POST", pay, """{"paymentType":"5","payAmount":"9.90","outTradeNo":"T1"}""")
        activity = open()
        activity.click(R.id.clBalance)
        activity.click(R.id.tvPay)
        idle { ShadowToast.getTextOfLatestToast() == "您的余额不足" }
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cardOrderPaidByBalanceEndsAtMyVouchers() {
        answer("GET", "/mall-user/api/payPassword/info", """{"ifPayPassword":true,"restAmount":"100"}""")
        answer("POST", pay, """{"paymentType":"5","payAmount":"9.90","outTradeNo":"T1"}""")
        answer("POST", "/mall-order/api/orderinfo/restPay", "{}")
        val activity = open(orderType = 2)
        // For orderType 2 the balance option shows restAmount from the password-info reply.
        assertTrue("(余额：100）" in texts(activity.window.decorView))
        activity.click(R.id.clBalance)
        activity.click(R.id.tvPay)
        idle { sent(pay).isNotEmpty() }
        idle()
        // Typing six digits is enough to submit, with no confirm tap. The restPay body must carry
        // the fixed digest string as payPassword and the outTradeNo T1 taken from the pay reply.
        popup().findViewById<EditText>(R.id.etPassword).setText("123456")
        idle { activity.isFinishing }
        val body = sent("/mall-order/api/orderinfo/restPay").single().body
        assertTrue(body, body.contains("\"payPassword\":\"e14fcd72fc01736928c70c08a0328de5\"") && body.contains("\"outTradeNo\":\"T1\""))
        assertEquals(MyCardVoucherActivity::class.java.name, activity.started())
    }

    @Test
    fun pointsOrderPaysWithPointsThenShowsThePaymentStatus() {
        answer("GET", "/mall-user/api/payPassword/info", """{"ifPayPassword":true,"exchangeAmount":"100"}""")
        answer("POST", pay, """{"paymentType":"8","integrateAmount":"50","outTradeNo":"T2"}""")
        answer("POST", "/mall-order/api/orderinfo/integratePay", "{}")
        // orderType 1 hides clWeChatPay and shows the amount as points. Paying without choosing an
        // option sends paymentType 8, and the reply's outTradeNo T2 is passed on to integratePay.
        val activity = open(orderType = 1)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.clWeChatPay).visibility)
        assertTrue("9.90积分" in texts(activity.window.decorView))
        activity.click(R.id.tvPay)
        idle { sent(pay).isNotEmpty() }
        idle()
        assertTrue(sent(pay).single().body.contains("\"paymentType\":\"8\""))
        popup().findViewById<EditText>(R.id.etPassword).setText("123456")
        idle { activity.isFinishing }
        assertTrue(sent("/mall-order/api/orderinfo/integratePay").single().body.contains("\"outTradeNo\":\"T2\""))
        assertEquals(PaymentStatusActivity::class.java.name, activity.started())
    }
}
