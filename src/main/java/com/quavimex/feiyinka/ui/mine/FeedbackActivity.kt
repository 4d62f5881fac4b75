/*
 * Shows the list of common questions, each row a question title over its answer content. initData
 * calls fetchShopQaList, and each feedbackPage emission replaces the rows with its records.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityFeedbackBinding
import com.quavimex.feiyinka.entity.mine.FeedbackEntity
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * 常见问题
 */
class FeedbackActivity : ViewModelActivity<MineViewModel, ActivityFeedbackBinding>() {

    override val viewModel: MineViewModel by viewModels()
    /**
     * The title becomes each row's main line and the content its second line.
     */
    private val adapter by lazy { TextItemAdapter<FeedbackEntity> { it.title to it.content } }

    override fun createBinding() = ActivityFeedbackBinding.inflate(layoutInflater)

    override fun initObserver() {
        binding.rvQuestion.adapter = adapter
        viewModel.feedbackPage.observe(this) { adapter.setList(it.records) }
    }

    override fun initData() {
        viewModel.fetchShopQaList()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java).singleTop())
        }
    }
}
