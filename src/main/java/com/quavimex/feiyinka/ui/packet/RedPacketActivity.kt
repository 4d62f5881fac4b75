/*
 * Lists the red packets the user has received on the shared title-plus-list layout. initData
 * requests the first page of getUserReceiveList. The observer turns each record into a "createTime
 * ￥amount" row.
 */
package com.quavimex.feiyinka.ui.packet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.PackedViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 我的红包: the red packets received.
 */
class RedPacketActivity : ViewModelActivity<PackedViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RedPacketActivity::class.java))
        }
    }

    override val viewModel: PackedViewModel by viewModels()

    /**
     * Each text row becomes the first half of the pair, with null as the second half.
     */
    private val packetAdapter by lazy { TextItemAdapter<String> { it to null } }

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("我的红包")
        binding.rv.adapter = packetAdapter
    }

    override fun initObserver() {
        viewModel.userReceiveListLiveData.observe(this) { page ->
            packetAdapter.setList(page.records.map { "${it.createTime.orEmpty()}  ￥${it.amount.orEmpty()}" })
        }
    }

    override fun initData() {
        // true requests the first page.
        viewModel.getUserReceiveList("", true)
    }
}
