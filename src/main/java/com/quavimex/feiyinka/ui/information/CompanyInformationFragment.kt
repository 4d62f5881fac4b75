package com.quavimex.feiyinka.ui.information

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quavimex.feiyinka.databinding.FragmentCompanyInformationBinding
import com.quavimex.feiyinka.vm.CateViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * 企业资讯 (the information tab). No request serves company news, so it shows its empty state.
 */
class CompanyInformationFragment : ViewModelFragment<CateViewModel, FragmentCompanyInformationBinding>() {

    override val viewModel: CateViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCompanyInformationBinding.inflate(inflater, container, false)
}
