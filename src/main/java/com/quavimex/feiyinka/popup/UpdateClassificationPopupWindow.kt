/*
 * Edit popup for a classification: the layout is inflated on construction, onViewCreated binds the
 * views and the cancel button, and bindData then fills the name field and wires the confirm button
 * with the classification id and parent id. Confirming with a non-empty name passes id, the edited
 * name and parentId to confirmCallback and closes the popup; cancel just closes it.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupUpdateClassificationBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.ToastUtils

/**
 *
 *  修改分类弹框
 */
class UpdateClassificationPopupWindow(
    context: Context,
    private val confirmCallback: (id:String,name: String, parentId: String) -> Unit
) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated and read by bindData, so calling bindData before the view is
     * created throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PopupUpdateClassificationBinding

    // 初始化
    init {
        setContentView(createPopupById(R.layout.popup_update_classification))
    }

    /**
     * 关闭点击事件
     * @param v View 当前点击的视图
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClick(v: View) = dismiss()

    /**
     * 确认点击事件 名称为空时提示 数据由回调方法传递
     * @param v View 当前点击的视图
     */
    private fun onConfirmClick(id:String,parentId: String, v: View) {
        // Only an empty string is rejected; a name made only of spaces passes and is forwarded
        // unchanged.
        if (binding.etName.text.toString().isNotEmpty()) {
            confirmCallback.invoke(id,binding.etName.text.toString(), parentId)
            dismiss()
        } else {
            ToastUtils.show("分类名称不能为空")
        }
    }

    /**
     * 绑定数据 点击事件请在这里处理
     * @param id 分类id
     * @param name 分类名称
     * @param parentId 父id
     */
    fun bindData(id:String,name: String, parentId: String): UpdateClassificationPopupWindow {
        binding.etName.setText(name)
        // Each bindData call replaces this listener, so the id and parentId from the latest call
        // are the ones confirmed.
        binding.tvConfirm.setOnClickListener {
            onConfirmClick(id,parentId, it)
        }
        return this
    }

    /**
     * 绑定视图并设置关闭点击
     * @param contentView View
     */
    override fun onViewCreated(contentView: View) {
        binding = PopupUpdateClassificationBinding.bind(contentView)
        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

}
