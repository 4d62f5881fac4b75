/*
 * Covers the replenishment screens: the wallet's goods list, the goods detail with its spec popup
 * that leads to ConfirmOrderActivity, the paged withdraw records with load-more and refresh, and
 * the withdrawal form. That form checks the amount and the pay password, fetches the fee
 * breakdown, takes the password and posts the withdrawal. Most screens are launched with the
 * activity's own start method from a fresh blank caller, and the Intent queued on that caller is
 * then built with Robolectric. Backend replies are stubbed with answer before the step that needs
 * them and checked afterwards through sent.
 */
package com.quavimex.feiyinka.ui.replenishment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.adapter.replenishment.ReplenishWithdrawAdapter
import com.quavimex.feiyinka.entity.goods.FoldOrder
import com.quavimex.feiyinka.ui.order.ConfirmOrderActivity
import com.quavimex.feiyinka.ui.setting.PaymentPasswordActivity
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.config.Constant.Key.EXTRA_ID
import com.quavimex.library.config.Constant.Key.EXTRA_KEY
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.ReplenishEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ReplenishmentScreensTest : ScreenTest() {

    /**
     * Every read of caller builds a new Activity, so each test keeps one in a local from. Reading
     * caller a second time would give an activity with no Intent queued.
     */
    private val caller get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    @Test
    fun theWalletListsTheReplenishGoodsAndOpensTheTappedOne() {
        answer("GET", "/mall-goods/api/offset/favGoods", """{"records":[{"spuId":"S1","name":"大米","salesPrice":"10.00"},
            {"spuId":"S2","name":"食用油","salesPrice":"20.00"}],"current":1,"pages":1}""")
        val wallet = open(ConsumerWalletsActivity::class.java) { ConsumerWalletsActivity.start(host) }
        val list = wallet.findViewById<RecyclerView>(R.id.rvGoods)
        // Waiting for two child views means both records are bound. The first request must ask for
        // page 1 with size 10 and an empty categoryId.
        idle { list.childCount == 2 }
        assertEquals("current=1&size=10&categoryId=", sent("/mall-goods/api/offset/favGoods").single().query)
        assertTrue(texts(list).containsAll(listOf("大米", "¥10.00", "食用油", "¥20.00")))
        // Tapping the second row opens the detail of that row's spuId, S2, passed as EXTRA_ID.
        list.getChildAt(1).performClick()
        val detail = shadowOf(wallet).nextStartedActivity
        assertEquals(ReplenishGoodsDetailActivity::class.java.name, detail.component?.className)
        assertEquals("S2", detail.getStringExtra(EXTRA_ID))
    }

    @Test
    fun buyingAReplenishGoodsGoesThroughTheSpecPopupToConfirmOrder() {
        // There is one sku, K1, with stock 5. Its specValueIds 3 is named by the spu reply, and
        // the idle waits for both LiveData values so the spec popup has both the sku and its name.
        answer("GET", "/mall-goods/api/goods/detail", """{"id":"S1","shopId":"SH1","picUrls":["p"],"skus":[{"id":"K1","stock":"5","price":"10","specValueIds":"3"}]}""")
        answer("GET", "/mall-goods/api/goods/spu", """[{"spuId":"S1","leaf":[{"specValueId":"3","value":"红色"}]}]""")
        val from = caller
        ReplenishGoodsDetailActivity.start(from, "S1")
        val activity = Robolectric.buildActivity(ReplenishGoodsDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idle { activity.viewModel.detailLiveData.value != null && activity.viewModel.skuListLiveData.value != null }
        assertEquals("spuId=S1", sent("/mall-goods/api/goods/spu").single().query)

        activity.findViewById<View>(R.id.tvBuy).performClick()
        idle()
        // One tap of btnPlus raises the quantity to 2, which then appears as the goods quantity in
        // the FoldOrder passed to ConfirmOrderActivity.
        popup().findViewById<View>(R.id.btnPlus).performClick()
        popup().findViewById<View>(R.id.btnConfirm).performClick()
        val confirm = shadowOf(activity).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, confirm.component?.className)
        assertEquals(5, confirm.getIntExtra(EXTRA_KEY, 0))
        val goods = (confirm.getSerializableExtra(EXTRA_DATA) as FoldOrder).goodsList.single()
        assertEquals(listOf("SH1", "S1", "K1", "2", "5"), listOf(goods.shopId, goods.spuId, goods.skuId, goods.quantity, goods.type))
    }

    private fun openRecords(): ReplenishWithdrawActivity {
        val from = caller
        ReplenishWithdrawActivity.start(from)
        return Robolectric.buildActivity(ReplenishWithdrawActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun withdrawRecordsPageRefreshAndShowEmpty() {
        // Ten records with applyAmount 1.00 to 10.00 fill page 1, and pages 2 leaves load-more
        // enabled.
        val ten = (1..10).joinToString(",") { """{"createTime":"2024-01-$it","applyAmount":"$it.00"}""" }
        answer("GET", "/mall-user/api/withdraw/log", """{"records":[$ten],"current":1,"pages":2}""")
        val activity = openRecords()
        val adapter = activity.findViewById<RecyclerView>(R.id.rvWithdraw).adapter as ReplenishWithdrawAdapter
        idle { adapter.data.size == 10 }
        // The first record keeps its order from the reply, so its applyAmount is 1.00.
        assertEquals("-1.00", adapter.data.first().applyAmount.let { "-$it" })

        answer("GET", "/mall-user/api/withdraw/log", """{"records":[{"createTime":"2024-02-01","applyAmount":"11.00"}],"current":2,"pages":2}""")
        // Loading more asks for current=2 and appends the one record, giving 11 rows.
        adapter.loadMoreModule.loadMoreToLoading()
        idle { adapter.data.size == 11 }
        assertEquals("current=2&size=10", sent("/mall-user/api/withdraw/log").last().query)

        // A refresh goes back to page 1 and replaces the data, so an empty reply clears the list
        // and shows the empty-state text.
        answer("GET", "/mall-user/api/withdraw/log", """{"records":[],"current":1,"pages":1}""")
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idle { adapter.data.isEmpty() }
        assertEquals("current=1&size=10", sent("/mall-user/api/withdraw/log").last().query)
        assertTrue("暂无数据" in texts(activity.window.decorView))
    }

    /**
     * Stubs one bank card and the password flag, then opens the form with 100.00 as the
     * withdrawable amount; the wait ends when the card's bank name is shown.
     */
    private fun openWithdraw(ifPayPassword: Boolean): PinUpWithdrawActivity {
        answer("GET", "/mall-user/api/bank/easyBankList", """{"records":[{"bankCardNo":"6222000011112222","bankName":"工商银行",
            "name":"张三","userPhone":"13800001111"}],"current":1,"pages":1}""")
        answer("GET", "/mall-user/api/payPassword/info", """{"ifPayPassword":$ifPayPassword}""")
        val from = caller
        PinUpWithdrawActivity.start(from, "100.00")
        val activity = Robolectric.buildActivity(PinUpWithdrawActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idle { "工商银行" in texts(activity.window.decorView) }
        return activity
    }

    private fun PinUpWithdrawActivity.submit(amount: String) {
        // Setting the text already runs the amount check, which is why the over-limit test needs
        // no tap.
        findViewById<EditText>(R.id.tvWithdrawalAmount).setText(amount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the button's debounce
        findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun withdrawalToTheBankCardAsksThePasswordAndPostsReplenishEvent() {
        val activity = openWithdraw(true)
        // The fee reply splits 50.00 into a 1.00 charge and 49.00 received, and the posted
        // amountReceived comes from procedureAmount.
        answer("GET", "/mall-user/api/withdraw/computeProcedure", """{"withdrawalAmount":"50.00","serviceChargeAmount":"1.00","procedureAmount":"49.00"}""")
        answer("POST", "/mall-user/api/withdraw/receiveAccount", "\"ok\"")
        var events = 0
        LiveDataBus.toObserve(ReplenishEvent::class.java).observeForever { events++ }
        events = 0 // an event of an earlier test is handed over at once
        activity.findViewById<EditText>(R.id.etPhone).setText("13700000000") // the user's own phone over the card's
        activity.submit("50.00")
        idle { sent("/mall-user/api/withdraw/computeProcedure").isNotEmpty() }
        idle()
        assertEquals("amount=50.00", sent("/mall-user/api/withdraw/computeProcedure").single().query)
        popup().findViewById<EditText>(R.id.etPassword).setText("123456")
        idle { activity.isFinishing }
        // The card number goes out as withdrawNumber, the phone comes from etPhone, and the
        // password is sent as the fixed digest string.
        val body = sent("/mall-user/api/withdraw/receiveAccount").single().body
        listOf("\"withdrawalAmount\":\"50.00\"", "\"amountReceived\":\"49.00\"", "\"withdrawNumber\":\"6222000011112222\"",
            "\"phone\":\"13700000000\"", "\"withdrawPassword\":\"e14fcd72fc01736928c70c08a0328de5\"").forEach { assertTrue(body, body.contains(it)) }
        assertEquals("提现提交成功", ShadowToast.getTextOfLatestToast())
        // Exactly one ReplenishEvent must follow a successful withdrawal.
        assertEquals(1, events)
    }

    @Test
    fun aRefusedWithdrawalKeepsTheScreenOpen() {
        // No reply is stubbed for receiveAccount, so the withdrawal post is refused.
        val activity = openWithdraw(true)
        answer("GET", "/mall-user/api/withdraw/computeProcedure", """{"withdrawalAmount":"50.00","serviceChargeAmount":"1.00","procedureAmount":"49.00"}""")
        activity.submit("50.00")
        idle { sent("/mall-user/api/withdraw/computeProcedure").isNotEmpty() }
        idle()
        popup().findViewById<EditText>(R.id.etPassword).setText("123456")
        idle { sent("/mall-user/api/withdraw/receiveAccount").isNotEmpty() }
        idle()
        assertFalse(activity.isFinishing)
        assertFalse(ShadowToast.showedToast("提现提交成功"))
    }

    @Test
    fun withdrawalChecksTheAmountAndThePayPassword() {
        var activity = openWithdraw(true)
        // 200.00 is above the 100.00 passed to start, so a toast appears and btnSubmit is disabled
        // without any tap.
        activity.findViewById<EditText>(R.id.tvWithdrawalAmount).setText("200.00")
        assertEquals("超过可提现金额", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.findViewById<View>(R.id.btnSubmit).isEnabled)

        // Without a pay password, submitting opens PaymentPasswordActivity before any fee request
        // is sent.
        activity = openWithdraw(false)
        activity.submit("50.00")
        assertEquals("您还未设置支付密码", ShadowToast.getTextOfLatestToast())
        assertEquals(PaymentPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(sent("/mall-user/api/withdraw/computeProcedure").isEmpty())
    }
}
