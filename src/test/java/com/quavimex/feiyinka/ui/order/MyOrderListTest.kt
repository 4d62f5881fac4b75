/*
 * Covers MyOrderActivity: the query for a status tab, the buttons shown for each order state and
 * where they lead, and the reloads after cancelling or receiving. Screens are opened through open
 * with a start helper, so the intents match what the app fires. Buttons are pressed by their text
 * with click, and the started intents are read back from the shadow one by one. The refund,
 * logistics and pickup tests follow a button into the next screen and check the request it sends.
 */
package com.quavimex.feiyinka.ui.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.entity.goods.FoldGoods
import com.quavimex.feiyinka.entity.goods.FoldOrder
import com.quavimex.feiyinka.ui.sale.RequestRefundActivity
import com.quavimex.feiyinka.ui.sale.ReturnAfterSaleActivity
import com.quavimex.library.config.Constant.Key.EXTRA_CONTENT
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.config.Constant.Key.EXTRA_ID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

class MyOrderListTest : ScreenTest() {

    @Test
    fun listsTheOrdersOfTheStatusAndItsButtonsPayCancelReceiveAndTrack() {
        // One unpaid row with a payment deadline and one shipped row with a logistics id, so both
        // rows' buttons appear together.
        answer("GET", "/mall-order/api/orderinfo/page", """{"records":[
            {"id":"1","shopName":"一号店","status":"0","isPay":"0","payEndTimeStr":"60000","paymentPrice":"9.90"},
            {"id":"2","shopName":"二号店","status":"2","isPay":"1","deliveryWay":"1","logisticsId":"L2"}],"current":1,"pages":1}""")
        answer("PUT", "/mall-order/api/orderinfo/cancel/1", "null")
        answer("PUT", "/mall-order/api/orderinfo/receive/2", "true")
        // The status given to start is sent as the list's status filter.
        val activity = open(MyOrderActivity::class.java) { MyOrderActivity.start(host, 3) }
        val screen = activity.window.decorView
        idle { "二号店" in texts(screen) }
        assertTrue(sent("/mall-order/api/orderinfo/page").first().query!!.contains("status=3"))
        assertTrue(texts(screen).containsAll(listOf("一号店", "待付款", "去付款", "取消订单", "待收货", "确认收货", "查看物流")))

        screen.click("去付款")
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentCenterActivity::class.java.name, pay.component?.className)
        assertEquals("9.90", pay.getStringExtra(EXTRA_ID))
        // the row's minute left, as the close time the cashier counts down to
        assertTrue(pay.getLongExtra(EXTRA_CONTENT, 0) > System.currentTimeMillis())

        screen.click("查看物流")
        val track = shadowOf(activity).nextStartedActivity
        assertEquals(LogisticsDetailsActivity::class.java.name, track.component?.className)
        // The logistics id of the row goes to the track screen as EXTRA_DATA.
        assertEquals("L2", track.getStringExtra(EXTRA_DATA))

        // The reply is swapped after this click and before the cancel, so a reload returns the
        // changed rows.
        screen.click("确认收货")
        // the rows come back cancelled and refunding, bound to the rows they were shown in
        answer("GET", "/mall-order/api/orderinfo/page", """{"records":[
            {"id":"1","shopName":"一号店","status":"5","isPay":"0","payEndTimeStr":"60000"},
            {"id":"2","shopName":"二号店","status":"6","isPay":"1","deliveryWay":"1"}],"current":1,"pages":1}""")
        screen.click("取消订单")
        // Three list loads: the first one plus one after each change.
        idle { sent("/mall-order/api/orderinfo/page").size >= 3 && "退款中" in texts(screen) }
        assertEquals(1, sent("/mall-order/api/orderinfo/cancel/1").size)
        assertEquals(1, sent("/mall-order/api/orderinfo/receive/2").size)
        // each change reloads the list from its first page
        assertTrue(sent("/mall-order/api/orderinfo/page").last().query!!.contains("current=1"))
        val shown = texts(screen)
        assertTrue(shown.containsAll(listOf("已取消", "再次购买")))
        // A cancelled and a refunding order keep none of the earlier action buttons.
        listOf("去付款", "取消订单", "确认收货", "查看物流", "申请售后").forEach { assertTrue(it, it !in shown) }
        val rows = activity.findViewById<RecyclerView>(R.id.rvOrder)
        // The cancelled first row hides its tip, which the unpaid row showed.
        assertTrue(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvOrderTips).visibility != View.VISIBLE)
    }

    /**
     * Starts with no status, which the list sends as an empty status parameter.
     */
    private fun openWith(order: String): MyOrderActivity {
        answer("GET", "/mall-order/api/orderinfo/page", """{"records":[$order],"current":1,"pages":1}""")
        return open(MyOrderActivity::class.java) { MyOrderActivity.start(host) }.also { activity ->
            idle { "一号店" in texts(activity.window.decorView) }
        }
    }

    @Test
    fun aReceivedOrderIsReviewedOrTakenToAfterSale() {
        // Status 3 with appraisesStatus 0 asks for a review; deliveryWay 2 is pickup.
        val activity = openWith("""{"id":"5","shopName":"一号店","status":"3","isPay":"1","appraisesStatus":"0","deliveryWay":"2",
            "listOrderItem":[{"spuName":"大米"},{"spuName":"小米"}]}""")
        assertTrue(sent("/mall-order/api/orderinfo/page").single().query!!.contains("status=&"))
        val screen = activity.window.decorView
        assertTrue(texts(screen).containsAll(listOf("待评价", "晒单评价", "申请售后")))
        assertTrue("查看物流" !in texts(screen)) // pickup orders have no logistics
        screen.click("晒单评价")
        assertEquals(ToEvaluateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        screen.click("申请售后")
        assertEquals(ReturnAfterSaleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aRefundFromTheListNeedsAReasonAndSendsTheOrderAndAmount() {
        answer("POST", "/mall-order/api/orderRefunds/returnGoods", "null")
        val activity = openWith("""{"id":"6","shopName":"一号店","status":"1","isPay":"1","deliveryWay":"1","paymentPrice":"20.00"}""")
        activity.window.decorView.click("申请退款")
        // The refund screen is built from the intent the list fired, so it gets the order's id and
        // amount.
        val refund = Robolectric.buildActivity(RequestRefundActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue("退款金额：¥20.00" in texts(refund.window.decorView))

        refund.findViewById<View>(R.id.btnSubmit).performClick()
        // An empty reason is refused before anything is sent.
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast())
        refund.findViewById<EditText>(R.id.etReason).setText("不想要了")
        refund.findViewById<View>(R.id.btnSubmit).performClick()
        idle { sent("/mall-order/api/orderRefunds/returnGoods").isNotEmpty() }
        val body = sent("/mall-order/api/orderRefunds/returnGoods").single().body
        // The body holds the order id, the paid amount and the reason typed.
        assertTrue(body.contains("\"orderId\":\"6\"") && body.contains("\"refundAmount\":\"20.00\"") && body.contains("不想要了"))
    }

    @Test
    fun theLogisticsScreenListsTheTrackOfTheOrder() {
        answer("GET", "/mall-order/api/orderinfo/logistics/2", """{"logisticsName":"顺丰","logisticsNo":"SF1","list":[{"logisticsInformation":"已签收","logisticsTime":"10:00"}]}""")
        val activity = open(LogisticsDetailsActivity::class.java) { LogisticsDetailsActivity.start(host, "2", "L2") }
        idle { "已签收" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("配送方式：顺丰", "快递单号：SF1", "10:00")))
    }

    @Test
    fun confirmOrderPicksPickupAndAStoreFromTheList() {
        answer("GET", "/mall-shop/api/storefront/list", """[{"id":"s1","storeName":"西湖店","openTime":"9:00-21:00"}]""")
        val activity = open(ConfirmOrderActivity::class.java) {
            // Default goods are enough, since only the delivery choice and the store are checked.
            ConfirmOrderActivity.start(host, FoldOrder("a1", mutableListOf(FoldGoods())))
        }
        idle()
        activity.findViewById<View>(R.id.tvDelivery).performClick()
        idle()
        // The chooser opened by tvDelivery is the newest window, so the pickup option is clicked
        // inside it.
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last().click("到店自提")
        val stores = activity.findViewById<RecyclerView>(R.id.rvStore)
        // The store list loads only after pickup is chosen, so this waits until its first row
        // exists.
        idle { stores.findViewHolderForAdapterPosition(0) != null }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("配送方式：到店自提", "西湖店", "9:00-21:00")))

        stores.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Tapping a store marks it as chosen.
        assertTrue("已选" in texts(stores))

        activity.findViewById<View>(R.id.btnSubmit).performClick()
        idle { sent("/mall-order/api/orderinfo/addOrder").isNotEmpty() }
        val body = sent("/mall-order/api/orderinfo/addOrder").single().body
        // Pickup is sent as deliveryWay 2 with the chosen store's id.
        assertTrue(body, body.contains("\"deliveryWay\":\"2\"") && body.contains("\"storeId\":\"s1\""))
    }
}
