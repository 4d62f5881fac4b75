/*
 * Shows a popup inflated from the popup_modify_inventory layout. Once the library reports the view
 * created, it binds that view and wires the close icon to dismiss the popup.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupModifyInventoryBinding
import razerdp.basepopup.BasePopupWindow

class ModifyInventoryPopupWindow(context: Context, private val confirm: (desc: String) -> Unit) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.popup_modify_inventory))
    }

    private fun onCloseClick(view: View) {
        // 关闭弹窗
        dismiss()
    }

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before that callback throws.
     */
    private lateinit var binding: PopupModifyInventoryBinding

    /**
     * 视图创建时的回调方法
     *
     * @param contentView 内容视图
     */
    override fun onViewCreated(contentView: View) {
        binding = PopupModifyInventoryBinding.bind(contentView)

        // 关闭点击事件
        binding.ivClose.setOnClickListener { onCloseClick(it) }

    }
}
