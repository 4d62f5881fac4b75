/*
 * Shows the inviter's avatar, invite code and a QR code of the invite link, all passed in as
 * intent extras by start. Nothing is loaded through MineViewModel: initUI reads the three extras
 * and draws them.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityInviteFriendsBinding
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.loadCircleImage
import com.quavimex.library.extension.loadRoundCornerImage
import com.quavimex.library.extension.singleTop
import unnamed.CodeImageUtil

/**
 * 邀请好友：头像、邀请码与邀请链接二维码
 */
class InviteFriendsActivity : ViewModelActivity<MineViewModel, ActivityInviteFriendsBinding>() {

    override val viewModel: MineViewModel by viewModels()

    override fun createBinding() = ActivityInviteFriendsBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.ivAvatar.loadCircleImage(intent.getStringExtra(Constant.Key.EXTRA_DATA), R.mipmap.default_avatar)
        // A string template prints a missing extra as the text null.
        binding.tvInviteCode.text = "邀请码：${intent.getStringExtra(Constant.Key.EXTRA_ID)}"
        val url = intent.getStringExtra(Constant.Key.EXTRA_CONTENT).orEmpty()
        // With no link, no QR image is made and ivQrCode keeps whatever the layout gave it.
        if (url.isNotEmpty()) {
            // Width and height are both 189.dp, so the code is square.
            binding.ivQrCode.loadRoundCornerImage(CodeImageUtil.createQrCode(url, 189.dp, 189.dp))
        }
    }

    companion object {
        /**
         * The extras go under EXTRA_DATA, EXTRA_ID and EXTRA_CONTENT, the same keys initUI reads
         * back.
         */
        fun start(context: Context, avatar: String, inviteCode: String, interviewUrl: String) {
            context.startActivity(
                Intent(context, InviteFriendsActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_DATA, avatar)
                    .putExtra(Constant.Key.EXTRA_ID, inviteCode)
                    .putExtra(Constant.Key.EXTRA_CONTENT, interviewUrl)
                    .singleTop()
            )
        }
    }
}
