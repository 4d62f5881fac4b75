/*
 * Compares profit share entries for DiffUtil. Equal ids mean the same row, and that row rebinds
 * only when its title, time or income differs.
 */
package com.quavimex.feiyinka.adapter.mine

import androidx.recyclerview.widget.DiffUtil
import com.quavimex.feiyinka.entity.mine.ProfitSharEntity

class ProfitSharDiffCallback : DiffUtil.ItemCallback<ProfitSharEntity>() {
    override fun areItemsTheSame(oldItem: ProfitSharEntity, newItem: ProfitSharEntity) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: ProfitSharEntity, newItem: ProfitSharEntity
    ) = oldItem.title == newItem.title && oldItem.time == newItem.time && oldItem.inCome == newItem.inCome
}
