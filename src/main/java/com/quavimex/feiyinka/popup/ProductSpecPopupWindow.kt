/*
 * Subclass that passes its arguments to ProductSpecGroupPopupWindow. Its one addition, setData,
 * forwards to bindData and returns this subclass type, so chained calls keep it.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import com.quavimex.feiyinka.entity.goods.SkuEntity
import com.quavimex.feiyinka.entity.goods.SkuItem

/**
 * 商品规格（补货商品）：与拼团规格弹窗相同，回调 (sku, 数量, goodsPosition)
 */
class ProductSpecPopupWindow(context: Context, defaultSku: SkuEntity, onSend: (SkuEntity, Int, Int) -> Unit) :
    ProductSpecGroupPopupWindow(context, defaultSku, onSend) {

    fun setData(goodsList: List<SkuItem>, skuList: List<SkuEntity>, goodsPosition: Int, imgUrl: String, quantity: Int): ProductSpecPopupWindow {
        bindData(goodsList, skuList, goodsPosition, imgUrl, quantity)
        return this
    }
}
