/*
 * Opens the collection, sign-in and settle-in screens straight from an explicit intent and checks
 * what each loads and shows. Replies are stubbed with answer before opening, since each screen
 * requests its data during setup. Popups are read through the application shadow's latest popup
 * window, which holds the most recently shown one.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MineScreensTest : ScreenTest() {

    /**
     * reified lets the class be taken from the type argument, so one helper builds any activity
     * with an intent aimed at itself.
     */
    private inline fun <reified T : android.app.Activity> open() =
        Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()

    /**
     * Reads the latest popup shown anywhere in the app; a test must trigger the popup before
     * calling this.
     */
    private fun popupTexts() = texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)

    @Test
    fun collectionListsTheFavouriteShopsAndSelectsThemInEditMode() {
        answer("GET", "/mall-user/api/userFocusShop/list", """[{"id":"s1"},{"id":"s2"}]""")
        val activity = open<CollectionActivity>()
        val list = activity.findViewById<RecyclerView>(R.id.rvCollection)
        idle { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        val bottom = activity.findViewById<View>(R.id.viewCollectionBottom)
        // The bottom bar with select all stays hidden until edit mode is on.
        assertFalse(bottom.isShown)

        val titleBar = activity.findViewById<ViewGroup>(R.id.titleBar)
        // Clicking the title bar action turns edit mode on.
        titleBar.getChildAt(titleBar.childCount - 1).performClick() // 编辑
        idle()
        assertTrue(bottom.isShown)
        fun checked(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cbCartCheck)
        checked(1).performClick()
        idle()
        // Tapping a row's check box selects only that row; the select-all bar then selects both.
        assertEquals(listOf(false, true), (0..1).map { checked(it).isSelected })
        activity.findViewById<View>(R.id.viewCollectionSelectAll).performClick()
        idle()
        assertEquals(listOf(true, true), (0..1).map { checked(it).isSelected })

        // A long press on a shop asks whether to unfollow it, in a popup.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        assertTrue("是否取消收藏该店铺" in popupTexts())
    }

    @Test
    fun collectionWithoutShopsSaysSo() {
        answer("GET", "/mall-user/api/userFocusShop/list", "[]")
        val activity = open<CollectionActivity>()
        idle { sent("/mall-user/api/userFocusShop/list").isNotEmpty() }
        // The second idle lets the empty view bind after the reply, as the request alone is sent
        // earlier.
        idle()
        assertTrue("您暂无任何收藏店铺" in texts(activity.findViewById(R.id.rvCollection)))
    }

    @Test
    fun signInShowsTheWeekOfRewardsAndOpensTheSignInPopup() {
        val activity = open<SignInPolitelyActivity>()
        idle()
        val page = texts(activity.findViewById(R.id.rvSignInPolitely))
        // No reply is stubbed here, so these reward labels come from the screen itself.
        assertTrue(page.containsAll(listOf("+2", "+8", "+14", "立即签到+8")))
        activity.findViewById<RecyclerView>(R.id.rvSignInPolitely).findViewById<TextView>(R.id.tvSignInNow).performClick()
        idle()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
    }

    @Test
    fun tenantsLoadsTheSettleInRecordsOfTheUsersPhone() {
        // The phone saved in Constant is sent as the only query parameter of the settle-in list.
        Constant.mobile = "13800000000"
        answer("GET", "/mall-shop/api/shopapply/list", "[]")
        open<TenantsActivity>()
        idle { sent("/mall-shop/api/shopapply/list").isNotEmpty() }
        assertEquals("phone=13800000000", sent("/mall-shop/api/shopapply/list").single().query)
    }
}
