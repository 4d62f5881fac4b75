package com.quavimex.library.base

import android.app.Application

/**
 * The application class the manifest names; it keeps the application context for
 * [com.quavimex.library.extension.context].
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: Application
            private set
    }
}
