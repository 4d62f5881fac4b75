/*
 * Shows the store's name and address from shopInfoLiveData in the activity-scoped StoreViewModel.
 * It loads nothing itself.
 */
package com.quavimex.feiyinka.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quavimex.feiyinka.databinding.FragmentStoreCustomerServiceBinding
import com.quavimex.feiyinka.vm.StoreViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * 联系客服: the store's name and address.
 */
class StoreCustomerServiceFragment : ViewModelFragment<StoreViewModel, FragmentStoreCustomerServiceBinding>() {

    override val viewModel by activityViewModels<StoreViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStoreCustomerServiceBinding.inflate(inflater, container, false)

    override fun initObserver() {
        // Tied to viewLifecycleOwner, so each recreated view receives the latest value and
        // destroyed views receive none.
        viewModel.shopInfoLiveData.observe(viewLifecycleOwner) {
            binding.tvName.text = it.name
            binding.tvAddress.text = it.fullAddress
        }
    }
}
