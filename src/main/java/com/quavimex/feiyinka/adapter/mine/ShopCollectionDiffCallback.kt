/*
 * Tells DiffUtil that two shop entities are the same row when their ids match, and that the row
 * needs no rebind when shopName, attention and shops are all equal.
 */
package com.quavimex.feiyinka.adapter.mine

import androidx.recyclerview.widget.DiffUtil
import com.quavimex.feiyinka.entity.mine.ShopCollectionEntity

class ShopCollectionDiffCallback :DiffUtil.ItemCallback<ShopCollectionEntity>(){
    override fun areItemsTheSame(oldItem: ShopCollectionEntity, newItem: ShopCollectionEntity): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ShopCollectionEntity, newItem: ShopCollectionEntity): Boolean {
        return oldItem.shopName == newItem.shopName && oldItem.attention == newItem.attention &&oldItem.shops == newItem.shops
    }

}
