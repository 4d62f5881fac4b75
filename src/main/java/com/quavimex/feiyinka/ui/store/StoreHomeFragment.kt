/*
 * Holds the store's home tab and puts StoreEventsFragment.create(0) into homeContainer through the
 * child fragment manager.
 */
package com.quavimex.feiyinka.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.FragmentStoreHomeBinding
import com.quavimex.feiyinka.vm.StoreViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * 店铺首页: hosts the promotions page.
 */
class StoreHomeFragment : ViewModelFragment<StoreViewModel, FragmentStoreHomeBinding>() {

    override val viewModel by activityViewModels<StoreViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStoreHomeBinding.inflate(inflater, container, false)

    override fun initData() {
        // The child is added only when the container is empty, so one restored after recreation is
        // not added twice.
        if (childFragmentManager.findFragmentById(R.id.homeContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.homeContainer, StoreEventsFragment.create(0))
                .commit()
        }
    }
}
