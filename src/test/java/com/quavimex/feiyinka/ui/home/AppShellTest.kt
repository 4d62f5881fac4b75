/*
 * Robolectric tests of the main screen's start-up. They cover the agreement popup, the version
 * check that downloads a newer build from the test backend and installs it, the detour to
 * notification settings before a download, exiting on a second back press, and binding the
 * websocket service once user info arrives. Tests not about the agreement first set
 * Constant.isAllowAgreement to false so that the agreement popup does not appear.
 */
package com.quavimex.feiyinka.ui.home

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.websocket.JWebSocketService
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

class AppShellTest : ScreenTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts MainActivity as a launcher would and lets its start-up requests finish.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get().also { idle() }

    /**
     * Only a popup that is still showing counts, and a dismissed one gives null.
     */
    private fun popup() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView

    private fun AppCompatActivity.started(): Intent? = shadowOf(this).nextStartedActivity

    @Test
    fun agreementRefusedClosesTheAppAndAcceptedIsNotAskedAgain() {
        val first = start()
        // Refusing the agreement finishes the activity.
        popup()!!.findViewById<TextView>(R.id.tvRefuse).performClick()
        assertTrue(first.isFinishing)

        val second = start()
        popup()!!.findViewById<TextView>(R.id.tvAgree).performClick()
        assertFalse(second.isFinishing)
        // Agreeing sets the flag to false, and the third start then shows no popup.
        assertEquals(false, Constant.isAllowAgreement)

        // Dismissing the second popup keeps it from being taken for one shown by the third start.
        shadowOf(app).latestPopupWindow?.dismiss()
        start()
        assertEquals(null, popup())
    }

    @Test
    fun newerVersionIsDownloadedFromTheBackendAndInstalled() {
        Constant.isAllowAgreement = false
        // Flag 2, versionCode 9 and a download link on the test backend make the update offer
        // appear.
        answer("GET", "/system/api/version/latest", """{"flag":2,"versionName":"2.0.0","versionCode":9,"content":"修复问题","downloadLink":"${System.getProperty("backend.url")}app.apk"}""")
        answer("GET", "/app.apk", "\"apk\"")
        // External storage is reported as mounted for the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = start()
        val view = popup()!!
        assertTrue("2.0.0" in texts(view) && "修复问题" in texts(view))

        view.findViewById<TextView>(R.id.tvUpdate).performClick()
        // Waits until the button switches to its install label once the download ends.
        idle { view.findViewById<TextView>(R.id.tvUpdate).text == "立即安装" }
        assertEquals(1, sent("/app.apk").size)
        val install = activity.started()!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package reaches the installer through a content uri from the app's FileProvider.
        assertEquals("com.quavimex.feiyinka.FileProvider", install.data!!.authority)
    }

    @Test
    fun versionNotNewerOrNotFlaggedShowsNoUpdate() {
        Constant.isAllowAgreement = false
        // The offer appears neither for versionCode 0 with flag 2 nor for flag 1 with versionCode
        // 9, so both conditions are needed.
        for (version in listOf("""{"flag":2,"versionCode":0}""", """{"flag":1,"versionCode":9}""")) {
            answer("GET", "/system/api/version/latest", version)
            start()
            assertEquals(null, popup())
        }
    }

    @Test
    fun notificationsOffOffersTheirSettingsBeforeDownloading() {
        Constant.isAllowAgreement = false
        // With notifications off, tapping update offers the notification settings instead of
        // downloading.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        answer("GET", "/system/api/version/latest", """{"flag":2,"versionCode":9,"downloadLink":"${System.getProperty("backend.url")}app.apk"}""")
        val activity = start()
        popup()!!.findViewById<TextView>(R.id.tvUpdate).performClick()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("请在“通知”中打开通知权限", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, activity.started()!!.action)
        assertTrue(sent("/app.apk").isEmpty())
    }

    @Test
    fun secondBackWithinTwoSecondsExits() {
        Constant.isAllowAgreement = false
        val activity = start()
        // The first back press only shows a toast, and a second one right after finishes the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun userInfoBindsTheWebsocketServiceWhichConnectsToTheBackend() {
        Constant.isAllowAgreement = false
        // The saved token t later appears as the websocket path.
        Constant.saveUserToken("t")
        answer("GET", "/mall-user/api/user/findUserInfo", """{"userId":"u1","interviewUrl":"https://i.example/u1"}""")
        start()
        assertEquals("u1", Constant.userID)
        assertTrue(shadowOf(app).boundServiceConnections.isNotEmpty())

        // The test creates the service and calls onBind itself, which opens the websocket to the
        // backend.
        Robolectric.buildService(JWebSocketService::class.java).create().get().onBind(Intent())
        idle { sent("/websocket/t").isNotEmpty() }
        assertEquals(1, sent("/websocket/t").size)
    }
}
