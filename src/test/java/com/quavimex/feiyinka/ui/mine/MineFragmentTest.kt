/*
 * Checks the Mine tab of MainActivity under Robolectric: the profile header and pull to refresh,
 * the wallet figures and their tiles, the order shortcuts, the merchant's daily sales, the service
 * grid, the task entries and the redirect when logged out. Each test first stubs the backend paths
 * it needs with answer, then opens the page through openMine and waits with idle until the replies
 * reach the views. It then asserts on shown text, on the requests recorded by sent, or on the next
 * activity the shadow recorded. nextStartedActivity gives each started intent only once, so every
 * click is read back before the next click.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.home.MainActivity
import com.quavimex.feiyinka.ui.login.LoginActivity
import com.quavimex.feiyinka.ui.order.MyOrderActivity
import com.quavimex.feiyinka.ui.punch.EarnCommissionActivity
import com.quavimex.feiyinka.ui.setting.SetActivity
import com.quavimex.feiyinka.ui.shopkeeper.ShopkeeperCenterActivity
import com.quavimex.feiyinka.ui.team.MyTeamActivity
import com.quavimex.library.config.Constant
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MineFragmentTest : ScreenTest() {

    /**
     * Path of the user info request, stubbed and counted by several tests below.
     */
    private val userInfo = "/mall-user/api/user/findUserInfo"

    private fun openMine(login: Boolean = true): MainActivity {
        // Saving a token before the activity is built makes the page act as logged in; with login
        // false nothing is saved, and the last test expects a redirect to LoginActivity.
        if (login) Constant.saveUserToken("t")
        // Index 4 of EXTRA_INDEX is the tab every test here asserts on.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(Constant.Key.EXTRA_INDEX, 4)
        // setup drives the activity through create, start and resume, so views can be looked up as
        // soon as it returns.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Joins every text found under the view, so a single TextView yields just its own text and an
     * empty one yields an empty string.
     */
    private fun MainActivity.text(id: Int) = texts(findViewById(id)).joinToString()

    /** Clicks [id] and gives the name of the screen it started. */
    private fun MainActivity.opens(id: Int): String? {
        findViewById<View>(id).performClick()
        // Gives null when the click started nothing, because the shadow queue is empty then.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun profileHeaderShowsTheUserAndPullToRefreshReloads() {
        // One reply fills the name, the ID, the inviter and the role list, which is shown as items
        // of mRvAgent.
        answer("GET", userInfo, """{"userCode":"1001","nickName":"小明","interviewCode":"A9","roleName":["VIP会员"]}""")
        val main = openMine()
        // The condition keeps the looper running until the reply is bound, not just until the
        // request is sent.
        idle { main.text(R.id.tvName) == "小明" }
        assertEquals("小明", main.text(R.id.tvName))
        // The raw userCode is wrapped by the page: "1001" becomes "(ID:1001)", and interviewCode
        // gets the 推荐人： prefix.
        assertEquals("(ID:1001)", main.text(R.id.tvId))
        assertEquals("推荐人：A9", main.text(R.id.mTvInviter))
        assertTrue("VIP会员" in texts(main.findViewById(R.id.mRvAgent)))

        // Counting before the refresh means the check needs a new request, not the one from the
        // first load.
        val before = sent(userInfo).size
        main.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        // A refresh must request the user info again and also the goods page.
        idle { sent(userInfo).size > before && sent("/mall-goods/api/home/goodsPage").isNotEmpty() }
        assertTrue(sent(userInfo).size > before)
        assertTrue(sent("/mall-goods/api/home/goodsPage").isNotEmpty())
    }

    @Test
    fun walletTilesShowTheAssetsAndOpenTheirScreens() {
        answer("GET", "/mall-user/api/wallet/personalCenter", """{"withdrawableBalance":"12.50","accumulatedIncome":"88.00","totalIntegral":"300"}""")
        answer("GET", "/mall-user/api/payPassword/info", """{"ifPayPassword":true,"restAmount":"156789"}""")
        val main = openMine()
        idle { main.text(R.id.mTvIntegral) == "300" && main.text(R.id.mTvWallet).isNotEmpty() }
        assertEquals("12.50", main.text(R.id.mTvWithdrawableBalance))
        assertEquals("88.00", main.text(R.id.mTvMyProfit))
        // restAmount 156789 divided by 10000 is 15.6789, expected as "15.67万", so digits past the
        // second decimal are dropped rather than rounded.
        assertEquals("15.67万", main.text(R.id.mTvWallet))
        assertEquals(MyBalanceActivity::class.java.name, main.opens(R.id.vMyProfit))
        assertEquals(BankCardManagementActivity::class.java.name, main.opens(R.id.mTvBank))
        // each tile opens what its label names, and a figure's label alone opens nothing
        val screen = main.window.decorView
        screen.find("可提现")!!.performClick()
        screen.find("累计收益")!!.performClick()
        assertEquals(null, shadowOf(main).nextStartedActivity)
        // The integral figure sits inside vIntegralContent, so the click that opens
        // LineIntegralActivity goes to the container.
        assertEquals(main.findViewById<View>(R.id.mTvIntegral).parent, main.findViewById(R.id.vIntegralContent))
        assertEquals(LineIntegralActivity::class.java.name, main.opens(R.id.vIntegralContent))
        screen.find("我的团队")!!.performClick()
        assertEquals(MyTeamActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun orderShortcutsShowTheirCountsAndOpenTheOrdersByStatus() {
        // deliverGoodsCount feeds the to-be-received badge; with no count for evaluation that
        // badge stays hidden.
        answer("GET", userInfo, """{"userCode":"1","orders":{"unpaidCount":2,"deliverGoodsCount":1}}""")
        val main = openMine()
        idle { main.text(R.id.tvPendingPaymentNumber) == "2" }
        assertEquals("2", main.text(R.id.tvPendingPaymentNumber))
        assertEquals("1", main.text(R.id.tvToBeReceivedNumber))
        assertFalse(main.findViewById<View>(R.id.tvBeEvaluatedNumber).isShown)

        // The intent started here is reused to build MyOrderActivity, so the status the shortcut
        // chose shows in the list query.
        main.findViewById<View>(R.id.mTvDelivery).performClick()
        val orders = shadowOf(main).nextStartedActivity
        assertEquals(MyOrderActivity::class.java.name, orders.component?.className)
        // Stubbed before the build because the order list loads while the activity is set up.
        answer("GET", "/mall-order/api/orderinfo/page", """{"records":[],"current":1,"pages":1}""")
        Robolectric.buildActivity(MyOrderActivity::class.java, orders).setup()
        idle { sent("/mall-order/api/orderinfo/page").isNotEmpty() }
        // The delivery shortcut asks for status 2.
        assertTrue(sent("/mall-order/api/orderinfo/page").single().query!!.contains("status=2"))
    }

    @Test
    fun aMerchantSeesTodaysFiguresAndTheShopkeeperCentre() {
        // isMerchant "1" shows the shopkeeper block and makes the page ask for the shop's sales.
        answer("GET", userInfo, """{"userCode":"1","isMerchant":"1"}""")
        answer("POST", "/mall-shop/api/shopInfo/getShopSalesData", """{"income":"320.00","salesVolume":"15","order":"6"}""")
        val main = openMine()
        idle { main.text(R.id.tvProfitDay) == "320.00" }
        assertEquals("320.00", main.text(R.id.tvProfitDay))
        assertEquals("6", main.text(R.id.tvOrderDay))
        // The sales request is a POST whose body carries flag day, matching the "today" figures
        // shown.
        assertTrue(sent("/mall-shop/api/shopInfo/getShopSalesData").first().body.contains("\"flag\":\"day\""))
        assertEquals(ShopkeeperCenterActivity::class.java.name, main.opens(R.id.clShopkeeperCenter))
    }

    @Test
    fun serviceGridOpensItsEntriesAndCustomerServiceNeedsWeChat() {
        // The grid is built from this reply, and each entry is matched by its name.
        answer("GET", "/mall-user/api/personal/serviceButtons", """[{"name":"商家入驻"},{"name":"联系客服"},{"name":"我的收藏"}]""")
        val main = openMine()
        val grid = main.findViewById<RecyclerView>(R.id.mRvMineServe)
        // Waits for the rows to be laid out too, since findViewHolderForAdapterPosition gives null
        // for rows not yet attached.
        idle { (grid.adapter?.itemCount ?: 0) == 3 && grid.childCount == 3 }
        fun tap(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        tap(0)
        assertEquals(TenantsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        tap(1)
        // With no WeChat in the test environment, the 联系客服 entry only shows this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        tap(2)
        assertEquals(CollectionActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun taskEntriesAndSettingsOpenTheirScreens() {
        val main = openMine()
        idle()
        assertEquals(SignInPolitelyActivity::class.java.name, main.opens(R.id.mTvSignIn))
        assertEquals(EarnCommissionActivity::class.java.name, main.opens(R.id.mTvEarnAMinimum))
        val titleBar = main.findViewById<ViewGroup>(R.id.mTbSet)
        // The last child of the title bar is the action that opens the settings.
        titleBar.getChildAt(titleBar.childCount - 1).performClick()
        assertEquals(SetActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutALoginTheMinePageSendsToLogin() {
        val main = openMine(login = false)
        // No idle is needed: the redirect is already queued when setup returns.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
