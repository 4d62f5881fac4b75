package com.quavimex.library.extension

import android.content.Context
import com.quavimex.library.base.BaseApplication

/** The application context. */
val context: Context
    get() = BaseApplication.instance
