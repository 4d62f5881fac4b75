/*
 * Shows the app version, tappable user-agreement and privacy-policy links, and a check-for-update
 * button. Tapping the button asks HomeViewModel for version data, and the observer opens
 * PopupUpdate only when the server reports a newer build. The popup callback either starts a
 * background thread that streams the APK into the app's external files directory, or launches the
 * installer directly. The download thread reports progress to the popup and to a notification.
 * When it finishes, it stores the file path in updateFile and posts to handler, which on the main
 * thread switches the popup to its install state and starts the installer.
 */
package com.quavimex.feiyinka.ui.setting

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityAboutBinding
import com.quavimex.feiyinka.entity.home.VersionInfo
import com.quavimex.feiyinka.popup.PopupUpdate
import com.quavimex.feiyinka.ui.web.WebViewActivity
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.feiyinka.vm.SetViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.context
import com.quavimex.library.extension.singleTop
import com.quavimex.library.kit.span.ClickMovementMethod
import com.quavimex.library.kit.span.CustomClickSpan
import com.quavimex.library.utils.MxyUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class AboutActivity : ViewModelActivity<SetViewModel, ActivityAboutBinding>() {
    override val viewModel: SetViewModel by viewModels()
    /**
     * Separate from the screen's SetViewModel; it supplies getVersion and the versionLiveData
     * observed in initObserver.
     */
    private val homeViewModel by viewModels<HomeViewModel>()

    // 弹窗回调传入的下载地址
    var updateUrl: String = ""

    private var downloadUrl: String? = null
    private var apkName: String? = null
    private var updateFile: String? = null
    /**
     * Built lazily on first use; in the callback, type 0 starts a download from the given URL and
     * type 1 installs whatever APK is already on disk.
     */
    private val updatePopup: PopupUpdate by lazy {
        PopupUpdate(this) { url: Any?, type: Int ->
            updateUrl = url.toString()
            when (type) {
                0 -> {
                    downloadUrl = updateUrl
                    // downloadFile and installApk both build the file name as apkName plus ".apk",
                    // so this one value ties the saved file to the installed one.
                    apkName = "fyk"
                    startDownloadTask(downloadUrl)
                }
                1 -> {
                    installApk()
                }
            }
        }
    }

    private var notificationManager: NotificationManager? = null
    private val CHANNEL_ID = "messages"
    private var downloadConnection: HttpURLConnection? = null
    private val messageCode = 0
    private var resultCode = 0
    /**
     * Created without a Looper argument, so messages run on the thread that builds the activity,
     * the main thread. That lets the download thread hand off popup and installer work safely. It
     * acts only once updateFile has been set.
     */
    val handler = Handler { msg ->
        if (msg.what == messageCode && updateFile.isNullOrEmpty().not()) {
            updatePopup.setInstallText()
            installApk()
        }
        false
    }


    override fun initObserver() {
        super.initObserver()

        homeViewModel.apply {
            versionLiveData.observe(this@AboutActivity) { status ->
                if (status.flag!! > 1) {
                    if (status.versionCode > MxyUtils.GetVersion.getAppVersionCode(this@AboutActivity)) {
                        // content fills both the second and the last constructor slots.
                        updatePopup.bindVersion(
                            VersionInfo(
                                status.flag,
                                status.content,
                                status.versionName,
                                status.versionCode,
                                status.downloadLink,
                                status.content
                            )
                        )
                            .showPopupWindow()
                    } else showMessage("您所使用已是最新版本")
                } else showMessage("您所使用已是最新版本")
            }
        }
    }

    override fun initUI(savedInstanceState: Bundle?) {
        super.initUI(savedInstanceState)
        binding.apply {
            // Produces the version label followed by " V" and the installed version name, e.g. "…
            // V1.2.3".
            tvVersion.text =
                "${getString(R.string.version_name)} V${MxyUtils.GetVersion.getAppVersionName(this@AboutActivity)}"
            tvAgreement.apply {
                // The movement method sends touches on the text to the click spans; without it the
                // bracketed titles would not react to taps.
                movementMethod = ClickMovementMethod.instance
                // Builds two bracketed titles joined by a connector word; each title carries its
                // own span that opens WebViewActivity with a fixed page and page title.
                text = SpannedString(SpannableStringBuilder().apply {
                    append("《${getString(R.string.user_agreement)}》",
                        CustomClickSpan {
                            WebViewActivity.start(
                                this@AboutActivity,
                                "https://www.app-site.example/openapp/collect.html",
                                "用户协议")

                        },
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    append("及")
                    append("《${getString(com.quavimex.feiyinka.R.string.privacy_policy1)}》",
                        CustomClickSpan { WebViewActivity.start(this@AboutActivity, "https://www.app-site.example/openapp/privacy.html", "隐私政策") },
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            }
            tvUpdate.setOnClickListener { onUpdateClick(it) }
        }
    }

    private fun onUpdateClick(view: View) {
        // The result comes back through the versionLiveData observer set up in initObserver.
        homeViewModel.getVersion()
    }

    override fun createBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }
    /**
     * Runs on the download thread. Data is written only on an HTTP 200 response; any other status
     * writes nothing and never posts to handler.
     */
    private fun downloadFile(builder: NotificationCompat.Builder, id: Int) {
        var input: BufferedInputStream? = null
        var out: BufferedOutputStream? = null
        try {
            if (downloadConnection?.responseCode == HttpURLConnection.HTTP_OK) { // 判断是否下载成功
                input = BufferedInputStream(downloadConnection?.inputStream)
                val save = context.getExternalFilesDir(null)?.run { File(path) }
                if (save != null && save.exists()) save.mkdirs()
                val file = File(save, "${apkName}.apk")
                if (!file.exists()) file.createNewFile()
                if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                    runOnUiThread { Toast.makeText(this, "SD卡不可用~", Toast.LENGTH_SHORT).show() }
                }
                out = BufferedOutputStream(FileOutputStream(file))
                val buffer = ByteArray(8192)
                var len: Int
                var sum = 0
                // A null connection gives 0 here. An unknown length (-1) also fails the count > 0
                // check below, so progress is then never reported.
                val count = downloadConnection?.contentLength ?: 0
                while (input.read(buffer).also { len = it } != -1) {
                    out.write(buffer, 0, len)
                    sum += len
                    if (count > 0) {
                        // Example: 4096 of 16384 bytes read gives (4096 / 16384 × 100) = 25.
                        val progress = (sum.toFloat() / count * 100).toInt()
                        // The popup is a view, so it is updated on the UI thread, while the
                        // notification is posted straight from this thread.
                        runOnUiThread { updatePopup.updateProgress(progress) }
                        builder.setProgress(100, progress, false)
                        builder.setContentText("下载$progress%")
                        notificationManager!!.notify(id, builder.build())
                    }
                }
                builder.setStyle(NotificationCompat.BigTextStyle().bigText("下载完成,点击安装"))
                notificationManager!!.notify(id, builder.build())
                // Must be set before the message is sent, because the handler ignores the message
                // while updateFile is null or empty.
                updateFile = file.absolutePath
                handler.sendEmptyMessage(messageCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }


    /**
     * 安装应用
     */
    private fun installApk() {
        try {
            // Resolves the same directory and file name that downloadFile wrote to.
            val file = context.getExternalFilesDir(null)?.run {File(path)}
            val apkFile = File(file, "${apkName}.apk")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //7.0及以上通过FileProvider提供安装包
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                val uri =
                    FileProvider.getUriForFile(this, "com.quavimex.feiyinka.FileProvider", apkFile)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                // On older releases a plain file URI is built from the path recorded by
                // downloadFile.
                val uri = Uri.parse("file://" + updateFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            startActivity(intent);
            // Removes the download notification, which was posted under id 0.
            notificationManager!!.cancel(0);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
    /**
     * Sets notificationManager, which downloadFile and installApk dereference with !!, so this
     * must run before them. Channels exist only from Android 8.0.
     */
    private fun createNotificationChannel() {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            // Register the channel with the system
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    /**
     * Returns resultCode immediately, without waiting for the download thread to finish.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun startDownloadTask(downloadUrl: String?): Int {
        // the connection is opened on the download thread, not on the main thread
        Thread {
            try {

                //创建通道
                createNotificationChannel()
                val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
                    setSmallIcon(R.mipmap.app_icon)
                    setContentTitle("正在下载")
                    setContentText("正在更新APP")
                    setAutoCancel(true)
                    setOnlyAlertOnce(true)
                }
                val url = URL(downloadUrl)
                downloadConnection = url.openConnection() as HttpURLConnection
                downloadConnection?.requestMethod = "GET"
                // The read timeout is 50 seconds. Asking for identity encoding stops transparent
                // gzip, so contentLength matches the bytes actually read and the progress math
                // holds.
                downloadConnection?.readTimeout = 50000
                downloadConnection?.setRequestProperty("Accept-Encoding", "identity")
                downloadConnection?.connect()
                downloadFile(builder, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
        return resultCode
    }

    /**
     * Opens this screen with the singleTop extension applied to the launch intent.
     */
    companion object Launcher {
        fun start(context: Context) =
            context.startActivity(Intent(context, AboutActivity::class.java).singleTop())
    }
}
