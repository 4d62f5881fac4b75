/*
 * Renders flash-sale goods into item_flash_sale rows: the name, a currency() price, a
 * sold-versus-limit line, and a buy button whose label depends on those two counts. Taps on that
 * button are reported as child clicks.
 */
package com.quavimex.feiyinka.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.home.SeckillGoods
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 限时秒杀
 */
class FlashSaleAdapter : BaseQuickAdapter<SeckillGoods, BaseViewHolder>(R.layout.item_flash_sale) {
    /**
     * Registers tvGoPanicBuying so its taps reach the adapter's item-child click listener.
     */
    init {
        addChildClickViewIds(R.id.tvGoPanicBuying)
    }

    override fun convert(holder: BaseViewHolder, item: SeckillGoods) {
        // Example: seckillNum 3 and limitNum 10 give "已抢3件 限10件" with "马上抢"; 10 and 10 give "已抢光".
        holder.setText(R.id.tvGoodsName, item.spuName)
            .setText(R.id.tvPrice, item.seckillPrice?.currency())
            .setText(R.id.tvNumber, "已抢${item.seckillNum}件 限${item.limitNum}件")
            // the screen opens checkout only while seckillNum is below limitNum
            .setText(R.id.tvGoPanicBuying, if (item.seckillNum < item.limitNum) "马上抢" else "已抢光")
            .getView<ImageView>(R.id.ivGoods).loadRoundCornerImage(item.picUrl, 7, R.mipmap.default_diagram)
    }
}
