/*
 * Hosts ShopCollectionFragment and toggles an edit mode through MineViewModel. The title bar's
 * right button flips editModeLive by calling setFlag with the opposite of its current value. The
 * fragment is added only on first creation.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityCollectionBinding
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * 我的收藏：收藏的店铺；标题右侧切换编辑
 */
class CollectionActivity : ViewModelActivity<MineViewModel, ActivityCollectionBinding>() {

    override val viewModel: MineViewModel by viewModels()

    override fun createBinding() = ActivityCollectionBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the fragment on its own, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ShopCollectionFragment.newInstance(0))
                .commit()
        }
        binding.titleBar.setOnRightClickListener {
            // A null value counts as off, so the first tap passes true.
            viewModel.setFlag(viewModel.editModeLive.value != true)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CollectionActivity::class.java).singleTop())
        }
    }
}
