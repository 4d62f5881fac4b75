/*
 * Drives a shopping home screen. It asks three activity-scoped view models for the cart count and
 * user info, and calls goodsPage, favGoods and shopFav on the home view model. It then fills a
 * banner, a category grid, a merchant grid and a paged goods grid from the LiveData those view
 * models publish. Taps on search, cart, scan, categories, goods and promotion images open other
 * screens, and scanning first goes through a runtime permission request. A countdown text is
 * redrawn on each view-model tick against countdownEndTime, and pull-to-refresh reruns initData.
 */
package com.quavimex.feiyinka.ui.home

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.to.aboomy.pager2banner.IndicatorView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.home.BrandMerchantAdapter
import com.quavimex.feiyinka.adapter.home.HomeCateFirstAdapter
import com.quavimex.feiyinka.adapter.home.HomeGoodsAdapter
import com.quavimex.feiyinka.adapter.home.ImageAdapter
import com.quavimex.feiyinka.databinding.FragmentSingleHomeBinding
import com.quavimex.feiyinka.entity.home.BrandMerchantEntity
import com.quavimex.feiyinka.entity.home.ButtonList
import com.quavimex.feiyinka.entity.home.FavGoodsEntity
import com.quavimex.feiyinka.entity.home.HomeBean
import com.quavimex.feiyinka.ui.cart.CartActivity
import com.quavimex.feiyinka.ui.exchange.ExchangeAreaActivity
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.ui.mine.InviteFriendsActivity
import com.quavimex.feiyinka.ui.packet.BuyRedPacketActivity
import com.quavimex.feiyinka.ui.web.WebViewActivity
import com.quavimex.feiyinka.vm.CartViewModel
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.config.Constant
import com.quavimex.library.event.CartEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.quickLoadMore
import com.quavimex.library.kit.decoration.DividerItemDecoration
import com.quavimex.library.kit.request.RequestLauncherWrapper
import com.quavimex.library.network.base.PageData
import com.quavimex.library.utils.TimeUtils
import com.quavimex.library.widget.SpanView
import java.text.DecimalFormat
import java.time.Instant

class SingleHomeFragment : ViewModelFragment<HomeViewModel, FragmentSingleHomeBinding>() {
    /**
     * activityViewModels shares these instances with the hosting activity, so the cart count and
     * user info here are the same objects its other fragments observe.
     */
    override val viewModel: HomeViewModel by activityViewModels()
    private val cartViewModel: CartViewModel by activityViewModels()
    private val mineViewModel: MineViewModel by activityViewModels()
    private val imageAdapter by lazy { ImageAdapter() }
    private val cateFirstAdapter by lazy { HomeCateFirstAdapter() }
    private val brandMerchantAdapter by lazy { BrandMerchantAdapter() }
    private val homeGoodsAdapter by lazy { HomeGoodsAdapter() }
    /**
     * The pattern pads each countdown field to at least two digits, so 5 becomes "05"; values of
     * 100 or more keep all their digits.
     */
    private val timeFormat = DecimalFormat("00")
    /**
     * Held in epoch seconds, since updateCountdown compares it with the current epoch second. It
     * stays zero until onViewCreated sets it, and zero makes the countdown show the ended text.
     */
    private var countdownEndTime = 0L
    /**
     * Assigned in initRequest and read in requestScanPermissions. Reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionLauncher: RequestLauncherWrapper
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSingleHomeBinding {
        return FragmentSingleHomeBinding.inflate(inflater, container , false)
    }

    /**
     * Cart count and user info are requested only when a login token is set, while the goods
     * requests go out regardless. onRefresh calls this again, so every request is repeated and
     * setList replaces the category buttons rather than adding a second set.
     */
    override fun initData() {
        super.initData()
        if (!Constant.userToken.isNullOrEmpty()) {
            cartViewModel.getShoppingCartCount()
            mineViewModel.loadUserInfo()
        }
        viewModel.goodsPage()
        // Results arrive in onGoodsPageLoaded. That method clears the list only when a page
        // reports current 1; onLoadMore calls favGoods(false) for later pages.
        viewModel.favGoods(true)
        viewModel.shopFav()
        // onCateItemClick dispatches on these label texts, so changing a label here needs the same
        // change in its when branch.
        cateFirstAdapter.setList(
            listOf(
                ButtonList("3", R.mipmap.brand_zone, "品牌专区"),
                ButtonList("1", R.mipmap.coupon_center, "领券中心"),
                ButtonList("0", R.mipmap.home_star_goods, "代理专区"),
                ButtonList("4", R.mipmap.points_for, "积分兑换")
            )
        )
    }

    override fun initObserver() {
        super.initObserver()
        // These observers only redraw views; the requests that feed them come from initData,
        // onRefresh and onLoadMore.
        viewModel.homeLiveData.observe(this, ::onHomeLoaded)
        viewModel.brandMerchantLiveData.observe(this, ::showBrandMerchants)
        viewModel.favGoodsLiveData.observe(this, ::onGoodsPageLoaded)
        viewModel.countdownLiveData.observe(this, ::onCountdownTick)
        cartViewModel.cartCountLiveData.observe(this, ::onCartCount)
        // Any CartEvent on the bus triggers a fresh cart count fetch, whose result comes back
        // through cartCountLiveData.
        LiveDataBus.toObserve(CartEvent::class.java).observe(this,::onCartEvent)
    }

    override fun initRequest() {
        // On grant startScan runs; on denial the permission_deny string is shown.
        permissionLauncher = createPermissionLauncher(
            ::onPermissionGranted,
            { showPermissionDenied(R.string.permission_deny) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once per view creation, so a pull-to-refresh keeps the same end time.
        countdownEndTime = TimeUtils.getTimeNight()
        binding.tvSearch.setOnClickListener(::onSearchClick)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.titleBar.setOnLeftClickListener(::onScanClick)
        binding.ivCart.setOnClickListener(::onCartClick)
        binding.banner.apply {
           setIndicator(
                IndicatorView(requireContext())
                    .setIndicatorColor(Color.DKGRAY)
                    .setIndicatorSelectorColor(Color.WHITE))
            setAdapter(imageAdapter)
            setRoundCorners(8.dp.toFloat())
        }
        binding.rvCate.apply {
            adapter = cateFirstAdapter
            layoutManager = GridLayoutManager(requireContext(), 5)
            addItemDecoration(DividerItemDecoration(12.dp, 17.dp))
        }
        binding.rvBrandMerchant.apply {
            adapter = brandMerchantAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(DividerItemDecoration(19.dp,3.dp))
        }
        binding.rvGoods.apply {
            adapter = homeGoodsAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(DividerItemDecoration(7.dp,7.dp))
        }
        // A tap opens goods detail, and reaching the list end asks for the next page through
        // onLoadMore.
        homeGoodsAdapter.apply {
            setOnItemClickListener(::onGoodsItemClick)
            loadMoreModule.setOnLoadMoreListener(::onLoadMore)
        }
        binding.tvCommodityType.setOnClickListener(::onCommodityTypeClick)
        brandMerchantAdapter.setOnItemClickListener(::onBrandMerchantItemClick)
        binding.tvBrandZone.setOnClickListener(::onBrandZoneClick)
        cateFirstAdapter.setOnItemClickListener(::onCateItemClick)
        binding.ivGoodOption.setOnClickListener(::onGoodOptionClick)
        binding.ivNewProducts.setOnClickListener(::onNewProductsClick)
        binding.ivInvite.setOnClickListener(::onInviteClick)
    }

    private fun onHomeLoaded(bean: HomeBean) {
        // Ends the refresh animation. onGoodsPageLoaded also does this, so whichever result
        // arrives first stops it.
        binding.refreshLayout.finishRefresh()
        imageAdapter.setList(bean.carouselList)
        // Draws the countdown at once, then starts the view-model ticker whose emissions call
        // updateCountdown. Each home load starts the ticker again.
        updateCountdown()
        viewModel.countdown(100000)

    }

    private fun showBrandMerchants(data: PageData<BrandMerchantEntity>) {
        brandMerchantAdapter.setList(data.records)
    }

    private fun onGoodsPageLoaded(data: PageData<FavGoodsEntity>) {
        homeGoodsAdapter.apply {
            // A page with current 1 replaces the list and later pages append, so a refresh that
            // returns page 1 drops earlier pages. quickLoadMore then sets the load-more state from
            // the same page data.
            if (data.current == 1) this.data.clear()
            this.data.addAll(data.records)
            quickLoadMore(data)
            binding.refreshLayout.finishRefresh()
        }

    }

    /**
     * The emitted value is ignored. The time is recomputed from the clock on every tick, so a late
     * tick does not make the display drift.
     */
    private fun onCountdownTick(count: Int?) {
        updateCountdown()
    }

    /**
     * A null or zero count hides the badge; a count of 3 shows "3".
     */
    private fun onCartCount(count: Int?) {
        count?.let {
            binding.tvPendingPaymentNumber.text = count.toString()

            binding.tvPendingPaymentNumber.visibility = if (count > 0) View.VISIBLE else View.GONE
        } ?: run {
            binding.tvPendingPaymentNumber.visibility = View.GONE
        }
    }

    private fun onCartEvent(event: CartEvent) {
        // Without a token no fetch happens and the badge keeps its current state.
        if (Constant.userToken.isNullOrEmpty()) return
        cartViewModel.getShoppingCartCount()
    }

    private fun onSearchClick(view: View) {
        SearchActivity.start(requireContext())
    }

    private fun onRefresh() {
        // viewModel.refresh is called before initData repeats the initial requests.
        viewModel.refresh()
        initData()
    }

    private fun onLoadMore() {
        viewModel.favGoods(false)
    }

    private fun onGoodsItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data list. An item with a null id makes the tap
        // do nothing.
        val item = adapter.data[position] as FavGoodsEntity
        item.id?.let { GoodsDetailActivity.start(requireContext(), it) }
    }

    private fun onCommodityTypeClick(view: View) {
        CommodityTypeActivity.start(requireContext())
    }

    private fun onBrandMerchantItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    private fun onBrandZoneClick(view: View) {
        //去品牌专区
        WebViewActivity.start(requireContext(), Constant.webUrl + "/brand")

    }

    private fun onCateItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as ButtonList
        // Matching is by label text, not by the button id, and a label with no branch does
        // nothing.
        when (item.text) {
            "抢红包" -> BuyRedPacketActivity.start(requireContext())
            "领券中心"-> CouponCenterActivity.start(requireContext())
            "品牌专区"-> WebViewActivity.start(requireContext(), Constant.webUrl + "/brand")
            "代理专区"-> AgencyAreaActivity.start(requireContext())
            "积分兑换"-> ExchangeAreaActivity.start(requireContext())
        }

    }

    private fun onGoodOptionClick(view: View) {
        WebViewActivity.start(requireContext(), Constant.webUrl + "/goodOption", "好物优选")
    }

    private fun onNewProductsClick(view: View) {
        WebViewActivity.start(requireContext(), Constant.webUrl + "/new_products", "新品上架")
    }

    private fun onScanClick(view: View) {
        requestScanPermissions()
    }

    private fun onInviteClick(view: View) {
        // Without a token only a message is shown and no screen opens.
        if (Constant.userToken.isNullOrEmpty()) {
            showMessage("请先登录再操作")
            return
        }
        // May be null if user info has not loaded yet; each argument is then empty.
        val userInfo = mineViewModel.userInfoLive.value
        InviteFriendsActivity.start(
            requireContext(),
            userInfo?.headimgUrl.orEmpty(),
            userInfo?.inviteCode.orEmpty(),
            userInfo?.interviewUrl.orEmpty()
        )
    }

    private fun onCartClick(view: View) {
        CartActivity.start(requireContext())
    }

    private fun showPermissionDenied(message: Int) {
        showMessage(message)
    }

    private fun onPermissionGranted() {
        startScan()
    }

    private fun requestScanPermissions() {
        // Camera and external-storage read are requested together through the launcher built in
        // initRequest.
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
    }

    private fun startScan() {
        val options = HmsScanAnalyzerOptions.Creator()
            .setHmsScanTypes(0)
            .create()
        // The scan is started from the activity, so the result is delivered to the host activity
        // under REQUEST_CODE_SCAN_DEFAULT_MODE, not to this fragment.
        ScanUtil.startScan(
            requireActivity(),
            Constant.Key.REQUEST_CODE_SCAN_DEFAULT_MODE,
            options
        )
    }

    private fun updateCountdown() {
        // Instant needs API 26. Older devices divide the millisecond clock by 1000, which gives
        // the same epoch-second value.
        val currentTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Instant.now().epochSecond else System.currentTimeMillis() / 1000

        // Example: with 3725 seconds left, hours are 3725/3600 = 1, minutes are (3725%3600)/60 = 2
        // and seconds are 3725%60 = 5, which gives " 01 : 02 : 05 ".
        if (countdownEndTime > currentTime) {
            val hours = timeFormat.format((countdownEndTime - currentTime) / 3600)
            val minutes =
                timeFormat.format(((countdownEndTime - currentTime) % 3600) / 60)
            val seconds = timeFormat.format((countdownEndTime - currentTime) % 60)

            // The padding spaces become part of each highlighted block. With two-digit hours the
            // text is 14 characters long, so the spans below cover the ranges 0–4, 5–9 and 10–14.
            val timeText = " $hours : $minutes : $seconds "
            val spannableString = SpannableStringBuilder(timeText)
            // The range 0 to 4 covers the leading space, the two hour digits and the space after
            // them.
            spannableString.setSpan(
                SpanView(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.RE3
                    ), ContextCompat.getColor(requireContext(), R.color.white)
                ),
                0,
                4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // This range is measured from the end, so it stays on the minute digits and their
            // spaces even when hours take three digits.
            spannableString.setSpan(
                SpanView(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.RE3
                    ), ContextCompat.getColor(requireContext(), R.color.white)
                ),
                timeText.length - 9,
                timeText.length - 5,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The last four characters are the space, the two seconds digits and the trailing
            // space.
            spannableString.setSpan(
                SpanView(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.RE3
                    ), ContextCompat.getColor(requireContext(), R.color.white)
                ),
                timeText.length - 4,
                timeText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvCountdown.text = spannableString
        } else {
            // Shown once the end time is reached or passed, and also while countdownEndTime is
            // still zero.
            binding.tvCountdown.text = "活动已结束"
        }
    }
}
