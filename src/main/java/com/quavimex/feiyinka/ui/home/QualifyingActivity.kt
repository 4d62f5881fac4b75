/*
 * Shows a screen with a banner of ranking images, the remaining amount, the rank count and a
 * two-column grid of goods. initData asks the view model for the goods list and the rank message.
 * The observers in initObserver fill the banner, the two text views and the grid when those
 * requests answer. initUI wires the banner and grid, and a tap on a goods item opens
 * GoodsDetailActivity with serviceType 3.
 */
package com.quavimex.feiyinka.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.to.aboomy.pager2banner.IndicatorView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.goods.QualifyGoodsAdapter
import com.quavimex.feiyinka.adapter.home.ImageAdapter
import com.quavimex.feiyinka.databinding.ActivityQualifyingBinding
import com.quavimex.feiyinka.entity.home.BannerBean
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.singleTop
import com.quavimex.library.kit.decoration.DividerItemDecoration

class QualifyingActivity : ViewModelActivity<HomeViewModel, ActivityQualifyingBinding>() {
    private val bannerAdapter by lazy { ImageAdapter() }
    private val qualifyGoodsAdapter by lazy { QualifyGoodsAdapter() }
    companion object {
        fun start(context: Context) {
            // singleTop comes from the library's Intent extension and is applied before the
            // launch.
            context.startActivity(Intent(context, QualifyingActivity::class.java).singleTop())
        }
    }

    override val viewModel: HomeViewModel by viewModels()

    override fun initData() {
        super.initData()
        viewModel.qualifyGoodsList()
        viewModel.getRankMsg()
        // Starts the grid empty; the goods appear only once qualifyGoodsLiveData emits.
        qualifyGoodsAdapter.setList(mutableListOf())
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.qualifyGoodsLiveData.observe(this){
            qualifyGoodsAdapter.setList(it.records)
        }
        viewModel.rankMsgLiveData.observe(this){
            // bannerBeans is reused for each emission, so it is cleared first to stop images from
            // earlier rank messages piling up in the banner.
            bannerBeans.clear()
            it.imgList.forEach { url -> bannerBeans.add(BannerBean(url))}
            bannerAdapter.setList(bannerBeans)
            binding.tvRemainCount.text = "¥ ${it.machineRestAmount}"
            binding.tvRankCount.text = "在位：${it.rankCount}"
        }
    }

    private val bannerBeans: MutableList<BannerBean> = mutableListOf()

    override fun initUI(savedInstanceState: Bundle?) {
        super.initUI(savedInstanceState)
        // Both the normal and the selected indicator colour are R.color.RE3, so every dot is drawn
        // in the same colour.
        val indicatorView = IndicatorView(this)
            .setIndicatorColor(ContextCompat.getColor(this, R.color.RE3))
            .setIndicatorSelectorColor(ContextCompat.getColor(this, R.color.RE3))
        with(binding) {
            mainBanner.run {
                setIndicator(indicatorView)
                setAdapter(bannerAdapter)
                setRoundCorners(0f)
            }

            rvBottomRecyclerView.run {
                adapter = qualifyGoodsAdapter
                layoutManager = GridLayoutManager(this@QualifyingActivity, 2)
                addItemDecoration(DividerItemDecoration(7.dp, 7.dp))
            }

            qualifyGoodsAdapter.setOnItemClickListener { _, _, position ->
                qualifyGoodsAdapter.data[position].id?.let { GoodsDetailActivity.start(this@QualifyingActivity, it, serviceType= 3) }
            }
        }
    }

    override fun createBinding(): ActivityQualifyingBinding {
        return ActivityQualifyingBinding.inflate(layoutInflater)
    }
}
