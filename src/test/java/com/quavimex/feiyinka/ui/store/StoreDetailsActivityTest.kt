/*
 * Robolectric tests for the store details screen: its header, its four tabs and the fragment each
 * tab shows, the introduction screen, and the coupon row on the store home's promotions page.
 * open() sets replies for store info, the category tree, category goods and shop coupons, starts
 * the activity for store s9 and waits for the store name. visible() demands exactly one visible
 * fragment, so each tab check also proves the previous tab's fragment was hidden.
 */
package com.quavimex.feiyinka.ui.store

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StoreDetailsActivityTest : ScreenTest() {

    private fun open(): StoreDetailsActivity {
        answer("GET", "/mall-shop/api/shopInfo/getStoreInfoById", """{"id":"s9","name":"好店","fullAddress":"北京路1号"}""")
        answer("GET", "/mall-goods/api/shopCategory/tree", """[{"id":"c1","name":"水果"}]""")
        answer("GET", "/mall-goods/api/shopCategory/categoryGoods", """{"records":[{"id":"g5","name":"苹果","priceDown":"6.50"}],"current":1}""")
        answer("GET", "/mall-goods/couponinfo/shopCoupons", """{"records":[{"id":"cp1","name":"满50减5"}],"current":1}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity::class.java).putExtra(Constant.Key.EXTRA_ID, "s9")
        val activity = Robolectric.buildActivity(StoreDetailsActivity::class.java, intent).setup().get()
        idle { "好店" in texts(activity.window.decorView) }
        return activity
    }

    /**
     * single() throws if no fragment or more than one fragment is visible.
     */
    private fun visible(activity: StoreDetailsActivity) = activity.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun showsTheStoreHeaderItsFourTabsAndItsIntroduction() {
        val activity = open()
        assertTrue(texts(activity.window.decorView).containsAll(listOf("好店", "4.5万人关注")))
        // Store info takes the id as id, while the category tree takes it as storeId.
        assertEquals("id=s9", sent("/mall-shop/api/shopInfo/getStoreInfoById").single().query)
        assertEquals("storeId=s9", sent("/mall-goods/api/shopCategory/tree").single().query)
        assertTrue(visible(activity) is StoreHomeFragment)

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        // The goods are awaited after the tab is picked, and only then is the fragment type
        // checked.
        idle { "苹果" in texts(activity.window.decorView) }
        assertTrue(visible(activity) is StoreGoodsFragment)
        val goods = visible(activity).requireView().findViewById<RecyclerView>(R.id.rv)
        // The priceDown of 6.50 is shown with a ¥ prefix.
        assertTrue(texts(goods).containsAll(listOf("苹果", "¥6.50")))
        assertTrue("storeId=s9" in sent("/mall-goods/api/shopCategory/categoryGoods").single().query!!)
        goods.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A goods row click starts an activity carrying the goods id g5 as EXTRA_ID.
        assertEquals("g5", shadowOf(activity).nextStartedActivity.getStringExtra(Constant.Key.EXTRA_ID))
        tabs.getTabAt(2)!!.select()
        idle { "水果" in texts(activity.window.decorView) }
        assertTrue(visible(activity) is StoreClassificationFragment)
        assertTrue("水果" in texts(visible(activity).requireView()))
        tabs.getTabAt(3)!!.select()
        idle()
        assertTrue(visible(activity) is StoreCustomerServiceFragment)
        // The customer service tab shows the store name and the fullAddress from the store info
        // reply.
        assertTrue(texts(visible(activity).requireView()).containsAll(listOf("好店", "北京路1号")))

        activity.findViewById<android.view.View>(R.id.tvStore).performClick()
        val intro = shadowOf(activity).nextStartedActivity
        assertEquals(StoreIntroductionActivity::class.java.name, intro.component?.className)
        // The recorded intent is used to build the introduction screen, which loads the store on
        // its own; the test waits for its address.
        val introduction = Robolectric.buildActivity(StoreIntroductionActivity::class.java, intro).setup().get()
        idle { "北京路1号" in texts(introduction.window.decorView) }
        assertTrue(texts(introduction.window.decorView).containsAll(listOf("好店", "北京路1号")))
    }

    @Test
    fun theStoreHomeShowsThePromotionsPageWithItsCouponRow() {
        val activity = open()
        val home = visible(activity) as StoreHomeFragment
        // single() asserts that the home tab holds exactly one child fragment, the events page.
        val events = home.childFragmentManager.fragments.single() as StoreEventsFragment
        assertTrue(events.isVisible)
        val goods = events.binding.rv.adapter as BaseQuickAdapter<*, *>
        // The coupon row lives in the goods adapter's header layout, so it is reached through the
        // adapter, not the activity's view tree.
        val coupons = goods.headerLayout!!.findViewById<RecyclerView>(R.id.rvCoupon)
        idle { "满50减5" in texts(coupons) }
        // Only the last query parameter is compared, so any parameters before it may vary.
        assertEquals("shopId=s9", sent("/mall-goods/couponinfo/shopCoupons").single().query!!.substringAfterLast("&"))

        // The receive reply is set only now, just before the coupon click that needs it.
        answer("POST", "/mall-goods/api/couponUser/receive", "null")
        coupons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle { ShadowToast.getTextOfLatestToast() != null }
        // The receive body carries the clicked coupon's id from the coupons reply.
        assertTrue(sent("/mall-goods/api/couponUser/receive").single().body.contains("\"couponId\":\"cp1\""))
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
    }
}
