/*
 * Compares points entries for DiffUtil. The id decides identity, and only title, number and time
 * decide whether a matched row needs rebinding, so other fields are ignored.
 */
package com.quavimex.feiyinka.adapter.mine

import androidx.recyclerview.widget.DiffUtil
import com.quavimex.feiyinka.entity.mine.PointsEntity

class PointsDiffCallback : DiffUtil.ItemCallback<PointsEntity>() {
    override fun areItemsTheSame(oldItem: PointsEntity, newItem: PointsEntity) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PointsEntity, newItem: PointsEntity) =
        oldItem.title == newItem.title && oldItem.number == newItem.number && oldItem.time == newItem.time
}
