/*
 * Lists reviews as "nickname：content" rows from the GoodsViewModel it shares with its host
 * activity. It requests nothing itself, so it shows whatever evaluateLiveData last held there. The
 * back button pops this destination off the navigation stack.
 */
package com.quavimex.feiyinka.ui.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.GoodsViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * 全部评价: the reviews loaded for the goods on show.
 */
class GoodsEvaluateFragment : ViewModelFragment<GoodsViewModel, ActivityTitleListBinding>() {

    /**
     * activityViewModels scopes the model to the activity, so every fragment in that activity sees
     * the same review data.
     */
    override val viewModel by activityViewModels<GoodsViewModel>()

    private val evaluateAdapter by lazy { TextItemAdapter<String> { it to null } }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityTitleListBinding.inflate(inflater, container, false)

    override fun initObserver() {
        binding.titleBar.setTitleContent("全部评价")
        binding.titleBar.setOnLeftClickListener { findNavController().popBackStack() }
        binding.rv.adapter = evaluateAdapter
        viewModel.evaluateLiveData.observe(this) { page ->
            evaluateAdapter.setList(page.records.map { "${it.nickName.orEmpty()}：${it.content.orEmpty()}" })
        }
    }
}
