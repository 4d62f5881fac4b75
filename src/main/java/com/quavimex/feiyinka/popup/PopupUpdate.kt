/*
 * Shows a version-update dialog whose single button handles both download and install. Callers
 * chain bindVersion, setInstallText and updateProgress, all of which write through the binding
 * assigned in onViewCreated, so they need the content view set in init first. A tap on the button
 * picks its action from the text the button currently shows. It then hands the stored download
 * link to the callback with flag 0 for download or 1 for install.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupVersionBinding
import com.quavimex.feiyinka.entity.home.VersionInfo
import razerdp.basepopup.BasePopupWindow
import unnamed.throttleClick
import unnamed.ToastUtils

/**
 * 版本更新
 */
class PopupUpdate(context: Context, private val callback: ((link: Any?, flag: Int) -> Unit)?) :
    BasePopupWindow(context) {

    private lateinit var binding: PopupVersionBinding
    private var downloadLink: String? = null

    init {
        // Outside taps do not close the popup, so only the cancel icon or the callback's handling
        // ends it.
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setContentView(createPopupById(R.layout.popup_version))
    }

    fun setInstallText(): PopupUpdate {
        binding.tvUpdate.text = context.getString(R.string.install_now)
        return this
    }

    fun bindVersion(versionInfo: VersionInfo): PopupUpdate {
        binding.tvVersion.text = versionInfo.versionName
        binding.tvContent.text = versionInfo.content
        // A flag of 3 hides the cancel icon, which leaves the dialog with no close control of its
        // own.
        binding.ivCancel.visibility = if (versionInfo.flag == 3) View.GONE else View.VISIBLE
        downloadLink = versionInfo.downloadLink
        return this
    }

    fun updateProgress(progress: Int): PopupUpdate {
        binding.progressBar.progress = progress
        // For progress 45 the button reads 已下载45%, which matches neither action string, so taps
        // show the toast until setInstallText runs.
        binding.tvUpdate.text = "已下载${progress}%"
        return this
    }


    override fun onViewCreated(contentView: View) {
        binding = PopupVersionBinding.bind(contentView)
        binding.ivCancel.setOnClickListener { dismiss() }
        binding.tvUpdate.throttleClick(1000) {
            when {
                binding.tvUpdate.text.toString() == context.getString(R.string.update_immediately) -> {
                    // The callback is not invoked if no link was bound.
                    downloadLink?.let { callback?.invoke(it, 0) }
                }
                binding.tvUpdate.text.toString() == context.getString(R.string.install_now) -> {
                    downloadLink?.let { callback?.invoke(it, 1) }
                }
                else -> {
                    ToastUtils.show("软件正在更新中，请操作等待")
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
