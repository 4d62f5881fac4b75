/*
 * Lists roles and passes the tapped entry's id and roleId to confirm, then closes. setPositions
 * relies on the binding set in onViewCreated, so it must be called after the content view from
 * init exists.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.mine.PositionAdapter
import com.quavimex.feiyinka.databinding.PopupPositionSettingBinding
import com.quavimex.feiyinka.entity.shopkeeper.PositionEntity
import razerdp.basepopup.BasePopupWindow

/**
 * 角色设置
 */
class PositionSettingPopupWindow(context: Context,
                                 private val confirm: (id: String, roleId: String) -> Unit) :
    BasePopupWindow(context) {

    private lateinit var binding: PopupPositionSettingBinding

    private val adapter by lazy { PositionAdapter() }

    init {
        setContentView(createPopupById(R.layout.popup_position_setting))
    }

    fun setPositions(list: List<PositionEntity>, userId: String): PositionSettingPopupWindow {
        binding.recyclerView.adapter = adapter
        adapter.setList(list)

        adapter.setOnItemClickListener { adapter, view, position ->
            confirm.invoke(list[position].id ?: "", list[position].roleId ?: "")
            dismiss()
        }
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupPositionSettingBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
