/*
 * Fragment counterpart of ViewModelActivity. initRequest runs in onCreate, and onCreateView
 * inflates the binding and then runs initObserver and initData before returning the root view.
 * There is no initUI step and no automatic hookup of messageLiveData, so subclasses show failures
 * themselves through showMessage.
 */
package com.quavimex.library.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.quavimex.library.kit.request.RequestLauncherWrapper

abstract class ViewModelFragment<VM : ViewModel, VB : ViewBinding> : Fragment() {

    abstract val viewModel: VM

    lateinit var binding: VB
        private set

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRequest()
    }

    // Subclasses override onViewCreated without calling super, so the set-up runs here.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null binding throws here, and binding is replaced each time the view is created again.
        binding = createBinding(inflater, container)!!
        initObserver()
        initData()
        return binding.root
    }

    /** Runs in onCreate, where activity-result launchers may still be registered. */
    open fun initRequest() {}

    open fun initObserver() {}

    open fun initData() {}

    fun showMessage(msg: String) {
        // No toast is shown once the fragment is detached, because context is then null.
        Toast.makeText(context ?: return, msg, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(@StringRes res: Int) = showMessage(getString(res))

    fun createPermissionLauncher(onGranted: () -> Unit, onDenied: () -> Unit) =
        RequestLauncherWrapper(registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The same rule as in ViewModelActivity applies: an empty result counts as denied.
            if (it.isNotEmpty() && it.values.all { granted -> granted }) onGranted() else onDenied()
        })
}
