/*
 * Each invoke of this function object builds a new, default-configured Gson.
 */
package com.quavimex.feiyinka.vm

import com.google.gson.Gson

object GsonFactory : () -> Gson {
    override fun invoke() = Gson()

}
