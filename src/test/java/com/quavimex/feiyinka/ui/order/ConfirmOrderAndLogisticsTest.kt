/*
 * Starts ConfirmOrderActivity and LogisticsDetailsActivity through their start helpers and builds
 * each from the intent the caller recorded, so the extras are the ones those helpers put in. The
 * order test follows preview, default address, submit and the hand-off to PaymentCenterActivity.
 * The logistics test checks the carrier, the number and the track.
 */
package com.quavimex.feiyinka.ui.order

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.entity.goods.FoldGoods
import com.quavimex.feiyinka.entity.goods.FoldOrder
import com.quavimex.feiyinka.entity.goods.OrderPay
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.config.Constant.Key.EXTRA_ID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ConfirmOrderAndLogisticsTest : ScreenTest() {

    /**
     * A getter, so each use builds a new plain Activity that only serves to record the intent a
     * start helper fires.
     */
    private val caller get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun confirmOrderPreviewsSubmitsAndGoesToTheCashier() {
        answer("POST", "/mall-order/api/orderinfo/foldOrder", """{"paymentPrice":"19.80"}""")
        answer("POST", "/mall-order/api/orderinfo/addOrder", """[{"id":"O1"}]""")
        answer("GET", "/mall-user/api/address/default", """{"id":"AD1","consigneeName":"张三","phone":"13800000000","cityName":"杭州市","detailedAddress":"西湖路1号"}""")
        val from = caller
        // One goods line with sku K1; the preview request must carry that skuId.
        ConfirmOrderActivity.start(from, FoldOrder("A1", mutableListOf(FoldGoods("SH1", "S1", "K1", "2", "", "5", "1"))), 5)
        val activity = Robolectric.buildActivity(ConfirmOrderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Waits for both the previewed total and the default address, which arrive as separate
        // replies.
        idle { "合计：¥19.80" in texts(activity.window.decorView) && activity.findViewById<TextView>(R.id.tvAddress).text.contains("张三") }
        // Consignee and phone are split by two spaces, and the city and street follow on a new
        // line.
        assertEquals("收货地址：张三  13800000000\n杭州市西湖路1号", activity.findViewById<TextView>(R.id.tvAddress).text.toString())
        assertTrue(sent("/mall-order/api/orderinfo/foldOrder").single().body.contains("\"skuId\":\"K1\""))

        activity.findViewById<View>(R.id.btnSubmit).performClick()
        idle { activity.isFinishing }
        val body = sent("/mall-order/api/orderinfo/addOrder").single().body
        // Without a choice of delivery, the order is sent with deliveryWay 1 and the default
        // address id.
        assertTrue(body, body.contains("\"addressId\":\"AD1\"") && body.contains("\"deliveryWay\":\"1\""))
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentCenterActivity::class.java.name, pay.component?.className)
        // The ids from the addOrder reply go to the cashier as an OrderPay, with the previewed
        // total as EXTRA_ID.
        assertEquals(listOf("O1"), (pay.getSerializableExtra(EXTRA_DATA) as OrderPay).orderIds)
        assertEquals("19.80", pay.getStringExtra(EXTRA_ID))
    }

    @Test
    fun logisticsShowsTheTrackOfTheOrder() {
        // The order id "7" given to start ends up in the request path.
        answer("GET", "/mall-order/api/orderinfo/logistics/7", """{"logisticsName":"顺丰","logisticsNo":"SF1",
            "list":[{"logisticsInformation":"已揽收","logisticsTime":"2024-01-02 10:00"}]}""")
        val from = caller
        LogisticsDetailsActivity.start(from, "7", "L1")
        val activity = Robolectric.buildActivity(LogisticsDetailsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idle { "已揽收" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("配送方式：顺丰", "快递单号：SF1", "已揽收")))
    }
}
