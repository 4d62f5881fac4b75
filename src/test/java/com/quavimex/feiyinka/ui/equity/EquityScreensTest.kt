/*
 * Robolectric tests of the points-transfer screens. They check that the transfer form enables
 * confirm only for valid input and opens a success prompt, that the prompt routes by its type, and
 * that the records screen lists transfers from the test backend. Each screen is started through
 * its navigator from the shared host and built from the intent that start recorded.
 */
package com.quavimex.feiyinka.ui.equity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.home.MainActivity
import com.quavimex.library.config.Constant.Key.EXTRA_KEY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class EquityScreensTest : ScreenTest() {

    /**
     * The intent this activity most recently asked to start, consumed when read.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun transferFormEnablesConfirmOnlyWhenFilledAndOpensTheSuccessPrompt() {
        val activity = open(TransferOfPointsActivity::class.java) { TransferOfPointsActivity.navigator.start(host) }
        val confirm = activity.findViewById<View>(R.id.btnConfirm)
        // With 100 points, an 11-digit mobile and a two-character account, the button is enabled.
        activity.findViewById<EditText>(R.id.etTransferPoints).setText("100")
        activity.findViewById<EditText>(R.id.etMobile).setText("13800001111")
        activity.findViewById<EditText>(R.id.etAccount).setText("ab")
        assertTrue(confirm.isEnabled)
        // With one digit missing from the mobile, the button disables again.
        activity.findViewById<EditText>(R.id.etMobile).setText("1380000111")
        assertFalse(confirm.isEnabled)
        activity.findViewById<EditText>(R.id.etMobile).setText("13800001111")
        // 99 points disables it, so 100 is the smallest amount accepted here.
        activity.findViewById<EditText>(R.id.etTransferPoints).setText("99")
        assertFalse(confirm.isEnabled)
        activity.findViewById<EditText>(R.id.etTransferPoints).setText("100")

        // The prompt is started with type 1 in EXTRA_KEY.
        confirm.performClick()
        val prompt = activity.started()
        assertEquals(SuccessPromptActivity::class.java.name, prompt.component?.className)
        assertEquals(1, prompt.getIntExtra(EXTRA_KEY, 0))

        val titleBar = activity.findViewById<ViewGroup>(R.id.titleBar)
        // The title bar's last child opens the transfer records.
        titleBar.getChildAt(titleBar.childCount - 1).performClick() // 转让记录
        assertEquals(TransferRecordsEquityActivity::class.java.name, activity.started().component?.className)
    }

    @Test
    fun successPromptGoesHomeOrToTheRecordsOfItsType() {
        // Type 1 shows the transfer title, and its records button opens the transfer records,
        // while going home starts MainActivity.
        var activity = open(SuccessPromptActivity::class.java) { SuccessPromptActivity.navigator.start(host, 1) }
        assertTrue("转让成功" in texts(activity.window.decorView))
        activity.findViewById<View>(R.id.btnViewRecords).performClick()
        assertEquals(TransferRecordsEquityActivity::class.java.name, activity.started().component?.className)
        activity.findViewById<View>(R.id.btnBackHome).performClick()
        assertEquals(MainActivity::class.java.name, activity.started().component?.className)

        // Type 2 shows a different title and sends its records button to the withdrawal history
        // instead.
        activity = open(SuccessPromptActivity::class.java) { SuccessPromptActivity.navigator.start(host, 2) }
        assertTrue("提交成功" in texts(activity.window.decorView))
        activity.findViewById<View>(R.id.btnViewRecords).performClick()
        assertEquals(EquityWithdrawalHistoryActivity::class.java.name, activity.started().component?.className)
    }

    @Test
    fun transferRecordsListTheTransfers() {
        val activity = open(TransferRecordsEquityActivity::class.java) { TransferRecordsEquityActivity.navigator.start(host) }
        // Lets the list request finish before the rows are counted.
        idle()
        assertTrue(activity.supportFragmentManager.fragments.single() is TransferRecordsEquityFragment)
        // Expects exactly one fragment, with three rows in its list.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount)
        assertTrue("积分转出（ID:100012）" in texts(activity.window.decorView))
    }
}
