/*
 * Builds a home tab that shows a banner carousel, a fixed grid of five shortcut entries, a
 * brand-merchant grid, a paged goods grid and a flash-sale countdown, and opens other screens when
 * these are tapped. initData asks the activity-scoped HomeViewModel and MineViewModel for data.
 * initObserver sends each LiveData result to a handler that fills one adapter. onViewCreated wires
 * adapters, layout managers and click listeners onto the binding. The countdown starts when the
 * carousel data arrives, and each later countdownLiveData emission redraws it from the clock
 * against flashSaleEndTime.
 */
package com.quavimex.feiyinka.ui.home

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.to.aboomy.pager2banner.IndicatorView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.home.BrandMerchantAdapter
import com.quavimex.feiyinka.adapter.home.HomeCateFirstAdapter
import com.quavimex.feiyinka.adapter.home.HomeGoodsAdapter
import com.quavimex.feiyinka.adapter.home.ImageAdapter
import com.quavimex.feiyinka.databinding.FragmentRecommendBinding
import com.quavimex.feiyinka.entity.home.BrandMerchantEntity
import com.quavimex.feiyinka.entity.home.ButtonList
import com.quavimex.feiyinka.entity.home.FavGoodsEntity
import com.quavimex.feiyinka.entity.home.HomeBean
import com.quavimex.feiyinka.ui.equity.RightsGoodsActivity
import com.quavimex.feiyinka.ui.exchange.ExchangeAreaActivity
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.ui.information.CompanyInformationActivity
import com.quavimex.feiyinka.ui.mine.InviteFriendsActivity
import com.quavimex.feiyinka.ui.packet.BuyRedPacketActivity
import com.quavimex.feiyinka.ui.store.StoreDetailsActivity
import com.quavimex.feiyinka.ui.web.WebViewActivity
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.quickLoadMore
import com.quavimex.library.kit.decoration.DividerItemDecoration
import com.quavimex.library.network.base.PageData
import com.quavimex.library.utils.TimeUtils
import com.quavimex.library.widget.SpanView

import java.text.DecimalFormat
import java.time.Instant

/**
 * The generic arguments fix the view model type the base class works with and the binding type
 * that createBinding must return.
 */
class RecommendFragment : ViewModelFragment<HomeViewModel, FragmentRecommendBinding>() {

    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks the same way
     * shares this instance and its LiveData.
     */
    override val viewModel: HomeViewModel by activityViewModels()

    /**
     * Read only on invite taps, for the cached user profile; initData asks it to load only when a
     * non-empty token exists.
     */
    private val mineViewModel: MineViewModel by activityViewModels()

    companion object {
        fun newInstance(position: Int): RecommendFragment {
            val fragment = RecommendFragment()
            // Putting position in the arguments bundle keeps it across the system recreating the
            // fragment, unlike a constructor parameter.
            fragment.arguments = bundleOf(argPositionKey to position)
            return fragment
        }

        private val argPositionKey = "position"
    }

    private val bannerAdapter: ImageAdapter by lazy { ImageAdapter() }

    private val cateAdapter: HomeCateFirstAdapter by lazy { HomeCateFirstAdapter() }

    private val brandAdapter: BrandMerchantAdapter by lazy { BrandMerchantAdapter() }

    private val goodsAdapter: HomeGoodsAdapter by lazy { HomeGoodsAdapter() }

    // 活动倒计时
    private var flashSaleEndTime: Long = 0
    /**
     * Pads each countdown field to at least two digits, so 5 becomes "05"; larger values keep all
     * their digits.
     */
    private val timeFormat = DecimalFormat("00")
    /**
     * Holds epoch seconds in both branches. Instant needs API 26, hence the
     * version check. It is read again on every countdown update.
     */
    private var currentTimeSec: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Instant.now().epochSecond
    } else {
        System.currentTimeMillis() / 1000
    }

    override fun initData() {
        super.initData()
        // 用户相关信息
        if (!Constant.userToken.isNullOrEmpty()) mineViewModel.loadUserInfo()
        // first = true requests the first goods page; later pages come from onLoadMore with first
        // = false.
        viewModel.favGoods(first = true)
        viewModel.goodsPage()

        // Category entries are built here, not fetched. onCateItemClick dispatches on each text
        // label, so a label change here needs the same change there. Five entries in the 4-column
        // grid lay out as a row of 4, then 1.
        cateAdapter.setList(
            listOf(
                ButtonList("1", R.mipmap.coupon_center, "领券中心"),
                ButtonList("4", R.mipmap.points_for, "积分兑换"),
                ButtonList("0", R.mipmap.home_star_goods, "代理专区"),
                ButtonList("5", R.mipmap.qualifying, "排位1+5"),
                ButtonList("6", R.mipmap.group_buy, "拼团"),
            )
        )
    }

    override fun initObserver() {
        super.initObserver()
        // The arrival of carousel data is what starts the countdown; see onCarouselLoaded.
        viewModel.homeLiveData.observe(this) {
            onCarouselLoaded(it)
        }
        viewModel.brandMerchantLiveData.observe(this) {
            setBrandMerchants(it)
        }
        viewModel.favGoodsLiveData.observe(this) {
            appendGoodsPage(it)
        }
        // The emitted Int is ignored; each emission only triggers a redraw from the current clock.
        viewModel.countdownLiveData.observe(this) {
            onCountdownTick(it)
        }
    }

    private fun setBrandMerchants(data: PageData<BrandMerchantEntity>) {
        // Replaces the whole brand list with this page's records, so earlier pages are not kept.
        brandAdapter.setList(data.records)
    }

    private fun appendGoodsPage(data: PageData<FavGoodsEntity>) {
        goodsAdapter.apply {
            // Inside apply, data names the parameter page while this.data is the adapter's list.
            // Page 1 clears the list so a fresh first load replaces the old items instead of
            // appending to them.
            if (data.current == 1) this.data.clear()
            this.data.addAll(data.records)
            // The page is handed to the load-more extension only after its records are in the
            // list.
            quickLoadMore(data)
        }
    }

    private fun onCountdownTick(it: Int?) {
        updateTime()
    }

    /**
     * flashSaleEndTime is set from TimeUtils at the start of this method. Until then its default 0
     * is never after the current time, so updateTime would show the ended text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 活动结束时间
        flashSaleEndTime = TimeUtils.getTimeNight()

        val indicatorView = IndicatorView(requireContext())
            .setIndicatorColor(ContextCompat.getColor(requireContext(), R.color.BCC))
            .setIndicatorSelectorColor(ContextCompat.getColor(requireContext(), R.color.RE3))
        indicatorView.setPadding(0, 0, 0, 10.dp)
        binding.banner.setIndicator(indicatorView)
        binding.banner.setAdapter(bannerAdapter)
        binding.banner.setRoundCorners(8.dp.toFloat())

        binding.rvCategory.adapter = cateAdapter
        binding.rvCategory.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvCategory.addItemDecoration(DividerItemDecoration(12.dp, 17.dp))

        binding.rvBrand.adapter = brandAdapter
        binding.rvBrand.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvBrand.addItemDecoration(DividerItemDecoration(19.dp, 3.dp))

        binding.rvGoods.adapter = goodsAdapter
        binding.rvGoods.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvGoods.addItemDecoration(DividerItemDecoration(7.dp, 7.dp))

        // Passes the typed adapter next to the generic one, so the handler reads FavGoodsEntity
        // items without a cast.
        goodsAdapter.setOnItemClickListener { adapter, view, position -> onGoodsItemClick(goodsAdapter, adapter, view, position) }
        // Fires when the grid reaches its end. The next page comes back through favGoodsLiveData
        // into appendGoodsPage.
        goodsAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        // 秒杀活动
        binding.flashSale.setOnClickListener { onFlashSaleClick(it) }
        // 品牌商家
        brandAdapter.setOnItemClickListener { adapter, view, position -> onBrandMerchantClick(brandAdapter, adapter, view, position) }
        // 品牌专区
        binding.brandZone.setOnClickListener { onBrandBannerClick(it) }
        // 功能分类
        cateAdapter.setOnItemClickListener { adapter, view, position -> onCateItemClick(cateAdapter, adapter, view, position) }
        // 好物优选
        binding.goodOption.setOnClickListener { onGoodOptionClick(it) }
        // 新品上架
        binding.newProducts.setOnClickListener { onNewProductsClick(it) }
        // 邀请好友
        binding.inviteFriends.setOnClickListener { onInviteClick(it) }
    }

    private fun onFlashSaleClick(view: View) {
        FlashSaleActivity.start(requireContext())
    }

    private fun onBrandMerchantClick(adapter: BrandMerchantAdapter, adapter2: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position]
        // A null id is sent as an empty string, so StoreDetailsActivity still opens.
        StoreDetailsActivity.start(requireContext(), item.id ?: "")
    }

    private fun onBrandBannerClick(view: View) {
        // Opens the same brand page URL as the 品牌专区 branch in onCateItemClick.
        WebViewActivity.start(requireContext(), "${Constant.webUrl}/brand")
    }

    private fun onCateItemClick(cateAdapter: HomeCateFirstAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Matches on the visible label; a label with no branch does nothing.
        when(cateAdapter.data[position].text) {
            "领券中心" -> CouponCenterActivity.start(requireContext())
            "代理专区" -> AgencyAreaActivity.start(requireContext())
            "品牌专区" -> WebViewActivity.start(requireContext(), "${Constant.webUrl}/brand")
            "抢红包" -> BuyRedPacketActivity.start(requireContext())
            "排位1+5" -> QualifyingActivity.start(requireContext())
            "拼团" -> GroupActivity.start(requireContext())
            "权益商品" -> RightsGoodsActivity.start(requireContext())
            "积分兑换" -> ExchangeAreaActivity.start(requireContext())
            "企业资讯" -> CompanyInformationActivity.start(requireContext())
        }
    }

    private fun onGoodOptionClick(view: View) {
        WebViewActivity.start(requireContext(), "${Constant.webUrl}/goodOption", "好物优选")
    }

    private fun onNewProductsClick(view: View) {
        WebViewActivity.start(requireContext(), "${Constant.webUrl}/new_products", "新品上架")
    }

    private fun onInviteClick(view: View) {
        // Logged-out users get a message instead. The profile is read from the cached LiveData
        // value and is not fetched here.
        if (!Constant.userToken.isNullOrEmpty()) {
            val userInfo = mineViewModel.userInfoLive.value
            // If loadUserInfo has not delivered yet, the value is null and all three fields are
            // passed as empty strings.
            InviteFriendsActivity.start(requireContext(), userInfo?.headimgUrl.orEmpty(), userInfo?.inviteCode.orEmpty(), userInfo?.interviewUrl.orEmpty())
        } else showMessage("请先登录再操作")
    }

    private fun onGoodsItemClick(goodsAdapter: HomeGoodsAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = goodsAdapter.data[position]
        // Items with a null id do nothing, unlike brand taps, which pass an empty id.
        item.id?.let {
            GoodsDetailActivity.start(requireContext(), it)
        }
    }

    private fun onLoadMore() {
        viewModel.favGoods(first = false)
    }

    private fun onCarouselLoaded(bean: HomeBean) {
        bannerAdapter.setList(bean.carouselList)
        // Drawn once right away so the text is correct before the first countdown tick.
        updateTime()
        // Starts the emissions that drive onCountdownTick. Each carousel delivery calls this
        // again.
        viewModel.countdown(100000)
    }

    /**
     * Reads the clock on every call, so ticks missed while the fragment was stopped are made up when
     * it resumes. It shows "活动已结束" once the end time is no longer after the current time.
     */
    private fun updateTime() {
        // Refreshed before the comparison so the hour, minute and second fields below all come
        // from one instant.
        currentTimeSec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Instant.now().epochSecond else System.currentTimeMillis() / 1000
        if (flashSaleEndTime > currentTimeSec) {
            // Worked example: 3725 s left gives 3725 / 3600 = 1 hour, 3725 % 3600 / 60 = 2 minutes
            // and 125 % 60 = 5 seconds, so timeText is " 01 : 02 : 05 ", 14 characters long.
            val timeText = " ${timeFormat.format((flashSaleEndTime - currentTimeSec) / 3600)} : " +
                "${timeFormat.format((flashSaleEndTime - currentTimeSec) % 3600 / 60)} : " +
                "${timeFormat.format((flashSaleEndTime - currentTimeSec) % 3600 % 60)} "
            val spannableString = SpannableStringBuilder(timeText)
            // For that 14-character text the spans cover 0..4 " 01 ", length-9..length-5 (5..9) "
            // 02 " and length-4..length (10..14) " 05 ". SpanView draws each span with the RE3 and
            // white colors, and the colons between them are left plain.
            spannableString.setSpan(SpanView(ContextCompat.getColor(requireContext(), R.color.RE3), ContextCompat.getColor(requireContext(), R.color.white)),
                0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(SpanView(ContextCompat.getColor(requireContext(), R.color.RE3), ContextCompat.getColor(requireContext(), R.color.white)),
                timeText.length - 9, timeText.length - 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(SpanView(ContextCompat.getColor(requireContext(), R.color.RE3), ContextCompat.getColor(requireContext(), R.color.white)),
                timeText.length - 4, timeText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tvCountdown.text = spannableString
        } else {
            binding.tvCountdown.text = "活动已结束"
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecommendBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentRecommendBinding.inflate(inflater, container, false)
    }

}
