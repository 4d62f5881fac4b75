/*
 * Draws a product's spec groups as nested lists: each SkuItem row shows its name and holds a
 * SpecValueAdapter over its leaf values. A value tap reports the group and value positions to
 * OnSpecClickListener, then the outer list rebinds, which builds every inner adapter again so each
 * highlight is read anew from SpecItem.isSelected.
 */
package com.quavimex.feiyinka.adapter.goods

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.goods.SkuItem
import com.quavimex.feiyinka.entity.goods.SpecItem
import unnamed.OnSpecClickListener

/**
 * 商品规格：每行一组规格，点选其中一个规格值
 */
class ProductSpecAdapter(private val listener: OnSpecClickListener) :
    BaseQuickAdapter<SkuItem, BaseViewHolder>(R.layout.item_product_spec) {

    override fun convert(holder: BaseViewHolder, item: SkuItem) {
        holder.setText(R.id.tvSpecName, item.name)
        // Taken when the row is bound; for example, a tap on the third value of the second group
        // reports (1, 2).
        val goodsIndex = holder.layoutPosition
        holder.getView<RecyclerView>(R.id.rvSpecValue).adapter = SpecValueAdapter().apply {
            setList(item.leaf)
            setOnItemClickListener { _, _, position ->
                // the listener moves the selection within this group; redraw every group
                listener.onSpecClick(goodsIndex, position)
                this@ProductSpecAdapter.notifyDataSetChanged()
            }
        }
    }

    class SpecValueAdapter : BaseQuickAdapter<SpecItem, BaseViewHolder>(R.layout.item_spec_value) {
        /**
         * Sets isSelected on every bind so a recycled value view drops a stale highlight.
         */
        override fun convert(holder: BaseViewHolder, item: SpecItem) {
            holder.setText(R.id.tvValue, item.value)
                .getView<TextView>(R.id.tvValue).isSelected = item.isSelected
        }
    }
}
