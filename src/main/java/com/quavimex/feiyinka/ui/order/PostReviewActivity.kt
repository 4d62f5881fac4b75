/*
 * Lets the user review one ordered item. The item arrives as a serializable GoodsEntity extra and
 * is shown with its name, spec and picture. On submit the view model gets a map holding the item
 * id, the star rating as an integer and the trimmed text. A non-null appraiseResultLiveData
 * emission shows a toast and closes the screen.
 */
package com.quavimex.feiyinka.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityPostReviewBinding
import com.quavimex.feiyinka.entity.order.GoodsEntity
import com.quavimex.feiyinka.vm.OrderViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.extension.loadRoundCornerImage
import com.quavimex.library.extension.singleTop

/**
 * 晒单评价（一件商品）
 */
class PostReviewActivity : ViewModelActivity<OrderViewModel, ActivityPostReviewBinding>() {
    companion object {
        fun start(context: Context, goods: GoodsEntity) {
            context.startActivity(Intent(context, PostReviewActivity::class.java).putExtra(EXTRA_DATA, goods).singleTop())
        }
    }

    override val viewModel: OrderViewModel by viewModels()
    /**
     * A missing or wrong-typed extra falls back to an empty GoodsEntity. The screen then shows
     * blanks, and a submit sends "" as orderItemId.
     */
    private val goods by lazy { intent.getSerializableExtra(EXTRA_DATA) as? GoodsEntity ?: GoodsEntity() }

    override fun createBinding() = ActivityPostReviewBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvGoodsName.text = goods.spuName
        binding.tvSpec.text = goods.specInfo
        binding.ivGoods.loadRoundCornerImage(goods.picUrl, 7, R.mipmap.default_diagram)
        binding.btnSubmit.setOnClickListener {
            val content = binding.etContent.text.toString().trim()
            // Text made only of spaces counts as empty, because it was trimmed first.
            if (content.isEmpty()) {
                showMessage("请输入评价内容")
                return@setOnClickListener
            }
            // toInt() truncates the rating, so 3.5 stars is sent as 3 and 0.5 as 0.
            viewModel.submitGoodsAppraises(
                mapOf("orderItemId" to (goods.id ?: ""), "goodsScore" to binding.ratingBar.rating.toInt(), "content" to content)
            )
        }
    }

    override fun initObserver() {
        viewModel.appraiseResultLiveData.observe(this) {
            // Only a non-null result counts as success; null is ignored and the screen stays open.
            if (it == null) return@observe
            showMessage("评价成功")
            finish()
        }
    }
}
