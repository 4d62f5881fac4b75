/*
 * Shows review pictures: each String item is passed as the image address to loadRoundCornerImage
 * on ivImg, with 5 and the default_diagram placeholder.
 */
package com.quavimex.feiyinka.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 评价图片
 */
class EvaluateImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_evaluate_img) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.ivImg).loadRoundCornerImage(item, 5, R.mipmap.default_diagram)
    }
}
