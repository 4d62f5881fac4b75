/*
 * Shows one order's details and runs the actions its state allows. The order id passed through
 * start is read in initData and fetched by the view model. Each non-null result in
 * orderDetailLiveData fills the product list and writes texts and button labels in showOrderInfo.
 * For an unpaid order not in status "5", it also starts a countdown whose ticks repaint the
 * payment deadline through setTime. The click handlers branch on the same status fields and on the
 * labels showOrderInfo wrote, so labels and handlers must change together.
 */
package com.quavimex.feiyinka.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.order.OrderProductAdapter
import com.quavimex.feiyinka.databinding.ActivityOrderDetailBinding
import com.quavimex.feiyinka.entity.goods.OrderPay
import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.feiyinka.popup.MakeCallPopupWindow
import com.quavimex.feiyinka.ui.sale.RequestRefundActivity
import com.quavimex.feiyinka.ui.sale.ReturnAfterSaleActivity
import com.quavimex.feiyinka.vm.OrderViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.context
import com.quavimex.library.extension.gold
import com.quavimex.library.extension.loadRoundCornerImage
import com.quavimex.library.extension.singleTop
import com.quavimex.library.utils.clipData
import unnamed.CodeImageUtil
import java.text.DecimalFormat
import java.time.Instant

class OrderDetailActivity : ViewModelActivity<OrderViewModel, ActivityOrderDetailBinding>() {
    companion object {
        /**
         * Puts the order id under EXTRA_DATA, the key initData reads back; with any other key the
         * screen would get no data.
         */
        fun start(context: Context, orderId: String) {
            context.startActivity(
                Intent(
                    context, OrderDetailActivity::class.java
                ).putExtra(EXTRA_DATA, orderId).singleTop()
            )
        }
    }

    override val viewModel: OrderViewModel by viewModels()
    /**
     * Pads each countdown field to at least two digits, so 5 becomes "05"; values over 99 keep all
     * their digits.
     */
    private val timeFormat = DecimalFormat("00")
    private val adapter: OrderProductAdapter by lazy { OrderProductAdapter() }

    /**
     * Built on the first tap of the call-store link. The popup calls back dialPhone, which reads
     * the number again from the current order rather than from the popup.
     */
    private val makeCallPopup: MakeCallPopupWindow by lazy {
        MakeCallPopupWindow(this@OrderDetailActivity, ::dialPhone)
    }

    override fun initObserver() {
        super.initObserver()
        // Runs on every fetch, including the reloads after a cancel or a receipt, so the list,
        // labels and countdown are applied again each time.
        viewModel.orderDetailLiveData.observe(this) {
            if (it == null) return@observe
            adapter.setList(it.listOrderItem)
            showOrderInfo(it)
            // 待付款 去付款
            if (it.isPay == "0" && it.status != "5") {
                // Called once before the countdown starts so the deadline shows at once, not after
                // the first tick.
                setTime()
                viewModel.countdown(100000L)
            }
        }
        viewModel.countdownLiveData.observe(this) {
            // The tick value is ignored: setTime recomputes the remaining time from the wall clock
            // and payEndTimeStr, so late ticks do not make the text drift.
            setTime()
        }
        viewModel.cancelResultLiveData.observe(this) {
            // initData fetches the order again, and the observer above repaints the buttons for
            // its new state.
            showMessage("订单取消成功")
            initData()
        }
        viewModel.receiveResultLiveData.observe(this) {
            showMessage("订单收货成功")
            initData()
        }
    }

    override fun initData() {
        // Without the extra nothing is fetched, and the screen keeps its layout defaults.
        intent.getStringExtra(EXTRA_DATA)?.let {
            viewModel.fetchOrderInfo(it) // 获取订单详情
        }
    }

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvOrderProduct.adapter = adapter
        // The label check runs first, so an unpaid order labelled 取消订单 is cancelled whatever its
        // status. Otherwise status "1" leads to a refund and statuses "2" and "3" to the logistics
        // screen; other statuses do nothing.
        binding.btnTwoStatus.setOnClickListener {
            val value = viewModel.orderDetailLiveData.value
            value?.let { orderDetail ->
                // 取消订单
                if (binding.btnTwoStatus.text == "取消订单") orderDetail.id?.let { viewModel.cancelOrder(it) }
                else when (orderDetail.status) {
                    "1" -> {
                        // The same three flags hide this button in showOrderInfo; here they show a
                        // message instead of opening the refund screen.
                        if (orderDetail.integrateStatus == "1") {
                            showMessage("兑换商品不支持退货")
                        } else if (orderDetail.isRank == "1") {
                            showMessage("排位1+5商品不支持退货退款")
                        } else if (orderDetail.isRight == "1") {
                            showMessage("权益商品不支持退货退款")
                        } else {
                            // 申请退款
                            val id = orderDetail.id
                            val paymentPrice = orderDetail.paymentPrice
                            // The refund screen needs both the id and the amount; if either is
                            // null the tap does nothing.
                            if (id != null && paymentPrice != null) {
                                RequestRefundActivity.start(
                                    this@OrderDetailActivity,
                                    id,
                                    paymentPrice
                                )
                            }
                        }
                    }

                    "2", "3" -> {
                        // 订单物流-查看物流
                        val logisticsId = orderDetail.logisticsId
                        val id = orderDetail.id
                        // Both ids are needed, otherwise the tap does nothing.
                        if (logisticsId != null && id != null) {
                            LogisticsDetailsActivity.start(
                                this@OrderDetailActivity,
                                id,
                                logisticsId
                            )
                        }
                    }
                }
            }
        }
        // The label that showOrderInfo set is checked first. 去付款 sends a one-id list to payment,
        // with a null id or price passed as an empty string. Any other label falls through to the
        // status branches.
        binding.btnOneStatus.setOnClickListener {
            val value = viewModel.orderDetailLiveData.value
            value?.let { orderDetail ->
                if (binding.btnOneStatus.text == "去付款") {
                    // 去支付
                    PaymentCenterActivity.startOrder(
                        this@OrderDetailActivity,
                        OrderPay(
                            mutableListOf(orderDetail.id ?: ""), "1"
                        ),
                        orderDetail.paymentPrice ?: "",
                        orderDetail.payEndTimeStr
                    )
                } else {
                    // Status "1" only shows a message chosen by deliveryWay and sends nothing to
                    // the view model. Status "2" calls receiveOrder, whose result reloads the
                    // order through receiveResultLiveData.
                    when (orderDetail.status) {
                        "1" -> {
                            // 催发货
                            showMessage(if (orderDetail.deliveryWay == "1") "催发货成功" else "请到指定门店提货")
                        }

                        "2" -> {
                            // 订单物流-确认收货
                            orderDetail.id?.let { viewModel.receiveOrder(it) }
                        }

                        // 晒单评价 only: a reviewed order's 再次购买 opens nothing here
                        "3" -> if (orderDetail.appraisesStatus == "0") {
                            // With exactly one item, the review screen opens for that item; with
                            // several, ToEvaluateActivity gets the order id instead.
                            if (orderDetail.listOrderItem.size == 1) {
                                PostReviewActivity.start(
                                    this@OrderDetailActivity,
                                    orderDetail.listOrderItem[0]
                                )
                            } else {
                                orderDetail.id?.let {
                                    ToEvaluateActivity.start(
                                        this@OrderDetailActivity,
                                        it
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both status branches open ReturnAfterSaleActivity with no order data. Any status other
        // than "2" or "3" does nothing after the flag checks.
        binding.btnThreeStatus.setOnClickListener {
            val value = viewModel.orderDetailLiveData.value
            // With no order loaded, value is null, so every flag check fails and the when matches
            // no branch.
            if (value?.integrateStatus == "1") {
                showMessage("兑换商品不支持退货")
            } else if (value?.isRank == "1") {
                showMessage("排位1+5商品不支持退货退款")
            } else if (value?.isRight == "1") {
                showMessage("权益商品不支持退货退款")
            } else {
                when (value?.status) {
                    "2" -> {
                        // 售后-退款
                        ReturnAfterSaleActivity.start(this@OrderDetailActivity)
                    }

                    "3" -> {
                        // 售后-退货退款
                        ReturnAfterSaleActivity.start(this@OrderDetailActivity)
                    }

                }
            }
        }
        // A null order number is copied as the text "null", because toString is called on the
        // nullable value.
        binding.tvCopy.setOnClickListener { clipData(context, viewModel.orderDetailLiveData.value?.orderNo.toString()) }
        binding.tvCallStore.setOnClickListener {
            viewModel.orderDetailLiveData.value?.storefrontVo?.let {
                // A null store phone reaches the popup as an empty string.
                makeCallPopup.setPhone(it.phone ?: "").showPopupWindow()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTime() {
        viewModel.orderDetailLiveData.value?.let { orderDetail ->
            val payEndTime = orderDetail.payEndTimeStr / 1000
            // Instant needs API 26; older devices get the same epoch seconds from
            // currentTimeMillis.
            val nowTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Instant.now().epochSecond
            } else {
                System.currentTimeMillis() / 1000
            }
            if (payEndTime > nowTime) {
                // Example: 3725 seconds left gives 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2
                // minutes and 3725 % 60 = 5 seconds, shown as " 01 : 02 : 05 ".
                val diff = payEndTime - nowTime // 时间差（秒）
                val hours: String = timeFormat.format(diff / 3600)
                val minutes: String = timeFormat.format((diff % 3600) / 60)
                val seconds: String = timeFormat.format(diff % 60)
                val time = " $hours : $minutes : $seconds "
                binding.tvStatusTip.text = "剩余  $time  自动关闭订单"
            } else {
                // Only the text changes once the deadline passes; the order itself is not touched
                // here.
                binding.tvStatusTip.text = "订单已过期"
            }
        }
    }

    /**
     * 显示订单
     */
    private fun showOrderInfo(order: OrderDetail) = with(binding) {
        // The same views are reused on every reload. Any view a branch below does not set keeps
        // the text or visibility it last had.
        tvOrderNo.text = "订单编号：${order.orderNo}"
        tvOrderTime.text = "下单时间：${order.createTime}"
        tvFreight.text = order.freightPrice?.currency()
        tvCouponPrice.text = order.paymentCouponPrice?.currency()
        // Orders with integrateStatus "1" show both totals with gold instead of currency.
        if (order.integrateStatus == "1") {
            tvPaymentPrice.text = order.totalIntegrateAmount?.gold()
            tvSalesPrice.text = order.totalIntegrateAmount?.gold()
        } else {
            tvPaymentPrice.text = order.paymentPrice?.currency()
            tvSalesPrice.text = order.salesPrice?.currency()
        }
        tvPayTime.visibility = if (order.paymentTime != null) View.VISIBLE else View.GONE
        tvPayTime.text = "支付时间：${order.paymentTime}"
        if (order.orderLogisticsVo != null) {
            val orderLogisticsVo = order.orderLogisticsVo
            // Only the empty string counts as no name, so a null name takes the visible branch. In
            // the other branch the fallback text is set but its view is hidden.
            if (orderLogisticsVo?.logisticsName != "") {
                tvDeliveryMethod.text = "配送方式：" + orderLogisticsVo?.logisticsName
                tvDeliveryMethod.visibility = View.VISIBLE
            } else {
                tvDeliveryMethod.text = "配送方式：商家配送"
                tvDeliveryMethod.visibility = View.GONE
            }
            // The same empty-string rule applies to the tracking number.
            if (orderLogisticsVo?.logisticsNo != "") {
                tvTrackingNumber.visibility = View.VISIBLE
                tvTrackingNumber.text = "快递单号：" + orderLogisticsVo?.logisticsNo
            } else {
                tvTrackingNumber.visibility = View.GONE
            }
        }
        //待付款
        if (order.isPay == "0") {
            if (order.status == "5") {
                btnOneStatus.text = "再次购买"
                btnTwoStatus.visibility = View.GONE
                tvOrderStatus.text = "订单已关闭"
                btnThreeStatus.visibility = View.GONE
            } else {
                btnOneStatus.text = "去付款"
                btnTwoStatus.text = "取消订单"
                btnTwoStatus.visibility = View.VISIBLE
                tvOrderStatus.text = "待付款"
                btnThreeStatus.visibility = View.GONE
            }
        } else {
            when (order.status) {
                "1" -> {
                    btnTwoStatus.text = "申请退款"
                    // Hidden for the same flags the click handler checks, plus orderType "5".
                    btnTwoStatus.visibility =
                        if (order.integrateStatus == "1" || order.isRank == "1" || order.orderType == "5" || (order.isRight == "1")) View.GONE else View.VISIBLE
                    btnOneStatus.text = if (order.deliveryWay == "1") "催发货" else "待提货"
                    tvOrderStatus.text = if (order.deliveryWay == "1") "等待发货" else "等待提货"
                    btnThreeStatus.visibility = View.GONE
                    tvStatusTip.text = if (order.deliveryWay == "1") "订单正在处理，请耐心等待" else "商家已接单，等待提货"
                    ivStatus.loadRoundCornerImage(R.mipmap.drop_shipping)
                }

                "2" -> {
                    btnOneStatus.text = "确认收货"
                    btnTwoStatus.text = "查看物流"
                    btnTwoStatus.visibility = if (order.deliveryWay == "1") View.VISIBLE else View.GONE
                    tvOrderStatus.text = "等待收货"
                    tvStatusTip.text = "订单已出库，请耐心等待"
                    // btnThreeStatus is made visible only here. The "3" branch does not set it, so
                    // it keeps its visibility from the previous render.
                    btnThreeStatus.visibility =
                        if (order.integrateStatus == "1" || order.isRank == "1" || order.orderType == "5" || (order.isRight == "1")) View.GONE else View.VISIBLE
                    ivStatus.loadRoundCornerImage(R.mipmap.for_the_goods)
                }

                "3" -> {
                    // With appraisesStatus "0", the order is labelled 等待评价 and btnOneStatus opens
                    // the review screens. Any other value labels it 订单已完成.
                    if (order.appraisesStatus == "0") {
                        btnOneStatus.text = "晒单评价"
                        btnTwoStatus.text = "查看物流"
                        btnTwoStatus.visibility = if (order.deliveryWay == "1") View.VISIBLE else View.GONE
                        tvOrderStatus.text = "等待评价"
                        tvStatusTip.text = "订单已签收，期待您的评价"
                        ivStatus.loadRoundCornerImage(R.mipmap.to_evaluate)
                    } else {
                        btnOneStatus.text = "再次购买"
                        btnTwoStatus.text = "查看物流"
                        btnTwoStatus.visibility = if (order.deliveryWay == "1") View.VISIBLE else View.GONE
                        tvOrderStatus.text = "订单已完成"
                        tvStatusTip.text = "订单已签收，期待您的评价"
                        ivStatus.loadRoundCornerImage(R.mipmap.off_the_stocks)
                    }
                }
            }
        }
        // 显示地址
        order.shippingAddressApiVo?.let {
            binding.tvConsignee.text = it.consigneeName
            binding.tvPhone.text = it.phone
            binding.tvAddress.text = "${it.provinceName}${it.cityName}${it.townsName}${it.detailedAddress}"
        }
        // The store and address blocks depend on deliveryWay "2" and "1", so any other value hides
        // both.
        clCode.visibility = if (order.deliveryWay == "2" && order.status == "1") View.VISIBLE else View.GONE
        clStore.visibility = if (order.deliveryWay == "2") View.VISIBLE else View.GONE
        clAddress.visibility = if (order.deliveryWay == "1") View.VISIBLE else View.GONE
        order.storefrontVo?.let {
            binding.tvStoreName.text = it.storeName
            binding.tvStoreAddress.text = "${it.provinceName}${it.cityName}${it.townsName}${it.detailedAddress}"
            binding.tvOpenTime.text = it.openTime
            // 显示提货码及其二维码
            if (order.status != "0") {
                binding.tvPickupCode.text = "提货码：${order.verificationNumber}"
                binding.ivQrCode.loadRoundCornerImage(
                    CodeImageUtil.createQrCode(
                        order.verificationNumber ?: "", 1000, 1000
                    )
                )
            }
        }

        // Any paymentType outside "1" to "8", including null, shows 未知支付.
        tvPaymentMethod.text = "支付方式：" + when (order.paymentType) {
            "1" -> "微信支付"
            "2" -> "支付宝支付"
            "3" -> "银联支付"
            "4" -> "其它支付"
            "5" -> "余额支付"
            "6" -> "无卡快捷支付"
            "7" -> "银行卡单笔代付"
            "8" -> "积分支付"
            else -> "未知支付"
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. If the order has no store, nothing happens.
     */
    private fun dialPhone() {
        viewModel.orderDetailLiveData.value?.storefrontVo?.let {
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:${it.phone}")
            startActivity(intent)
        }
    }

    override fun createBinding(): ActivityOrderDetailBinding = ActivityOrderDetailBinding.inflate(layoutInflater)
}
