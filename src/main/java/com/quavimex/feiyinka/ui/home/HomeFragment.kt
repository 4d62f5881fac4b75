package com.quavimex.feiyinka.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.FragmentHomeBinding
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * The home tab: hosts [SingleHomeFragment].
 */
class HomeFragment : ViewModelFragment<HomeViewModel, FragmentHomeBinding>() {

    override val viewModel: HomeViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun initData() {
        if (childFragmentManager.findFragmentById(R.id.homeContainer) == null) {
            childFragmentManager.beginTransaction().add(R.id.homeContainer, SingleHomeFragment()).commit()
        }
    }
}
