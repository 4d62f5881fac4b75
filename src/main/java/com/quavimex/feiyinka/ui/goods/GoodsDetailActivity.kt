package com.quavimex.feiyinka.ui.goods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityGoodsDetailBinding
import com.quavimex.feiyinka.vm.GoodsViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * Goods detail: hosts the goods-detail navigation graph (the detail, then all its reviews).
 */
class GoodsDetailActivity : ViewModelActivity<GoodsViewModel, ActivityGoodsDetailBinding>() {

    companion object {
        /** endTime: end of the flash sale in epoch seconds. */
        fun start(context: Context, id: String, type: Int = 0, endTime: Int = 0, serviceType: Int = 0) {
            context.startActivity(
                Intent(context, GoodsDetailActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_ID, id)
                    .putExtra(Constant.Key.EXTRA_KEY, type)
                    .putExtra(Constant.Key.EXTRA_DATA, endTime)
                    .putExtra(Constant.Key.EXTRA_INDEX, serviceType)
            )
        }
    }

    override val viewModel: GoodsViewModel by viewModels()

    override fun createBinding() = ActivityGoodsDetailBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // the graph is an XML resource under res/xml (the resource compiler here has no res/navigation)
            val host = NavHostFragment.create(R.xml.nav_goods_detail)
            supportFragmentManager.beginTransaction()
                .replace(R.id.goodsDetailContainer, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
