/*
 * Lists stores in item_store rows with name, opening time, joined address and distance, showing
 * tvSelection on the row whose id matches selectedId; LoadMoreModule adds paging.
 */
package com.quavimex.feiyinka.adapter.order

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.order.StoreEntity

class StoreAdapter : BaseQuickAdapter<StoreEntity, BaseViewHolder>(R.layout.item_store),
    LoadMoreModule {

    /**
     * Compared with each store's id on bind; callers must refresh rows after changing it.
     */
    var selectedId = "-1"
    override fun convert(holder: BaseViewHolder, item: StoreEntity) {
        holder.setText(R.id.tvStoreName, item.storeName)
            .setText(R.id.tvTime, item.openTime)
            .setText(
                R.id.tvAddress, "" +
                        item.provinceName +
                        item.cityName +
                        item.townsName +
                        item.detailedAddress
            )
            .setText(R.id.tvDistance,item.distance)
            .getView<View>(R.id.tvSelection).isVisible=item.id==selectedId
    }
}
