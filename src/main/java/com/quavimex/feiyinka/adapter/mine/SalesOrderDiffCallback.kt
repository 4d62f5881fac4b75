/*
 * Compares sales orders for DiffUtil. Equal ids identify the same order, which rebinds only if its
 * goods name, status, image or time changed, so other fields never trigger an update.
 */
package com.quavimex.feiyinka.adapter.mine

import androidx.recyclerview.widget.DiffUtil
import com.quavimex.feiyinka.entity.mine.SalesOrderEntity

class SalesOrderDiffCallback : DiffUtil.ItemCallback<SalesOrderEntity>() {
    override fun areItemsTheSame(oldItem: SalesOrderEntity, newItem: SalesOrderEntity) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: SalesOrderEntity, newItem: SalesOrderEntity
    ) = oldItem.goodsName == newItem.goodsName && oldItem.status == newItem.status && oldItem.image == newItem.image && oldItem.time == newItem.time
}
