package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

/**
 * Typed as Any, so observers must check the value's type; shared by all instances.
 */
val ShopkeeperViewModel.objectLiveData by lazy { MutableLiveData<Any>() }
