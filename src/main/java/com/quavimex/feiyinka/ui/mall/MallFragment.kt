/*
 * Builds the mall home screen: a tab row bound to a ViewPager2 of child fragments, a paged
 * category grid fed by the shared OfflineViewModel, and header buttons for location, search,
 * messages, payment code and scanning. The city label is read from Constant.selectedLocation and
 * refreshed in initData, onResume, on a CityEvent and when LocationHelper reports a position. Two
 * permission launchers built in initRequest gate location and camera use. locationMode, set before
 * the location launcher runs, decides whether a grant opens the city list or starts locating.
 */
package com.quavimex.feiyinka.ui.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.mall.MallCateAdapter
import com.quavimex.feiyinka.databinding.FragmentMallAllBinding
import com.quavimex.feiyinka.entity.home.Ip2Location
import com.quavimex.feiyinka.entity.home.PositionEntity
import com.quavimex.feiyinka.entity.mine.CategoryListEntity
import com.quavimex.feiyinka.entity.mine.MainCategoryEntity
import com.quavimex.feiyinka.popup.NoSetPswPopupWindow
import com.quavimex.feiyinka.ui.mine.MessageNotificationActivity
import com.quavimex.feiyinka.vm.LocationViewModel
import com.quavimex.feiyinka.vm.OfflineViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.config.Constant
import com.quavimex.library.event.CityEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.kit.request.RequestLauncherWrapper
import unnamed.LocationHelper

/**
 * Mall 主页面实现。
 */
class MallFragment : ViewModelFragment<OfflineViewModel, FragmentMallAllBinding>() {

    /**
     * activityViewModels scopes this OfflineViewModel to the host activity, so other fragments of
     * that activity that ask for it get the same instance and the same mainCategories data.
     */
    private val viewModelDelegate = activityViewModels<OfflineViewModel>()
    /**
     * Scoped to this fragment alone, unlike viewModelDelegate; the instance is created on the
     * first getLocationViewModel() call.
     */
    private val locationViewModelDelegate = viewModels<LocationViewModel>()
    /**
     * The adapter is created on the first getCateAdapter() call, which onViewCreated makes when it
     * attaches it to rvCategory.
     */
    private val cateAdapterDelegate = lazy { MallCateAdapter() }

    /**
     * Rebuilt on each mainCategories emission: a leading "全部" entry with an empty id, followed by
     * every loaded category.
     */
    private var categories = mutableListOf<MainCategoryEntity>()

    private lateinit var locationLauncher: RequestLauncherWrapper
    private lateinit var cameraLauncher: RequestLauncherWrapper

    private val locationPermissions = arrayOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Holds the helper created by the latest startLocating call; each call replaces it with a new
     * instance.
     */
    private var locationHelper: LocationHelper? = null
    /**
     * 0 means a location grant starts locating; 1 means a grant opens LocationListActivity. Only
     * openLocationList sets 1, and the grant callback resets it to 0.
     */
    private var locationMode: Int = 0
    /**
     * Pages of up to ten categories each, shown by the category adapter; built as subList views of
     * the list the observer receives.
     */
    private val categoryPages = mutableListOf<CategoryListEntity>()
    private val noPasswordPopupDelegate = lazy { NoSetPswPopupWindow(requireContext()) {} }

    /**
     * Overrides the base class property so the base class works on the activity-scoped instance,
     * not one of its own.
     */
    override val viewModel: OfflineViewModel
        get() = viewModelDelegate.value

    fun getCategories(): MutableList<MainCategoryEntity> = categories
    fun getLocationViewModel(): LocationViewModel = locationViewModelDelegate.value
    fun getCateAdapter(): MallCateAdapter = cateAdapterDelegate.value
    fun getLocationMode(): Int = locationMode
    fun setLocationMode(value: Int) {
        locationMode = value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        // fillTab runs first so the ViewPager2 adapter and the tab mediator are set up before any
        // click listener can fire.
        fillTab()
        binding.rvCategory.adapter = getCateAdapter()
        // Once a grant has set Constant.isPositioning, locating starts directly instead of going
        // through the permission launcher. locationLauncher is lateinit and is assigned in
        // initRequest(), so initRequest() must have run before this point or the access throws.
        if (Constant.isPositioning) {
            startLocating()
        } else {
            locationLauncher.launch(locationPermissions)
        }

        binding.tvLocation.setOnClickListener { openLocationList() }
        binding.tvLocationHeader.setOnClickListener { openLocationList() }
        binding.nearby.setOnClickListener { openNearbyBusinesses(it) }
        binding.nearbyList.setOnClickListener { openNearbyBusinessesList(it) }
        binding.nearbyMap.setOnClickListener { openNearbyBusinessesMap(it) }
        binding.paymentCode.setOnClickListener { openPaymentCode(it) }
        binding.paymentCodeAlt.setOnClickListener { openPaymentCodeAlt(it) }
        binding.paymentCodeSecond.setOnClickListener { openPaymentCodeSecond(it) }
        binding.scan.setOnClickListener { onScanClicked(it) }
        binding.scanAlt.setOnClickListener { onScanClickedAlt(it) }
        binding.scanThird.setOnClickListener { onScanClickedThird(it) }
        // The AppBarLayout reports a vertical offset of 0 when fully expanded and more negative
        // values as it collapses; updateTitleVisibility turns that offset into the visibility of
        // clTops.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            updateTitleVisibility(binding, verticalOffset)
        })
        binding.search.setOnClickListener { openShopSearch(it) }
        binding.searchHeader.setOnClickListener { openShopSearchFromHeader(it) }
        binding.messageHeader.setOnClickListener { openMessagesFromHeader(it) }
        binding.message.setOnClickListener { openMessages(it) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMallAllBinding =
        FragmentMallAllBinding.inflate(inflater, container, false)

    /**
     * Sets up the nearby tabs from the mall_nearby string array. That one array sets the tab
     * count, the page count and the tab titles, so they stay in step.
     */
    fun fillTab() {
        val tabTitles = resources.getStringArray(R.array.mall_nearby)
        // The selection listener is added before the mediator attaches, so tabs created by
        // attach() are handled whenever they become selected.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // Inflated with a null parent, so layout params on the root of item_tab_mall are
                // not applied.
                val customView = layoutInflater.inflate(R.layout.item_tab_mall, null)
                val tvTitle = customView.findViewById<TextView>(R.id.tvTitle)
                tvTitle.text = tabTitles[tab.position]
                tab.customView = customView
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Dropping the custom view brings back the plain text tab that the mediator set.
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Page 0 gets MallSecondaryFragment; every other page gets SubsidiaryFragment.
                // Both receive their page index.
                return if (position == 0) {
                    MallSecondaryFragment.newInstance(position)
                } else {
                    SubsidiaryFragment.newInstance(position)
                }
            }

            // The page count equals the number of titles, which keeps tabTitles[position] in range
            // in both the tab listener and the mediator.
            override fun getItemCount(): Int = tabTitles.size
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun initRequest() {
        // Built here, not in onViewCreated, because onViewCreated already calls launch on it.
        locationLauncher = createPermissionLauncher(
            {
                // Setting the flag makes later onViewCreated calls locate at once, without asking
                // again.
                Constant.isPositioning = true
                // Reading locationMode at grant time lets one launcher serve both the automatic
                // request and the city label taps.
                if (getLocationMode() == 1) {
                    LocationListActivity.start(requireContext())
                    setLocationMode(0)
                } else {
                    startLocating()
                }
            },
            { showMessage(R.string.permission_deny) }
        )

        // A grant leads straight to startScan; a denial shows the same message as the location
        // launcher.
        cameraLauncher = createPermissionLauncher(
            { startScan() },
            { showMessage(R.string.permission_deny) }
        )
    }

    override fun initData() {
        super.initData()
        // Requests the shop data on first load; onHiddenChanged repeats the request each time the
        // fragment is shown again.
        viewModel.shopScope()
        binding.tvLocation.text = Constant.selectedLocation
        binding.tvLocationHeader.text = Constant.selectedLocation
    }

    override fun initObserver() {
        super.initObserver()
        getLocationViewModel().getLocation().observe(this) { it ->
            onLocationResult(it)
        }
        viewModel.mainCategories.observe(this) { list ->
            onCategoriesLoaded(list)
        }
        LiveDataBus.toObserve(CityEvent::class.java).observe(this) { event ->
            onCityEvent(event)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // onHiddenChanged fires only under show/hide transactions, so this refresh covers
            // switching back to this tab without recreating the view.
            viewModel.shopScope()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.tvLocation.text = Constant.selectedLocation
        binding.tvLocationHeader.text = Constant.selectedLocation
    }

    fun startLocating() {
        locationHelper = LocationHelper.create(requireContext())
        // The listener is set before start() so the first result is not missed. Coordinates are
        // parsed leniently: a lat of "31.2" becomes 31.2, while null or non-numeric text becomes
        // null.
        locationHelper?.setOnLocationGetListener(object : LocationHelper.OnLocationGetListener {
            override fun onLocationGet(position: PositionEntity) {
                Constant.selectedLocation = position.city
                binding.tvLocation.text = Constant.selectedLocation
                binding.tvLocationHeader.text = Constant.selectedLocation
                Constant.latitude = position.lat?.toDoubleOrNull()
                Constant.longitude = position.lng?.toDoubleOrNull()
            }

            // On failure the stored city and coordinates keep their previous values.
            override fun onLocationFailed() {}
        })
        locationHelper?.start()
    }

    private fun startScan() {
        val options = HmsScanAnalyzerOptions.Creator()
            .setHmsScanTypes(0)
            .create()
        // The scan is started on the activity, so its result goes back to the activity under
        // REQUEST_CODE_SCAN_DEFAULT_MODE, not to this fragment.
        ScanUtil.startScan(requireActivity(), Constant.Key.REQUEST_CODE_SCAN_DEFAULT_MODE, options)
    }

    fun requestCameraPermission() {
        // Camera and storage are requested together; the launcher's grant callback from
        // initRequest starts the scan.
        cameraLauncher.launch(arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    private fun onLocationResult(result: Ip2Location?) {
    }

    /**
     * Splits the categories into pages of ten, with the last page taking the rest. 25 items give
     * pages 0–9, 10–19 and 20–24; 35 give 10, 10, 10 and 5; an empty list gives one empty page.
     * The "全部" entry goes into categories only, not into any page.
     */
    private fun onCategoriesLoaded(list: List<MainCategoryEntity>) {
        getCategories().clear()
        getCategories().add(0, MainCategoryEntity("", "全部"))
        getCategories().addAll(list)
        categoryPages.clear()
        when {
            list.size > 29 -> {
                categoryPages.add(CategoryListEntity(list.subList(0, 10)))
                categoryPages.add(CategoryListEntity(list.subList(10, 20)))
                categoryPages.add(CategoryListEntity(list.subList(20, 30)))
                categoryPages.add(CategoryListEntity(list.subList(30, list.size)))
            }
            list.size > 19 && list.size <= 29 -> {
                categoryPages.add(CategoryListEntity(list.subList(0, 10)))
                categoryPages.add(CategoryListEntity(list.subList(10, 20)))
                categoryPages.add(CategoryListEntity(list.subList(20, list.size)))
            }
            list.size > 9 && list.size <= 19 -> {
                categoryPages.add(CategoryListEntity(list.subList(0, 10)))
                categoryPages.add(CategoryListEntity(list.subList(10, list.size)))
            }
            else -> {
                categoryPages.add(CategoryListEntity(list.subList(0, list.size)))
            }
        }
        getCateAdapter().setList(categoryPages)
    }

    /**
     * The event's own fields are not read; the label comes from Constant.selectedLocation as it
     * stands when the event arrives.
     */
    private fun onCityEvent(event: CityEvent) {
        binding.tvLocation.text = Constant.selectedLocation
        binding.tvLocationHeader.text = Constant.selectedLocation
    }

    // Mode 1: the grant opens the city list (see initRequest).
    private fun openLocationList() {
        // The mode must be set before launch so the grant callback takes the city list branch.
        setLocationMode(1)
        locationLauncher.launch(locationPermissions)
    }

    private fun openNearbyBusinesses(view: View) {
        // The title string is passed to NearbyBusinessesActivity as given; the list and map
        // buttons pass the same string.
        NearbyBusinessesActivity.start(requireContext(), "附近商家列表")
    }

    private fun updateTitleVisibility(binding: FragmentMallAllBinding, verticalOffset: Int) {
        // Only offsets past -100 show the header: -150 shows clTops, while -100 or 0 hides it.
        val shouldShow = verticalOffset < -100
        binding.clTops.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun openShopSearch(view: View) {
        // The search button and the header search both open NearbyBusinessesActivity with the same
        // search title.
        NearbyBusinessesActivity.start(requireContext(), "商家搜索")
    }

    private fun openShopSearchFromHeader(view: View) {
        NearbyBusinessesActivity.start(requireContext(), "商家搜索")
    }

    private fun openMessagesFromHeader(view: View) {
        MessageNotificationActivity.start(requireContext())
    }

    private fun openMessages(view: View) {
        MessageNotificationActivity.start(requireContext())
    }

    private fun openNearbyBusinessesList(view: View) {
        NearbyBusinessesActivity.start(requireContext(), "附近商家列表")
    }

    private fun openNearbyBusinessesMap(view: View) {
        NearbyBusinessesActivity.start(requireContext(), "附近商家列表")
    }

    private fun openPaymentCode(view: View) {
        // The three payment code buttons all open the same PaymentCodeActivity with no extra
        // arguments.
        PaymentCodeActivity.start(requireContext())
    }

    private fun openPaymentCodeAlt(view: View) {
        PaymentCodeActivity.start(requireContext())
    }

    private fun openPaymentCodeSecond(view: View) {
        PaymentCodeActivity.start(requireContext())
    }

    private fun onScanClicked(view: View) {
        // Each of the three scan buttons goes through the camera permission launcher rather than
        // calling startScan directly.
        requestCameraPermission()
    }

    private fun onScanClickedAlt(view: View) {
        requestCameraPermission()
    }

    private fun onScanClickedThird(view: View) {
        requestCameraPermission()
    }
}
