/*
 * Shows the user's shipping addresses, each row the contact name over the full address. initData
 * calls addressList, and every addressListLive emission replaces the adapter's contents; rows have
 * no click handling here.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityAddressBinding
import com.quavimex.feiyinka.entity.address.AddressEntity
import com.quavimex.feiyinka.vm.AddressViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * 地址管理：收货地址列表
 */
class AddressActivity : ViewModelActivity<AddressViewModel, ActivityAddressBinding>() {

    override val viewModel: AddressViewModel by viewModels()
    private val adapter by lazy {
        // The lambda picks which two AddressEntity fields TextItemAdapter writes into each row.
        TextItemAdapter<AddressEntity> { it.contact to it.fullAddress }
    }

    override fun createBinding() = ActivityAddressBinding.inflate(layoutInflater)

    override fun initObserver() {
        binding.rvAddress.adapter = adapter
        // setList swaps the whole list, so each load replaces the rows rather than appending to
        // them.
        viewModel.addressListLive.observe(this) { adapter.setList(it) }
    }

    override fun initData() {
        viewModel.addressList()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddressActivity::class.java).singleTop())
        }
    }
}
