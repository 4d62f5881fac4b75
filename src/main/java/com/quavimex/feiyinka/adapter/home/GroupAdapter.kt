/*
 * Renders group-buy goods into item_group_goods rows: the name, a currency() price, a team-size
 * label and a rounded picture, with tvGoPanicBuying taps reported as child clicks. Example:
 * teamPeopleCount "3" shows as "3人团".
 */
package com.quavimex.feiyinka.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.home.GroupGoodsEntity
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 拼团商品
 */
class GroupAdapter : BaseQuickAdapter<GroupGoodsEntity, BaseViewHolder>(R.layout.item_group_goods) {
    /**
     * Without this registration the item-child click listener would not fire for tvGoPanicBuying.
     */
    init {
        addChildClickViewIds(R.id.tvGoPanicBuying)
    }

    override fun convert(holder: BaseViewHolder, item: GroupGoodsEntity) {
        holder.setText(R.id.tvGoodsName, item.spuName)
            .setText(R.id.tvPrice, item.salesPrice?.currency())
            .setText(R.id.tvTeam, "${item.teamPeopleCount}人团")
            .getView<ImageView>(R.id.ivGoods).loadRoundCornerImage(item.picUrl, 7, R.mipmap.default_diagram)
    }
}
