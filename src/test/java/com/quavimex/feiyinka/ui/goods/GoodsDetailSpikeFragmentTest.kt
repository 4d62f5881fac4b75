/*
 * Robolectric tests of the seckill goods detail screen. The shared open step writes answers for
 * the seckill detail, the plain goods detail and the first review page. It then starts the screen
 * for goods G1 and waits until the name, the reviewer and the selected favourite all show. The
 * tests check what is displayed and what requests are sent when a coupon is claimed and the
 * favourite is toggled.
 */
package com.quavimex.feiyinka.ui.goods

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GoodsDetailSpikeFragmentTest : ScreenTest() {

    private fun open(): GoodsDetailActivity {
        // This answer supplies the name, both prices, two pictures, a spec, a guarantee, a coupon
        // and an HTML description.
        answer("GET", "/mall-goods/api/seckill/detail", """{"goodsName":"秒杀大米","sellPoint":"香","picUrls":["a","b"],"salesPrice":"199",
            "activityPrice":"99","specValue":[{"specValueName":"5kg"}],"couponValus":[{"id":"CP1","name":"满100减10"}],
            "ensureValue":[{"name":"正品保障"}],"description":"<p>好米</p>"}""")
        // A userCollectId marks the goods as already favourited, so collect starts selected.
        answer("GET", "/mall-goods/api/goods/detail", """{"userCollectId":"C1"}""")
        answer("GET", "/mall-goods/api/goodsAppraises/page", """{"records":[{"nickName":"小王","goodsScore":"5","content":"很好吃"}],"current":1,"pages":1}""")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The last argument is an end time two hours ahead in epoch seconds, so the countdown
        // starts at 01 or 02 hours, as the regex below expects.
        GoodsDetailActivity.start(from, "G1", 1, (System.currentTimeMillis() / 1000 + 7200).toInt())
        val activity = Robolectric.buildActivity(GoodsDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idle { texts(activity.window.decorView).containsAll(listOf("秒杀大米", "小王")) && activity.findViewById<View>(R.id.collect).isSelected }
        return activity
    }

    private fun RecyclerView.clickItem(position: Int) {
        // Measures and lays out the list at 600 by 1200 so that the row's view holder exists
        // before it is clicked.
        measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1200, MeasureSpec.AT_MOST))
        layout(0, 0, 600, 1200)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun showsTheSeckillGoodsItsFirstReviewAndDescriptionAndOpensAllReviews() {
        val activity = open()
        val shown = texts(activity.window.decorView)
        // The 1/2 comes from the two picture entries, and the two prices keep their different
        // currency signs.
        listOf("秒杀大米", "¥99", "￥199", "1/2", "5kg", "正品保障", "满100减10", "很好吃").forEach { assertTrue(it, it in shown) }
        assertTrue(shown.any { it.matches(Regex(" 0[12] : \\d\\d : \\d\\d ")) })
        // The review page is requested with an empty type and the goods id.
        assertEquals("type=&spuId=G1", sent("/mall-goods/api/goodsAppraises/page").single().query)
        val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
        idle { web.lastLoadedUrl.startsWith("javascript:") } // the page gets the description a moment after it loads
        // The description reaches the page through callJS, with the slash in its closing tag
        // escaped.
        assertEquals("javascript:callJS(\"<p>好米<\\/p>\")", web.lastLoadedUrl)

        activity.findViewById<View>(R.id.share).performClick()
        // With no WeChat installed, sharing only shows a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.allEvaluate).performClick()
        idle()
        assertTrue("小王：很好吃" in texts(activity.window.decorView))
    }

    @Test
    fun claimsACouponAndTogglesTheFavourite() {
        val activity = open()
        answer("POST", "/mall-goods/api/couponUser/receive", "null")
        // Tapping the first coupon opens a popup that lists the coupons.
        activity.findViewById<RecyclerView>(R.id.rvCoupons).clickItem(0)
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<RecyclerView>(R.id.rvCoupons).clickItem(0)
        idle { ShadowToast.getTextOfLatestToast() == "领取成功" }
        // The claim posts the coupon id, and the popup closes once the success toast shows.
        assertTrue(sent("/mall-goods/api/couponUser/receive").single().body.contains("\"couponId\":\"CP1\""))
        assertFalse(popup.isShowing)

        val collect = activity.findViewById<View>(R.id.collect)
        // Cancelling uses the C1 collect id, and the empty detail answer leaves the goods
        // unfavourited.
        answer("POST", "/mall-user/api/userCollect/cancel/C1", "true")
        answer("GET", "/mall-goods/api/goods/detail", "{}")
        collect.performClick()
        idle { sent("/mall-user/api/userCollect/cancel/C1").isNotEmpty() && !collect.isSelected }
        assertFalse(collect.isSelected)

        answer("POST", "/mall-user/api/userCollect/collect", "true")
        // Collecting posts the goods id as relationId, and the detail then carries C2, which
        // selects collect again.
        answer("GET", "/mall-goods/api/goods/detail", """{"userCollectId":"C2"}""")
        collect.performClick()
        idle { collect.isSelected }
        assertTrue(sent("/mall-user/api/userCollect/collect").single().body.contains("\"relationId\":\"G1\""))
        assertTrue(collect.isSelected)
    }
}
