/*
 * Checks MainActivity's bottom tabs. The start tab shows goods from favGoods, tabs 2 and 1 show
 * MallFragment and ViceCateFragment, and tab 4 asks for a login. A second test checks that start
 * opens a given tab in a new task.
 */
package com.quavimex.feiyinka.ui.home

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.classify.ViceCateFragment
import com.quavimex.feiyinka.ui.login.LoginActivity
import com.quavimex.feiyinka.ui.mall.MallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MainActivityTest : ScreenTest() {

    @Test
    fun opensOnHomeWithTheBackendsGoodsAndSwitchesTabs() {
        answer("GET", "/mall-goods/api/goods/favGoods", """{"records":[{"id":"1","name":"有机大米","salesPrice":"59.90"}],"current":1,"pages":1}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        idle() // past the delayed selection of the start tab
        assertTrue("有机大米" in texts(activity.window.decorView))

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(2)!!.select()
        idle()
        // single { isVisible } also checks that the previous tab's fragment was hidden, since two
        // visible fragments would make it fail.
        assertTrue(activity.supportFragmentManager.fragments.single { it.isVisible } is MallFragment)

        tabs.getTabAt(1)!!.select()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.single { it.isVisible } is ViceCateFragment)

        // "my" needs a login: LoginActivity opens and the previous tab stays selected
        tabs.getTabAt(4)!!.select()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(1, tabs.selectedTabPosition)
    }

    @Test
    fun launcherOpensTheGivenTabInANewTask() {
        val app = RuntimeEnvironment.getApplication()
        // The boolean and index 2 go into the started intent, whose flags must be exactly NEW_TASK
        // and CLEAR_TASK with no others set.
        MainActivity.start(app, true, 2)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        // The started intent is fed into a fresh activity, so index 2 has to survive that round
        // trip for the Mall tab to be selected.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        assertEquals(2, activity.binding.tabLayout.selectedTabPosition)
        assertTrue(activity.supportFragmentManager.fragments.single { it.isVisible } is MallFragment)
    }
}
