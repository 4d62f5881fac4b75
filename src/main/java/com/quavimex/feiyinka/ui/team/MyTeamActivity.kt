/*
 * Lists team members in a titled list: initData asks TeamViewModel.myTeam for data, and each page
 * posted to myTeamPageData replaces the adapter's whole list. No load-more is wired here, so only
 * what a single call returns is shown.
 */
package com.quavimex.feiyinka.ui.team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.mine.MemberAdapter
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.vm.TeamViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 我的客户: the first page of the team, unfiltered.
 */
class MyTeamActivity : ViewModelActivity<TeamViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyTeamActivity::class.java))
        }
    }

    private val memberAdapter by lazy { MemberAdapter() }

    override val viewModel by viewModels<TeamViewModel>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("我的客户")
        binding.rv.adapter = memberAdapter
    }

    override fun initObserver() {
        viewModel.myTeamPageData.observe(this) { memberAdapter.setList(it.records) }
    }

    override fun initData() {
        // All five text arguments are passed empty; what each one and the final flag select is
        // decided inside myTeam.
        viewModel.myTeam("", "", "", "", "", true)
    }
}
