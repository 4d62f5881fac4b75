/*
 * Shows point transfer records in a RecyclerView through RecordsEquityAdapter.
 * Navigator.newInstance stores a position int in the fragment arguments under the key returned by
 * getArgPositionKey. initData fills the adapter with a fixed list of three EquityRecordEntity
 * items, and onViewCreated attaches the adapter to the list. Because the adapter is lazy, both
 * methods act on one instance whatever order they run in.
 */
package com.quavimex.feiyinka.ui.equity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import com.quavimex.feiyinka.adapter.equity.RecordsEquityAdapter
import com.quavimex.feiyinka.databinding.FragmentTransferRecordsEquityBinding
import com.quavimex.feiyinka.entity.equity.EquityRecordEntity
import com.quavimex.feiyinka.vm.EquityViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * Description: 积分转让记录
 */
class TransferRecordsEquityFragment: ViewModelFragment<EquityViewModel, FragmentTransferRecordsEquityBinding>() {
    companion object {
        private const val ARG_POSITION = "position"
        val navigator = Navigator()
        /**
         * Exposes the private key so other code can read the position back out of the arguments.
         */
        fun getArgPositionKey(): String {
            return ARG_POSITION
        }
    }

    class Navigator {
        /**
         * Arguments go through a Bundle, so the position survives the fragment being recreated.
         */
        fun newInstance(position: Int): TransferRecordsEquityFragment {
            val fragment = TransferRecordsEquityFragment()
            fragment.arguments = bundleOf(getArgPositionKey() to position)
            return fragment
        }
    }

    /* 与宿主 Activity 共享的 ViewModel */
    private val viewModelLazy: Lazy<EquityViewModel> = createViewModelLazy(
        EquityViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Whichever of initData or onViewCreated runs first creates this single adapter.
     */
    private val adapterLazy: Lazy<RecordsEquityAdapter> = lazy { RecordsEquityAdapter() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTransferRecordsEquityBinding {
        return FragmentTransferRecordsEquityBinding.inflate(inflater, container, false)
    }

    override val viewModel: EquityViewModel
        get() = viewModelLazy.value

    private fun getAdapter(): RecordsEquityAdapter {
        return adapterLazy.value
    }

    override fun initData() {
        super.initData()
        // The three fixed records differ only in their first field and in the fourth field's "1"
        // or "0".
        getAdapter().setList(arrayListOf(
            EquityRecordEntity("1", "2021-03-28   18:58:04", "积分转出（ID:100012）", "1", "2000.00"),
            EquityRecordEntity("2", "2021-03-28   18:58:04", "积分转出（ID:100012）", "0", "2000.00"),
            EquityRecordEntity("3", "2021-03-28   18:58:04", "积分转出（ID:100012）", "0", "2000.00")
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching here shows the list set in initData, since both calls use the same lazy
        // adapter.
        binding.rvList.adapter = getAdapter()
    }
}
