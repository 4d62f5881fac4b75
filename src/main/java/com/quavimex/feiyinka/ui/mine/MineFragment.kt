/*
 * Shows the signed-in user's personal center and sends taps to other screens. The personal center
 * includes the profile, wallet and dividend figures, order badges, member levels and a grid of
 * service entries. refreshData fires requests on the view models, which are shared with the host
 * activity. Their LiveData results reach the on...Changed methods through observers registered in
 * initObserver. Events on LiveDataBus for red packets, orders, user info and payments trigger
 * reloads of user info or pay-password info. The two code-plate entries choose between an apply
 * web page, the receipt-code screen and a second-application prompt. That choice depends on the
 * shop record in byShop and on the user's openFlag.
 */
package com.quavimex.feiyinka.ui.mine

import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.classify.MemberLevelAdapter
import com.quavimex.feiyinka.adapter.mine.MineServeFirstAdapter
import com.quavimex.feiyinka.databinding.FragmentMineBinding
import com.quavimex.feiyinka.entity.mine.PersonalCenterWalletEntity
import com.quavimex.feiyinka.entity.mine.SaveImage
import com.quavimex.feiyinka.entity.mine.UserInfoEntity
import com.quavimex.feiyinka.entity.setting.SetPayPassword
import com.quavimex.feiyinka.entity.shopkeeper.ShopSalesDataEntity
import com.quavimex.feiyinka.popup.PromptPopupWindow
import com.quavimex.feiyinka.popup.ToEarnPointsPopupWindow
import com.quavimex.feiyinka.ui.equity.EntitlementRedPacketsActivity
import com.quavimex.feiyinka.ui.equity.EquityIntegralActivity
import com.quavimex.feiyinka.ui.login.LoginActivity
import com.quavimex.feiyinka.ui.order.MyOrderActivity
import com.quavimex.feiyinka.ui.packet.GoldBeansActivity
import com.quavimex.feiyinka.ui.packet.RedPacketActivity
import com.quavimex.feiyinka.ui.punch.EarnCommissionActivity
import com.quavimex.feiyinka.ui.punch.PunchChallengeActivity
import com.quavimex.feiyinka.ui.replenishment.ConsumerWalletsActivity
import com.quavimex.feiyinka.ui.sale.ReturnAfterSaleActivity
import com.quavimex.feiyinka.ui.setting.SetActivity
import com.quavimex.feiyinka.ui.shopkeeper.ReceiptCodeActivity
import com.quavimex.feiyinka.ui.shopkeeper.ShopkeeperCenterActivity
import com.quavimex.feiyinka.ui.team.MyTeamActivity
import com.quavimex.feiyinka.ui.web.ApproveWebViewActivity
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.feiyinka.vm.SetViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.config.Constant
import com.quavimex.library.event.BalancePayEvent
import com.quavimex.library.event.ExchangePayEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.OrderStatusEvent
import com.quavimex.library.event.RedPacketEvent
import com.quavimex.library.event.UserInfoEvent
import com.quavimex.library.extension.context as appContext
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.loadCircleImage
import com.quavimex.library.kit.decoration.DividerItemDecoration
import com.quavimex.library.utils.MxyUtils
import com.quavimex.library.widget.watcher.GlideImageWatcherLoader
import com.quavimex.library.widget.watcher.ImageWatcherHelper
import java.math.BigDecimal
import java.util.ArrayList
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MineFragment : ViewModelFragment<MineViewModel, FragmentMineBinding>() {

    /**
     * Scoped to the host activity, so userInfoLive, byShop and the other data here are the same
     * instances other fragments of that activity obtain through activityViewModels.
     */
    override val viewModel: MineViewModel by activityViewModels()

    val setViewModel by activityViewModels<SetViewModel>()

    val homeViewModel  by activityViewModels<HomeViewModel>()

    val mineServeAdapter: MineServeFirstAdapter by lazy {
        MineServeFirstAdapter()
    }

    val memberLevelAdapter by lazy {
        MemberLevelAdapter()
    }

    /**
     * Created on first use, which needs the fragment attached. The confirm callback reads byShop
     * when the user confirms, not when the popup is built. If byShop is null it does nothing.
     * Otherwise it passes fyUserAccount, applyLinkTel and id to fetchQrcode, with any null
     * replaced by an empty string.
     */
    val promptPopupWindow: PromptPopupWindow by lazy {
        PromptPopupWindow(requireContext()) {
            val shopEntity = viewModel.byShop.value ?: return@PromptPopupWindow
            viewModel.fetchQrcode(
                shopEntity.fyUserAccount ?: "",
                shopEntity.applyLinkTel ?: "",
                shopEntity.id ?: ""
            )
        }
    }

    private val toEarnPointsPopupWindow: ToEarnPointsPopupWindow by lazy {
        ToEarnPointsPopupWindow(
            requireContext (),
            confirmCallback = {

            }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding =
        FragmentMineBinding.inflate(inflater, container, false)

    /**
     * Fires six requests without waiting on any of them. Their results arrive through the
     * observers in initObserver, in whatever order the view models emit. Runs on every onResume
     * and on pull-to-refresh.
     */
    fun refreshData() {
        viewModel.getPersonalCenterWallet()
        setViewModel.getSetPayPassword()
        viewModel.loadUserInfo()
        viewModel.userCollectionCode()
        viewModel.getMyOrderNum()
        viewModel.getCollectCount()
    }

    /**
     * Fills the header from one user record. The day profit, order and sales fields are reset to
     * "0.00" here. onShopSalesChanged overwrites them only for merchants, because
     * onUserInfoChanged requests shop sales only when isMerchant is "1".
     */
    fun bindUserInfo(mUserInfoEntity: UserInfoEntity) {
        binding.apply {
            mUserInfoEntity.apply {
                tvId.text = "(ID:$userCode)"
                tvName.text = nickName
                tvMyProfit.text = "0.00"
                tvCardNum.text = "${cardVoucherList.size}"
                tvProfitDay.text = "0.00"
                tvOrderDay.text = "0.00"
                tvSalesDay.text = "0.00"
                //头像
                ivPortrait.loadCircleImage(headimgUrl, R.mipmap.default_avatar)
                // Only the exact string "1" counts as a merchant. Any other value, including null,
                // hides the shopkeeper center and the write-off button.
                clShopkeeperCenter.isVisible = isMerchant == "1"
                tvWriteOff.isVisible = isMerchant == "1"
                //待提取分红
                if (withdrawableDividend.toDouble() > 10000) {
                    mTvMyShareDividends.text =
                        MxyUtils.TwoDigits.getNoMoreThanTwoDigits( withdrawableDividend.toDouble() / 10000) + "万"
                } else {
                    mTvMyShareDividends.text = withdrawableDividend
                }
                // When orders is null the five badges keep whatever text and visibility they had
                // from the previous bind. A count of zero hides its badge.
                orders?.let { orders ->
                    tvPendingPaymentNumber.isVisible = orders.unpaidCount > 0
                    tvToBeDeliveredNumber.isVisible = orders.waitDeliverGoodsCount > 0
                    tvToBeReceivedNumber.isVisible = orders.deliverGoodsCount > 0
                    tvBeEvaluatedNumber.isVisible = orders.waitCommentCount > 0
                    tvReturnAfterSaleNumber.isVisible = orders.afterSaleCount > 0
                    tvPendingPaymentNumber.text = orders.unpaidCount.toString()
                    tvToBeDeliveredNumber.text = orders.waitDeliverGoodsCount.toString()
                    tvToBeReceivedNumber.text = orders.deliverGoodsCount.toString()
                    tvBeEvaluatedNumber.text = orders.waitCommentCount.toString()
                    tvReturnAfterSaleNumber.text = orders.afterSaleCount.toString()
                }
                // equity is divided by 10000 and the double's text is fed to BigDecimal. For
                // example, "12345" shows 1.2345万. "1" becomes 1.0E-4, which BigDecimal prints as
                // 0.00010.
                mTvEntitlement.text =
                    "权益值:${BigDecimal((equity.toDouble() / 10000).toString())}万"
                // Selected state is on only for a strictly positive equity, and parsing throws on
                // a non-numeric string.
                mTvEntitlement.isSelected = equity.toFloat() > 0
                mTvRedPacketAmount.text = redPacketAmount
                mTvBean.text = bean
                // roleName feeds the horizontal member-level row that onViewCreated attaches to
                // mRvAgent.
                memberLevelAdapter.setList(roleName)
                mTvInviter.text = "推荐人：$interviewCode"
                // realStatus and the avatar URL are written into global Constant fields, so other
                // screens reading them see the values from the last bind.
                Constant.realStatus = realStatus
                Constant.avatar = headimgUrl
            }
        }
    }
    /**
     * Stores the account and user id globally, then stops the refresh spinner. This is the only
     * place the spinner is finished, so a pull-to-refresh ends when userInfoLive emits. For
     * merchants it also requests the day's shop sales, whose result replaces the "0.00"
     * placeholders that bindUserInfo writes below.
     */
    fun onUserInfoChanged(mUserInfoEntity: UserInfoEntity) {
        Constant.mobile = mUserInfoEntity.userAccount
        Constant.userID = mUserInfoEntity.userId
        binding.mRefreshLayout.finishRefresh()
        if (mUserInfoEntity.isMerchant == "1") { //商户
            viewModel.shopSalesData("day")
        }
        bindUserInfo(mUserInfoEntity)
        binding.mTvAgentName.text = Constant.agentName
    }

    fun onPasswordChanged(mSetPayPasswordInfo: SetPayPassword) {
        if (mSetPayPasswordInfo.restAmount.toDouble() > 100000) {
            binding.mTvWallet.text =
                MxyUtils.TwoDigits.getNoMoreThanTwoDigits( mSetPayPasswordInfo.restAmount.toDouble() / 10000) + "万"
        } else {
            binding.mTvWallet.text = mSetPayPasswordInfo.restAmount
        }
    }

    /**
     * The emitted value is ignored; any emission of saveImage shows the saved message.
     */
    fun onImageSaved(mSaveImage: SaveImage) {
        showMessage("图片保存成功")
    }

    /**
     * Writes the merchant's day income, sales and order count over the placeholders set in
     * bindUserInfo.
     */
    fun onShopSalesChanged(it: ShopSalesDataEntity) {
        binding.tvProfitDay.text = it.income
        binding.tvSalesDay.text = it.salesVolume
        binding.tvOrderDay.text = it.order
    }

    fun onWalletChanged(it: PersonalCenterWalletEntity) {
        binding.mTvWithdrawableBalance.text = it.withdrawableBalance
        binding.mTvMyProfit.text = it.accumulatedIncome
        binding.mTvIntegral.text = it.totalIntegral
    }

    /**
     * Built on the first avatar tap in onAvatarClick and reused on later taps.
     */
    var imageWatcherHelper: ImageWatcherHelper? = null

    /**
     * Dispatches on the name of the tapped service item, not its position. The labels that
     * fetchServiceList delivers must match these strings exactly, and a name with no branch does
     * nothing.
     */
    fun onServeItemClick(adapter: MineServeFirstAdapter, quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter.data[position].name) {

            "商家入驻" -> {
                TenantsActivity.start(requireContext(), )

            }

            "联系客服" -> {
                // Same flow as onCustomerServiceClick, so any change must be made in both places.
                // If the WeChat API level reported is below the threshold, it shows the
                // install-WeChat message instead of sending the request.
                val weChat = WXAPIFactory.createWXAPI(appContext, Constant.Config.WX_APPID)
                if (weChat.wxAppSupportAPI >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = Constant.Config.WX_CORPID //企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"
                    weChat.sendReq(req)
                } else {
                    showMessage("请先安装微信")
                }
            }

            "意见反馈" -> {
                FeedbackAddActivity.start(requireContext(), )
            }

            "常见问题" -> {
                FeedbackActivity.start(requireContext(), )
            }

            "我的卡券" -> {
                MyCardVoucherActivity.start(requireContext(), )
            }

            "我的客户" -> {
                MyTeamActivity.start(requireContext(), )

            }

            "地址管理" -> {
                AddressActivity.start( requireContext() )
            }

            "D0码牌" -> {
                // With no shop record, only users whose openFlag is "1" may open the apply page,
                // with type=2. Everyone else gets the VIP message.
                if (viewModel.byShop.value == null) {
                    val userEntity = viewModel.userInfoLive.value
                    if (userEntity?.openFlag == "1") {
                        ApproveWebViewActivity.start(requireContext(), Constant.inputUrl + "?type=2")
                    } else {
                        showMessage("成为VIP会员才能申请聚合码牌")
                    }
                } else {
                    val shopEntity = viewModel.byShop.value ?: return
                    //领取了收款码
                    if (shopEntity.yinshengQrcode != null) {
                        ReceiptCodeActivity.start(requireContext(), "", 3 )
                        return
                    }
                    //申请码牌
                    if (shopEntity.type == "1") {
                        if (shopEntity.applyStatus == "2") {
                            //是否二次申请
                            if (shopEntity.applySecondStatus == "0") {
                                promptPopupWindow.setContent("是否确认二次申请码牌操作?")
                                    .showPopupWindow()
                            } else if (shopEntity.applySecondStatus == "1") {
                                showMessage("DO收款码正在审核中")
                            }
                        } else {
                            ApproveWebViewActivity.start(requireContext(), Constant.inputUrl + "?type=1")
                        }
                    } else if (shopEntity.type == "2") {
                        if (shopEntity.applyStatus != "2") {
                            ApproveWebViewActivity.start(requireContext(), Constant.inputUrl + "?type=2")
                        } else {
                            ReceiptCodeActivity.start(requireContext(), "", 3 )
                        }
                    }
                }
            }

            "聚合码牌" -> {
                // Mirrors the D0 branch with the roles of the types swapped. It checks qrcode
                // instead of yinshengQrcode and opens receipt-code mode 2. With no shop record it
                // opens type=1.
                if (viewModel.byShop.value == null) {
                    val userEntity = viewModel.userInfoLive.value
                    if (userEntity?.openFlag == "1") {
                        ApproveWebViewActivity.start(requireContext(), Constant.inputUrl + "?type=1")
                    } else {
                        showMessage("成为VIP会员才能申请聚合码牌")
                    }
                } else {
                    val shopEntity = viewModel.byShop.value ?: return
                    //领取了收款码
                    if (shopEntity.qrcode != null) {
                        ReceiptCodeActivity.start(requireContext(), "", 2 )
                        return
                    }
                    //申请码牌
                    if (shopEntity.type == "2") {
                        if (shopEntity.applyStatus == "2") {
                            //是否二次申请
                            if (shopEntity.applySecondStatus == "0") {
                                promptPopupWindow.setContent("是否确认二次申请码牌操作?")
                                    .showPopupWindow()
                            } else if (shopEntity.applySecondStatus == "1") {
                                showMessage("聚合码牌正在审核中")
                            }
                        } else {
                            ApproveWebViewActivity.start(requireContext(), Constant.inputUrl + "?type=2")
                        }
                    } else if (shopEntity.type == "1") {
                        if (shopEntity.applyStatus != "2") {
                            ApproveWebViewActivity.start(requireContext(), Constant.inputUrl + "?type=1")
                        } else {
                            ReceiptCodeActivity.start(requireContext(), "", 2 )
                        }
                    }
                }
            }

            "自提核销" -> {
                val userEntity = viewModel.userInfoLive.value ?: return
                userEntity.userAccount
            }

            "消息通知" -> {
                MessageNotificationActivity.start(requireContext(), )
            }

            "我的收藏" -> {
                CollectionActivity.start(requireContext(), )

            }

            "银行卡包" -> {
                BankCardManagementActivity.start(requireContext() )
            }



        }
    }

    /**
     * The red-packet, order-status, user-info and exchange-pay events all just reload user info.
     * Their payloads are not read.
     */
    fun onRedPacketEvent(it: RedPacketEvent) {
        viewModel.loadUserInfo()
    }

    fun onOrderStatusEvent(it: OrderStatusEvent) {
        viewModel.loadUserInfo()
    }

    fun onUserInfoEvent(it: UserInfoEvent) {
        viewModel.loadUserInfo()
    }

    /**
     * A balance payment reloads the pay-password info, whose restAmount drives the wallet figure
     * in onPasswordChanged.
     */
    fun onBalancePayEvent(it: BalancePayEvent) {
        setViewModel.getSetPayPassword()
    }

    fun onExchangePayEvent(it: ExchangePayEvent) {
        viewModel.loadUserInfo()
    }

    /**
     * Every observer uses the fragment itself as lifecycle owner. Inside viewModel.run, the names
     * userInfoLive, saveImage, shopSalesData, personalWallet and serviceButtons resolve to
     * MineViewModel.
     */
    override fun initObserver() {
        super.initObserver()
        viewModel.run {
            userInfoLive.observe(this@MineFragment) { onUserInfoChanged(it) }
            setViewModel.payPasswordInfo.observe(this@MineFragment) { onPasswordChanged(it) }
            LiveDataBus
                .toObserve<UserInfoEvent>()
                .observe(this@MineFragment) { onUserInfoEvent(it) }

            saveImage.observe(this@MineFragment) { onImageSaved(it) }
            shopSalesData.observe(this@MineFragment) { onShopSalesChanged(it) }
            personalWallet.observe(this@MineFragment) { onWalletChanged(it) }

            LiveDataBus
                .toObserve<RedPacketEvent>()
                .observe(this@MineFragment) { onRedPacketEvent(it) }

            LiveDataBus
                .toObserve<OrderStatusEvent>()
                .observe(this@MineFragment) { onOrderStatusEvent(it) }

            LiveDataBus
                .toObserve<BalancePayEvent>()
                .observe(this@MineFragment) { onBalancePayEvent(it) }

            LiveDataBus.toObserve<ExchangePayEvent>()
                .observe(this@MineFragment) { onExchangePayEvent(it) }

            // The service list requested by fetchServiceList in onViewCreated replaces the grid's
            // items on each emission.
            serviceButtons.observe (this@MineFragment ) {
                mineServeAdapter.setList(it)
            }
        }
    }

    /**
     * Refreshing here means the data is reloaded each time the user returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.run {
            // Without a token it opens the login screen but still wires up the whole view below.
            if (Constant.userToken.isNullOrEmpty()) {
                LoginActivity.start(requireContext (), true)
            }

            mTvProfitAction.text = "分享亲友，至少赚6元(0/1)"
            mTvOpenCardNum.text = "早起打卡(0/1)"
            mTvAgentName.text = Constant.agentName
            clShopkeeperCenter.setOnClickListener {    //商家中心
                // storeType is a global set to 0 before the shopkeeper center opens, so that
                // screen reads it on start.
                Constant.storeType = 0
                ShopkeeperCenterActivity.start(requireContext())
            }


            mTvAllOrder.setOnClickListener {  //全部订单
                MyOrderActivity.start(requireContext ())
            }

            mTvDefaultAddress.setOnClickListener { //地址
                AddressActivity.start(requireContext())
            }


            vMessage.setOnClickListener {  //消息
                MessageNotificationActivity.start( requireContext() )

            }

            mTvFeedback.setOnClickListener {  //意见反馈
                FeedbackAddActivity.start(requireContext())
            }

            mTvMyCollection.setOnClickListener { //收藏
                CollectionActivity.start ( requireContext() )
            }

            mRvAgent.adapter = memberLevelAdapter
            mRvAgent.layoutManager = LinearLayoutManager(mRvAgent.context, LinearLayoutManager.HORIZONTAL, false)

            mTvInviteFriends.setOnClickListener { //邀请好友
                // If user info has not loaded, each argument is the literal string "null", because
                // toString on a null receiver returns that text.
                val userEntity = viewModel.userInfoLive.value
                InviteFriendsActivity.start(
                    requireContext(),
                    userEntity?.headimgUrl.toString(),
                    userEntity?.inviteCode.toString(),
                    (userEntity?.interviewUrl).toString()
                )
            }

            mTbSet.setOnRightClickListener {  //设置
                SetActivity.start( requireContext() )
            }

            vProfitRedPacket.setOnClickListener {  //红包
                RedPacketActivity.start ( requireContext() )
            }

            vIntegralContent.setOnClickListener {    //积分
                LineIntegralActivity.start(requireContext())
            }

            //立即入驻
            mTvImmediateSettlement.setOnClickListener {
                // Ignored until user info with a non-null userAccount has been loaded.
                if (viewModel.userInfoLive.value?.userAccount == null) return@setOnClickListener
                MerchantSettledActivity.start(requireContext() )
            }

            //我的账户
            vMyProfit.setOnClickListener {
                MyBalanceActivity.start ( requireContext() )
            }

            vCableCard.setOnClickListener {
                MyCardVoucherActivity.start ( requireContext() )
            }

            //卡券
            flCardVoucher.setOnClickListener {
                onCardVoucherTapped ( it )
            }

            //我的团队
            vTeamNum.setOnClickListener {
                onTeamClick ( it )
            }

            //售后退款
            mTvReturnAfterSale.setOnClickListener {
                onReturnAfterSaleClick ( it )
            }

            //问题反馈
            mTvQuestionFeedback.setOnClickListener {
                onFeedbackClick ( it )
            }

            // Pull-to-refresh runs refreshData plus the home goods page. The spinner is stopped in
            // onUserInfoChanged.
            mRefreshLayout.setOnRefreshListener {
                onRefreshLayout(it)
            }

            //待付款
            mTvObligation.setOnClickListener {

                // The four order shortcuts pass indexes 1 to 4 to MyOrderActivity, while the
                // all-orders entry passes none.
                MyOrderActivity.start(requireContext(), 1 )
            }

            //待发货
            mTvDelivery.setOnClickListener {
                MyOrderActivity.start(requireContext(), 2 )
            }

            //待收货
            mTvTakeMeet.setOnClickListener {
                MyOrderActivity.start(requireContext(), 3 )
            }

            //待评价
            mTvBeEvaluated.setOnClickListener {
                MyOrderActivity.start(requireContext(), 4 )
            }

            mTvCustomerCenterService.setOnClickListener {
                onCustomerServiceClick ( it )
            }

            mTvSignIn.setOnClickListener {
                onSignInClick ( it )
            }

            mTvEarnAMinimum.setOnClickListener {
                onEarnCommissionClick ( it )
            }

            mTvClockInChallenge.setOnClickListener {
                onPunchChallengeClick ( it )
            }

            mTvContinueToSignIn.setOnClickListener {
                onPlaceholderClick ( it )
            }

            vBean.setOnClickListener {
                // Passes the fragment's binding so the bean count shown on screen is forwarded.
                onGoldBeansClick ( this, it )
            }

            tvWriteOff.setOnClickListener {
                onPlaceholderTouch ( it )
            }

            //会员图像
            ivPortrait.setOnClickListener {
                onAvatarClick ( it )
            }

            mTvBank.setOnClickListener {
                onBankCardClick ( it )
            }

            mTvBonus.setOnClickListener {
                onBonusClick ( it )
            }

            //服务
            mRvMineServe.adapter = mineServeAdapter
            // Four columns, with DividerItemDecoration given 12dp and 17dp spacing values.
            mRvMineServe.layoutManager = GridLayoutManager(requireContext(), 4)
            mRvMineServe.addItemDecoration(DividerItemDecoration(12.dp, 17.dp))
            // The listener's adapter argument is the generic BaseQuickAdapter, so the typed
            // mineServeAdapter is passed as well to read item names.
            mineServeAdapter.setOnItemClickListener { adapter, view, position ->
                onServeItemClick (  mineServeAdapter, adapter, view, position )
            }
            // Requested once per view creation, not in refreshData, so the grid is not reloaded on
            // resume.
            viewModel.fetchServiceList()

            //钱包
            vConsumerWallet.setOnClickListener {
                onConsumerWalletClick ( it )
            }
            vRedPackets.setOnClickListener {
                onRedPacketsClick ( it )
            }
            //会员积分
            vIntegral.setOnClickListener {
                onIntegralClick ( it )
            }
        }
    }

    fun onIntegralClick(it: View?) {
        EquityIntegralActivity.start(requireContext(),)

    }

    fun onRedPacketsClick(it: View?) {
        EntitlementRedPacketsActivity.start(requireContext(),)
    }

    fun onConsumerWalletClick(it: View?) {
        ConsumerWalletsActivity.start(requireContext())
    }

    fun onBonusClick(it: View?) {
        MyBonusActivity.start (requireContext())
    }

    fun onBankCardClick(it: View?) {
        BankCardManagementActivity.start (requireContext())
    }

    /**
     * Needs both loaded user info and a non-null avatar URL, otherwise the tap is ignored. The
     * viewer gets one URI and a SparseArray mapping position 0 to ivPortrait, matching that single
     * URL.
     */
    fun onAvatarClick(it: View?) {
        val userEntity = viewModel.userInfoLive.value ?: return
        val avatarUrl = userEntity.headimgUrl ?: return
        val urls: MutableList<Uri> = ArrayList()
        val uri = Uri.parse(avatarUrl)
        urls.add(uri)
        binding.ivPortrait.let {
            if (imageWatcherHelper == null) {
                imageWatcherHelper = ImageWatcherHelper.with(requireActivity(), GlideImageWatcherLoader())
            }
            imageWatcherHelper?.show(it, SparseArray<ImageView>(1).apply { put(0, binding.ivPortrait) }, urls)
        }
    }

    /**
     * The binding parameter shadows the fragment's property. The bean text forwarded is whatever
     * bindUserInfo last wrote, or the layout's initial text before the first bind.
     */
    fun onGoldBeansClick( binding: FragmentMineBinding, it: View?) {
        GoldBeansActivity.start(requireContext(),binding.mTvBean.text.toString())
    }
    fun onPlaceholderTouch(it: View?) {
    }
    fun onPunchChallengeClick(it: View?) {
        PunchChallengeActivity.start(requireContext())

    }

    fun onEarnCommissionClick(it: View?) {
        EarnCommissionActivity.start( requireContext())
    }

    fun onPlaceholderClick(it: View?) {

    }

    fun onSignInClick(it: View?) {
        SignInPolitelyActivity.start(requireContext())
    }

    /**
     * Duplicates the 联系客服 branch of onServeItemClick. It builds the WeChat API object on every tap
     * and compares the reported API level with the same threshold.
     */
    fun onCustomerServiceClick(it: View?) {
        val weChat = WXAPIFactory.createWXAPI(appContext, Constant.Config.WX_APPID)
        if (weChat.wxAppSupportAPI >= 671090490) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = Constant.Config.WX_CORPID //企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"
            weChat.sendReq(req)
        } else {
            showMessage("请先安装微信")
        }
    }

    /**
     * Besides refreshData, it reloads the home goods page through the activity-scoped
     * HomeViewModel, so the home screen's data refreshes too.
     */
    fun onRefreshLayout(it: RefreshLayout) {
        refreshData()
        homeViewModel.goodsPage()
    }

    fun onReturnAfterSaleClick(it: View?) {
        ReturnAfterSaleActivity.start( requireContext() )
    }

    fun onTeamClick(it: View?) {
        MyTeamActivity.start( requireContext() )
    }

    fun onCardVoucherTapped(it: View?) {
        MyCardVoucherActivity.start( requireContext() )
    }

    fun onFeedbackClick(it: View?) {
        FeedbackActivity.start( requireContext() )
    }
}
