/*
 * Each invoke creates a new Gson instance.
 */
package com.quavimex.feiyinka.vm

import com.google.gson.Gson

/**
 * Gson 提供者
 */
object GsonProvider : () -> Gson {
    override fun invoke() = Gson()
}

/**
 * One lazily created Gson is shared by every ShopkeeperViewModel.
 */
val ShopkeeperViewModel.gson by lazy { Gson() }
