/*
 * Checks AboutActivity as reached from the tvAbout row of SetActivity. It covers the version
 * label, the two clickable spans of the agreement text that each open WebViewActivity, and the
 * update check against the latest-version endpoint. The flag and versionCode in the stubbed
 * version reply decide between the up-to-date toast and an update popup. The popup downloads the
 * file from the stubbed backend and then starts an install Intent.
 */
package com.quavimex.feiyinka.ui.setting

import android.content.Intent
import android.os.Environment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.web.WebViewActivity
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

class AboutActivityTest : ScreenTest() {

    private val version = "/system/api/version/latest"

    /**
     * The screen is opened through the click in SetActivity, so AboutActivity gets the Intent the
     * app itself builds.
     */
    private fun open(): AboutActivity {
        val app = RuntimeEnvironment.getApplication()
        val set = Robolectric.buildActivity(SetActivity::class.java, Intent(app, SetActivity::class.java)).setup().get()
        set.findViewById<TextView>(R.id.tvAbout).performClick()
        return Robolectric.buildActivity(AboutActivity::class.java, shadowOf(set).nextStartedActivity).setup().get()
    }

    // The popup's decor finds no view by id, so this walks its children.
    private fun View.find(id: Int): View? =
        if (this.id == id) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(id) } }

    @Test
    fun showsTheVersionAndOpensTheAgreementAndPrivacyPages() {
        val activity = open()
        assertTrue(activity.findViewById<TextView>(R.id.tvVersion).text.startsWith("当前版本 V"))

        val agreement = activity.findViewById<TextView>(R.id.tvAgreement)
        assertEquals("《用户协议》及《隐私政策》", agreement.text.toString())
        // The spans come back in text order and are paired with the two titles. Each onClick
        // starts WebViewActivity with the title in EXTRA_CONTENT and the page URL in EXTRA_DATA.
        val links = (agreement.text as Spanned).getSpans(0, agreement.text.length, ClickableSpan::class.java)
        for ((span, title) in links.zip(listOf("用户协议", "隐私政策"))) {
            span.onClick(agreement)
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component?.className)
            assertEquals(title, page.getStringExtra(Constant.Key.EXTRA_CONTENT))
            assertTrue(page.getStringExtra(Constant.Key.EXTRA_DATA)!!.startsWith("https://www.app-site.example/openapp/"))
        }
    }

    @Test
    fun checkUpdateSaysUpToDateUnlessTheBackendHasANewerVersion() {
        val activity = open()
        // Across these cases, flag 1 with versionCode 9 and flag 2 with versionCode 0 both end in
        // the up-to-date toast. Only flag 2 together with versionCode 9, in the next test, opens
        // the update popup.
        answer("GET", version, """{"flag":1,"versionCode":9}""")
        activity.findViewById<TextView>(R.id.tvUpdate).performClick()
        idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您所使用已是最新版本", ShadowToast.getTextOfLatestToast())

        answer("GET", version, """{"flag":2,"versionCode":0}""")
        // Clearing the toasts makes the second wait see a new toast rather than the first one.
        ShadowToast.reset()
        activity.findViewById<TextView>(R.id.tvUpdate).performClick()
        idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您所使用已是最新版本", ShadowToast.getTextOfLatestToast())
        assertEquals(2, sent(version).size)
    }

    @Test
    fun aNewerVersionIsDownloadedAndInstalledFromTheUpdatePopup() {
        val activity = open()
        answer("GET", "/app.apk", "\"apk\"")
        // downloadLink is built from the backend.url property, so the download reaches the stubbed
        // /app.apk path.
        answer("GET", version, """{"flag":2,"versionCode":9,"versionName":"2.0.0","content":"修复问题","downloadLink":"${System.getProperty("backend.url")}app.apk"}""")
        // The update popup is counted through the window manager's views, so the wait ends once a
        // new window has been added.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.size
        activity.findViewById<TextView>(R.id.tvUpdate).performClick()
        idle { Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.size > windows }
        val popup = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last()
        assertTrue(texts(popup).containsAll(listOf("2.0.0", "修复问题", "立即更新")))

        // External storage is marked mounted before the update tap.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        popup.find(R.id.tvUpdate)!!.performClick()
        // After one download the screen starts an ACTION_VIEW Intent with the package-archive MIME
        // type, and the popup button switches to the install label.
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(1, sent("/app.apk").size)
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("立即安装", (popup.find(R.id.tvUpdate) as TextView).text.toString())
    }
}
