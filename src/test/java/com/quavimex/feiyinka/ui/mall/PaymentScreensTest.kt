/*
 * Checks PaymentCodeActivity and PaymentStatusActivity. The payment code screen draws a QR code
 * and a barcode, enlarges each in a popup on click, and lists pay types from payType/list in
 * another popup. The status screen lists recommended goods from favGoods and leads to the goods
 * detail, home or the orders. popupTexts reads the texts of the newest PopupWindow the application
 * shadow recorded, so each call sees only the popup shown last.
 */
package com.quavimex.feiyinka.ui.mall

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.ui.home.MainActivity
import com.quavimex.feiyinka.ui.order.MyOrderActivity
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PaymentScreensTest : ScreenTest() {

    private fun popupTexts() = texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)

    @Test
    fun paymentCodeShowsTheCodesEnlargesThemAndListsThePayTypes() {
        answer("GET", "/mall-user/api/payType/list", """[{"type":1,"name":"余额支付","bankName":"工商银行","bankCardNo":"6222001234"}]""")
        val activity = Robolectric.buildActivity(PaymentCodeActivity::class.java, Intent()).setup().get()
        val qr = activity.findViewById<ImageView>(R.id.ivPaymentCode)
        val barcode = activity.findViewById<ImageView>(R.id.ivOneDimensionalCode)
        // The codes are drawn asynchronously, so the test waits for both images and for the
        // pay-type request.
        idle { qr.drawable != null && barcode.drawable != null && sent("/mall-user/api/payType/list").isNotEmpty() }
        assertNotNull(qr.drawable)
        assertNotNull(barcode.drawable)

        barcode.performClick()
        idle()
        assertTrue("888888888" in popupTexts())
        // Kept so the QR popup below can be told apart from this barcode popup.
        val enlarged = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        qr.performClick()
        // Waits until a new popup replaces the barcode one.
        idle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView != enlarged }
        val image = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ImageView>(R.id.ivImage)
        // The enlarged QR image inside the new popup is set after the popup itself appears.
        idle { image.drawable != null }
        assertNotNull(image.drawable)

        activity.findViewById<TextView>(R.id.tvSwitchTo).performClick()
        idle()
        assertTrue("余额支付" in popupTexts())
        // A card shows as the bank name and the last four digits, e.g. 6222001234 becomes
        // "工商银行(1234)".
        assertTrue("工商银行(1234)" in popupTexts())
    }

    @Test
    fun paymentStatusRecommendsGoodsAndLeadsHomeOrToTheOrders() {
        answer("GET", "/mall-goods/api/goods/favGoods", """{"records":[{"id":"7","name":"土鸡蛋","salesPrice":"19.90"}],"current":1,"pages":1}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentStatusActivity::class.java)
        val activity = Robolectric.buildActivity(PaymentStatusActivity::class.java, intent).setup().get()
        val goods = activity.findViewById<RecyclerView>(R.id.rvMenuItems)
        idle { "土鸡蛋" in texts(goods) }
        assertTrue("土鸡蛋" in texts(goods))
        goods.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, detail.component?.className)

        activity.findViewById<TextView>(R.id.tvGoHome).performClick()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // Home must open at tab index 0; -1 is returned only if the extra is missing.
        assertEquals(0, home.getIntExtra(Constant.Key.EXTRA_INDEX, -1))

        activity.findViewById<TextView>(R.id.tvCheckOrder).performClick()
        assertEquals(MyOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(4, shadowOf(activity).nextStartedActivity.getIntExtra(Constant.Key.EXTRA_INDEX, -1))
    }
}
