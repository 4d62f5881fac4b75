/*
 * Hosts CompanyInformationFragment in informationContainer. The activity owns a CateViewModel, and
 * that fragment takes its CateViewModel from the activity, so both use the same instance.
 */
package com.quavimex.feiyinka.ui.information

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityCompanyInformationBinding
import com.quavimex.feiyinka.vm.CateViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 企业资讯 as a page of its own: hosts [CompanyInformationFragment].
 */
class CompanyInformationActivity : ViewModelActivity<CateViewModel, ActivityCompanyInformationBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CompanyInformationActivity::class.java))
        }
    }

    override val viewModel: CateViewModel by viewModels()

    override fun createBinding() = ActivityCompanyInformationBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores it, and adding it again would stack two copies.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.informationContainer, CompanyInformationFragment()).commit()
        }
    }
}
