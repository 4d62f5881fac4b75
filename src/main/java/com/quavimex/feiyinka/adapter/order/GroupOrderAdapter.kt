/*
 * Shows group orders, one String per row, in item_group_orders rows whose holder is a
 * GroupOrderViewHolder carrying its own OrderUserAdapter. onItemViewHolderCreated attaches that
 * nested adapter to the row's rvUser list once, and convert then refills it, sets an icon on
 * btnOne and strikes through the original price.
 */
package com.quavimex.feiyinka.adapter.order

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavimex.feiyinka.R

class GroupOrderAdapter : BaseQuickAdapter<String, GroupOrderViewHolder>(R.layout.item_group_orders) {
    override fun convert(holder: GroupOrderViewHolder, item: String) {
        val drawable = context.resources.getDrawable(R.mipmap.default_diagram)
        // setCompoundDrawables draws only inside the drawable's bounds, so without setBounds the
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) // 设置边界
        holder.getView<TextView>(R.id.btnOne)
            .setCompoundDrawables(drawable, null, null, null)
        holder.getView<TextView>(R.id.tvOriginalPrice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG // 删除线
        // Each bind gives the avatar list five entries, so five avatar cells are laid out.
        holder.userAdapter.setList(mutableListOf("", "", "", "", ""))
    }

    /**
     * Runs once per new holder, not per bind, so rvUser gets its adapter a single time and
     * recycled rows keep it.
     */
    override fun onItemViewHolderCreated(viewHolder: GroupOrderViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val rvUser = viewHolder.getView<RecyclerView>(R.id.rvUser)
        viewHolder.userAdapter.apply {
            setOnItemClickListener { adapter, view, i ->
            }
            rvUser.adapter = this
        }
    }
}
