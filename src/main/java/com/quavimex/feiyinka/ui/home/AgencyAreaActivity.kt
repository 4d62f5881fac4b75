/*
 * Lists the agent goods by name and opens the detail of a tapped one. initData calls
 * getAgentGoods, and each agencyAreaLiveData page replaces both goods and the rows, so a row
 * position indexes goods. A tapped item without an id is ignored, and a missing name shows as
 * empty text.
 */
package com.quavimex.feiyinka.ui.home

import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.entity.home.AgencyAreaEntity
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 代理专区: the agent goods; one opens its detail.
 */
class AgencyAreaActivity : ViewModelActivity<HomeViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AgencyAreaActivity::class.java))
        }
    }

    override val viewModel: HomeViewModel by viewModels()

    private val textAdapter by lazy { TextItemAdapter<String> { it to null } }

    /**
     * Kept in step with the adapter rows. It starts empty, so no tap can reach it before data
     * arrives.
     */
    private var goods = listOf<AgencyAreaEntity>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("代理专区")
        binding.rv.adapter = textAdapter
        textAdapter.setOnItemClickListener { _, _, position ->
            goods[position].id?.let { GoodsDetailActivity.start(this, it) }
        }
    }

    override fun initObserver() {
        viewModel.agencyAreaLiveData.observe(this) {
            goods = it.records
            textAdapter.setList(goods.map { item -> item.name.orEmpty() })
        }
    }

    override fun initData() {
        viewModel.getAgentGoods()
    }
}
