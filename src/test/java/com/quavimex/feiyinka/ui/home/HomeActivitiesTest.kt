/*
 * Robolectric tests of three home entry screens: the flash-sale hall, the group-buy list and the
 * ranking zone. Each screen is opened through its start helper and loads from answers written to
 * the test backend. The tests check the texts shown, the countdown and rank figures, and the
 * intents that rows and buttons start. They also check that a pull refresh requests the hall
 * again.
 */
package com.quavimex.feiyinka.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.entity.goods.FoldOrder
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.ui.goods.GoodsDetailGroupActivity
import com.quavimex.feiyinka.ui.order.ConfirmOrderActivity
import com.quavimex.library.config.Constant
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HomeActivitiesTest : ScreenTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens [T] as [start] starts it from a screen. */
    private inline fun <reified T : AppCompatActivity> open(start: (Activity) -> Unit = {}): T {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(caller)
        val intent = shadowOf(caller).nextStartedActivity ?: Intent(app, T::class.java)
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Gets the item view of one row from the list's bound view holder.
     */
    private fun AppCompatActivity.row(rv: Int, position: Int): View =
        findViewById<RecyclerView>(rv).findViewHolderForAdapterPosition(position)!!.itemView

    /** The user's pull, as the refresh layout runs it (a drag gesture does not run here). */
    private fun pull(layout: SmartRefreshLayout) = layout.autoRefresh()

    @Test
    fun flashSaleListsTheHallRefreshesAndGrabsOnlyWhileStockLasts() {
        // The first goods has seckillNum 1 against limitNum 5, and the second has 5 against 5 and
        // is shown as sold out.
        answer("GET", "/mall-goods/api/seckill/hall", """{"records":[{"seckillGoods":[
            {"id":"ks1","shopId":"s1","spuId":"p1","skuId":"k1","seckillPrice":"9.9","seckillNum":1,"limitNum":5,"spuName":"秒杀米"},
            {"spuId":"p2","seckillNum":5,"limitNum":5,"spuName":"抢光油"}]}]}""")
        val activity = open<FlashSaleActivity> { FlashSaleActivity.start(it) }
        // Opening the screen requests the hall once.
        assertEquals(1, sent("/mall-goods/api/seckill/hall").size)
        val shown = texts(activity.findViewById(R.id.rv))
        assertTrue("秒杀米" in shown && "抢光油" in shown && "已抢光" in shown)
        // the end time written in the screen has passed
        assertEquals("活动已结束", activity.findViewById<android.widget.TextView>(R.id.txtTime).text.toString())

        // The sold-out row's grab button starts nothing.
        activity.row(R.id.rv, 1).findViewById<View>(R.id.tvGoPanicBuying).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // The buyable row goes straight to order confirmation, with one goods built from its hall
        // entry.
        activity.row(R.id.rv, 0).findViewById<View>(R.id.tvGoPanicBuying).performClick()
        val confirm = shadowOf(activity).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, confirm.component?.className)
        val goods = (confirm.getSerializableExtra(Constant.Key.EXTRA_DATA) as FoldOrder).goodsList.single()
        // Quantity is 1, price is the seckillPrice of 9.9, and type is 3.
        assertEquals(listOf("s1", "p1", "k1", "1", "9.9", "3"), listOf(goods.shopId, goods.spuId, goods.skuId, goods.quantity, goods.price, goods.type))
        // Tapping the row itself opens the detail with the seckill entry id ks1, not the spu id.
        activity.row(R.id.rv, 0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, detail.component?.className)
        assertEquals("ks1", detail.getStringExtra(Constant.Key.EXTRA_ID))

        // A pull refresh sends a second hall request.
        pull(activity.findViewById(R.id.srl))
        idle { sent("/mall-goods/api/seckill/hall").size == 2 }
        assertEquals(2, sent("/mall-goods/api/seckill/hall").size)
    }

    @Test
    fun groupBuyListsTheGroupWithItsCountdownAndOpensAGoods() {
        // The end is now plus 2 days, 1 hour and 30 seconds, so the countdown shows 02 天 01 时 00 分
        // as long as fewer than 30 seconds pass before the check.
        val end = System.currentTimeMillis() + 2 * 86_400_000L + 3_600_000L + 30_000L
        answer("GET", "/mall-goods/api/collage/findCollageDetail",
            """{"teamPeopleCount":"3","endTime":$end,"goodsRelationList":[{"id":"t1","spuId":"p1","spuName":"拼团茶"}]}""")
        val activity = open<GroupActivity> { GroupActivity.start(it) }
        assertTrue("拼团茶" in texts(activity.findViewById(R.id.rv)))
        val time = activity.findViewById<android.widget.TextView>(R.id.txtTime).text.toString()
        assertTrue(time, time.startsWith("距结束  02 天 01 时 00 分"))

        // The row opens the group detail with the entry id t1.
        activity.row(R.id.rv, 0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsDetailGroupActivity::class.java.name, detail.component?.className)
        assertEquals("t1", detail.getStringExtra(Constant.Key.EXTRA_ID))
    }

    @Test
    fun rankingZoneShowsTheRankAndOpensGoodsAsServiceType3() {
        // The rank answer supplies the remaining amount and the count, and the goods answer
        // supplies a single entry.
        answer("GET", "/mall-order/api/rankOrder/getRankMsg", """{"imgList":["a.png","b.png"],"machineRestAmount":"120.50","rankCount":"8"}""")
        answer("GET", "/mall-goods/api/goods/qualifyGoodsList", """{"records":[{"id":"q1","name":"排位礼包"}],"current":1}""")
        val activity = open<QualifyingActivity> { QualifyingActivity.start(it) }
        // The amount is shown with a ¥ and a space, and the count follows its label.
        assertEquals("¥ 120.50", activity.findViewById<android.widget.TextView>(R.id.tvRemainCount).text.toString())
        assertEquals("在位：8", activity.findViewById<android.widget.TextView>(R.id.tvRankCount).text.toString())
        assertTrue("排位礼包" in texts(activity.findViewById(R.id.rvBottomRecyclerView)))

        activity.row(R.id.rvBottomRecyclerView, 0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, detail.component?.className)
        // Goods opened from this zone reach the detail with EXTRA_INDEX set to 3.
        assertEquals(3, detail.getIntExtra(Constant.Key.EXTRA_INDEX, 0))
    }
}
