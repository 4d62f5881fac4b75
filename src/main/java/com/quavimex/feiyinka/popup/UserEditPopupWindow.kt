/*
 * Popup that shows a user's nick name, level and time and lets the user name be edited.
 * fillUserInfo fills the fields after the view is bound, and the confirm button hands the edited
 * name to confirmCallback and closes the popup.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupUserEditBinding
import razerdp.basepopup.BasePopupWindow

class UserEditPopupWindow(context: Context, private val confirmCallback: (userName: String) -> Unit) :
    BasePopupWindow(context) {

    private lateinit var binding: PopupUserEditBinding

    init {
        setContentView(createPopupById(R.layout.popup_user_edit))
    }

    private fun onConfirmClick(view: View) {
        // No check is made, so an empty user name is passed to the callback as it is.
        confirmCallback.invoke(binding.etUserName.text.toString())
        dismiss()
    }

    fun fillUserInfo(nickName: String, level: String, time: String, userName: String): UserEditPopupWindow {
        binding.tvNickName.setText(nickName)
        binding.tvLevel.setText(level)
        binding.tvTime.setText(time)
        binding.etUserName.setText(userName)
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupUserEditBinding.bind(contentView)
        binding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

}
