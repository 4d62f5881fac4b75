/*
 * Adapter for consumption record rows, built from the item_my_record layout and keyed by plain
 * strings.
 */
package com.quavimex.feiyinka.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R

/**
 *消费记录
 */
class MyRecordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_record) {
    override fun convert(holder: BaseViewHolder, item: String) {

    }
}
