/*
 * Points transfer form with three inputs: mobile, points and account. Every edit to any of them
 * reruns updateSubmitButton through onInputChanged, which enables the confirm button and swaps its
 * background only when all three lengths meet their limits. Confirm opens SuccessPromptActivity
 * with type 1, so that screen shows transfer wording and links to transfer records. The title
 * bar's right action opens the transfer records directly.
 */
package com.quavimex.feiyinka.ui.equity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityTransferOfPointsBinding
import com.quavimex.feiyinka.vm.EquityViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * Description: 积分转让
 */
class TransferOfPointsActivity: ViewModelActivity<EquityViewModel, ActivityTransferOfPointsBinding>() {
    companion object {
        val navigator = Navigator()

        /**
         * Lets listeners reach the private updateSubmitButton through the companion; the companion
         * can call it because it sits inside this class.
         */
        @JvmStatic
        fun onInputChanged(activity: TransferOfPointsActivity) {
            activity.updateSubmitButton()
        }

        @JvmStatic
        fun openTransferRecords(activity: TransferOfPointsActivity, view: View) {
            TransferRecordsEquityActivity.navigator.start(activity)
        }

        @JvmStatic
        fun openTransferSuccess(activity: TransferOfPointsActivity, view: View) {
            // Type 1 selects the transfer text on the success screen and makes its records button
            // open TransferRecordsEquityActivity.
            SuccessPromptActivity.navigator.start(activity, 1)
        }
    }

    class Navigator {
        /**
         * Launches with no extras; the form always starts empty.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, TransferOfPointsActivity::class.java)
                .singleTop()
            )
        }
    }

    /**
     * The ViewModel is scoped to this activity's store and created lazily on first access.
     */
    private val viewModelLazy: Lazy<EquityViewModel> = ViewModelLazy(
        EquityViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    override val viewModel: EquityViewModel
        get() = viewModelLazy.value

    override fun initUI(savedInstanceState: Bundle?) {
        super.initUI(savedInstanceState)
        // All three watchers do the same work after each edit, so the button state always reflects
        // every field, whichever one changed.
        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onInputChanged(this@TransferOfPointsActivity)
            }
        })
        binding.etTransferPoints.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onInputChanged(this@TransferOfPointsActivity)
            }
        })
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onInputChanged(this@TransferOfPointsActivity)
            }
        })
        // The title bar's right-side action shows the transfer history.
        binding.titleBar.setOnRightClickListener { openTransferRecords(this, it) }
        // Confirm only moves to the success screen.
        binding.btnConfirm.setOnClickListener { openTransferSuccess(this, it) }
    }

    override fun createBinding(): ActivityTransferOfPointsBinding {
        return ActivityTransferOfPointsBinding.inflate(layoutInflater)
    }

    /* 积分、11位手机号和账户都已填写时才可提交 */
    private fun updateSubmitButton() {
        // Only text lengths are checked, not content. Points need at least 3 characters, mobile
        // exactly 11, and account at least 2. For example, "100", an 11-digit number and "ab"
        // enable the button, while "99" in points disables it. Before the first edit, the button
        // keeps its layout state.
        if (binding.etTransferPoints.text.toString().length > 2
            && binding.etMobile.text.toString().length == 11
            && binding.etAccount.text.toString().length > 1) {
            binding.btnConfirm.isEnabled = true
            // Each branch sets both the enabled flag and the drawable, so the look and the
            // clickability stay paired.
            binding.btnConfirm.background = resources.getDrawable(R.drawable.bg_r10_re3)
        } else {
            binding.btnConfirm.isEnabled = false
            binding.btnConfirm.background = resources.getDrawable(R.drawable.bg_r10_bdf)
        }
    }
}
