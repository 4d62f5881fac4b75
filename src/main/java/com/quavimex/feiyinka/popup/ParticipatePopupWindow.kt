/*
 * Shows a list of strings with a close icon and a confirm button. Callers pass the items through
 * setItems, which attaches the adapter and fills it. Confirm invokes the caller's callback without
 * dismissing, so the popup stays open until it is closed.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.goods.ParticipateAdapter
import com.quavimex.feiyinka.databinding.PopupParticipateBinding
import razerdp.basepopup.BasePopupWindow

class ParticipatePopupWindow(context: Context, private val confirm: () -> Unit) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.popup_participate))
    }

    private fun onCloseClick(view: View) {
        // 关闭弹窗
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        confirm()
    }

    /**
     * Built with the popup and reused across setItems calls; item clicks go to onItemClick.
     */
    private val adapter = ParticipateAdapter().apply {
        setOnItemClickListener(::onItemClick)
    }
    /**
     * Reads binding, so call it only after onViewCreated. setList replaces whatever items were
     * shown before.
     */
    fun setItems(items: List<String>): ParticipatePopupWindow {
        binding.rvList.adapter = adapter
        adapter.setList(items)
        return this
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    private lateinit var binding: PopupParticipateBinding

    /**
     * 视图创建时的回调方法
     *
     * @param contentView 内容视图
     */
    override fun onViewCreated(contentView: View) {
        binding = PopupParticipateBinding.bind(contentView)

        // 返回点击事件
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }

    }
}
