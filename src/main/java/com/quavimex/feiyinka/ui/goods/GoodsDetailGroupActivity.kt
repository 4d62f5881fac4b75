/*
 * Shows one group-buy goods: its name, its activity price, and its sales price struck through.
 * start passes the activity id and the spu id as extras. initData sends both to groupGoodsDetail,
 * and each groupDetailLiveData value fills the three views.
 */
package com.quavimex.feiyinka.ui.goods

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityGoodsDetailGroupBinding
import com.quavimex.feiyinka.vm.GoodsViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.currency

/**
 * 拼团详情: the group-buy goods of one activity.
 */
class GoodsDetailGroupActivity : ViewModelActivity<GoodsViewModel, ActivityGoodsDetailGroupBinding>() {

    companion object {
        fun start(context: Context, id: String, spuId: String) {
            context.startActivity(
                Intent(context, GoodsDetailGroupActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_ID, id)
                    .putExtra(Constant.Key.EXTRA_DATA, spuId)
            )
        }
    }

    override val viewModel: GoodsViewModel by viewModels()

    override fun createBinding() = ActivityGoodsDetailGroupBinding.inflate(layoutInflater)

    override fun initObserver() {
        viewModel.groupDetailLiveData.observe(this) { goods ->
            binding.tvGoodsName.text = goods?.goodsName
            // Prices go through the library's currency extension; a null goods or a null price
            // leaves the text empty.
            binding.tvActivityPrice.text = goods?.activityPrice?.currency()
            binding.tvSalesPrice.text = goods?.salesPrice?.currency()
            // The strike-through flag is ORed into the existing flags, so the other paint flags
            // are kept and setting it again on later updates changes nothing.
            binding.tvSalesPrice.paintFlags = binding.tvSalesPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun initData() {
        // Missing extras are sent as empty strings.
        viewModel.groupGoodsDetail(
            intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty(),
            intent.getStringExtra(Constant.Key.EXTRA_DATA).orEmpty()
        )
    }
}
