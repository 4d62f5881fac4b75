/*
 * Robolectric screen tests for the shopkeeper's customer and staff lists, the earnings withdrawal
 * flow and a store's promotion goods. Each test sets a reply for each backend path with answer and
 * starts an activity. It then waits with idle until the expected text shows, drives clicks on list
 * rows and popups, and checks the requests recorded by sent by matching body fragments or query
 * strings. Popups are reached through the application's latest PopupWindow, so every popup step
 * has to come after the click that opens that popup.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.store.StoreDetailsActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.utils.MxyUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MerchantShopTest : ScreenTest() {

    /**
     * Reads the newest PopupWindow directly, with no null check, so it is only called once a popup
     * is known to be showing.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /**
     * Yields an empty result while no popup exists yet, so it can be polled inside idle before the
     * popup appears.
     */
    private fun popupTexts() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.let { texts(it.contentView) }.orEmpty()

    /**
     * Only row 0 is used, and the !! fails the test if that row is not laid out yet, so callers
     * first wait for the row's text.
     */
    private fun clickRow(rv: RecyclerView, id: Int) =
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).performClick()

    @Test
    fun customersGetARemarkAndStaffAPosition() {
        // The list paths are kept in values because their request counts are checked later to
        // detect reloads.
        val customers = "/mall-user/api/customer/getShopUserInfoByShopId"
        val staff = "/mall-shop/api/shopPost/page"
        answer("GET", customers, """{"records":[{"userId":"u1","nickName":"小李","level":"金卡","createTime":"2024-01-01"}],"current":1,"pages":1}""")
        answer("POST", "/mall-user/api/customer/editCustomerRemark", "null")
        answer("GET", staff, """{"records":[{"id":"p1","userName":"王店员","roleName":"收银"}],"current":1,"pages":1}""")
        answer("GET", "/system/api/role/findRoleListByShopId", """[{"id":"r2","roleId":"2","roleName":"店长"}]""")
        answer("PUT", "/mall-shop/api/shopPost/edit", "\"ok\"")
        // The EXTRA_ID of 9 is the shop id, and the remark request must echo it as shopId.
        val activity = Robolectric.buildActivity(
            UserManagementActivity::class.java, Intent().putExtra(Constant.Key.EXTRA_ID, "9")
        ).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        idle { "小李" in texts(rv) }

        clickRow(rv, R.id.tvAction1) // 编辑
        // The edit popup shows the level field from the clicked row's record.
        assertTrue("金卡" in popupTexts())
        popup().findViewById<EditText>(R.id.etUserName).setText("老客户")
        popup().findViewById<View>(R.id.tvConfirm).performClick()
        // A second customers request shows that the list reloads after the remark is saved.
        // Waiting for it also ensures the remark POST has already been recorded.
        idle { sent(customers).size == 2 }
        val remark = sent("/mall-user/api/customer/editCustomerRemark").single().body
        // The body must carry the typed remark, the shop id from the intent and the row's userId.
        assertTrue("\"remarkName\":\"老客户\"" in remark && "\"shopId\":\"9\"" in remark && "\"userId\":\"u1\"" in remark)

        activity.findViewById<View>(R.id.tvAction).performClick() // 员工
        idle { "王店员" in texts(rv) }
        clickRow(rv, R.id.tvAction1) // 岗位设置
        idle { "店长" in popupTexts() }
        // Clicking the first role row submits the position change straight away, with no confirm
        // click.
        popup().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The staff list is fetched a second time after the edit.
        idle { sent(staff).size == 2 }
        assertTrue("\"id\":\"p1\"" in sent("/mall-shop/api/shopPost/edit").single().body)
        // The role reply has id r2 but roleId 2, and the body must carry roleId 2, so the request
        // uses the roleId field, not the id.
        assertTrue("\"roleId\":\"2\"" in sent("/mall-shop/api/shopPost/edit").single().body)
    }

    @Test
    fun theShopWithdrawsToTheChosenCardWithTheTradePassword() {
        // The activity is built without an intent, so the shop id is set on Constant.storeID.
        Constant.storeID = "9"
        answer("GET", "/mall-order/api/shopDepositRecord/shopIncome", """{"withdrawable":"300.00"}""")
        answer("GET", "/mall-shop/api/bank/page", """{"records":[{"id":"b1","bankName":"工商银行","bankCardNo":"6222001234"}],"current":1,"pages":1}""")
        answer("POST", "/mall-order/api/shopDepositRecord/deposit", "null")
        val activity = Robolectric.buildActivity(MyEarningsActivity::class.java).setup().get()
        idle { "可提现金额：300.00" in texts(activity.window.decorView) }

        activity.findViewById<View>(R.id.tvWithdraw).performClick()
        // With the amount field empty, the click stops at a toast and opens no card popup.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etAmount).setText("100")
        activity.findViewById<View>(R.id.tvWithdraw).performClick()
        // The card is listed as its bank name with the last four digits of its number in
        // parentheses.
        idle { "工商银行(1234)" in popupTexts() }
        popup().findViewById<View>(R.id.tvConfirm).performClick()
        idle { "请输入交易密码" in popupTexts() }
        // No confirm click follows, so filling in the six-digit password is enough to submit the
        // withdrawal.
        popup().findViewById<EditText>(R.id.etPassword).setText("123456")
        // A second income request shows the withdrawable figure is reloaded after the submission.
        idle { sent("/mall-order/api/shopDepositRecord/shopIncome").size == 2 }
        // The exact JSON holds the amount as the typed string, the chosen card's id, type 2, and
        // the password as its MxyUtils MD5 digest rather than the typed digits.
        assertEquals(
            """{"amount":"100","bankId":"b1","type":2,"withdrawPassword":"${MxyUtils.MD5Utils.digest("123456")}"}""",
            sent("/mall-order/api/shopDepositRecord/deposit").single().body
        )
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theBankCardAndForgottenPasswordLinksOpenTheirScreens() {
        // With an empty card list, the card popup offers the bind-card link instead of a card.
        answer("GET", "/mall-shop/api/bank/page", """{"records":[],"current":1,"pages":1}""")
        val activity = Robolectric.buildActivity(MyEarningsActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etAmount).setText("100")
        activity.findViewById<View>(R.id.tvWithdraw).performClick()
        idle { "+ 绑定银行卡" in popupTexts() }
        popup().findViewById<View>(R.id.tvBindCard).performClick()
        // The bind link starts BindBankCardActivity while the popup stays open, because the next
        // lines still click inside it.
        assertEquals(BindBankCardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Confirming with no card still moves on to the trade-password popup.
        popup().findViewById<View>(R.id.tvConfirm).performClick()
        idle { "请输入交易密码" in popupTexts() }
        popup().findViewById<View>(R.id.tvForgetPassword).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TradePasswordActivity::class.java.name, next.component?.className)
        // The extra is read with a default of true, so this passes only if the link explicitly put
        // false.
        assertEquals(false, next.getBooleanExtra(Constant.Key.EXTRA_KEY, true))
    }

    @Test
    fun theShopsPromotionsListItsActivityGoods() {
        val goods = "/mall-goods/api/shopCategory/activityGoods"
        answer("GET", goods, """{"records":[{"id":"7","name":"有机大米","priceDown":"59.90","priceUp":"69.90","saleNum":"12"}],"current":1,"pages":1}""")
        val activity = Robolectric.buildActivity(
            StoreDetailsActivity::class.java, Intent().putExtra(Constant.Key.EXTRA_ID, "9")
        ).setup().get()
        idle { "有机大米" in texts(activity.window.decorView) }
        // The reply's saleNum of 12 is shown with a buyer-count suffix.
        assertTrue("12人购买" in texts(activity.window.decorView))
        // The !! fails the test if the request had no query, and the store id from the intent must
        // travel as storeId.
        assertTrue("storeId=9" in sent(goods).single().query!!)
    }
}
