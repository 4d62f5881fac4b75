/*
 * Lists ConfirmSpikeGoods items as rows inflated from item_confirm_spike_goods, one row per item,
 * through the BaseQuickAdapter of the BRVAH library.
 */
package com.quavimex.feiyinka.adapter.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.order.ConfirmSpikeGoods

class ConfirmSpikeGoodsAdapter : BaseQuickAdapter<ConfirmSpikeGoods, BaseViewHolder>(R.layout.item_confirm_spike_goods) {

    override fun convert(holder: BaseViewHolder, item: ConfirmSpikeGoods) {

    }

}
