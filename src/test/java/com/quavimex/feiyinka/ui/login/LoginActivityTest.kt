/*
 * Exercises LoginActivity's password and SMS-code logins against the registered responses, plus a
 * failed login and the WeChat button. open launches the screen through start and builds the
 * activity from the intent start produced, so the screen gets the same extras as in the app. A
 * successful login must save access_token as Constant.userToken and finish the activity.
 */
package com.quavimex.feiyinka.ui.login

import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : ScreenTest() {

    private lateinit var activity: LoginActivity

    private fun open() {
        val app = RuntimeEnvironment.getApplication()
        LoginActivity.start(app, true)
        activity = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = activity.findViewById<TextView>(id).performClick()

    @Test
    fun passwordLoginSavesTheTokenAndCloses() {
        answer("POST", "/mall-user/api/login", """{"access_token":"tok1"}""")
        open()
        // An eleven-digit phone with an empty password is rejected with a toast.
        type(R.id.etPhone, "13800000000")
        click(R.id.tvLogin)
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())

        type(R.id.etPassword, "secret")
        click(R.id.tvLogin)
        idle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("tok1", Constant.userToken)
        val body = sent("/mall-user/api/login").single().body
        // The request body is JSON carrying the phone as username along with the password.
        assertTrue(body, "\"username\":\"13800000000\"" in body && "\"password\":\"secret\"" in body)
    }

    @Test
    fun smsCodeIsSentCountedDownAndLogsIn() {
        answer("GET", "/mall-user/api/sms/send", "null")
        answer("POST", "/mall-user/api/login/captcha", """{"access_token":"tok2"}""")
        open()
        // Switches to code login; from here etPassword takes the SMS code.
        click(R.id.tvSwitchMode)
        // Seven digits are rejected as a wrong phone number before any send.
        type(R.id.etPhone, "1380000")
        click(R.id.tvSendCode)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        type(R.id.etPhone, "13800000000")
        click(R.id.tvSendCode)
        // After sending, the button shows a countdown ending in "s" and stays disabled while it
        // runs.
        idle { activity.findViewById<TextView>(R.id.tvSendCode).text.endsWith("s") }
        assertEquals("phone=13800000000&type=login", sent("/mall-user/api/sms/send").single().query)
        assertFalse(activity.findViewById<TextView>(R.id.tvSendCode).isEnabled)

        type(R.id.etPassword, "123456")
        click(R.id.tvLogin)
        idle { activity.isFinishing }
        assertEquals("tok2", Constant.userToken)
        // In code mode, the field's text goes to the captcha endpoint as smsCode.
        assertTrue("\"smsCode\":\"123456\"" in sent("/mall-user/api/login/captcha").single().body)
    }

    @Test
    fun failedLoginStaysAndWechatLoginNeedsTheWechatApp() {
        open()
        type(R.id.etPhone, "13800000000")
        type(R.id.etPassword, "wrong")
        click(R.id.tvLogin)
        // No response is registered for /login here, so the test waits for the request and a
        // toast, then checks that nothing was saved.
        idle { sent("/mall-user/api/login").isNotEmpty() && ShadowToast.shownToastCount() > 0 }
        assertFalse(activity.isFinishing)
        assertEquals(null, Constant.userToken)

        click(R.id.tvWxLogin)
        // The test environment has no WeChat app installed, so the button only shows this toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }
}
