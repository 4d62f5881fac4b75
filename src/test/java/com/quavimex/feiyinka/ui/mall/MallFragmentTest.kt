/*
 * Tests the Mall tab of MainActivity: locating the user and picking a city, paging the main
 * categories, the nearby and subsidised store tabs, the shortcut buttons and the camera request.
 * openMall opens MainActivity with EXTRA_INDEX 2 and returns it together with its single
 * MallFragment. locationManager grants both location permissions and enables the network provider,
 * so a test can then set a last known location. Location values land in Constant, which keeps them
 * across tests, so forgetTheLocation clears them after each test.
 */
package com.quavimex.feiyinka.ui.mall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.home.MainActivity
import com.quavimex.feiyinka.ui.mine.MessageNotificationActivity
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MallFragmentTest : ScreenTest() {

    @After
    fun forgetTheLocation() {
        // Without this reset, the next test that opens the Mall tab would start from these values.
        Constant.isPositioning = false
        Constant.selectedLocation = null
        Constant.latitude = null
        Constant.longitude = null
    }

    private fun openMall(): Pair<MainActivity, MallFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(Constant.Key.EXTRA_INDEX, 2)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        // single() fails unless the tab added exactly one MallFragment.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<MallFragment>().single()
    }

    private fun MainActivity.click(id: Int) = findViewById<TextView>(id).performClick()

    /** The location permissions granted and the network provider on. */
    private fun locationManager(): LocationManager {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        return manager
    }

    @Test
    fun locatesThenPicksACityFromTheList() {
        val manager = locationManager()
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        answer("GET", "/mall-user/api/region/selectAllCity", """[{"name":"武汉市"},{"name":"长沙市"}]""")
        val (main, _) = openMall()
        // Delta 0.0: the coordinates must arrive unchanged.
        assertEquals(30.5, Constant.latitude!!, 0.0)
        assertEquals(114.3, Constant.longitude!!, 0.0)
        // no city found here: the label still shows where to pick one
        val label = main.findViewById<TextView>(R.id.tvLocation)
        // Empty text falls back to the hint, so the label reads "选择城市" whether it is set as text
        // or as a hint.
        assertEquals("选择城市", label.text.ifEmpty { label.hint }.toString())

        main.click(R.id.tvLocation)
        idle()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(LocationListActivity::class.java.name, started.intent.component?.className)
        // The city list is started for a result with REQUEST_City, which the result delivered
        // below answers.
        assertEquals(Constant.Key.REQUEST_City, started.requestCode)
        val list = Robolectric.buildActivity(LocationListActivity::class.java, started.intent).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rvCity)
        idle { (rv.adapter?.itemCount ?: 0) > 1 }
        // Row 1 is "长沙市", the second city from selectAllCity.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The list's result intent is handed to MainActivity by hand, as if the list had closed
        // with RESULT_OK.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        idle()
        assertEquals("长沙市", main.findViewById<TextView>(R.id.tvLocation).text.toString())
    }

    @Test
    fun aRecordedGrantLocatesOnce() {
        val manager = locationManager()
        // Marks location as already granted before the tab opens.
        Constant.isPositioning = true
        openMall()
        // Exactly one update listener on the network provider: the tab must register for updates
        // only once.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size)
    }

    @Test
    fun pagesTheMainCategoriesByTen() {
        // Twelve categories, numbered 1 to 12.
        answer("GET", "/mall-shop/api/shopScope/mainCategoryList", (1..12).joinToString(",", "[", "]") { """{"id":"$it","name":"分类$it"}""" })
        val (main, mall) = openMall()
        idle { mall.getCateAdapter().data.isNotEmpty() }
        // Ten per page: 12 categories split into pages of 10 and 2.
        assertEquals(listOf(10, 2), mall.getCateAdapter().data.map { it.list.size })
        assertTrue("分类1" in texts(main.findViewById(R.id.rvCategory)))
    }

    @Test
    fun nearbyTabsShowTheStoresThenTheSubsidisedOnes() {
        answer("GET", "/mall-shop/api/shopInfo/storeList", """{"records":[{"shopName":"社区超市","address":"一号路"}],"current":1,"pages":1}""")
        answer("GET", "/mall-shop/api/shopInfo/page", """{"records":[{"shopName":"补贴药房","address":"二号路"}],"current":1,"pages":1}""")
        val (main, _) = openMall()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Two tabs; the first shows storeList results and the second the page endpoint's results.
        assertEquals(listOf("附近商家", "补贴商家"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        idle { "社区超市" in texts(main.findViewById(R.id.viewPager)) }
        assertTrue("社区超市" in texts(main.findViewById(R.id.viewPager)))

        tabs.getTabAt(1)!!.select()
        idle { "补贴药房" in texts(main.findViewById(R.id.viewPager)) }
        assertTrue("补贴药房" in texts(main.findViewById(R.id.viewPager)))
        // The second tab requests the page endpoint with subsidiary=1.
        assertTrue(sent("/mall-shop/api/shopInfo/page").single().query!!.contains("subsidiary=1"))
    }

    @Test
    fun nearbyMerchantsOpenTheirListAndSearchByName() {
        val (main, _) = openMall()
        main.click(R.id.nearbyMap)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NearbyBusinessesActivity::class.java.name, intent.component?.className)
        main.click(R.id.search)
        // The search button opens a screen titled "商家搜索", passed as EXTRA_DATA.
        assertEquals("商家搜索", shadowOf(main).nextStartedActivity.getStringExtra(Constant.Key.EXTRA_DATA))

        answer("GET", "/mall-shop/api/shopInfo/page", """{"records":[{"shopName":"面包房","address":"三号路"}],"current":1,"pages":1}""")
        val nearby = Robolectric.buildActivity(NearbyBusinessesActivity::class.java, intent).setup().get()
        idle { "面包房" in texts(nearby.window.decorView) }
        assertTrue("附近商家列表" in texts(nearby.window.decorView))
        assertTrue("面包房" in texts(nearby.window.decorView))
        // Setting the text and firing IME_ACTION_SEARCH runs the same search as the keyboard's
        // search key.
        nearby.findViewById<TextView>(R.id.etSearch).apply { text = "面包" }.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        idle { sent("/mall-shop/api/shopInfo/page").size > 1 }
        // The query is URL-encoded, so it is decoded before looking for the name parameter.
        assertTrue(java.net.URLDecoder.decode(sent("/mall-shop/api/shopInfo/page").last().query!!, "UTF-8").contains("name=面包"))
    }

    @Test
    fun paymentCodeAndMessagesOpenTheirScreens() {
        val (main, _) = openMall()
        main.click(R.id.paymentCode)
        assertEquals(PaymentCodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.click(R.id.message)
        assertEquals(MessageNotificationActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun scanAsksForTheCameraAndIsRefusedWithoutIt() {
        val (main, _) = openMall()
        main.click(R.id.scan)
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED, so one denial among the answers must
        // be enough for the deny toast.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, -1))
        idle()
        assertEquals(main.getString(R.string.permission_deny), ShadowToast.getTextOfLatestToast())
    }
}
