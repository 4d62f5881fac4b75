/*
 * Shows a confirmation screen whose text and "view records" target depend on an int type passed in
 * the launching Intent: 1 for a completed points transfer, 2 for a submitted withdrawal.
 * Navigator.start stores the type under Constant.Key.EXTRA_KEY. initUI reads it back, fills the
 * title and content, and captures the same value in the records button's click listener. That
 * listener hands it to openRecordsByType, so one extra decides both the text and the destination
 * screen.
 */
package com.quavimex.feiyinka.ui.equity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.quavimex.feiyinka.databinding.ActivitySuccessPromptBinding
import com.quavimex.feiyinka.ui.home.MainActivity
import com.quavimex.feiyinka.vm.EquityViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.singleTop

/**
 * Description: 成功提示
 */
class SuccessPromptActivity: ViewModelActivity<EquityViewModel, ActivitySuccessPromptBinding>() {
    companion object {
        /**
         * Shared launcher; callers write SuccessPromptActivity.navigator.start(context, type).
         */
        val navigator = Navigator()


        /*返回首页*/
        @JvmStatic
        fun openHome(activity: SuccessPromptActivity, view: View) {
            MainActivity.Launcher.start(activity, true)
        }

        /*转让记录 / 提现记录*/
        @JvmStatic
        fun openRecordsByType(type: Int, activity: SuccessPromptActivity, view: View) {
            // Type 1 opens transfer records and 2 opens withdrawal history; any other value makes
            // the records button do nothing.
            when (type) {
                1 -> TransferRecordsEquityActivity.navigator.start(activity)
                2 -> EquityWithdrawalHistoryActivity.navigator.start(activity)
                else -> {}
            }
        }
    }

    class Navigator {
        /**
         * Only type 1 or 2 gets matching text and a working records button; singleTop is applied
         * to the Intent before launching.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(
                Intent(context, SuccessPromptActivity::class.java)
                .putExtra(Constant.Key.EXTRA_KEY, type)
                .singleTop()
            )
        }
    }

    /**
     * The ViewModel is scoped to this activity's store and is built on the first read of
     * viewModel.
     */
    private val viewModelLazy: Lazy<EquityViewModel> = ViewModelLazy(
        EquityViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    override fun createBinding(): ActivitySuccessPromptBinding {
        return ActivitySuccessPromptBinding.inflate(layoutInflater)
    }

    override val viewModel: EquityViewModel
        get() = viewModelLazy.value

    override fun initUI(savedInstanceState: Bundle?) {
        super.initUI(savedInstanceState)
        // The default of 1 means a launch without the extra shows the transfer wording.
        val type = intent.getIntExtra(Constant.Key.EXTRA_KEY, 1)
        // With no else branch, any other type keeps whatever text the layout defines.
        when (type) {
            1 -> {
                binding.tvTitle.text = "转让成功"
                binding.tvContent.text = "积分已成功转入对方账户，操作完成！"
            }
            2 -> {
                binding.tvTitle.text = "提交成功"
                binding.tvContent.text = "请耐心等待平台审核，我们会在1-3个工作内完成审核！"
            }
        }
        binding.btnBackHome.setOnClickListener { openHome(this, it) }
        binding.btnViewRecords.setOnClickListener { openRecordsByType(type, this, it) }
    }
}
