/*
 * Lists shops in a popup and reports the id of the tapped shop through confirmCallback before
 * closing. StoreAdapter draws each row, and onViewCreated attaches the item-click handler to the
 * shared storeAdapter. bindStoreList, called after the view exists, attaches that adapter to the
 * list and fills it.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupSwitchStoreBinding
import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity
import com.quavimex.library.extension.loadCircleImage
import razerdp.basepopup.BasePopupWindow

class SwitchStorePopupWindow(context: Context, private val confirmCallback: (String) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupSwitchStoreBinding
    private fun dismissOnClick(v: View) {
        dismiss()
    }

    /**
     * 店铺适配器
     */
    class StoreAdapter : BaseQuickAdapter<ShopInfoEntity, BaseViewHolder>(R.layout.item_switch_store) {
        override fun convert(holder: BaseViewHolder, item: ShopInfoEntity) {
            holder.setText(R.id.tvShopName, item.name)
                .setText(R.id.tvAddress, item.fullAddress)
                .getView<ImageView>(R.id.ivShop)
                .loadCircleImage(item.imgUrl, R.mipmap.default_diagram)
            // The tick is shown selected only for the shop whose defaultShopFlag is exactly "1";
            // any other value, including null, leaves it unselected.
            holder.getView<ImageView>(R.id.ivTick).isSelected = item.defaultShopFlag == "1"
        }
    }

    /**
     * 店铺列表点击事件
     */
    private fun onStoreItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A shop with a null id is reported as an empty string, so the callback always receives a
        // non-null value.
        confirmCallback.invoke(storeAdapter.data[position].id ?: "")
        dismiss()
    }

    fun bindStoreList(shopList: List<ShopInfoEntity>): SwitchStorePopupWindow {
        binding.rvStore.adapter = storeAdapter
        storeAdapter.setList(shopList)
        return this
    }

    /**
     * 店铺列表适配器
     */
    private val storeAdapter = StoreAdapter()
    override fun onViewCreated(contentView: View) {
        binding = PopupSwitchStoreBinding.bind(contentView)
        binding.ivClose.setOnClickListener(::dismissOnClick)
        storeAdapter.setOnItemClickListener(::onStoreItemClick)

    }

    init {
        setContentView(createPopupById(R.layout.popup_switch_store))
    }

}
