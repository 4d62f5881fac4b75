/*
 * Shows the payment screen for one order, lets the user pick a payment channel, and hands the
 * order to the view models to pay. The starting intent supplies the order, the amount text, the
 * end time in milliseconds and an order-type flag; the flag decides which channel rows are
 * visible. Pressing pay calls `OrderViewModel.payOrder`, and the observers in `initObserver` react
 * to the returned parameters. They open WeChat, open a password popup or open the SMS
 * quick-payment popup. A success from any route opens a result screen and finishes this activity.
 */
package com.quavimex.feiyinka.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityPaymentCenterBinding
import com.quavimex.feiyinka.entity.goods.KillOrderPay
import com.quavimex.feiyinka.entity.goods.OrderPay
import com.quavimex.feiyinka.entity.goods.RestPay
import com.quavimex.feiyinka.entity.goods.RestPayEntity
import com.quavimex.feiyinka.entity.mine.BankCardEntity
import com.quavimex.feiyinka.entity.setting.SetPayPassword
import com.quavimex.feiyinka.popup.BalancePaymentPopupWindow
import com.quavimex.feiyinka.popup.PaymentBankCardPopupWindow
import com.quavimex.feiyinka.popup.QuickPaymentPopupWindow
import com.quavimex.feiyinka.ui.mall.PaymentStatusActivity
import com.quavimex.feiyinka.ui.mine.MyCardVoucherActivity
import com.quavimex.feiyinka.ui.setting.PaymentPasswordActivity
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.feiyinka.vm.OrderViewModel
import com.quavimex.feiyinka.vm.SetViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.entity.PayParametersEntity
import com.quavimex.library.event.BalancePayEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.PayPasswordEvent
import com.quavimex.library.event.PaySuccessEvent
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.gold
import com.quavimex.library.extension.singleTop
import com.quavimex.library.network.base.PageData
import com.quavimex.library.utils.MxyUtils
import com.quavimex.library.widget.SpanView
import unnamed.WeChatPay
import unnamed.throttleClick
import java.text.DecimalFormat
import java.time.Instant

class PaymentCenterActivity : ViewModelActivity<OrderViewModel, ActivityPaymentCenterBinding>() {

    override val viewModel: OrderViewModel by viewModels()

    /**
     * Mutable payment request shared by every click handler and popup; `initUI` fills it from the
     * intent before any of them can run.
     */
    private var orderPay: OrderPay = OrderPay()

    private val setViewModel: SetViewModel by viewModels()
    private val mineViewModel: MineViewModel by viewModels()

    /**
     * On confirm, the password is MD5-hashed and sent with the trade number from the last
     * pay-parameters response; if that LiveData has no value yet, nothing is sent.
     */
    private val balancePopup by lazy {
        BalancePaymentPopupWindow(this) { psw, payment ->
            val orderIds = orderPay.orderIds
            viewModel.payParamsLiveData.value?.let {
                viewModel.payRest(RestPay(orderIds, MxyUtils.MD5Utils.digest(psw), it.outTradeNo, orderPay.orderPayType, payment))
            }
        }
    }

    /**
     * Same password flow for the points-style channel, but the request carries only order ids,
     * hashed password and trade number.
     */
    private val integratePopup by lazy {
        BalancePaymentPopupWindow(this) { psw, payment ->
            val orderIds = orderPay.orderIds
            viewModel.payParamsLiveData.value?.let {
                viewModel.integratePay(RestPay(orderIds, MxyUtils.MD5Utils.digest(psw), it.outTradeNo))
            }
        }
    }

    /**
     * Pads each countdown field to two digits, so 5 minutes prints as "05".
     */
    private val countdownFormat: DecimalFormat = DecimalFormat("00")

    private val quickPaymentPopup by lazy {
        // Type 0 asks for the code again using `dataId`; type 1 submits the order with the
        // selected card's protocol number and does nothing when no card is selected.
        QuickPaymentPopupWindow(this) { type, smsCode ->
            when (type) {
                0 -> viewModel.confirmAgain(viewModel.dataId.toString())
                1 -> viewModel.selectedId?.let {
                    orderPay.protocolNo = it
                    viewModel.payOrder(this, orderPay)
                }
            }
        }
    }

    private val bankCardPopup by lazy {
        // Stores the chosen card's protocol id for later payment and shows the bank name plus the
        // last four digits, which needs a card number of at least four characters.
        PaymentBankCardPopupWindow(this) { bankCardNo, bankName, selectedId ->
            viewModel.selectedId = selectedId
            binding.tvBankCard.text = "$bankName(${bankCardNo.substring(bankCardNo.length - 4, bankCardNo.length)})"
        }
    }

    override fun createBinding() = ActivityPaymentCenterBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // Loads the bank card list, starts the view-model countdown with 30*60 = 1800, and loads
        // the password and balance info that the balance and points channels depend on.
        mineViewModel.fetchEasyBankList()
        viewModel.countdown(30 * 60L)
        setViewModel.getSetPayPassword()
    }

    override fun initObserver() {
        super.initObserver()

        // Pay-parameter responses arrive here; null values are skipped.
        viewModel.depositPayParamsLiveData.observe(this) {
            showQuickPayment(it ?: return@observe)
        }

        viewModel.payParamsLiveData.observe(this) {
            onPayTypeSelected(it ?: return@observe)
        }

        setViewModel.payPasswordInfo.observe(this) {
            onPasswordLoaded(it)
        }

        LiveDataBus.toObserve(PayPasswordEvent::class.java).observe(this) {
            onPayPasswordEvent(it)
        }
        LiveDataBus.toObserve(BalancePayEvent::class.java).observe(this) {
            onBalancePayEvent(it)
        }

        viewModel.restPayLiveData.observe(this) {
            onRestPayResult(it ?: return@observe)
        }

        viewModel.exchangePayLiveData.observe(this) {
            onPaySucceeded(it ?: return@observe)
        }

        LiveDataBus.toObserve(PaySuccessEvent::class.java).observe(this) {
            onPaySuccessEvent(it)
        }

        // The tick value is ignored; every tick re-renders the countdown from the intent's end
        // time.
        viewModel.countdownLiveData.observe(this) {
            onCountdownTick(it)
        }
        viewModel.countdownPayLiveData.observe(this) {
            onCountdownPay(it)
        }

        mineViewModel.bankCardPage.observe(this) {
            onBankCardsLoaded(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initUI(savedInstanceState: Bundle?) {

        // A kill order contributes only its id and payment types to the default request.
        intent.getSerializableExtra(Constant.Key.EXTRA_INDEX).let {
            val killOrderPay = if (it is KillOrderPay) it else null
            if (killOrderPay != null) {
                orderPay.orderIds.add(killOrderPay.orderId.toString())
                orderPay.paymentType = "1"
                orderPay.orderPayType = "1"
            }
        }
        // A full `OrderPay` extra replaces the whole request, so it wins over anything taken from
        // a kill order.
        intent.getSerializableExtra(Constant.Key.EXTRA_DATA).let {
            val orderPay = if (it is OrderPay) it else null
            if (orderPay != null) this.orderPay = orderPay
        }
        binding.tvIntegratePay.text = Constant.agentName + "支付"
        // Order type 1 formats the amount as gold, any other type as currency.
        binding.tvAmount.text = if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==1) {
            intent.getStringExtra(Constant.Key.EXTRA_ID)?.gold()
        } else {
            intent.getStringExtra(Constant.Key.EXTRA_ID)?.currency()
        }
        // This overrides any payment type set above: type 1 defaults to "8", the points row, and
        // everything else defaults to "1", the WeChat row.
        orderPay.paymentType = if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==1) "8" else "1"
        updateSelection(orderPay.paymentType)
        binding.tvSaved.text = "已省0.00元"

        binding.clWeChatPay.setOnClickListener {
            onWeChatClick(it)
        }
        binding.clAlipay.setOnClickListener {
            onAlipayClick(it)
        }
        binding.clBankCard.setOnClickListener {
            onBankCardPayClick(it)
        }
        binding.clBalance.setOnClickListener {
            onBalanceClick(it)
        }
        // Order type 1 shows only the points row; every other type hides it and shows the other
        // channels.
        binding.clIntegrate.visibility = if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==1) View.VISIBLE else View.GONE
        binding.clWeChatPay.visibility = if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==1) View.GONE else View.VISIBLE
        binding.clBalance.visibility = if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==1) View.GONE else View.VISIBLE
        binding.clAlipay.visibility = if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==1) View.GONE else View.VISIBLE
        binding.clBankCard.visibility = if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==1) View.GONE else View.VISIBLE
        binding.clBank.visibility = if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==1) View.GONE else View.VISIBLE
        binding.clIntegrate.setOnClickListener {
            onIntegrateClick(it)
        }
        // Clicks within 1000 ms are ignored. The bank card channel "6" needs a selected protocol
        // number; without one the click does nothing.
        binding.tvPay.throttleClick(1000) {
            if (orderPay.paymentType == "6") {
                viewModel.selectedId?.let {
                    orderPay.protocolNo = it
                    viewModel.payOrder(this, orderPay)
                }
            } else {
                viewModel.payOrder(this, orderPay)
            }
        }
        binding.tvSelectBankCard.setOnClickListener {
            onBankCardClick(it)
        }
        updateCountdown()
    }

    /**
     * Opens the SMS confirmation popup with the displayed card label and amount.
     */
    fun showQuickPayment(payParamsEntity: PayParametersEntity) {
        quickPaymentPopup.setPayInfo(binding.tvBankCard.text.toString(), payParamsEntity.payAmount,viewModel).showPopupWindow()
    }

    /**
     * Routes the server's pay parameters by payment type; types other than "1", "5" and "8" are
     * not handled here.
     */
    fun onPayTypeSelected(payParamsEntity: PayParametersEntity) {
        if (payParamsEntity.paymentType == "1") {//微信
            if (!WeChatPay.pay(payParamsEntity)) showMessage("请先安装微信")
        } else if (payParamsEntity.paymentType == "5") {
            // Both password popups open only when the password info is already loaded and the
            // matching balance covers the amount. The amounts are compared as BigDecimal, so
            // "10.00" counts as equal to "10".
            setViewModel.payPasswordInfo.value?.let {
                if (it.restAmount.toBigDecimal() >= payParamsEntity.payAmount.toBigDecimal()) {
                    balancePopup.setAmount(payParamsEntity.payAmount,0,payParamsEntity.msg).showPopupWindow()
                } else {
                    showMessage("您的余额不足")
                }
            }
        } else if (payParamsEntity.paymentType == "8") {
            setViewModel.payPasswordInfo.value?.let {
                if (it.exchangeAmount.toBigDecimal() >= payParamsEntity.integrateAmount.toBigDecimal()) {
                    integratePopup.setAmount(payParamsEntity.integrateAmount, 1).showPopupWindow()
                } else {
                    showMessage("您的${Constant.agentName}不足")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun onPasswordLoaded(bean: SetPayPassword) {
        binding.tvBalance.text = "(余额：${bean.restAmount}）"
        binding.tvIntegrate.text = "(${Constant.agentName}：${bean.exchangeAmount}）"
    }

    /**
     * Refetches password and balance info so the balance labels and the password flag stay current
     * after either event.
     */
    fun onPayPasswordEvent(event: PayPasswordEvent) {
        setViewModel.getSetPayPassword()
    }

    fun onBalancePayEvent(event: BalancePayEvent) {
        setViewModel.getSetPayPassword()
    }

    /**
     * Order type 2 goes to the card-voucher screen, other types to the payment status screen; the
     * activity then closes so Back does not return to a paid order.
     */
    fun onRestPayResult(restPayEntity: RestPayEntity) {
        if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==2) {
            MyCardVoucherActivity.start(this)
        } else {
            PaymentStatusActivity.start(this, "", "")
        }
        finish()
    }

    fun onPaySucceeded(restPayEntity: RestPayEntity) {
        PaymentStatusActivity.start(this, "", "")
        finish()
    }

    fun onPaySuccessEvent(event: PaySuccessEvent) {
        if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 0)==2) {
            MyCardVoucherActivity.start(this)
        } else {
            PaymentStatusActivity.start(this, "", "")
        }
        finish()
    }

    fun onCountdownTick(countdown: Int?) {
        updateCountdown()
    }

    /**
     * Drives the SMS button text: a positive count shows the resend format with the seconds left,
     * and zero or less restores the get-code label.
     */
    fun onCountdownPay(countdown: Int) {
        if (countdown > 0) {
            quickPaymentPopup.setCodeText(getString(R.string.login_resend_format, countdown))
        } else {
            quickPaymentPopup.setCodeText(getString(R.string.get_verification_code))
        }
    }


    /**
     * The first card becomes the default selection and supplies the protocol number used by
     * channel "6"; a null page throws because of `!!`.
     */
    fun onBankCardsLoaded(data: PageData<BankCardEntity>?) {//所有银行卡列表
        if (data!!.records.size > 0){//判断是否有银行卡
            var bankCardNo = data.records[0].bankCardNo.toString()//获取银行卡卡号
            var bankName = data.records[0].bankName.toString()//获取银行卡名称
            var no = bankCardNo.substring(bankCardNo.length - 4,bankCardNo.length)
            binding.tvBankCard.text ="$bankName($no)"//赋值给文本框显示
            viewModel.selectedId = data.records[0].protocolNo.toString() //设置支付协议号
        }else{
            binding.tvBankCard.text = "暂未添加银行卡"
        }

    }


    /**
     * The picker opens only after the card list has loaded.
     */
    fun onBankCardClick(view: View){
        var data = mineViewModel.bankCardPage.value
        if (data != null) {
            bankCardPopup.setBankCards(data.records).showPopupWindow()
        }
    }

    fun onWeChatClick(view: View) {
        orderPay.paymentType = "1"
        updateSelection(orderPay.paymentType)
    }


    fun onAlipayClick(view: View) {
        orderPay.paymentType = "2"
        updateSelection(orderPay.paymentType)
    }

    fun onBankCardPayClick(view: View) {
        orderPay.paymentType = "6"
        updateSelection(orderPay.paymentType)
    }

    /**
     * Balance payment needs a payment password. Without one, the user is sent to set it; if the
     * info has not loaded, the click does nothing.
     */
    fun onBalanceClick(view: View) {
        setViewModel.payPasswordInfo.value?.let {
            if (it.ifPayPassword) {
                orderPay.paymentType = "5"
                updateSelection(orderPay.paymentType)
            } else {
                showMessage(getString(R.string.no_set_psw))
                PaymentPasswordActivity.start(this)
            }
        }
    }

    fun onIntegrateClick(view: View) {
        setViewModel.payPasswordInfo.value?.let {
            if (it.ifPayPassword) {
                orderPay.paymentType = "8"
                updateSelection(orderPay.paymentType)
            } else {
                showMessage(getString(R.string.no_set_psw))
                PaymentPasswordActivity.start(this)
            }
        }
    }

    /**
     * The end-time extra is in milliseconds and is compared in whole seconds. For example, 3725 s
     * remaining gives " 01 : 02 : 05 ", which is 14 characters. The spans then cover 0–4, 5–9 and
     * 10–14, one for each padded field. These offsets match fields exactly two digits wide. An end
     * time of 0, the default, shows the ended text at once.
     */
    fun updateCountdown() {
        intent?.let {
            val endTime: Long = it.getLongExtra(Constant.Key.EXTRA_CONTENT, 0)
            val time = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Instant.now()
                .epochSecond else System.currentTimeMillis() / 1000)
            val duration: Long = (endTime / 1000 - time)
            if (endTime / 1000 > time) {
                val hours = countdownFormat.format(duration / 3600)
                val minutes = countdownFormat.format(duration % 3600 / 60)
                val seconds = countdownFormat.format(duration % 60)
                val timeText = " $hours : $minutes : $seconds "
                val countdownText = SpannableStringBuilder(timeText)
                countdownText.setSpan(SpanView(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.B33)), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                countdownText.setSpan(SpanView(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.B33)), timeText.length - 9, timeText.length - 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                countdownText.setSpan(SpanView(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.B33)), timeText.length - 4, timeText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                binding.tvCountdown.text = countdownText
            } else {
                binding.tvCountdown.text = "已结束"
            }
        }
    }

    /**
     * Marks only the row whose code matches as selected: "1" WeChat, "2" Alipay, "5" balance, "8"
     * points, "6" bank card; any other value clears them all.
     */
    fun updateSelection(paymentType: String?) {
        binding.clWeChatPay.isSelected = paymentType == "1"
        binding.clAlipay.isSelected = paymentType == "2"
        binding.clBalance.isSelected = paymentType == "5"
        binding.clIntegrate.isSelected = paymentType == "8"
        binding.clBankCard.isSelected = paymentType == "6"
    }

    companion object {
        /**
         * Starts the screen for a kill order; `orderType` becomes the EXTRA_KEY flag read
         * throughout `initUI` and the result handlers.
         */
        fun startKillOrder(
            context: Context,
            killOrderPay: KillOrderPay,
            payAmount: String,
            endTime : Long,
            orderType : Int,
        ) = context.startActivity(Intent(context, PaymentCenterActivity::class.java).putExtra(Constant.Key.EXTRA_INDEX, killOrderPay).putExtra(Constant.Key.EXTRA_ID, payAmount).putExtra(Constant.Key.EXTRA_CONTENT, endTime).putExtra(Constant.Key.EXTRA_KEY, orderType).singleTop())

        /**
         * Starts the screen for a normal order; with the defaults, the countdown shows as ended
         * and the standard channels are shown.
         */
        fun startOrder(
            context: Context,
            orderPay: OrderPay,
            payAmount: String,
            endTime : Long = 0,
            orderType : Int = 0
        ) = context.startActivity(Intent(context, PaymentCenterActivity::class.java).putExtra(Constant.Key.EXTRA_DATA, orderPay).putExtra(Constant.Key.EXTRA_ID, payAmount).putExtra(Constant.Key.EXTRA_CONTENT, endTime).putExtra(Constant.Key.EXTRA_KEY, orderType).singleTop())
    }
}
