/*
 * Drives OrderDetailActivity through Robolectric, with stubbed backend replies, for one order in
 * each state: awaiting pickup, unpaid with a countdown, past its pay deadline, awaiting shipment,
 * shipped, and finished with or without a review. Every test goes through open, which stubs the
 * GET of order 7 and waits for the detail to be shown. It then taps the status buttons and checks
 * the toast, the clipboard, the started Intent, or the requests recorded by sent. The same
 * btnOneStatus, btnTwoStatus and btnThreeStatus buttons carry different actions depending on the
 * status, isPay, deliveryWay and appraisesStatus fields, so the inline comments name the action
 * each tap expects.
 */
package com.quavimex.feiyinka.ui.order

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.entity.goods.OrderPay
import com.quavimex.feiyinka.ui.sale.RequestRefundActivity
import com.quavimex.feiyinka.ui.sale.ReturnAfterSaleActivity
import com.quavimex.library.config.Constant.Key.EXTRA_CONTENT
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.config.Constant.Key.EXTRA_ID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class OrderDetailActivityTest : ScreenTest() {

    /**
     * The "7" put in EXTRA_DATA must match the id in the stubbed path, or the detail GET finds no
     * reply. setup() creates, starts and resumes the screen. The idle then waits until some text
     * starts with the order-number label, which is the sign that the reply has been rendered.
     */
    private fun open(order: String): OrderDetailActivity {
        answer("GET", "/mall-order/api/orderinfo/7", order)
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra(EXTRA_DATA, "7")
        return Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get().also { activity ->
            idle { texts(activity.window.decorView).any { it.startsWith("订单编号") } }
        }
    }

    private fun OrderDetailActivity.click(id: Int) = findViewById<TextView>(id).performClick()

    /**
     * nextStartedActivity takes the Intent off the queue, so each call consumes one started screen
     * and returns null when nothing new was started; the buy-again test relies on that null.
     */
    private fun OrderDetailActivity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun pickupOrderShowsStoreAndCodeCopiesTheNumberAndDialsTheStore() {
        // Status 1, paid, with deliveryWay 2 is the pickup case, and paymentType 5 is shown as
        // balance payment; paymentPrice 9.90 matches 2 × 4.95 for the single item.
        val activity = open("""{"id":"7","orderNo":"NO123","status":"1","isPay":"1","deliveryWay":"2","paymentType":"5","paymentPrice":"9.90",
            "listOrderItem":[{"spuName":"有机大米","quantity":"2","salesPrice":"4.95"}],"verificationNumber":"8866",
            "storefrontVo":{"storeName":"城南店","phone":"02088886666","openTime":"9:00-21:00"}}""")
        val shown = texts(activity.window.decorView)
        listOf("等待提货", "城南店", "提货码：8866", "有机大米", "订单编号：NO123", "支付方式：余额支付").forEach { assertTrue(it, it in shown) }

        // The copy button puts orderNo on the primary clip, so item 0 of that clip must be the
        // order number.
        activity.click(R.id.tvCopy)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("NO123", clipboard.primaryClip!!.getItemAt(0).text)

        // Calling the store first opens a popup window that shows the store phone. Its tvCall
        // fires ACTION_DIAL with a tel: URI, which only opens the dialer and needs no call
        // permission.
        activity.click(R.id.tvCallStore)
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertTrue("02088886666" in texts(popup))
        popup.findViewById<TextView>(R.id.tvCall).performClick()
        val dial = activity.started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:02088886666", dial.data.toString())

        // For a pickup order the first button starts nothing and only shows a toast.
        activity.click(R.id.btnOneStatus) // 待提货
        assertEquals("请到指定门店提货", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unpaidOrderCountsDownPaysAndCancels() {
        // 3_000_000 ms is 50 minutes ahead. A few milliseconds pass before the tip is drawn, so
        // the minutes read 50 or 49, and the regex accepts both.
        val end = System.currentTimeMillis() + 3_000_000
        val activity = open("""{"id":"7","orderNo":"NO1","status":"0","isPay":"0","deliveryWay":"1","paymentPrice":"9.90","payEndTimeStr":$end}""")
        val tip = activity.findViewById<TextView>(R.id.tvStatusTip).text.toString()
        assertTrue(tip, tip.matches(Regex("剩余 +00 : (4\\d|50) : \\d\\d +自动关闭订单")))

        // The Intent carries the same three values that PaymentCenterActivity.startOrder takes: an
        // OrderPay holding the order id, paymentPrice as EXTRA_ID, and the pay deadline as
        // EXTRA_CONTENT.
        activity.click(R.id.btnOneStatus) // 去付款
        val pay = activity.started()
        assertEquals(PaymentCenterActivity::class.java.name, pay.component?.className)
        assertEquals(listOf("7"), (pay.getSerializableExtra(EXTRA_DATA) as OrderPay).orderIds)
        assertEquals("9.90", pay.getStringExtra(EXTRA_ID))
        assertEquals(end, pay.getLongExtra(EXTRA_CONTENT, 0))

        // The reply is stubbed before the tap, because the cancel PUT is sent as soon as
        // btnTwoStatus is tapped.
        answer("PUT", "/mall-order/api/orderinfo/cancel/7", "null")
        activity.click(R.id.btnTwoStatus) // 取消订单
        idle { sent("/mall-order/api/orderinfo/cancel/7").isNotEmpty() }
        assertEquals("PUT", sent("/mall-order/api/orderinfo/cancel/7").single().method)
    }

    @Test
    fun orderPastItsPayDeadlineShowsExpired() {
        // A deadline one second in the past makes the screen show the expired tip instead of a
        // countdown.
        val activity = open("""{"id":"7","status":"0","isPay":"0","deliveryWay":"1","payEndTimeStr":${System.currentTimeMillis() - 1000}}""")
        assertEquals("订单已过期", activity.findViewById<TextView>(R.id.tvStatusTip).text.toString())
    }

    @Test
    fun deliveryOrdersRemindShipRefundTrackReceiveAndGoToAfterSale() {
        // Status 1, paid, home delivery: the first button only toasts a shipping reminder and the
        // second opens the refund request.
        var activity = open("""{"id":"7","status":"1","isPay":"1","deliveryWay":"1","paymentPrice":"9.90"}""")
        activity.click(R.id.btnOneStatus) // 催发货
        assertEquals("催发货成功", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.btnTwoStatus) // 申请退款
        assertEquals(RequestRefundActivity::class.java.name, activity.started().component?.className)

        // Status 2 with a logisticsId is a shipped order, which offers tracking, after-sale and
        // confirm receipt.
        activity = open("""{"id":"7","status":"2","isPay":"1","deliveryWay":"1","logisticsId":"L1"}""")
        activity.click(R.id.btnTwoStatus) // 查看物流
        assertEquals(LogisticsDetailsActivity::class.java.name, activity.started().component?.className)
        activity.click(R.id.btnThreeStatus) // 售后
        assertEquals(ReturnAfterSaleActivity::class.java.name, activity.started().component?.className)
        // No reply is stubbed for the receive PUT at this point.
        activity.click(R.id.btnOneStatus) // 确认收货, which the backend refuses
        idle { sent("/mall-order/api/orderinfo/receive/7").isNotEmpty() }
        idle()
        assertFalse(ShadowToast.showedToast("订单收货成功"))
        // Two GETs of order 7 means only the opens from the two open calls, so a refused receipt
        // must not reload the detail.
        assertEquals(2, sent("/mall-order/api/orderinfo/7").size)
        answer("PUT", "/mall-order/api/orderinfo/receive/7", "null")
        activity.click(R.id.btnOneStatus) // 确认收货
        // A successful receipt reloads the detail, which is the third GET, and then shows the
        // success toast.
        idle { sent("/mall-order/api/orderinfo/7").size == 3 }
        assertEquals(2, sent("/mall-order/api/orderinfo/receive/7").size)
        assertTrue(ShadowToast.showedToast("订单收货成功"))
    }

    @Test
    fun aReviewedOrderTracksItsParcelAndItsBuyAgainOpensNoReview() {
        // Status 3 with appraisesStatus 1 has already been reviewed, so the first button is
        // buy-again rather than review.
        val activity = open("""{"id":"7","status":"3","isPay":"1","deliveryWay":"1","appraisesStatus":"1","logisticsId":"L1","listOrderItem":[{"spuName":"有机大米"}]}""")
        assertTrue(texts(activity.window.decorView).containsAll(listOf("订单已完成", "再次购买", "查看物流")))
        activity.click(R.id.btnTwoStatus)
        assertEquals(LogisticsDetailsActivity::class.java.name, activity.started().component?.className)
        activity.click(R.id.btnOneStatus)
        assertEquals(null, activity.started())
    }

    @Test
    fun receivedOrderOpensTheReviewOfItsOneItem() {
        // appraisesStatus 0 with a single item sends the first button straight to
        // PostReviewActivity for that item.
        val activity = open("""{"id":"7","status":"3","isPay":"1","deliveryWay":"1","appraisesStatus":"0","listOrderItem":[{"spuName":"有机大米"}]}""")
        assertTrue("晒单评价" in texts(activity.window.decorView))
        activity.click(R.id.btnOneStatus)
        assertEquals(PostReviewActivity::class.java.name, activity.started().component?.className)
    }
}
