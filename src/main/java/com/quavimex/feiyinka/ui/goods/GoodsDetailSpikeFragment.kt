/*
 * Builds a flash-sale product detail screen for the goods id carried in the hosting activity's
 * intent. Three requests are sent for that id: spike detail, goods detail (for the favourite
 * state) and reviews. LiveData observers then fill the banner, guarantee, coupon, review and
 * countdown views. Favourite toggling, coupon claiming and sharing each read the same intent id
 * again, and favourite and coupon results request goods detail again so the favourite icon follows
 * the server. The goods description is pushed into a local WebView page through a JavaScript call
 * shortly after spike detail arrives.
 */
package com.quavimex.feiyinka.ui.goods

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.home.EvaluateImgAdapter
import com.quavimex.feiyinka.adapter.home.GetCouponsAdapter
import com.quavimex.feiyinka.adapter.home.GoodsBannerAdapter
import com.quavimex.feiyinka.adapter.home.GuaranteeAdapter
import com.quavimex.feiyinka.databinding.FragmentGoodsDetailSpikeBinding
import com.quavimex.feiyinka.entity.goods.GoodsDetailSpikeEntity
import com.quavimex.feiyinka.popup.ShopCouponsPopupWindow
import com.quavimex.feiyinka.vm.GoodsViewModel
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.loadCircleImage
import com.quavimex.library.kit.decoration.DividerItemDecoration
import com.quavimex.library.utils.WXShareUtil
import com.quavimex.library.widget.SpanView
import org.json.JSONObject
import java.text.DecimalFormat
import java.time.Instant

class GoodsDetailSpikeFragment : ViewModelFragment<GoodsViewModel, FragmentGoodsDetailSpikeBinding>() {

    /**
     * Scoped to the activity, so any fragment of the same activity that asks for GoodsViewModel
     * this way gets this instance and its current LiveData values.
     */
    override val viewModel by activityViewModels<GoodsViewModel>()
    /**
     * Scoped to this fragment; it is used only to cancel a favourite.
     */
    private val mineViewModel by viewModels<MineViewModel>()
    val navController: NavController by lazy { findNavController() }

    /**
     * Pads each countdown part to at least two digits, so 5 becomes "05" while 123 stays "123".
     */
    private val timeFormat = DecimalFormat("00")

    private val bannerAdapter by lazy { GoodsBannerAdapter() }
    private val guaranteeAdapter by lazy { GuaranteeAdapter() }
    private val couponsAdapter by lazy { GetCouponsAdapter() }
    private val evaluateImgAdapter by lazy { EvaluateImgAdapter() }
    /**
     * Created on the first coupon click; picking a coupon claims it through couponUser, and the
     * couponUserLiveData observer dismisses the popup after success.
     */
    private val couponsPopup by lazy {
        ShopCouponsPopupWindow(requireContext()) { id -> viewModel.couponUser(id) }
    }

    /**
     * If the intent has no id, none of the three requests is sent and the screen stays empty.
     */
    override fun initData() {
        activity?.intent?.getStringExtra(Constant.Key.EXTRA_ID)?.let {
            viewModel.secKillDetail(it)
            // the favourite state and the reviews the screen reads
            viewModel.goodsDetail(it)
            viewModel.goodsAppraises("", it)
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.spikeDetailLiveData.observe(this) {
            showGoodsDetail(it)
            couponsAdapter.setList(it.couponValus)
            guaranteeAdapter.setList(it.ensureValue)
            // Called again on every spike detail emission.
            viewModel.countdown(100000)
        }
        // The text is recomputed from the current clock on each tick, so the emitted value itself
        // is not read.
        viewModel.countdownLiveData.observe(this) { showCountdown() }
        // Collecting answers on the goods view model, cancelling on the mine one.
        listOf(mineViewModel.collectLiveData, viewModel.collectLiveData).forEach { it.observe(this) {
            // The icon flips at once, then the goodsDetail refresh below lets the detailLiveData
            // observer set it from userCollectId, so the final state matches the server.
            binding.collect.isSelected = !binding.collect.isSelected
            activity?.intent?.getStringExtra(Constant.Key.EXTRA_ID)?.let { viewModel.goodsDetail(it) }
        } }
        viewModel.detailLiveData.observe(this) { binding.collect.isSelected = it.userCollectId != null }
        viewModel.evaluateLiveData.observe(this) { pageData ->
            binding.tvNoCommentsYet.visibility = if (pageData.records.size == 0) View.VISIBLE else View.GONE
            // Only the first review is shown; if that record is null, none of the review views
            // change.
            if (pageData.records.size > 0) pageData.records[0]?.let { evaluate ->
                binding.tvNickName.text = evaluate.nickName
                binding.tvEvaluateTime.text = evaluate.createTime
                binding.ratingBar.rating = evaluate.goodsScore!!.toFloat()
                binding.tvSpecInfo.text = evaluate.specInfo
                binding.tvEvaluateContent.text = evaluate.content
                evaluateImgAdapter.setList(evaluate.picUrls)
            } else binding.gpEvaluate.visibility = View.GONE
        }
        viewModel.couponUserLiveData.observe(this) {
            // Claiming a coupon can change the goods detail, so it is requested again before the
            // popup closes.
            showMessage("领取成功")
            activity?.intent?.getStringExtra(Constant.Key.EXTRA_ID)?.let { viewModel.goodsDetail(it) }
            couponsPopup.dismiss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGoodsDetailSpikeBinding = FragmentGoodsDetailSpikeBinding.inflate(inflater, container, false)


    /**
     * Views are wired here before any data arrives; adapters are filled later by the observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        // Loads the local page first; the description is injected into it later by
        // showGoodsDetail.
        with(webView) { loadUrl("file:///android_asset/local/local.html") }
        with(banner) {
            setAdapter(bannerAdapter)
            setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Converts the zero-based page to one-based text, so position 0 of 5 pictures
                    // shows "1/5".
                    binding.tvBannerIndex.text = "${position + 1}/${bannerAdapter.data.size}"
                }
            })
        }
        with(rvGuarantee) {
            layoutManager = FlexboxLayoutManager(context)
            adapter = guaranteeAdapter
        }
        with(rvCoupons) {
            adapter = couponsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        with(rvEvaluateImg) {
            adapter = evaluateImgAdapter
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(DividerItemDecoration(13.dp, 10.dp))
        }
        couponsAdapter.setEmptyView(R.layout.empty_coupons_goods)
        // Any coupon row opens the popup with the whole coupon list from the latest spike detail;
        // nothing opens before spike detail has loaded.
        couponsAdapter.setOnItemClickListener { adapter, view, position ->
            viewModel.spikeDetailLiveData.value?.let { couponsPopup.setCoupons(it.couponValus).showPopupWindow() }
        }
        allEvaluate.setOnClickListener { navController.navigate(R.id.goodsEvaluateFragment) }
        // The view's selected state stands for "already a favourite": if selected, cancel by the
        // stored userCollectId, otherwise add by the intent id.
        collect.setOnClickListener {
            if (it.isSelected) {
                viewModel.detailLiveData.value?.userCollectId?.let { id -> mineViewModel.cancelCollect(id) }
            } else activity?.intent?.getStringExtra(Constant.Key.EXTRA_ID)?.let { id -> viewModel.collect("1", id) }
        }
        // The title and summary come from the visible text views, so sharing before detail loads
        // sends whatever they currently show.
        share.setOnClickListener {
            activity?.intent?.getStringExtra(Constant.Key.EXTRA_ID)?.let { id ->
                WXShareUtil.shareWeb(
                    requireContext(),
                    "${Constant.webUrl}/goodsDetail/$id?interviewUrl=${Constant.interviewUrl}",
                    tvGoodsName.text.toString(),
                    tvSellPoint.text.toString()
                )
            }
        }
        tabLayout.run {
            // Adds one custom TextView tab per string; a click on tab 0 scrolls to the top, tab 1
            // to detailSection, and any other index does not scroll.
            resources.getStringArray(R.array.goods_detail).forEachIndexed { index, title ->
                addTab(
                    newTab().setCustomView(TextView(requireContext()).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.B99))
                        paint.isFakeBoldText = true
                        gravity = Gravity.CENTER
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        text = title
                        setOnClickListener {
                            when (index) {
                                0 -> scrollView.smoothScrollTo(0, 0)
                                1 -> scrollView.smoothScrollTo(0, detailSection.top)
                            }
                        }
                    }))
            }
            // Selected tab text turns B33 and unselected tab text returns to B99, matching the B99
            // used when each tab is created.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    ((tab?.customView as? TextView)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.B33)))
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    ((tab?.customView as? TextView)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.B99)))
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
    }

    /**
     * The end time is an Int extra in epoch seconds; when it is missing it reads as 0, which is
     * always past, so the text shows "已结束".
     */
    private fun showCountdown() {
        activity?.intent?.run {
            val endTime = getIntExtra(Constant.Key.EXTRA_DATA, 0).toLong()
            // Both branches yield whole epoch seconds; Instant is only used on API 26 and later.
            val currentTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Instant.now().epochSecond else System.currentTimeMillis() / 1000
            // Example: 3725 seconds left gives hours 1, minutes 2 and seconds 5, so the text is "
            // 01 : 02 : 05 " with 14 characters.
            binding.tvCountdown.text = if (endTime > currentTime) (endTime - currentTime).run {
                " ${timeFormat.format(this / 3600)} : ${timeFormat.format((this % 3600) / 60)} : ${timeFormat.format(this % 60)} "
            }.let {
                val builder = SpannableStringBuilder(it)
                // Spans 0 to 4, 5 to 9 and 10 to 14 in the 14-character example cover " 01 ", " 02
                // " and " 05 ", drawing white text on the RE3 colour. The minute and second spans
                // are measured from the end because those parts are always two digits.
                builder.setSpan(SpanView(ContextCompat.getColor(requireContext(), R.color.white),  ContextCompat.getColor(requireContext(), R.color.RE3)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                builder.setSpan(SpanView(ContextCompat.getColor(requireContext(), R.color.white),  ContextCompat.getColor(requireContext(), R.color.RE3)), it.length - 9, it.length - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                builder.setSpan(SpanView(ContextCompat.getColor(requireContext(), R.color.white),  ContextCompat.getColor(requireContext(), R.color.RE3)), it.length - 4, it.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                builder
            } else "已结束"
        }
    }

    private fun showGoodsDetail(goods: GoodsDetailSpikeEntity) {
        binding.run {
            // Resets the index text to the first picture because the banner list is replaced
            // below.
            tvBannerIndex.text = "1/${goods.picUrls.size}"
            tvGoodsName.text = goods.goodsName
            tvDelivery.text = "商家配送"
            ivPortrait.loadCircleImage(null, R.mipmap.default_diagram)
            tvNickName.text = ""
            tvSellPoint.text = goods.sellPoint
            // Assigning the flags replaces any others already on the view; the strike-through
            // marks the original price.
            tvSalesPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            tvActivityPrice.text = goods.activityPrice?.currency()
            tvSalesPrice.text = "￥${goods.salesPrice}"
            bannerAdapter.setList(goods.picUrls)
            // Shows only the first spec value.
            tvSpecValue.text = goods.specValue[0].specValueName
        }
        // Runs 200 ms later on the main thread through the view's handler.
        binding.tvSpecInfo.postDelayed({
            // The description is passed to the page as a quoted JS string literal
            binding.webView.loadUrl("javascript:callJS(${JSONObject.quote("${goods.description}")})")
        }, 200)
        // Draws the countdown at once instead of waiting for the first tick.
        showCountdown()
    }

}
