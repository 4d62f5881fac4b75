/*
 * Binds second-level categories into item_home_cate_first, the row layout that
 * HomeCateFirstAdapter and WorkbenchAdapter also use. pic, typed Any?, goes straight to
 * loadRoundCornerImage with the default_diagram placeholder.
 */
package com.quavimex.feiyinka.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.home.SecCatEntity
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 二级分类
 */
class GoodsTypeAdapter : BaseQuickAdapter<SecCatEntity, BaseViewHolder>(R.layout.item_home_cate_first) {
    override fun convert(holder: BaseViewHolder, item: SecCatEntity) {
        holder.setText(R.id.tvName, item.name)
            .getView<ImageView>(R.id.ivIcon).loadRoundCornerImage(item.pic, placeholder = R.mipmap.default_diagram)
    }
}
