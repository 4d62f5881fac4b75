/*
 * Covers the home feed page inside MainActivity: banner and shortcuts, the paged goods grid with
 * load-more and pull-to-refresh, the countdown, the camera request for scanning, the cart badge
 * and the invite button. home builds a fresh MainActivity and stores it in activity, which click,
 * clickItem and started then use, so a test that calls home twice acts only on the second
 * activity. goods builds the JSON record array for favGoods responses. The grid test registers a
 * new favGoods answer before each load and expects that load to show it.
 */
package com.quavimex.feiyinka.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.adapter.home.HomeGoodsAdapter
import com.quavimex.feiyinka.ui.cart.CartActivity
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.ui.mine.InviteFriendsActivity
import com.quavimex.feiyinka.ui.web.WebViewActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.widget.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.to.aboomy.pager2banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SingleHomeFragmentTest : ScreenTest() {

    private lateinit var activity: MainActivity

    @Before
    fun noAgreement() {
        // Constant keeps its values between tests, so the flag is reset before each one.
        Constant.isAllowAgreement = false
    }

    private fun home(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get().also { activity = it; idle() }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun clickItem(rv: Int, position: Int) =
        activity.findViewById<RecyclerView>(rv).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Null when no activity was started, which the invite test checks before login.
     */
    private fun started(): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Records numbered from 'from', e.g. goods(2, 4) gives g4 named 商品4 and g5 named 商品5.
     */
    private fun goods(n: Int, from: Int = 1) =
        (from until from + n).joinToString(",", "[", "]") { """{"id":"g$it","name":"商品$it"}""" }

    /** The user's pull, as the refresh layout runs it (a drag gesture does not run here). */
    private fun pull(layout: SmartRefreshLayout) = layout.autoRefresh()

    @Test
    fun feedShowsBannerAndShortcutsThatOpenTheirScreens() {
        answer("GET", "/mall-goods/api/home/goodsPage", """{"carouselList":[{"url":"a.png"},{"url":"b.png"}]}""")
        home()
        // The Banner's first child is its ViewPager2, and two carousel urls give two pages.
        val pager = activity.findViewById<Banner>(R.id.banner).getChildAt(0) as ViewPager2
        assertEquals(2, pager.adapter!!.itemCount)
        val shortcuts = texts(activity.findViewById(R.id.rvCate))
        // Four fixed shortcuts; positions 1 and 3 below are "领券中心" and "积分兑换".
        assertEquals(listOf("品牌专区", "领券中心", "代理专区", "积分兑换"), shortcuts)

        clickItem(R.id.rvCate, 1)
        assertEquals(CouponCenterActivity::class.java.name, started())
        clickItem(R.id.rvCate, 3)
        // Compared by class name string, with no class reference in this file.
        assertEquals("com.quavimex.feiyinka.ui.exchange.ExchangeAreaActivity", started())
        click(R.id.ivGoodOption)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // The page address is Constant.webUrl with "/goodOption" appended, passed as EXTRA_DATA.
        assertEquals(Constant.webUrl + "/goodOption", web.getStringExtra(Constant.Key.EXTRA_DATA))
    }

    @Test
    fun goodsGridLoadsMorePagesRefreshesAndOpensAGoods() {
        answer("GET", "/mall-goods/api/goods/favGoods", """{"records":${goods(3)},"current":1}""")
        home()
        val adapter = activity.findViewById<RecyclerView>(R.id.rvGoods).adapter as HomeGoodsAdapter
        assertEquals(3, adapter.data.size)

        answer("GET", "/mall-goods/api/goods/favGoods", """{"records":${goods(2, 4)},"current":2}""")
        // Triggers the next page directly on the adapter's load-more module, as scrolling to the
        // end would.
        adapter.loadMoreModule.loadMoreToLoading()
        idle { adapter.data.size == 5 }
        // After page 1 with 3 records, load-more asks for current=2 and appends its 2 records,
        // giving 5.
        assertEquals("current=2", sent("/mall-goods/api/goods/favGoods").last().query)
        assertEquals(listOf("商品1", "商品2", "商品3", "商品4", "商品5"), adapter.data.map { it.name })

        answer("GET", "/mall-goods/api/goods/favGoods", """{"records":${goods(2)},"current":1}""")
        pull(activity.findViewById(R.id.refreshLayout))
        idle { adapter.data.size == 2 }
        val queries = sent("/mall-goods/api/goods/favGoods").map { it.query }
        // The third request is the pull; the first load and the page-2 load came before it.
        assertEquals(queries.toString(), "current=1", queries[2])
        // The refresh replaces the list, so 5 rows become the 2 of the new page 1.
        assertEquals(listOf("商品1", "商品2"), adapter.data.map { it.name })
        // the pull pages from 1 once, so the next page is 2 again
        answer("GET", "/mall-goods/api/goods/favGoods", """{"records":${goods(1, 3)},"current":2}""")
        adapter.loadMoreModule.loadMoreToLoading()
        idle { adapter.data.size == 3 }
        assertEquals("current=2", sent("/mall-goods/api/goods/favGoods").last().query)

        // Row 1 is g2, passed as EXTRA_ID.
        clickItem(R.id.rvGoods, 1)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, detail.component?.className)
        assertEquals("g2", detail.getStringExtra(Constant.Key.EXTRA_ID))
    }

    @Test
    fun countdownRunsToMidnightAndSearchAndCategoriesOpen() {
        answer("GET", "/mall-goods/api/home/goodsPage", """{"carouselList":[]}""")
        home()
        val countdown = texts(activity.findViewById(R.id.tvCountdown)).single()
        // Two-digit hours, minutes and seconds, each padded with spaces, e.g. " 05 : 12 : 40 ".
        assertTrue(countdown, Regex(" \\d\\d : \\d\\d : \\d\\d ").matches(countdown))

        click(R.id.tvSearch)
        assertEquals(SearchActivity::class.java.name, started())
        click(R.id.tvCommodityType)
        assertEquals(CommodityTypeActivity::class.java.name, started())
    }

    @Test
    fun scanAsksForTheCameraAndADenialIsShown() {
        home()
        // The click goes to the title bar's first child, which must ask for the camera.
        activity.findViewById<TitleBar>(R.id.titleBar).let { it.getChildAt(0).performClick() }
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        // Every requested permission is answered as denied, which must lead to the permission_deny
        // toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertEquals(activity.getString(R.string.permission_deny), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cartBadgeShowsTheCountAndOpensTheCart() {
        // With a token saved, the cart count "3" from the response must appear in the badge.
        Constant.saveUserToken("t")
        answer("GET", "/mall-order/api/shoppingCart/count", "3")
        home()
        assertEquals(listOf("3"), texts(activity.findViewById(R.id.tvPendingPaymentNumber)))
        click(R.id.ivCart)
        assertEquals(CartActivity::class.java.name, started())
    }

    @Test
    fun inviteFriendsNeedsALoginAndHandsOnTheUsersCode() {
        home()
        click(R.id.ivInvite)
        // Without a token, the click only shows a toast and starts nothing.
        assertEquals("请先登录再操作", ShadowToast.getTextOfLatestToast())
        assertEquals(null, started())

        Constant.saveUserToken("t")
        answer("GET", "/mall-user/api/user/findUserInfo", """{"userId":"u1","inviteCode":"ABC123"}""")
        // A second activity built after the token is saved; from here on, activity points to it.
        home()
        click(R.id.ivInvite)
        val invite = shadowOf(activity).nextStartedActivity
        assertEquals(InviteFriendsActivity::class.java.name, invite.component?.className)
        // The invite code from findUserInfo, not the user id, travels as EXTRA_ID.
        assertEquals("ABC123", invite.getStringExtra(Constant.Key.EXTRA_ID))
    }
}
