/*
 * Shows group-buy goods with a countdown to the end time carried in the loaded data. initData
 * calls findCollageDetail, and the groupLiveData observer copies the team size onto each item,
 * fills the adapter and starts the view model countdown. Each countdownLiveData emission calls
 * updateCountdown, which reads endTime from the current groupLiveData value. Tapping a row opens
 * GoodsDetailGroupActivity, and pull-to-refresh runs initData again.
 */
package com.quavimex.feiyinka.ui.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.home.GroupAdapter
import com.quavimex.feiyinka.databinding.ActivityGroupBinding
import com.quavimex.feiyinka.entity.home.GroupGoodsEntity
import com.quavimex.feiyinka.ui.goods.GoodsDetailGroupActivity
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop
import com.quavimex.library.widget.SpanView
import java.text.DecimalFormat
import java.time.Instant

class GroupActivity : ViewModelActivity<HomeViewModel, ActivityGroupBinding>() {
    companion object GroupNavigator {
        fun start(context: Context) {
            context.startActivity(Intent(context, GroupActivity::class.java).singleTop())
        }
    }

    /**
     * Pads each unit to two digits so the span offsets below line up.
     */
    private val formatter = DecimalFormat("00")
    override val viewModel by viewModels<HomeViewModel>()
    val adapter by lazy { GroupAdapter() }

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rv.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tvGoPanicBuying) {
                val item = adapter.data[position] as GroupGoodsEntity
            }

        }
        // Opens the detail screen with the item's id and spuId, each replaced by an empty string
        // when null.
        adapter.setOnItemClickListener { adapter, view, position ->
            GoodsDetailGroupActivity.start(this, (adapter.data[position] as GroupGoodsEntity).id?:"", (adapter.data[position] as GroupGoodsEntity).spuId?:"")
        }
        binding.srl.setOnRefreshListener {
            initData()

        }
        // Example: at -260 neither condition holds, so ivSpike is GONE and the title is empty. At
        // -261 the title reads "限时抢购", and above -260 ivSpike shows with an empty title.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.ivSpike.visibility = if (verticalOffset > -260) View.VISIBLE else View.GONE
            binding.titleBar.setTitleContent(if (verticalOffset < -260) "限时抢购" else "")
        })
    }

    /**
     * 初始化ViewBinding
     */
    override fun createBinding(): ActivityGroupBinding {
        return ActivityGroupBinding.inflate(layoutInflater)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        viewModel.findCollageDetail()
    }

    /**
     * 初始化视图观察者
     */
    override fun initObserver() {
        super.initObserver()
        // Each response ends the pull-to-refresh spinner and replaces the whole list with setList.
        viewModel.groupLiveData.observe(this) {
            binding.srl.finishRefresh()
            // The team size comes from the response level, so it is copied onto every item before
            // the adapter receives them.
            for (goods in it.goodsRelationList){
                goods.teamPeopleCount = it.teamPeopleCount
            }
            adapter.setList(it.goodsRelationList)
            // In this class the countdown is started only here, after groupLiveData already holds
            // a value.
            viewModel.countdown(100000L)
        }
        viewModel.countdownLiveData.observe(this) {
            updateCountdown()
        }
    }

    fun updateCountdown(){
        val nowTimeSec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Instant.now().epochSecond
        } else {
            System.currentTimeMillis() / 1000
        }
        // endTime arrives in milliseconds and is divided by 1000 to compare with nowTimeSec. The
        // code relies on groupLiveData being set before any countdown tick.
        val endTime =viewModel.groupLiveData.value!!.endTime / 1000 //团购活动结束时间
        if (endTime > nowTimeSec) {
            val secondsLeft = endTime - nowTimeSec
            val d = formatter.format(secondsLeft / (3600 * 24))
            val h = formatter.format((secondsLeft % (3600 * 24)) / 3600)
            val m = formatter.format((secondsLeft % 3600) / 60)
            val s = formatter.format(secondsLeft % 60)
            val disTxt = "距结束  $d 天 $h 时 $m 分 $s 秒"
            val ssb = SpannableStringBuilder(disTxt)
            // startTxt equals length - 20, which is 4 for the usual 24-character text. The span
            // [4,8) covers the day number with its surrounding spaces, and the other three spans
            // match FlashSaleActivity.
            val startTxt = disTxt.length - 6 - 14
            ssb.setSpan(
                SpanView(
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.RE3)
                ),
                startTxt,
                startTxt + 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            ssb.setSpan(
                SpanView(
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.RE3)
                ),
                disTxt.length - 6 - 9,
                disTxt.length - 6 - 5,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            ssb.setSpan(
                SpanView(
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.RE3)
                ),
                disTxt.length - 6 - 4,
                disTxt.length - 6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            ssb.setSpan(
                SpanView(
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.RE3)
                ),
                disTxt.length - 6 + 1,
                disTxt.length - 6 + 5,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.txtTime.text = ssb

        }else binding.txtTime.text ="活动已结束"
    }

}
