/*
 * Base for activities with a ViewModel and a view binding. onCreate inflates the binding, sets it
 * as the content view, then calls initRequest, initUI, the failure-message hookup, initObserver
 * and initData in that fixed order, so subclasses override only the steps they need. When the
 * ViewModel is a BaseViewModel, each message it posts shows as a toast.
 */
package com.quavimex.library.base

import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.quavimex.library.kit.request.RequestLauncherWrapper

abstract class ViewModelActivity<VM : ViewModel, VB : ViewBinding> : AppCompatActivity() {

    abstract val viewModel: VM

    lateinit var binding: VB
        private set

    abstract fun createBinding(): VB?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createBinding may declare a null return, but a null throws here.
        binding = createBinding()!!
        setContentView(binding.root)
        initRequest()
        initUI(savedInstanceState)
        (viewModel as? BaseViewModel)?.messageLiveData?.observe(this) { showMessage(it) }
        initObserver()
        initData()
    }

    /** Runs in onCreate, where activity-result launchers may still be registered. */
    open fun initRequest() {}

    open fun initUI(savedInstanceState: Bundle?) {}

    open fun initObserver() {}

    open fun initData() {}

    fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(@StringRes res: Int) = showMessage(getString(res))

    fun createPermissionLauncher(onGranted: () -> Unit, onDenied: () -> Unit) =
        RequestLauncherWrapper(registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Counts as granted only when at least one permission was asked and every one was
            // granted; an empty result, as from a cancelled request, counts as denied.
            if (it.isNotEmpty() && it.values.all { granted -> granted }) onGranted() else onDenied()
        })
}
