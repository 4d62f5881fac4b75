/*
 * Lists the user's notices and marks them read. Tapping a notice that has an id calls
 * userNoticeRead, and the title bar's right button calls userNoticeAllRead. Each AllReadEvent
 * reloads the list through initData.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.order.OrderNotificationAdapter
import com.quavimex.feiyinka.databinding.ActivityMessageNotificationBinding
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.event.AllReadEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.extension.singleTop

/**
 * 消息通知
 */
class MessageNotificationActivity : ViewModelActivity<MineViewModel, ActivityMessageNotificationBinding>() {

    override val viewModel: MineViewModel by viewModels()
    private val adapter by lazy { OrderNotificationAdapter() }

    override fun createBinding() = ActivityMessageNotificationBinding.inflate(layoutInflater)

    override fun initObserver() {
        binding.rvMessage.adapter = adapter
        viewModel.notificationPage.observe(this) { adapter.setList(it.records) }
        // A notice with no id is ignored when tapped.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position).id?.let { viewModel.userNoticeRead(it) } }
        binding.titleBar.setOnRightClickListener { viewModel.userNoticeAllRead("") }
        // initData serves as the reload path, so a reload also fetches with the type left empty.
        LiveDataBus.toObserve(AllReadEvent::class.java).observe(this) { initData() }
    }

    override fun initData() {
        // 类型留空：全部消息
        viewModel.fetchUserNoticeListPage("")
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageNotificationActivity::class.java).singleTop())
        }
    }
}
