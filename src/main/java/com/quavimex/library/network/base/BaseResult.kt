package com.quavimex.library.network.base

/** The backend's envelope `{"code":200,"msg":"…","data":…}` without its data. */
open class BaseResult {
    var code: Int = 0
    var msg: String? = null

    companion object {
        const val SUCCESS = 200
    }
}
