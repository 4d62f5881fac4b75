/*
 * Lists identities in a recycler and reports the tapped entry's roleId and roleName to the
 * callback before closing. setPositions attaches the adapter and its click listener. It works
 * through the binding created in onViewCreated, so it must run after the content view from init
 * exists.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.mine.PositionAdapter
import com.quavimex.feiyinka.databinding.PopupMainCategoryBinding
import com.quavimex.feiyinka.entity.shopkeeper.PositionEntity
import razerdp.basepopup.BasePopupWindow

/**
 * 切换身份
 */
class PositionPopupWindow(context: Context, private val callback: ((id: String, name: String) -> Unit)?) : BasePopupWindow(context) {

    private lateinit var binding: PopupMainCategoryBinding

    /**
     * One lazily created adapter is reused, so a later setPositions call replaces its list and
     * click listener.
     */
    private val adapter by lazy { PositionAdapter() }

    init {
        setContentView(createPopupById(R.layout.popup_main_category))
    }

    fun setPositions(list: List<PositionEntity>): PositionPopupWindow {
        binding.recyclerView.adapter = adapter
        adapter.setList(list)
        adapter.setOnItemClickListener { adapter, view, position ->
            if ((adapter.data[position] as PositionEntity).roleName != null && (adapter.data[position] as PositionEntity).roleId != null) {
                callback?.invoke((adapter.data[position] as PositionEntity).roleId!!, (adapter.data[position] as PositionEntity).roleName!!)
            }
            dismiss()
        }
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupMainCategoryBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
