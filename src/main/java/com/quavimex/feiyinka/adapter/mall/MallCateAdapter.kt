/*
 * Lays out local-mall categories as pages. Each CategoryListEntity row holds a nested RecyclerView
 * whose CateAdapter writes that page's MainCategoryEntity names into item_mall_cate_child rows.
 */
package com.quavimex.feiyinka.adapter.mall

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.CategoryListEntity
import com.quavimex.feiyinka.entity.mine.MainCategoryEntity

/**
 * 本地商城分类：每项是一页（最多10个分类）
 */
class MallCateAdapter : BaseQuickAdapter<CategoryListEntity, BaseViewHolder>(R.layout.item_mall_cate) {
    /**
     * A new CateAdapter is built on every bind, so a recycled page never keeps the categories of
     * the page shown before.
     */
    override fun convert(holder: BaseViewHolder, item: CategoryListEntity) {
        holder.getView<RecyclerView>(R.id.rvCate).adapter = CateAdapter().apply { setList(item.list) }
    }

    class CateAdapter : BaseQuickAdapter<MainCategoryEntity, BaseViewHolder>(R.layout.item_mall_cate_child) {
        override fun convert(holder: BaseViewHolder, item: MainCategoryEntity) {
            holder.setText(R.id.tvName, item.name)
        }
    }
}
