package com.quavimex.feiyinka.vm

import com.google.gson.Gson

/**
 * Made on first access, then reused by every ShopkeeperViewModel instead of one per instance.
 */
val ShopkeeperViewModel.gson by lazy { Gson() }
