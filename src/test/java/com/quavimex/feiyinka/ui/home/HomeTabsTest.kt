/*
 * Drives MainActivity's home tab under Robolectric against the responses registered with answer.
 * It checks the row of home-category tabs, the recommend page's lists and shortcuts, the
 * flash-sale countdown and a category page's sub-category grid. The @Before step registers the
 * category, favourite-shop and favourite-goods responses that all tests share, and open builds the
 * activity and waits for the recommend page. child finds pages inside HomeFragment's child
 * fragment manager, and started pops the next intent the shadow recorded, so each click is read
 * with one started call.
 */
package com.quavimex.feiyinka.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.classify.SingleCategoryActivity
import com.quavimex.feiyinka.ui.store.StoreDetailsActivity
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The home tab with the home categories: "推荐" (RecommendFragment) and a tab per category (OtherFragment). */
class HomeTabsTest : ScreenTest() {

    /**
     * Set by open; child and started both read it, so open must run first in each test.
     */
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun homeWithCategories() {
        // Constant keeps its values across tests, so this flag is reset before each one.
        Constant.isAllowAgreement = false
        // One category with id 7: the tab row shows "推荐" plus this name, and the category page's
        // request must later carry id=7.
        answer("GET", "/mall-goods/api/category/homeCatType", """[{"id":"7","name":"食品"}]""")
        answer("GET", "/mall-shop/api/shopInfo/shopFav", """{"records":[{"id":"s1","name":"老字号"}],"current":1}""")
        answer("GET", "/mall-goods/api/goods/favGoods", """{"records":[{"id":"g1","name":"热卖米"}],"current":1}""")
    }

    private fun open(): TabLayout {
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity = controller.get()
        // Waits until the recommend page's view exists inside HomeFragment, so callers can read
        // its views straight away.
        idle { child<RecommendFragment>() != null }
        return activity.findViewById(R.id.homeTabs)
    }

    /**
     * single() fails unless MainActivity holds exactly one HomeFragment; the result is null while
     * no child of type T exists or its view is not yet created.
     */
    private inline fun <reified T : Fragment> child(): View? = activity.supportFragmentManager.fragments
        .filterIsInstance<HomeFragment>().single().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view

    /**
     * The row must already have a bound view holder, or the !! throws, so callers first wait for
     * the list to fill.
     */
    private fun View.clickItem(rv: Int, position: Int) =
        findViewById<RecyclerView>(rv).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * nextStartedActivity removes the intent it returns, so two reads after one click see
     * different intents.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun recommendTabOpensFlashSaleRankingZoneAndBrandStores() {
        val tabs = open()
        assertEquals(listOf("推荐", "食品"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val page = child<RecommendFragment>()!!
        // The brand list fills from shopFav asynchronously, so the test waits for its shop name
        // before the other checks.
        idle { "老字号" in texts(page) }
        assertTrue("热卖米" in texts(page.findViewById(R.id.rvGoods)))
        // Five fixed shortcuts; positions 3 and 4 below are "排位1+5" and "拼团".
        assertEquals(listOf("领券中心", "积分兑换", "代理专区", "排位1+5", "拼团"), texts(page.findViewById(R.id.rvCategory)))

        page.findViewById<View>(R.id.flashSale).performClick()
        assertEquals(FlashSaleActivity::class.java.name, started().component?.className)
        page.clickItem(R.id.rvCategory, 3)
        assertEquals(QualifyingActivity::class.java.name, started().component?.className)
        page.clickItem(R.id.rvCategory, 4)
        assertEquals(GroupActivity::class.java.name, started().component?.className)
        // Brand row 0 is the shop from shopFav, so its id s1 must travel as EXTRA_ID.
        page.clickItem(R.id.rvBrand, 0)
        val store = started()
        assertEquals(StoreDetailsActivity::class.java.name, store.component?.className)
        assertEquals("s1", store.getStringExtra(Constant.Key.EXTRA_ID))
    }

    @Test
    fun theFlashSaleCountdownCatchesUpAfterTheAppWasInTheBackground() {
        answer("GET", "/mall-goods/api/home/goodsPage", """{"carouselList":[]}""")
        open()
        // Parses the text as hours, minutes and seconds, e.g. "01 : 02 : 03" splits on ':' into 1,
        // 2 and 3 after trimming and gives 3600 + 120 + 3 = 3723 seconds.
        val countdown = { child<RecommendFragment>()!!.findViewById<TextView>(R.id.tvCountdown).text.split(":").map { it.trim().toLong() }
            .let { (h, m, s) -> h * 3600 + m * 60 + s } }
        idle { child<RecommendFragment>()!!.findViewById<TextView>(R.id.tvCountdown).text.contains(":") }
        val before = countdown()
        // Pause and stop now, then start and resume after the wait, as when the app goes to the
        // background and returns.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the ticks of three seconds, not shown
        // Besides the looper clock moved by idleFor, real time also moves by three seconds, so the
        // drop of at least three seconds can come from either clock.
        Thread.sleep(3000)
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$before", before - countdown() >= 3)
    }

    @Test
    fun categoryTabShowsFifteenSubCategoriesThenAllAndHotGoods() {
        // Sixteen sub-categories, c1 to c16, one more than the page shows at first.
        val cats = (1..16).joinToString(",", "[", "]") { """{"id":"c$it","name":"分类$it"}""" }
        answer("GET", "/mall-goods/api/home/secCat", cats)
        open().getTabAt(1)!!.select()
        idle { child<OtherFragment>()?.let { "分类1" in texts(it) } == true }
        // id=7 is the id of the only home category, so selecting tab 1 requests that category's
        // sub-categories.
        assertEquals("id=7", sent("/mall-goods/api/home/secCat").last().query)
        val page = child<OtherFragment>()!!
        val types = page.findViewById<RecyclerView>(R.id.rvGoodsType)
        // Fifteen rows for sixteen categories, with "更多分类" among them; clicking row 14, the last
        // of them, then shows all 16.
        assertEquals(15, types.adapter!!.itemCount)
        assertTrue("更多分类" in texts(types))
        assertTrue("热卖米" in texts(page.findViewById(R.id.rvSmartRefreshToHotProduct)))

        page.clickItem(R.id.rvGoodsType, 14)
        idle()
        assertEquals(16, types.adapter!!.itemCount)
        page.clickItem(R.id.rvGoodsType, 0)
        val single = started()
        assertEquals(SingleCategoryActivity::class.java.name, single.component?.className)
        // Row 0 is c1, whose id goes to SingleCategoryActivity.
        assertEquals("c1", single.getStringExtra(Constant.Key.EXTRA_ID))
    }
}
