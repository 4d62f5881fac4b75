/*
 * Drives WithdrawalActivity: choosing a destination, checking the amount against the balance, the
 * fee preview, the payment password popup and the receive-code upload for wallets. open stubs the
 * card list and the password flag, passes the balance as EXTRA_ID and waits until both replies
 * arrived, so each test starts with the confirm button already governed by real data. Amounts are
 * typed by setting the field's text, which runs the screen's validation at once and toggles
 * tvConfirm. Results are read from toasts, popup texts and the requests recorded by sent.
 */
package com.quavimex.feiyinka.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.setting.PaymentPasswordActivity
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class WithdrawalActivityTest : ScreenTest() {

    /**
     * One card record; its last four digits appear in the chooser as "工商银行(1234)".
     */
    private val card = """{"records":[{"bankCardNo":"6222020000001234","bankName":"工商银行","userPhone":"13800000000","name":"张三"}],"current":1,"pages":1}"""

    /**
     * EXTRA_ID carries the withdrawable balance: 200.00 here, so 300 is refused and withdraw-all
     * fills "200.00".
     */
    private fun open(hasPassword: Boolean = true, cards: String = card): WithdrawalActivity {
        answer("GET", "/mall-user/api/bank/easyBankList", cards)
        answer("GET", "/mall-user/api/payPassword/info", """{"ifPayPassword":$hasPassword}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity::class.java)
            .putExtra(Constant.Key.EXTRA_ID, "200.00")
        return Robolectric.buildActivity(WithdrawalActivity::class.java, intent).setup().get().also {
            // bankCardPage being set means the card reply was applied; the second idle lets the
            // views bind it.
            idle { it.viewModel.bankCardPage.value != null && sent("/mall-user/api/payPassword/info").isNotEmpty() }
            idle()
        }
    }

    private fun WithdrawalActivity.view(id: Int) = findViewById<TextView>(id)

    @Test
    fun withdrawsToTheFirstCardAfterTheFeeAndThePassword() {
        answer("GET", "/mall-user/api/redPacket/computeProcedure", """{"withdrawAmount":"99.00","procedureAmount":"1.00","rate":"1"}""")
        answer("POST", "/mall-user/api/redPacket/withdraw", "\"ok\"")
        val activity = open()
        assertEquals("工商银行", activity.view(R.id.tvBankName).text.toString())
        // 100 is within the balance of 200.00, so setting the text is enough to enable confirm.
        activity.view(R.id.tvWithdrawalAmount).text = "100"
        assertTrue(activity.view(R.id.tvConfirm).isEnabled)
        activity.view(R.id.tvConfirm).performClick()
        idle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        // The fee is asked for with the amount exactly as typed.
        assertEquals("amount=100&type=0", sent("/mall-user/api/redPacket/computeProcedure").single().query)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The reply's rate "1" is shown as "1.0%", beside the amount received and the fee.
        assertTrue(texts(popup).containsAll(listOf("99.00", "1.00", "1.0%")))

        // Six digits submit the withdrawal without another click; the screen closes once the reply
        // arrives.
        popup.findViewById<TextView>(R.id.etPassword).text = "123456"
        idle { activity.isFinishing }
        val body = sent("/mall-user/api/redPacket/withdraw").single().body
        // The password goes out as this fixed string, not as the digits typed.
        assertTrue(body.contains("\"payPassword\":\"e14fcd72fc01736928c70c08a0328de5\""))
        // With a card on file, the first record's number is the destination.
        assertTrue(body.contains("\"withdrawNumber\":\"6222020000001234\""))
        assertTrue(body.contains("\"applyAmount\":\"100\""))
        assertEquals("提现提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun amountAboveTheBalanceIsRefusedAndWithdrawAllFillsTheBalance() {
        val activity = open()
        val confirm = activity.view(R.id.tvConfirm)
        // 300 exceeds the balance of 200.00: a toast, and confirm is turned off.
        activity.view(R.id.tvWithdrawalAmount).text = "300"
        assertEquals("超过可提现金额", ShadowToast.getTextOfLatestToast())
        assertFalse(confirm.isEnabled)
        activity.view(R.id.tvWithdrawalAmount).text = "50"
        assertTrue(confirm.isEnabled)
        // A lone dot is no amount, so confirm is off again.
        activity.view(R.id.tvWithdrawalAmount).text = "."
        assertFalse(confirm.isEnabled)

        activity.view(R.id.tvWithdrawAll).performClick()
        assertEquals("200.00", activity.view(R.id.tvWithdrawalAmount).text.toString())
        assertTrue(confirm.isEnabled)
    }

    @Test
    fun withNoCardOnFileAWalletChosenAfterTheAmountEnablesTheConfirm() {
        // With no card on file no destination is chosen, so a valid amount still leaves confirm
        // off.
        val activity = open(cards = """{"records":[],"current":1,"pages":1}""")
        activity.view(R.id.tvWithdrawalAmount).text = "100"
        assertFalse(activity.view(R.id.tvConfirm).isEnabled)
        activity.findViewById<View>(R.id.clWithdrawType).performClick()
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Position 0 is the WeChat wallet, as the list order in the last test shows.
        popup.findViewById<RecyclerView>(R.id.rvBankCard).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        popup.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("微信收款", activity.view(R.id.tvReceiveType).text.toString())
        assertTrue(activity.view(R.id.tvConfirm).isEnabled)
    }

    @Test
    fun withoutAPayPasswordTheConfirmLeadsToSettingOne() {
        val activity = open(hasPassword = false)
        // Withdraw-all fills a valid amount first, so the click reaches the password check.
        activity.view(R.id.tvWithdrawAll).performClick()
        activity.view(R.id.tvConfirm).performClick()
        assertEquals("您还未设置支付密码", ShadowToast.getTextOfLatestToast())
        assertEquals(PaymentPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The fee is never asked for when no password is set.
        assertTrue(sent("/mall-user/api/redPacket/computeProcedure").isEmpty())
    }

    @Test
    fun aWalletDestinationNeedsAnUploadedReceiveCode() {
        answer("POST", "/mall-user/api/file/upload", """{"url":"https://img.example/code.png"}""")
        val activity = open()
        activity.findViewById<View>(R.id.clWithdrawType).performClick()
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val list = popup.findViewById<RecyclerView>(R.id.rvBankCard)
        // The chooser lists both wallets first, then each card by bank and last four digits.
        assertEquals(listOf("到帐微信钱包", "到帐支付宝钱包", "工商银行(1234)"), (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.map { texts(it).first() })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        popup.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("支付宝收款", activity.view(R.id.tvReceiveType).text.toString())
        // A wallet shows groupBank, where name and phone are entered.
        assertTrue(activity.findViewById<View>(R.id.groupBank).isShown)

        activity.view(R.id.etName).text = "张三"
        activity.view(R.id.etPhone).text = "13800000000"
        activity.view(R.id.tvWithdrawAll).performClick()
        activity.view(R.id.tvConfirm).performClick()
        idle()
        // With name, phone and amount set, the missing receive code is the only thing refused.
        assertEquals("收款码不能为空", ShadowToast.getTextOfLatestToast())

        // Granted up front so tapping ivInstructions goes straight to the image picker.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.ivInstructions).performClick()
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val image = data.newFile("code.png")
        // Feeds a picked file back as the picker's result, which starts the upload.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idle { sent("/mall-user/api/file/upload").isNotEmpty() }
        idle()
        activity.view(R.id.tvConfirm).performClick()
        idle { sent("/mall-user/api/redPacket/computeProcedure").isNotEmpty() }
        // The amount comes from withdraw-all, so it is sent as the balance string "200.00".
        assertEquals("amount=200.00&type=0", sent("/mall-user/api/redPacket/computeProcedure").single().query)
    }
}
