/*
 * Lists collected shops with a per-row checkbox and publishes a selection summary through
 * statusLiveData. selectAll and toggleSelection each walk the whole data list, set or flip the
 * selected flags, and rebuild the joined id string in the shared cartIdsBuilder. Each then posts a
 * CollectStatusUIEntity carrying allSelected, anySelected, cartIds and a formatted total. convert
 * only mirrors each entity's selected flag onto the cbCartCheck view, so rows change on screen
 * only after a notify call.
 */
package com.quavimex.feiyinka.adapter.mine

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.CollectStatusUIEntity
import com.quavimex.feiyinka.entity.mine.ShopCollectionEntity
import com.quavimex.library.extension.loadRoundCornerImage
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @Description 店铺收藏adapter
 */
class ShopCollectionAdapter : BaseQuickAdapter<ShopCollectionEntity, BaseViewHolder>(
    R.layout.item_shop_collection
) {
    /**
     * Observers receive the selection summary; once a value exists, the same CollectStatusUIEntity
     * instance is mutated and posted again instead of a new one.
     */
    val statusLiveData by lazy {
        MutableLiveData<CollectStatusUIEntity>()
    }

    init {
        setDiffCallback(ShopCollectionDiffCallback())
        // the fragment toggles a row on this child's click
        addChildClickViewIds(R.id.cbCartCheck)
    }

    /**
     * Shared scratch buffer that is cleared at the start of every selection pass, so cartIds never
     * carries ids from an earlier pass.
     */
    val cartIdsBuilder = StringBuilder()
    val totalPrice = BigDecimal.ZERO

    /**
     * Starts from allSelected true and anySelected false and lets each row clear or set them: with
     * three rows and selectedAll false, every row takes the else branch, giving allSelected false,
     * anySelected false and an empty cartIds.
     */
    fun selectAll(selectedAll: Boolean) {
        statusLiveData.apply {
            val status = this.value ?: CollectStatusUIEntity()
            status.allSelected = true
            status.anySelected = false
            cartIdsBuilder.setLength(0)
            totalPrice.apply {
                for (i in 0 until data.size) {
                    val item = data[i]
                    item.selected = selectedAll
                    if (item.selected) {
                        cartIdsBuilder.append(item.id).append(context.getString(R.string.comma))
                        status.anySelected = true
                    } else {
                        status.allSelected = false
                    }
                }
            }
            // substring up to lastIndex drops only the final character of the builder, which
            // removes the trailing separator when the separator is one character long; with
            // nothing selected the builder is empty and is used as is.
            status.cartIds = if (status.anySelected) {
                cartIdsBuilder.substring(0, cartIdsBuilder.lastIndex)
            } else {
                cartIdsBuilder.toString()
            }
            // Scale 2 with HALF_UP gives text such as 0.00 for a zero total.
            status.totalPrice = totalPrice.setScale(2, RoundingMode.HALF_UP).toPlainString()
            postValue(status)
        }
        notifyDataSetChanged()
    }
    /**
     * Recomputes the whole summary rather than adjusting it, flipping only the row at position:
     * with ids 4 and 9 and only 4 selected, toggling position 1 appends 4 then 9 and leaves
     * allSelected true.
     */
    fun toggleSelection(position:Int){
        statusLiveData.apply {
            val status = this.value ?: CollectStatusUIEntity()
            status.allSelected = true
            status.anySelected = false
            cartIdsBuilder.setLength(0)
            totalPrice.apply {
                for (i in 0 until data.size) {
                    val item = data[i]
                    if (i == position) item.selected = !item.selected
                    if (item.selected) {
                        cartIdsBuilder.append(item.id).append(context.getString(R.string.comma))
                        status.anySelected = true

                    } else {
                        status.allSelected = false

                    }
                }
            }
            status.cartIds = if (status.anySelected) {
                cartIdsBuilder.substring(0, cartIdsBuilder.lastIndex)
            } else {
                cartIdsBuilder.toString()
            }
            status.totalPrice = totalPrice.setScale(2, RoundingMode.HALF_UP).toPlainString()
            postValue(status)
        }
        // Only the toggled row is rebound, since the other rows' flags were read but not changed.
        notifyItemChanged(position)
    }

    fun refresh(status: Boolean) {
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ShopCollectionEntity) {
        holder.setText(R.id.tvShopName, "示例女装专卖店")
            .setText(R.id.tvAttention, "1.2万人关注")
        holder.getView<ImageView>(R.id.ivShops).loadRoundCornerImage(R.mipmap.default_diagram, placeholder = R.mipmap.default_diagram)
        // The check mark follows isSelected, so it only updates when this row is rebound.
        holder.getView<ImageView>(R.id.cbCartCheck).isSelected = item.selected



    }

}
