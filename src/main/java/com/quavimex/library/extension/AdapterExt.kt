package com.quavimex.library.extension

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData

/** Shows the page just added to the adapter's data and ends loading more when it was the last one. */
fun BaseQuickAdapter<*, *>.quickLoadMore(page: PageData<*>) {
    notifyDataSetChanged()
    if (page.records.size < Constant.Config.SIZE) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
}
