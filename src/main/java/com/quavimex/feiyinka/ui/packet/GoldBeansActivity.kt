/*
 * Shows the user's gold-bean log on the shared title-plus-list layout. The caller's count string
 * goes into the title. initData requests the first page of the log with an empty first argument.
 * The observer turns each record into a "createTime  amount" text row.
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
import com.quavimex.library.config.Constant

/**
 * 金豆: the count its caller hands it in the title, and the gold-bean log.
 */
class GoldBeansActivity : ViewModelActivity<PackedViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context, count: String) {
            // count is shown as given, with no formatting.
            context.startActivity(Intent(context, GoldBeansActivity::class.java).putExtra(Constant.Key.EXTRA_DATA, count))
        }
    }

    override val viewModel: PackedViewModel by viewModels()

    /**
     * Each row text becomes the first half of the pair, and the second half is null.
     */
    private val logAdapter by lazy { TextItemAdapter<String> { it to null } }

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // Without the extra the title is "金豆 " followed by nothing.
        binding.titleBar.setTitleContent("金豆 ${intent.getStringExtra(Constant.Key.EXTRA_DATA).orEmpty()}")
        binding.rv.adapter = logAdapter
    }

    override fun initObserver() {
        // Each page result replaces the list. Nothing here asks for a further page, so only the
        // first page is shown.
        viewModel.goldBeansLiveData.observe(this) { page ->
            logAdapter.setList(page.records.map { "${it.createTime.orEmpty()}  ${it.amount.orEmpty()}" })
        }
    }

    override fun initData() {
        // true requests the first page.
        viewModel.getMyBeanLog("", true)
    }
}
