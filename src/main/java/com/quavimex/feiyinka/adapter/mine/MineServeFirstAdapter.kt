/*
 * Lists custom service buttons, each showing a name and a cover image.
 */
package com.quavimex.feiyinka.adapter.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.ServiceButtonEntity
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 自定义服务栏
 */
class MineServeFirstAdapter : BaseQuickAdapter<ServiceButtonEntity, BaseViewHolder>(
    R.layout.item_custom_service
) {
    /**
     * The cover is loaded through the shared round-corner extension, passing 0 and a fixed mipmap
     * resource along with the entry's image address.
     */
    override fun convert(holder: BaseViewHolder, item: ServiceButtonEntity) {
        holder
            .setText(R.id.tvCateName, item.name)
            .getView<ImageView>(R.id.ivCateCover).loadRoundCornerImage(item.img, 0, R.mipmap.new_exclusive)
    }
}
