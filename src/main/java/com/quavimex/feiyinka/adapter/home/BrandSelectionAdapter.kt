/*
 * Inflates item_brand_selection rows for a list of strings; convert binds no item data into the
 * row's views.
 */
package com.quavimex.feiyinka.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R

/**
 * 品牌精选
 */
class BrandSelectionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_brand_selection) {
    override fun convert(holder: BaseViewHolder, item: String) {

    }
}
