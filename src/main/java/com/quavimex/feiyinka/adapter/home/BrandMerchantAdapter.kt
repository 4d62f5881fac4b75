/*
 * Shows brand merchants in item_brand_merchant rows: the name goes to tvName, and the imgUrl logo
 * is loaded into ivLogo by loadRoundCornerImage with 5 and the default_diagram placeholder.
 */
package com.quavimex.feiyinka.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.home.BrandMerchantEntity
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 品牌商家
 */
class BrandMerchantAdapter : BaseQuickAdapter<BrandMerchantEntity, BaseViewHolder>(R.layout.item_brand_merchant) {
    override fun convert(holder: BaseViewHolder, item: BrandMerchantEntity) {
        holder.setText(R.id.tvName, item.name)
            .getView<ImageView>(R.id.ivLogo).loadRoundCornerImage(item.imgUrl, 5, R.mipmap.default_diagram)
    }
}
