/*
 * One page of a paged response; records defaults to an empty list.
 */
package com.quavimex.library.network.base

class PageData<T> {
    var records: MutableList<T> = mutableListOf()
    var current: Int = 0
    var pages: Int = 0
    var total: Int = 0
}
