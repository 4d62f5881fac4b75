/*
 * Holds the app's shared keys and settings. Intent extra keys, request codes, page size, WeChat
 * ids and page addresses are compile-time constants. The token and the agreement flag live in the
 * private "config" SharedPreferences. The rest of the user and location state sits in plain fields
 * that last only as long as the process.
 */
package com.quavimex.library.config

import android.content.Context
import com.quavimex.library.extension.context

object Constant {

    object Key {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_DATA = "extra_data"
        const val EXTRA_KEY = "extra_key"
        const val EXTRA_INDEX = "extra_index"
        const val EXTRA_CONTENT = "extra_content"
        const val REQUEST_CODE_SCAN_DEFAULT_MODE = 100
        const val REQUEST_City = 101
    }

    object Config {
        /**
         * This is the page size; quickLoadMore treats a page with fewer records as the last one.
         */
        const val SIZE = 10
        const val WX_APPID = "WX_APPID_PLACEHOLDER"
        const val WX_CORPID = "WX_CORPID_PLACEHOLDER"
    }

    const val webUrl = "https://www.app-site.example/h5"
    const val inputUrl = "https://www.app-site.example/h5/input"

    private const val KEY_TOKEN = "user_token"
    private const val KEY_AGREEMENT = "allow_agreement"

    /**
     * Fetched again on every access from the application context, so BaseApplication.onCreate must
     * have run first.
     */
    private val preferences get() = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    val userToken: String? get() = preferences.getString(KEY_TOKEN, null)

    fun saveUserToken(token: String?) = preferences.edit().putString(KEY_TOKEN, token).apply()

    /** True while the user agreement still has to be shown and accepted. */
    var isAllowAgreement: Boolean?
        get() = preferences.getBoolean(KEY_AGREEMENT, true)
        set(value) = preferences.edit().putBoolean(KEY_AGREEMENT, value != false).apply()

    private var agent: String? = null
    val agentName: String? get() = agent
    fun setAgentName(name: String?) {
        agent = name
    }

    var mobile: String? = null
    var userID: String? = null
    var interviewUrl: String? = null
    var avatar: String? = null
    var realStatus: String? = null
    var selectedLocation: String? = null
    var storeID: String? = null
    var storeType: Int = 0
    var isPositioning: Boolean = false
    var latitude: Double? = null
    var longitude: Double? = null
}
