/*
 * Shows a flash-sale list with a live countdown to a fixed end time. Data flows from
 * HomeViewModel.seckillHall into seckillDataLiveData, whose observer fills the adapter and asks
 * the view model to count down. Each countdownLiveData emission calls updateCountdown, which
 * rebuilds the remaining-time text. Tapping the buy button opens ConfirmOrderActivity with a
 * one-item order, tapping a row opens GoodsDetailActivity, and pull-to-refresh reloads the same
 * data.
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
import com.quavimex.feiyinka.adapter.home.FlashSaleAdapter
import com.quavimex.feiyinka.databinding.ActivityFlashSaleBinding
import com.quavimex.feiyinka.entity.goods.FoldGoods
import com.quavimex.feiyinka.entity.goods.FoldOrder
import com.quavimex.feiyinka.entity.home.SeckillGoods
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.ui.order.ConfirmOrderActivity
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop
import com.quavimex.library.widget.SpanView
import java.text.DecimalFormat
import java.time.Instant
import java.util.ArrayList

class FlashSaleActivity : ViewModelActivity<HomeViewModel, ActivityFlashSaleBinding>(){
    /**
     * Launches this screen with the intent passed through the library's singleTop extension.
     */
    companion object FlashSaleNavigator {
        fun start(context: Context) {
            context.startActivity(Intent(context, FlashSaleActivity::class.java).singleTop())
        }
    }

    /**
     * The "00" pattern pads each time unit to at least two digits, so 5 becomes "05", which the
     * span offsets in updateCountdown depend on.
     */
    private val formatter = DecimalFormat("00")
    override val viewModel by viewModels<HomeViewModel>()
    val adapter by lazy { FlashSaleAdapter() }

    /**
     * 初始化界面
     */
    override fun initUI(savedInstanceState: Bundle?) {
        binding.rv.adapter = adapter
        // Only the buy button child reacts; other child clicks fall through and do nothing.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (view.id == R.id.tvGoPanicBuying) {
                val item = adapter.data[position]
                // The order is built only while seckillNum is below limitNum; otherwise the tap is
                // ignored.
                if (item.seckillNum < item.limitNum) {
                    val foldGoods =  FoldGoods(
                        item.shopId.toString(),
                        item.spuId,
                        item.skuId,
                        "1",
                        item.seckillPrice,
                        "3",
                        "1",
                    )

                    // The order wraps exactly one FoldGoods, with an empty string as its first
                    // argument.
                    val foldOrder = FoldOrder("", mutableListOf(foldGoods))
                    ConfirmOrderActivity.start(this, foldOrder)
                }
            }
        }
        // A null id becomes an empty string, and the last argument is the same number used as
        // endTime in updateCountdown.
        adapter.setOnItemClickListener { adapter, view, position ->
            GoodsDetailActivity.start(this, (adapter.data[position] as SeckillGoods).id ?: "", 1, 1657099156)
        }
        binding.srl.setOnRefreshListener {
            viewModel.seckillHall()
        }

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, so both images hide once it has collapsed 160 pixels or more.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset > -160) {
                binding.ivSpike.visibility = View.VISIBLE
                binding.ivTop.visibility = View.VISIBLE
            }
            else if (verticalOffset <= -160){
            binding.ivSpike.visibility = View.GONE
            binding.ivTop.visibility = View.GONE
        }
        })

    }

    /**
     * 初始化ViewBinding
     */
    override fun createBinding(): ActivityFlashSaleBinding {
        return ActivityFlashSaleBinding.inflate(layoutInflater)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // Starts from an empty list so the adapter has data before the first response arrives.
        adapter.setNewInstance(ArrayList())
        viewModel.seckillHall()
        // Renders the countdown once right away, so the text is filled before the first tick.
        updateCountdown()
        viewModel.countdown(100000L)
    }

    /**
     * 初始化界面观察者
     */
    override fun initObserver() {
        super.initObserver()
        // Fires after each load, including pull-to-refresh, so finishRefresh ends the refresh
        // spinner.
        viewModel.seckillDataLiveData.observe(this) {
            binding.srl.finishRefresh()
            // Only the first record's goods are shown; an empty result keeps the current list.
            if (it.records.size > 0) {
                adapter.setNewInstance(it.records[0].seckillGoods)
            }
            // The countdown is requested again after every load, not only from initData.
            viewModel.countdown(100000L)
        }

        viewModel.countdownLiveData.observe(this) {
            updateCountdown()
        }

    }

    fun updateCountdown(){
        // Both branches give whole seconds since the epoch: Instant is used from API 26 and
        // milliseconds divided by 1000 below that.
        val nowTimeSec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Instant.now().epochSecond
        } else {
            System.currentTimeMillis() / 1000
        }
        val endTime = 1657099156 //秒杀活动结束时间
        // Once nowTimeSec reaches endTime, the else branch shows the ended message and no spans.
        if (endTime > nowTimeSec) {
            val secondsLeft = endTime - nowTimeSec
            // Example: 90061 seconds left gives 1 day, 90061 % 86400 = 3661 so 1 hour, 90061 %
            // 3600 = 61 so 1 minute, and 1 second, shown as "01 天 01 时 01 分 01 秒".
            val d = formatter.format(secondsLeft / (3600 * 24))
            val h = formatter.format((secondsLeft % (3600 * 24)) / 3600)
            val m = formatter.format((secondsLeft % 3600) / 60)
            val s = formatter.format(secondsLeft % 60)
            val disTxt = "距结束  $d 天 $h 时 $m 分 $s 秒"
            val ssb = SpannableStringBuilder(disTxt)
            // With two-digit fields the text has 24 characters, so length - 6 is 18 and the four
            // spans cover [4,8), [9,13), [14,18) and [19,23). Each covers one number plus the
            // space on either side. Offsets are counted back from the end, and the day span
            // assumes d has two characters.
            ssb.setSpan(
                SpanView(
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.RE3)
                ),
                disTxt.length - 6 - 14,
                disTxt.length - 6 - 10,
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
