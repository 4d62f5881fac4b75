/*
 * Hosts the app's five-tab home screen and its in-app update flow. initUI builds the tab bar and
 * shows the agreement popup. initData starts the view-model loads, and initObserver reacts to the
 * version and user-info results. Tab selection goes through switchFragment, which keeps one
 * instance of each fragment and hides or shows them within a single FragmentManager. A newer
 * version opens updatePopup. Its download choice runs downloadUpdate on a background thread, which
 * fills updateFile and signals handler, and handler then calls installApk on the main thread.
 */
package com.quavimex.feiyinka.ui.home

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityMainBinding
import com.quavimex.feiyinka.entity.home.VersionInfo
import com.quavimex.feiyinka.popup.AllowAgreementPopupWindow
import com.quavimex.feiyinka.popup.PopupUpdate
import com.quavimex.feiyinka.ui.classify.ViceCateFragment
import com.quavimex.feiyinka.ui.information.CompanyInformationFragment
import com.quavimex.feiyinka.ui.login.LoginActivity
import com.quavimex.feiyinka.ui.mall.MallFragment
import com.quavimex.feiyinka.ui.mine.MineFragment
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.feiyinka.websocket.JWebSocketService
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.event.CategoryEvent
import com.quavimex.library.event.CityEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.extension.clearTask
import com.quavimex.library.extension.context
import com.quavimex.library.extension.newTask
import com.quavimex.library.utils.MxyUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The hooks initData, initObserver, initRequest and initUI are overrides of ViewModelActivity.
 * Fragments, popups and download state are kept as fields so that the tab listener, the popup
 * callbacks and the download thread can share them.
 */
class MainActivity: ViewModelActivity<HomeViewModel,ActivityMainBinding>() {

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Zero means no press
     * has been recorded yet.
     */
    private var lastBackTime: Long = 0

    override val viewModel: HomeViewModel by viewModels()

    private val mineViewModel: MineViewModel by viewModels()

    private val viceCateFragment by lazy { ViceCateFragment() }

    private val homeFragment by lazy { HomeFragment() }

    private val mallFragment by lazy { MallFragment() }

    private val companyInfoFragment by lazy { CompanyInformationFragment() }

    private val mineFragment by lazy { MineFragment() }

    /**
     * Callback value 0 closes the activity. Value 1 clears Constant.isAllowAgreement, and initUI
     * shows this popup only while that flag is true.
     */
    private val agreementPopup by lazy {
        AllowAgreementPopupWindow(this) {
            when (it) {
                0 ->  finish()
                1 ->  {
                    Constant.isAllowAgreement = false
                }
            }
        }
    }

    /**
     * Binding uses BIND_AUTO_CREATE, so the service is created if it is not running. The
     * connection callbacks are empty, so nothing here talks to the service. This runs each time
     * userInfoLive emits.
     */
    private fun bindWebSocketService() {
        val intent = Intent(this, JWebSocketService::class.java)
        bindService(intent, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
            override fun onServiceDisconnected(name: ComponentName?) {}
        }, Context.BIND_AUTO_CREATE)
    }

    override fun createBinding() = ActivityMainBinding.inflate(layoutInflater)

    /**
     * User info is requested only when a token exists. Its result reaches the userInfoLive
     * observer, which then binds the web socket service, so the socket is bound only for a
     * logged-in user.
     */
    override fun initData() {
        super.initData()
        viewModel.goodsPage()
        viewModel.getVersion()
        viewModel.getAgentName()
        if (!Constant.userToken.isNullOrEmpty()) {
            mineViewModel.loadUserInfo()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initObserver() {
        super.initObserver()
        // A second press within 2000 ms closes the activity. For example, a press at t=10000 shows
        // the hint. A press at t=11500 (diff 1500) finishes, while a press at t=12500 (diff 2500)
        // shows the hint again and resets the time.
        onBackPressedDispatcher.addCallback {
            if (System.currentTimeMillis() - lastBackTime < 2000) {
                finish()
            } else {
                lastBackTime = System.currentTimeMillis()
                showMessage(R.string.exit_app_hint)
            }

        }
        viewModel.versionLiveData.observe(this) {
            // flag must be non-null here, or the !! throws. The popup opens only when flag is
            // above 1 and the server versionCode beats the installed one, e.g. flag 2, server 15,
            // local 14.
            if (it.flag!! > 1) {
                val localVersion = MxyUtils.GetVersion.getAppVersionCode(this@MainActivity)
                if (it.versionCode > localVersion) {
                    updatePopup.bindVersion(VersionInfo(it.flag,it.content,it.versionName,it.versionCode,it.downloadLink, it.content)).showPopupWindow()
                }
            }
        }
        // Stores the interview URL and user id in Constant before binding, so they are set before
        // the socket service is bound.
        mineViewModel.userInfoLive.observe(this) {
            Constant.interviewUrl = it.interviewUrl
            Constant.userID = it.userId
            bindWebSocketService()
        }
    }

    override fun initRequest() {
        super.initRequest()
        // Runs once permission is granted, and re-reads pendingUrl, the URL the update popup saved
        // before asking. The second callback only shows the denial message.
        createPermissionLauncher({
            appUrl = pendingUrl
            apkName = "fyk"
            downloadUpdate(appUrl)
        }, {
            showMessage(R.string.permission_deny)
        })
    }

    override fun initUI(savedInstanceState: Bundle?) {
        super.initUI(savedInstanceState)
        if (Constant.isAllowAgreement == true) {
            agreementPopup.showPopupWindow()
        }
        // Tabs are added in the fixed order home, classification, mall, information, my. Their
        // positions 0 to 4 must match the when branches in switchFragment and the position-4 login
        // check.
        binding.tabLayout.let { tabLayout ->
            tabLayout.addTab(tabLayout.newTab().also { tab ->
                val contentView: View =
                    layoutInflater.inflate(R.layout.tab_main, null)
                (contentView.findViewById<View>(R.id.tabMain) as TextView)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tab_home, 0, 0)
                (contentView.findViewById<View>(R.id.tabMain) as TextView).text =
                    getString(R.string.home)
                tab.customView = contentView
            })
            tabLayout.addTab(tabLayout.newTab().also { tab ->
                val contentView: View =
                    layoutInflater.inflate(R.layout.tab_main, null)
                (contentView.findViewById<View>(R.id.tabMain) as TextView)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tab_classification, 0, 0)
                (contentView.findViewById<View>(R.id.tabMain) as TextView).text =
                    getString(R.string.classification)
                tab.customView = contentView
            })
            tabLayout.addTab(tabLayout.newTab().also { tab ->
                val contentView: View =
                    layoutInflater.inflate(R.layout.tab_main, null)
                (contentView.findViewById<View>(R.id.tabMain) as TextView)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tab_mall, 0, 0)
                (contentView.findViewById<View>(R.id.tabMain) as TextView).text =
                    getString(R.string.mall)
                tab.customView = contentView
            })
            tabLayout.addTab(tabLayout.newTab().also { tab ->
                val contentView: View =
                    layoutInflater.inflate(R.layout.tab_main, null)
                (contentView.findViewById<View>(R.id.tabMain) as TextView)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tab_information, 0, 0)
                (contentView.findViewById<View>(R.id.tabMain) as TextView).text =
                    getString(R.string.information)
                tab.customView = contentView
            })
            tabLayout.addTab(tabLayout.newTab().also { tab ->
                val contentView: View =
                    layoutInflater.inflate(R.layout.tab_main, null)
                (contentView.findViewById<View>(R.id.tabMain) as TextView)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tab_my, 0, 0)
                (contentView.findViewById<View>(R.id.tabMain) as TextView).text =
                    getString(R.string.my)
                tab.customView = contentView
            })
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Holds the position of the last tab left. TabLayout calls onTabUnselected before
                // onTabSelected, so when a new tab is chosen this still names the tab the user
                // came from.
                private var selectedIndex = 0

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val tabPosition = tab?.position ?: 0
                    val token = Constant.userToken
                    // the "my" tab needs a login; go back to the previous tab instead
                    if (token.isNullOrEmpty() && tabPosition == 4) {
                        // Reselecting the earlier tab calls onTabSelected again with that
                        // position. switchFragment then returns early because that fragment is
                        // already visible.
                        tabLayout.getTabAt(selectedIndex)?.select()
                        LoginActivity.start(this@MainActivity)
                        return
                    }
                    selectedIndex = tab?.position ?: 0
                    switchFragment(selectedIndex)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { selectedIndex = it.position }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        // Tab index passed in by Launcher.start. It defaults to 0, the home tab.
        val index = intent.getIntExtra(Constant.Key.EXTRA_INDEX,0)

        switchFragment(index)

        // The tab is selected after a 500 ms delay, once the tab bar is laid out. Selecting tab 4
        // without a token therefore still sends the user to login. Selecting tab 0, already
        // selected by default, only triggers the empty onTabReselected.
        binding.tabLayout.postDelayed({
            binding.tabLayout.getTabAt(index)?.select()
        }, 500)
    }

    private fun switchFragment(index: Int) {

        // Only 0 to 4 are valid, and any other index leaves the screen unchanged. Index 0 reaches
        // homeFragment through the else branch.
        if (index > 4 || index < 0) {
            return
        }

        val fragment = when (index) {
            1 -> {
                viceCateFragment
            }
            2-> {
                mallFragment
            }
            3 -> {
                companyInfoFragment
            }
            4 -> {
                mineFragment
            }
            else -> homeFragment
        }

        // Skipping an already visible fragment avoids an empty transaction. It also means
        // CategoryEvent is posted only when the view actually switches to tab 1.
        if (fragment.isAdded && fragment.isVisible) return

        supportFragmentManager.beginTransaction().run {
            val fragments = supportFragmentManager.fragments
            // Every fragment the manager holds is hidden first, so only the target remains visible
            // after commit. Fragments are never removed, so each keeps its state between tab
            // switches.
            fragments.forEach { hide(it) }

            if (fragment.isAdded) show(fragment)
            else add(R.id.container,fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)

            commit()
        }
        if(index == 1){
            LiveDataBus.post(CategoryEvent())
        }
    }

    private val updatePopup by lazy {
        // The URL is saved to pendingUrl first, so the permission callback in initRequest can
        // restart the same download. Type 0 starts a download and type 1 installs; any other type
        // is ignored.
        PopupUpdate(this) { url,type->
            pendingUrl = url.toString()
            when (type) {
                0 -> {
                    appUrl = pendingUrl
                    apkName = "fyk"
                    // With notifications off, the dialog asks the user to enable them. Its cancel
                    // button still starts the download, but its settings button does not.
                    if (!MxyUtils.NotificationUtils.checkNotifySetting(this)) {
                        showNotifyDialog()
                    }else{
                        downloadUpdate(appUrl)
                    }

                }
                1 -> {
                    installApk()
                }
                else -> {}
            }
        }
    }

    private var apkName: String? = null
    private var appUrl: String? = null
    /**
     * Created during construction on the main thread, so this callback runs on the main looper.
     * That lets the download thread's finish signal update the popup and launch the installer
     * safely from the UI thread. Returning false lets the message reach the Handler's own
     * handleMessage as well.
     */
    private val handler = Handler { msg ->
        if (msg.what == downloadDoneWhat  && !TextUtils.isEmpty(updateFile)) {
            updatePopup.setInstallText()
            installApk()
        }
        false
    }
    private val downloadDoneWhat: Int = 0
    /**
     * Absolute path of the finished APK, set by downloadApk just before it signals the handler.
     * The handler installs only when this is non-empty.
     */
    private var updateFile: String? = null
    private var notificationManager: NotificationManager? = null
    private val channelId: String = "messages"
    /**
     * Opened on the download thread in downloadUpdate and read by downloadApk on that same thread.
     */
    private var downloadConnection: HttpURLConnection? = null

    private var downloadResult : Int = 0

    private var pendingUrl: String = ""

    /**
     * On API 26 and later, a notification only shows if its channel exists, so this creates the
     * "messages" channel used by the builder. Creating a channel that already exists again does
     * not add a second channel.
     */
    private fun createNotificationChannel() {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            val channelName = context.getString(R.string.app_name)
            val channel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    /**
     * The method returns downloadResult right away without waiting for the thread. Progress and
     * completion are reported only through the notification, updatePopup and handler.
     */
    private fun downloadUpdate(url: String?): Int {
        // the connection is opened on the download thread, not on the main thread
        Thread {
            try {
                createNotificationChannel()
                val builder = NotificationCompat.Builder(context, channelId)
                builder.setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle("正在下载")
                    .setContentText("正在更新APP")
                    .setAutoCancel(true).setOnlyAlertOnce(true)
                val downUrl = URL(url)
                downloadConnection = (downUrl.openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    readTimeout = 50000
                    // Asking for an uncompressed body keeps contentLength equal to the bytes read,
                    // which downloadApk needs to compute a percentage.
                    setRequestProperty("Accept-Encoding", "identity")
                    connect()
                }
                // Notification id 0 is used here, and it is the same id that installApk cancels
                // after starting the installer.
                downloadApk(builder, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
        return downloadResult
    }

    private fun downloadApk(builder: NotificationCompat.Builder, notifyId: Int) {
        var bis: BufferedInputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            downloadConnection?.let { conn ->
                if (conn.responseCode == 200) {
                    bis = BufferedInputStream(conn.inputStream)
                    val appCache =
                        context.getExternalFilesDir(null)?.path?.let { File(it) }
                    if (appCache?.exists() == true) {
                        appCache.mkdirs()
                    }
                    val saveFile = File(appCache, "$apkName.apk")
                    if (!saveFile.exists()) {
                        saveFile.createNewFile()
                    }
                    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                        runOnUiThread { Toast.makeText(this@MainActivity, "SD卡不可用~", Toast.LENGTH_SHORT).show() }
                    }
                    bos = BufferedOutputStream(FileOutputStream(saveFile))
                    val buffer = ByteArray(1024 * 8)
                    var len: Int
                    var total = 0
                    // contentLength is -1 when the server sends no length. In that case the loop
                    // still saves the file but skips every progress update.
                    val fileSize = conn.contentLength
                    while (bis!!.read(buffer).also { len = it } != -1) {
                        bos!!.write(buffer, 0, len)
                        total += len
                        if (fileSize > 0) {
                            // Percent of bytes received, truncated. For example, 4,096,000 of
                            // 8,192,000 bytes gives 50. Each 8 KB chunk reposts the notification
                            // and the popup progress.
                            val p = (total.toFloat() / fileSize * 100f).toInt()
                            builder.setProgress(100, p, false)
                            builder.setContentText("下载$p%")
                            runOnUiThread { updatePopup.updateProgress(p) }
                            notificationManager!!.notify(notifyId, builder.build())
                        }
                    }
                    //下载完成
                    builder.setStyle(
                        NotificationCompat.BigTextStyle().bigText("下载完成,点击安装")
                    )
                    notificationManager!!.notify(notifyId, builder.build())
                    // updateFile is set before the message is sent, because the handler checks it
                    // when it receives the message.
                    updateFile = saveFile.absolutePath
                    handler.sendEmptyMessage(downloadDoneWhat)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try, so a failure closing the input stream still
            // lets the output stream be flushed and closed.
            try {
                bis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    private fun installApk() {
        try {
            // Rebuilds the same path that downloadApk wrote, from apkName, which the popup or
            // permission callback sets before downloading.
            val appCache = context.getExternalFilesDir(null)?.path?.let { File(it) }
            val file = File(appCache, "$apkName.apk")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (Build.VERSION.SDK_INT >= 24) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val contentUri = FileProvider.getUriForFile(
                    this,
                    "com.quavimex.feiyinka.FileProvider", file
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(
                    contentUri,
                    "application/vnd.android.package-archive"
                )
            } else {
                // Before API 24 the raw path in updateFile is used directly.
                val uri = Uri.parse("file://$updateFile")
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            }
            startActivity(intent)
            // Removes the download notification posted with id 0 once the installer has been
            // launched.
            notificationManager!!.cancel(0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showNotifyDialog() {
        if (!MxyUtils.NotificationUtils.checkNotifySetting(this)) {
            val dialog = AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请在“通知”中打开通知权限")
                .setNegativeButton("取消") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.cancel()
                    downloadUpdate(appUrl)
                }
                .setPositiveButton("去设置") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.cancel()
                    val intent = Intent()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    } else {
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
                .create()
            dialog.show()
            // AlertDialog.getButton returns buttons only after show(), so the colours are set at
            // this point.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // Only results with RESULT_OK reach this point. The city request stores the chosen
        // location globally and posts CityEvent so listeners can reload.
        if (requestCode == Constant.Key.REQUEST_CODE_SCAN_DEFAULT_MODE) {
            this.showMessage("请扫码该应用内二维码")
        }else if (requestCode == Constant.Key.REQUEST_City && data != null) {
            Constant.selectedLocation = data.getStringExtra(Constant.Key.EXTRA_KEY)

            LiveDataBus.post(CityEvent())
        }
    }

    companion object Launcher {

        /**
         * By default the new instance starts as a new, cleared task, replacing the existing back
         * stack. index becomes EXTRA_INDEX and picks the first tab shown in initUI.
         */
        fun start(context: Context, clearTaskStack: Boolean = true,index: Int =0) {
            val intent = Intent(context, MainActivity::class.java).putExtra(Constant.Key.EXTRA_INDEX,index)
            if (clearTaskStack) {
                intent.newTask().clearTask()
            }
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
