/*
 * Shows one goods item for replenishment and lets the user pick a spec and buy it. initData reads
 * the spu id passed by start and sends the detail, ensure, spu and appraisal requests to
 * GoodsViewModel. The detail observer then fills in each sku's joined spec ids and names. A tap on
 * tvBuy or a new indexLiveData value opens the spec popup, but only once both the sku list and the
 * detail have arrived. Choosing state 1 in the popup builds a one-item FoldOrder and opens order
 * confirmation.
 */
package com.quavimex.feiyinka.ui.replenishment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityReplenishGoodsDetailBinding
import com.quavimex.feiyinka.entity.goods.FoldGoods
import com.quavimex.feiyinka.entity.goods.FoldOrder
import com.quavimex.feiyinka.entity.goods.SkuEntity
import com.quavimex.feiyinka.popup.ProductSpecPopupWindow
import com.quavimex.feiyinka.ui.order.ConfirmOrderActivity
import com.quavimex.feiyinka.vm.GoodsViewModel
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.singleTop

class ReplenishGoodsDetailActivity : ViewModelActivity<GoodsViewModel,ActivityReplenishGoodsDetailBinding>() {
    companion object{
        fun start(context: Context, id: String) {
            context.startActivity(
                Intent(context, ReplenishGoodsDetailActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_ID, id).singleTop()
            )
        }
    }

    private val mineViewModel: MineViewModel by viewModels()

    /**
     * Built on first access, so the detail and sku list it captures are whatever the LiveData held
     * at that moment, and later updates never reach the order callback. Both callers touch it only
     * after both values are non-null.
     */
    val popup:ProductSpecPopupWindow by lazy {
        val spuId = intent.getStringExtra(Constant.Key.EXTRA_ID)
        val goodsDetailEntity = viewModel.detailLiveData.value
        val skuListLiveData = viewModel.skuListLiveData.value
        ProductSpecPopupWindow(this, SkuEntity()) { selectedSpec, number, state ->
            // state 1: go straight to order confirmation with the selected sku
            if (state == 1){
                // The order takes the spu id of the first sku in the captured list and the shop id
                // of the captured detail.
                val firstSpuId = skuListLiveData?.get(0)?.spuId
                ConfirmOrderActivity.start(
                    this,
                    FoldOrder(
                        "",
                        mutableListOf(
                            FoldGoods(
                                goodsDetailEntity?.shopId.toString(),
                                firstSpuId,
                                selectedSpec.id,
                                number.toString(),
                                "",
                                "5",
                                "1"
                            )
                        )
                    ),
                    5
                )
            }
        }
    }

    override fun createBinding(): ActivityReplenishGoodsDetailBinding = ActivityReplenishGoodsDetailBinding.inflate(layoutInflater)

    override val viewModel: GoodsViewModel by viewModels()

    override fun initUI(savedInstanceState: Bundle?) {
        super.initUI(savedInstanceState)

        binding.tvBuy.setOnClickListener {
            // A tap does nothing until both the sku list and the detail have loaded.
            // detail.picUrls must hold at least one URL, because its first entry is read by index.
            viewModel.skuListLiveData.value?.let {skuList ->
                viewModel.detailLiveData.value?.let { detail ->
                    popup.setData(skuList, detail.skus, 1, detail.picUrls[0], detail.isIntegrate.toInt())
                        .showPopupWindow()
                }
            }
        }

    }

    override fun initData() {
        super.initData()
        intent?.getStringExtra(Constant.Key.EXTRA_ID)?.let {
            viewModel.goodsDetail(id = it)
            viewModel.ensureBySpuId(it)
            viewModel.goodsSpu(it)
            viewModel.goodsAppraises("", it)

        }
    }

    override fun initObserver() {
        super.initObserver()

        // Runs on every detail update and writes into the sku objects of that detail, which the
        // popup later receives as detail.skus.
        viewModel.detailLiveData.observe(this) { detail ->
            // join each sku's spec ids and names into comma separated strings
            for (sku in detail.skus) {
                // For specs with ids 3 and 7 and names Red and L, gatherId becomes 3,7 and
                // gatherName Red,L once the trailing comma is dropped.
                val ids = StringBuilder()
                val names = StringBuilder()
                for (spec in sku.specs) {
                    ids.append(spec.specValueId)
                    ids.append(",")
                    names.append(spec.specValueName)
                    names.append(",")
                }
                // A sku with no specs leaves both builders empty, so this check keeps deleteCharAt
                // from running at index -1 and leaves that sku's gather fields unchanged.
                if (ids.isNotEmpty()) {
                    sku.gatherName = names.deleteCharAt(names.length - 1).toString()
                    sku.gatherId = ids.deleteCharAt(ids.length - 1).toString()
                }
            }
        }
        viewModel.indexLiveData.observe(this) {
            viewModel.skuListLiveData.value?.let { skuList ->
                viewModel.detailLiveData.value?.let { detail ->
                    popup.setData(skuList, detail.skus, 1, detail.picUrls[0], detail.isIntegrate.toInt())
                        .showPopupWindow()
                }
            }
        }

    }
}
