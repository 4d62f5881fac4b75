/*
 * Robolectric tests for the shopkeeper center and the screens it opens: the header and sales
 * figures with the day and month switch, store switching, the workbench entries, business
 * analysis, cashier details, the receipt-code entry and the share-code popup. open() logs in
 * through Constant, sets replies for the shopkeeper info, the store list and the sales data,
 * starts the activity and waits for the income, so each test begins on a loaded screen. Replies
 * for a path that open() already used are set again before the click that needs them. Popups here
 * are views added to the window manager, found through ShadowWindowManagerImpl and a manual id
 * walk.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.web.ApproveWebViewActivity
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShopkeeperCenterTest : ScreenTest() {

    /**
     * Both paths are fields because several tests re-answer them or count their requests.
     */
    private val info = "/mall-shop/api/shopInfo/findShopkeeperInfo"
    private val sales = "/mall-shop/api/shopInfo/getShopSalesData"

    private fun open(): ShopkeeperCenterActivity {
        Constant.saveUserToken("t")
        Constant.mobile = "13800000000"
        // The info reply names shop s1, which the store list also marks with defaultShopFlag 1.
        // The sales, daily and receipt-code checks later expect this id.
        answer("POST", info, """{"shopId":"s1","shopName":"一号店","shopZone":"1","userName":"李","roleName":"店长"}""")
        answer("POST", "/mall-shop/api/shopInfo/findShopInfoByCurrentLoginUser", """[{"id":"s1","name":"一号店","defaultShopFlag":"1"},{"id":"s2","name":"二号店"}]""")
        answer("POST", sales, """{"income":"12.50","salesVolume":"3","order":"4","integralIncome":"5","visitors":"6","transactionOrder":"7"}""")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ShopkeeperCenterActivity::class.java, Intent(app, ShopkeeperCenterActivity::class.java)).setup().get()
        idle { "12.50" in texts(activity.window.decorView) }
        return activity
    }

    /**
     * findViewsWithText matches any view whose text contains the search text, so a search for 本月
     * also finds 本月收入. The first{} call keeps only the view whose text is exactly equal, and the
     * cast fails if a match is not a TextView.
     */
    private fun clickText(root: View, text: String) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.first { (it as TextView).text == text }.performClick()
    }

    /**
     * Takes the last view added to the activity's window manager as the newest popup, so it must
     * be called right after the click that shows one.
     */
    private fun popup(activity: ShopkeeperCenterActivity) = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last()

    // The popup's decor finds no view by id, so this walks its children.
    private fun View.find(id: Int): View? =
        if (this.id == id) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(id) } }

    /**
     * scrollToPosition only requests a layout, so the method waits until a holder is bound at the
     * position before clicking. This matters for far grid positions such as 10 and 11. The
     * trailing idle lets the click's effects run.
     */
    private fun clickItem(rv: RecyclerView, position: Int) {
        rv.scrollToPosition(position)
        idle { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun showsTheShopAndItsTodayAndMonthFigures() {
        val activity = open()
        val screen = activity.window.decorView
        // The header joins the user name and role in parentheses, and the day labels show by
        // default.
        assertTrue(texts(screen).containsAll(listOf("李(店长)", "一号店", "12.50", "3", "4", "5", "6", "7", "今日收入")))
        assertTrue(sent(sales).last().body.contains("\"flag\":\"day\""))
        assertTrue(sent(sales).last().body.contains("\"shopId\":\"s1\""))
        // open() also looks up shop applications by the logged-in mobile, exactly once.
        assertEquals("phone=13800000000", sent("/mall-shop/api/shopapply/list").single().query)

        // The new sales reply is set before the month click, so the figures checked next must come
        // from it.
        answer("POST", sales, """{"income":"300.00","salesVolume":"30","order":"40"}""")
        clickText(screen, "本月")
        idle { "300.00" in texts(screen) }
        assertTrue(texts(screen).containsAll(listOf("300.00", "30", "40", "本月收入", "本月销售额", "本月订单")))
        // The last sales request, not the first, carries the month flag because the day request
        // was sent during open().
        assertTrue(sent(sales).last().body.contains("\"flag\":\"month\""))
    }

    @Test
    fun switchingTheStoreSendsNewAndOldIdsAndReloadsTheHeader() {
        val activity = open()
        val screen = activity.window.decorView
        // After the switch, the info reply names s2, so the header can only show the second store
        // if info is fetched again.
        answer("POST", info, """{"shopId":"s2","shopName":"二号店","userName":"李","roleName":"店长"}""")
        answer("POST", "/mall-shop/api/shopInfo/switchShop", "null")
        clickText(screen, "切换门店")
        idle()
        val stores = popup(activity).find(R.id.rvStore) as RecyclerView
        assertTrue(texts(stores).containsAll(listOf("一号店", "二号店")))
        // Position 1 is s2, the second store in the store-list reply.
        clickItem(stores, 1)
        // A second info request plus the new name in the header shows the header reloads after the
        // switch.
        idle { sent(info).size == 2 && "二号店" in texts(screen) }

        val body = sent("/mall-shop/api/shopInfo/switchShop").single().body
        // The body carries both the chosen store and the store that was current before.
        assertTrue(body.contains("\"newShopId\":\"s2\"") && body.contains("\"oldShopId\":\"s1\""))
        assertTrue("二号店" in texts(activity.findViewById(R.id.r)))
        // Sales data is fetched again for the new store.
        assertTrue(sent(sales).any { it.body.contains("\"shopId\":\"s2\"") })
    }

    @Test
    fun eachWorkbenchEntryOpensItsScreen() {
        val activity = open()
        val grid = activity.findViewById<RecyclerView>(R.id.h)
        // Position 8 is left out because it opens a popup, not an activity, as the share-code test
        // shows.
        val screens = mapOf(
            0 to StoreManagementActivity::class, 1 to UserManagementActivity::class, 2 to StoreClassificationActivity::class,
            3 to CommodityManagementActivity::class, 4 to AddGoodsActivity::class, 5 to CashierDetailsActivity::class,
            6 to MyEarningsActivity::class, 7 to ApproveWebViewActivity::class, 9 to CouponManagementActivity::class,
            10 to BusinessAnalysisActivity::class, 11 to WriteOffActivity::class
        )
        for ((position, screen) in screens) {
            clickItem(grid, position)
            // nextStartedActivity removes each intent it returns, so each check sees only the
            // activity started by the click just made.
            assertEquals(screen.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun businessAnalysisShowsTodayAndMonthAndCashierDetailsOpenADay() {
        val analysisPath = "/mall-order/api/OperatingIncome/findBusinessAnalysis"
        answer("POST", analysisPath, """{"income":"88.00","order":"9","visitors":"20"}""")
        answer("GET", "/mall-order/api/shopOrderInfo/daily", """{"records":[{"time":"2026-12-01","amount":"100.00","orderNum":"3"}]}""")
        answer("GET", "/mall-order/api/shopOrderInfo/orderDetail", """{"records":[{"orderNo":"NO1","amount":"30.00","createTime":"10:00"}]}""")
        val center = open()
        val grid = center.findViewById<RecyclerView>(R.id.h)
        clickItem(grid, 10)
        // The recorded intent is used to build the started activity, because Robolectric does not
        // launch started activities by itself.
        val analysis = Robolectric.buildActivity(BusinessAnalysisActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        idle { "本月" in texts(analysis.window.decorView) }
        assertTrue(texts(analysis.window.decorView).containsAll(listOf("今日", "本月", "营业额 88.00  订单 9  访客 20")))
        // Exactly two analysis requests must be sent, day first and then month, and the regex
        // pulls the flag out of each body.
        assertEquals(listOf("day", "month"), sent(analysisPath).map { Regex("\"flag\":\"(\\w+)\"").find(it.body)!!.groupValues[1] })

        clickItem(grid, 5)
        val cashier = Robolectric.buildActivity(CashierDetailsActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        val rv = cashier.findViewById<RecyclerView>(R.id.rv)
        idle { "2026-12-01" in texts(rv) }
        assertTrue("收款 100.00  3 笔" in texts(rv))
        // The expected month comes from the current clock in the same yyyy-MM format, so the check
        // holds on any run date.
        val month = SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Date())
        // The storeId s1 is the shop from the info reply.
        assertTrue(sent("/mall-order/api/shopOrderInfo/daily").single().query!!.contains("time=$month&storeId=s1"))
        // Clicking a day row fills the same RecyclerView with that day's orders.
        clickItem(rv, 0)
        idle { "NO1" in texts(rv) }
        assertTrue("30.00  10:00" in texts(rv))
        // The order request carries the day taken from the clicked row.
        assertTrue(sent("/mall-order/api/shopOrderInfo/orderDetail").single().query!!.contains("time=2026-12-01"))
        // Back brings the daily rows back into the same RecyclerView.
        cashier.onBackPressedDispatcher.onBackPressed()
        idle { "2026-12-01" in texts(rv) }
        assertTrue("2026-12-01" in texts(rv))
    }

    @Test
    fun theReceiptCodeIsTheApplyPageUntilTheApplyIsApproved() {
        // An applyStatus of 1 should send the receipt-code entry to the apply page.
        answer("GET", "/mall-shop/api/fyApply/getByShopId/s1", """{"applyStatus":"1"}""")
        var activity = open()
        // The status request must be answered before the entry is clicked, so the test waits for
        // it.
        idle { sent("/mall-shop/api/fyApply/getByShopId/s1").isNotEmpty() }
        clickItem(activity.findViewById(R.id.h), 7)
        val apply = shadowOf(activity).nextStartedActivity
        assertEquals(ApproveWebViewActivity::class.java.name, apply.component?.className)
        // The apply page URL is Constant.inputUrl with the store id appended as storeId.
        assertEquals("${Constant.inputUrl}?storeId=s1", apply.getStringExtra(Constant.Key.EXTRA_DATA))

        answer("GET", "/mall-shop/api/fyApply/getByShopId/s1", """{"applyStatus":"2"}""")
        // A fresh activity fetches the new status, and a size of 2 counts the requests of both
        // activities.
        activity = open()
        idle { sent("/mall-shop/api/fyApply/getByShopId/s1").size == 2 }
        clickItem(activity.findViewById(R.id.h), 7)
        val code = shadowOf(activity).nextStartedActivity
        assertEquals(ReceiptCodeActivity::class.java.name, code.component?.className)
        // Once the apply is approved, the receipt-code screen gets the store id as EXTRA_ID.
        assertEquals("s1", code.getStringExtra(Constant.Key.EXTRA_ID))
    }

    @Test
    fun theShareCodePopupShowsTheStoreAndAsksForStorageToSaveIt() {
        answer("GET", "/mall-shop/api/shopInfo/getStoreInfoById", """{"id":"s1","name":"一号店","qrCode":"q"}""")
        val activity = open()
        idle { sent("/mall-shop/api/shopInfo/getStoreInfoById").isNotEmpty() }
        // The store info is fetched once during open(), with the shop id as id.
        assertEquals("id=s1", sent("/mall-shop/api/shopInfo/getStoreInfoById").single().query)
        clickItem(activity.findViewById(R.id.h), 8)
        val share = popup(activity)
        assertEquals("一号店", (share.find(R.id.tvName) as TextView).text.toString())

        // MediaStore does not store images under Robolectric, so the save ends at the permission answer.
        share.find(R.id.tvSave)!!.performClick()
        // The save click has to request WRITE_EXTERNAL_STORAGE before writing.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in asked.requestedPermissions)
        // Robolectric shows no permission dialog, so the test delivers the answer by hand with
        // every requested permission denied.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The toast appears only after the result is handled, so the test polls for it.
        idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast())
    }
}
