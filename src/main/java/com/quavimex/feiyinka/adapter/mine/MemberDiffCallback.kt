/*
 * Tells DiffUtil how to compare team entries: equal ids mean the same row, and only fully equal
 * entries count as unchanged.
 */
package com.quavimex.feiyinka.adapter.mine

import androidx.recyclerview.widget.DiffUtil
import com.quavimex.feiyinka.entity.mine.MyTeamEntity

class MemberDiffCallback : DiffUtil.ItemCallback<MyTeamEntity>() {
    override fun areItemsTheSame(oldItem: MyTeamEntity, newItem: MyTeamEntity) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MyTeamEntity, newItem: MyTeamEntity) =
        oldItem == newItem
}
