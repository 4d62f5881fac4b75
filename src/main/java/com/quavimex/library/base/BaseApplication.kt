package com.quavimex.library.base

import android.app.Application
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The application class the manifest names; it keeps the application context for
 * [com.quavimex.library.extension.context].
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
    }

    companion object {
        lateinit var instance: Application
            private set
    }
}
