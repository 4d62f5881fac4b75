/*
 * Binds home-page entry buttons into item_home_cate_first rows: text goes to tvName, and the Int
 * icon goes to loadRoundCornerImage on ivIcon with no placeholder argument.
 */
package com.quavimex.feiyinka.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.home.ButtonList
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 首页功能入口
 */
class HomeCateFirstAdapter : BaseQuickAdapter<ButtonList, BaseViewHolder>(R.layout.item_home_cate_first) {
    override fun convert(holder: BaseViewHolder, item: ButtonList) {
        holder.setText(R.id.tvName, item.text)
            .getView<ImageView>(R.id.ivIcon).loadRoundCornerImage(item.icon)
    }
}
