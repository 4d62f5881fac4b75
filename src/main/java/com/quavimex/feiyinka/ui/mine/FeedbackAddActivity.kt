/*
 * Submits free-text feedback. A non-empty trimmed entry is wrapped in AddFeedback and sent through
 * addFeedback. Any feedbackResultLive emission shows a success message and closes the page.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityFeedbackAddBinding
import com.quavimex.feiyinka.entity.mine.AddFeedback
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * 意见反馈
 */
class FeedbackAddActivity : ViewModelActivity<MineViewModel, ActivityFeedbackAddBinding>() {

    override val viewModel: MineViewModel by viewModels()

    override fun createBinding() = ActivityFeedbackAddBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvSubmit.setOnClickListener {
            val content = binding.etContent.text.toString().trim()
            // Input made only of whitespace trims to empty, so the field's hint is shown as the
            // message.
            if (content.isEmpty()) {
                showMessage(binding.etContent.hint.toString())
            } else {
                viewModel.addFeedback(AddFeedback(content))
            }
        }
    }

    override fun initObserver() {
        // The emitted value is ignored; the emission itself is taken as success.
        viewModel.feedbackResultLive.observe(this) {
            showMessage("提交成功")
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackAddActivity::class.java).singleTop())
        }
    }
}
