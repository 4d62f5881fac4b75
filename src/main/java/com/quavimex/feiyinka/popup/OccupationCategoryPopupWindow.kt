/*
 * Declares a popup for choosing an industry category. Its created view is bound, but no listeners
 * or state are attached to it.
 */
package com.quavimex.feiyinka.popup

import android.app.Dialog
import android.view.View
import com.quavimex.feiyinka.databinding.PopupOccupationCategoryBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 选择行业分类
 */

class OccupationCategoryPopupWindow protected constructor() : BasePopupWindow(null as Dialog?) {

    /**
     * 视图创建时的回调方法
     *
     * @param contentView 内容视图
     */
    override fun onViewCreated(contentView: View) {
        PopupOccupationCategoryBinding.bind(contentView)
    }
}
