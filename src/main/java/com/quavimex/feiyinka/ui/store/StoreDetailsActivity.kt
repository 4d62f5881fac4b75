/*
 * Shows one store's page. The store id arrives as an intent extra set by start; initData sends it
 * to StoreViewModel for the shop detail and categories, and the observed shop info fills the
 * header. initUI builds four custom tabs, and a selection listener passes each selected position
 * to showFragment. showFragment hides every fragment the manager holds, then shows or adds one of
 * four lazily built fragments in a single container. Taps on the logo, name or fans text all open
 * the store introduction with the same id.
 */
package com.quavimex.feiyinka.ui.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityStoreDetailsBinding
import com.quavimex.feiyinka.vm.StoreViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.loadRoundCornerImage
import com.quavimex.library.extension.singleTop

/**
 * 店铺详情界面
 *
 */
class StoreDetailsActivity :
    ViewModelActivity<StoreViewModel, ActivityStoreDetailsBinding>() {

    /**
     * Built on first use in showFragment, so a tab that is never selected never creates its
     * fragment; later selections reuse this same instance and only hide or show it.
     */
    private val homeFragment by lazy {
        StoreHomeFragment()
    }

    private val goodsFragment by lazy {
        StoreGoodsFragment()
    }

    private val classificationFragment by lazy {
        StoreClassificationFragment()
    }

    private val customerServiceFragment by lazy {
        StoreCustomerServiceFragment()
    }

    companion object Launcher {
        /**
         * The id goes under Constant.Key.EXTRA_ID, the key that initData and the click handlers
         * read back. The intent passes through the singleTop extension before launch.
         */
        fun start(context: Context, id:String) {
            val intent = Intent(context, StoreDetailsActivity::class.java)
                .putExtra(Constant.Key.EXTRA_ID, id)
            context.startActivity(intent.singleTop())
        }
    }

    override val viewModel by viewModels<StoreViewModel>()

    override fun createBinding() = ActivityStoreDetailsBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // When the extra is absent, neither request is made and the header keeps its layout
        // defaults.
        intent.getStringExtra(Constant.Key.EXTRA_ID)?.let {
            viewModel.shopDetail(it)
            viewModel.shopCategory(it)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Each emission rewrites the logo and name; the fans line is set to the same fixed text
        // every time, not to a value from the shop info.
        viewModel.shopInfoLiveData.observe(this){
            with(binding){
                ivStoreLogo.loadRoundCornerImage(it.imgUrl,5,R.mipmap.default_diagram)
                tvStore.text = it.name
                tvFans.text = "4.5万人关注"
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun initUI(savedInstanceState: Bundle?) {
        with(binding){
            // Tabs are added in this order, so positions 0 to 3 are home, goods, classification
            // and customer service. These positions are what showFragment maps to fragments, so
            // reordering these blocks means changing its when as well.
            tabLayout.newTab().apply {
                setCustomView(
                    layoutInflater.inflate(R.layout.tab_main, null).apply {
                        // Only the top slot of the relative drawables is set, so the icon sits
                        // above the label.
                        findViewById<TextView>(R.id.tabMain).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.tab_store_home,
                            0,
                            0
                        )
                        findViewById<TextView>(R.id.tabMain).text = getString(R.string.home)
                    })
            }.let {
                tabLayout.addTab(it)
            }
            tabLayout.newTab().apply {
                setCustomView(
                    layoutInflater.inflate(R.layout.tab_main, null).apply {
                        findViewById<TextView>(R.id.tabMain).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.tab_store_goods,
                            0,
                            0
                        )
                        findViewById<TextView>(R.id.tabMain).text = getString(R.string.goods)
                    }
                )
            }.let {
                tabLayout.addTab(it)
            }
            tabLayout.newTab().apply {
                setCustomView(
                    layoutInflater.inflate(R.layout.tab_main, null).apply {
                        findViewById<TextView>(R.id.tabMain).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.tab_store_classifiaction,
                            0,
                            0
                        )
                        findViewById<TextView>(R.id.tabMain).text = getString(R.string.classification)
                    }
                )
            }.let {
                tabLayout.addTab(it)
            }
            tabLayout.newTab().apply {
                setCustomView(
                    layoutInflater.inflate(R.layout.tab_main, null).apply {
                        findViewById<TextView>(R.id.tabMain).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.mipmap.store_customer_service,
                            0,
                            0
                        )
                        findViewById<TextView>(R.id.tabMain).text = getString(R.string.contact_customer_service)
                    }
                )
            }.let {
                tabLayout.addTab(it)
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                var selectedPosition = 0
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to position 0, the home fragment.
                    selectedPosition = tab?.position ?: 0
                    showFragment(selectedPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { selectedPosition = it.position }
                }

                // Reselecting the current tab leaves the shown fragment as it is.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })

            // The first addTab already selected tab 0 before this listener was attached, so no
            // callback arrives for it; this call supplies the initial content.
            showFragment(0)

            ivStoreLogo.setOnClickListener { onLogoClicked(it) }
            tvStore.setOnClickListener { onNameClicked(it) }
            tvFans.setOnClickListener { onFollowClicked(it) }

        }

    }

    /**
     * A missing extra becomes an empty id here rather than null; the name and fans handlers below
     * do the same.
     */
    private fun onLogoClicked(view: View) {
        StoreIntroductionActivity.start(this, intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty())
    }

    private fun onNameClicked(view: View) {
        StoreIntroductionActivity.start(this, intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty())
    }

    private fun onFollowClicked(view: View) {
        StoreIntroductionActivity.start(this, intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty())
    }

    fun showFragment(position: Int) {
        // Negative positions and positions above 4 are ignored. Within range, anything other than
        // 1, 2 or 3 selects homeFragment, so both 0 and 4 show home.
        if (position > 4 || position < 0) return
        val instance = when (position) {
            1 -> goodsFragment
            2 -> classificationFragment
            3 -> customerServiceFragment
            else -> homeFragment
        }
        // If the target fragment is already on screen, the method returns without building a
        // transaction; for example, a repeated showFragment(0) while home is visible.
        if (instance.isAdded && instance.isVisible) return
        val fTransaction = supportFragmentManager.beginTransaction()
        val fragments = supportFragmentManager.fragments
        // Every fragment in the manager is hidden, not only these four, so any other fragment
        // attached to this activity is hidden too.
        for (f in fragments) {
            fTransaction.hide(f)
        }
        // A fragment added earlier is simply shown again, keeping its view and state. The first
        // time, it is added to R.id.container with its lifecycle capped at RESUMED.
        if (instance.isAdded) {
            fTransaction.show(instance)
        } else {
            fTransaction.add(R.id.container, instance)
                .setMaxLifecycle(instance, Lifecycle.State.RESUMED)
        }
        // commit schedules the transaction to run later on the main thread rather than executing
        // it immediately.
        fTransaction.commit()
    }
}
