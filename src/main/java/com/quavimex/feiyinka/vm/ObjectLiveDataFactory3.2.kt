package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

/**
 * Typed Any, so observers must cast the value before using it.
 */
val orderInfoData by lazy { MutableLiveData<Any>() }
