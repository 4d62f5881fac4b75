/*
 * Withdrawal request screen: the user picks a receiving account, enters an amount and submits. For
 * wallet accounts the user must also upload a payment-code image first.
 * replenishViewModel.withdrawal is one shared draft request. Several paths write to it: the first
 * card from the bank list, a choice in amountPopup, the upload result and submitWithdraw, and
 * whichever runs last wins. Submitting first checks the pay-password state, then validates the
 * form and calls applyCashWithdrawal. The fee result from computeProcedureLiveData opens
 * withdrawPopup, and the entered password then triggers receiveAccountWithdrawMoney.
 * validateAmount decides whether the submit button is enabled.
 */
package com.quavimex.feiyinka.ui.replenishment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityWithdrawalBinding
import com.quavimex.feiyinka.entity.mine.BankCardEntity
import com.quavimex.feiyinka.popup.WithdrawPopupWindow
import com.quavimex.feiyinka.popup.WithdrawalAmountPopupWindow
import com.quavimex.feiyinka.popup.WithdrawalInstructionsPopupWindow
import com.quavimex.feiyinka.ui.setting.PaymentPasswordActivity
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.feiyinka.vm.ReplenishViewModel
import com.quavimex.feiyinka.vm.SetViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant.Key.EXTRA_ID
import com.quavimex.library.event.BankEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.PayPasswordEvent
import com.quavimex.library.event.ReplenishEvent
import com.quavimex.library.extension.loadRoundCornerImage
import com.quavimex.library.extension.singleTop
import com.quavimex.library.utils.FileUtils
import com.quavimex.library.utils.MxyUtils
import com.quavimex.library.utils.PhotoUtils
import unnamed.throttleClick
import unnamed.ToastUtils
import java.io.File

/**
 * 提现申请
 */
class PinUpWithdrawActivity : ViewModelActivity<MineViewModel, ActivityWithdrawalBinding>() {
    companion object Launcher {
        /**
         * The available balance travels as a String under EXTRA_ID. It is read back as restAmount
         * in initUI, and again whenever validateAmount runs after a card is chosen.
         */
        fun start(context: Context, restAmount: String) {
            val intent = Intent(context, PinUpWithdrawActivity::class.java)
            intent.putExtra(EXTRA_ID, restAmount)
                .singleTop()
            context.startActivity(intent)
        }
    }

    override val viewModel: MineViewModel by viewModels()
    /**
     * Holds the withdrawal draft and the request results observed in initObserver.
     */
    val replenishViewModel: ReplenishViewModel by viewModels()
    private val setViewModel: SetViewModel by viewModels()
    /**
     * Rebuilt from scratch on every tap of clBankSelect, so it only lives between opening the
     * picker and choosing an entry.
     */
    val bankCards = mutableListOf<BankCardEntity>()

    private val amountPopup by lazy {
        // Runs when the user picks an entry from the picker. It updates the header, the detail
        // fields and the draft together, so that whatever is shown matches what will be sent.
        WithdrawalAmountPopupWindow(this) { cardType,bankNo,phone,bankLogo,bankName,bankUserName ->
            binding.clBalance.visibility = View.VISIBLE
            binding.tvBankName.text = bankName
            binding.ivWithdrawType.loadRoundCornerImage(bankLogo, placeholder = R.mipmap.bank_card)

            binding.apply {
                // cardType 2 shows the instructions group, while 5 and 6 (the wallet entries added
                // in initUI) show the bank group instead.
                groupInstructions.isVisible = cardType == 2
                groupBank.isVisible = cardType == 5 || cardType == 6
                tvBankCardNumber.text = MxyUtils.MobileUtils.hideCardNo(bankNo)
                // validated once the chosen card number is shown, which the check reads
                if (binding.tvWithdrawalAmount.text.toString().toDoubleOrNull() != null) {
                    validateAmount(
                        intent.getStringExtra(EXTRA_ID) ?: "0.00",
                        binding.tvWithdrawalAmount.text.toString()
                    )
                }
                // The field shows the masked phone, and the raw number is kept in tvPhoneValue so
                // that submitWithdraw can send it.
                etPhone.setText(MxyUtils.MobileUtils.mobileReplaceStar(phone))
                tvPhoneValue.text = phone
                ivInstructions.setImageResource(R.mipmap.camera)
                tvBankNameDetail.text = bankName
                tvReceiveType.text = when (cardType) {
                    5 -> "微信收款"
                    6 -> "支付宝收款"
                    else -> "银行卡收款"
                }
                etName.setText(bankUserName)
            }
            replenishViewModel.withdrawal.apply {
                // Cleared on every account change, so an image uploaded for an earlier choice is
                // never reused and a wallet method needs a fresh upload before submit.
                img = ""
                // Example: cardType 5 gives "1", 6 gives "2", and every other card type gives "3",
                // which submitWithdraw treats as the bank path.
                withdrawalMethod = when (cardType) {
                    5 -> "1"
                    6 -> "2"
                    else -> "3"
                }
                this.bankName = bankName
                // This picks up the masked text just set on etPhone; submitWithdraw later replaces
                // it with the raw number when it sees a '*'.
                this.phone = binding.etPhone.text.toString()
                withdrawNumber = bankNo
                name = bankUserName
            }
            // The name field can only be edited for the two wallet entries; for other cards it
            // shows the holder name from the card.
            binding.etName.isFocusable = cardType == 5 || cardType == 6
            binding.etName.isFocusableInTouchMode = cardType == 5 || cardType == 6
        }
    }

    private val instructionsPopup by lazy {
        WithdrawalInstructionsPopupWindow(this) {}
    }

    private val withdrawPopup by lazy {
        // Opened only from the computeProcedureLiveData observer. The password is stored as an MD5
        // digest in the draft before the final request is sent.
        WithdrawPopupWindow(this) { pwd ->
            replenishViewModel.withdrawal.withdrawPassword = MxyUtils.MD5Utils.digest(pwd)
            replenishViewModel.receiveAccountWithdrawMoney()
        }
    }

    override fun createBinding() = ActivityWithdrawalBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        val restAmount = intent.getStringExtra(EXTRA_ID)
        binding.clBankSelect.setOnClickListener {
            val data = viewModel.bankCardPage.value
            // Clearing first keeps the two wallet entries from piling up on repeated taps. When no
            // page has loaded yet, the list holds only those two entries.
            bankCards.clear()
            bankCards.addAll(data?.records ?: mutableListOf())
            // 插入微信和支付宝
            bankCards.add(
                0, BankCardEntity(
                    cardType = 5,
                    bankCardNo = "wx001",
                    name = "",
                    bankName = "到帐微信钱包",
                    bankLogo = R.mipmap.withdraw_we_chat
                )
            )
            // WeChat sits at index 0 and Alipay at index 1, so the server's cards always follow
            // them.
            bankCards.add(
                1, BankCardEntity(
                    cardType = 6,
                    bankCardNo = "zfb001",
                    name = "",
                    bankName = "到帐支付宝钱包",
                    bankLogo = R.mipmap.pay_alipay
                )
            )

            amountPopup
                .bindBankCards(bankCards)
                .showPopupWindow()
        }
        binding.titleBar.setOnRightClickListener {
            instructionsPopup.showPopupWindow()
        }
        binding.ivWithdrawType.loadRoundCornerImage(R.mipmap.bank_card)
        binding.tvBalance.text = "当前账户余额$restAmount" + "元，"
        binding.tvBankName.text = "请选择到帐银行卡"
        binding.groupInstructions.visibility = View.VISIBLE
        binding.groupBank.visibility = View.GONE
        // Defaults to the bank method, matching the default visibility of the two groups set just
        // above.
        replenishViewModel.withdrawal.withdrawalMethod = "3"
        binding.tvAllAmount.setOnClickListener {
            binding.tvWithdrawalAmount.setText(restAmount)
        }
        binding.ivInstructions.setOnClickListener {
            pickPicture()
        }
        binding.btnSubmit.throttleClick(2000) {
            // If the pay-password state has not loaded yet, the tap does nothing.
            setViewModel.payPasswordInfo.value?.let {
                if (it.ifPayPassword) {
                    submitWithdraw()
                } else {
                    showMessage("您还未设置支付密码")
                    PaymentPasswordActivity.start(this)
                }
            }
        }

        binding.tvWithdrawalAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Uses a 16sp size while the field is empty, so the hint shows, and a 29sp size
                // once there is input.
                binding.tvWithdrawalAmount.textSize = if (s?.length == 0) 16f else 29f
                // Input that is not a number, such as "" or ".", disables submit here, so
                // validateAmount only ever receives text that parses.
                if (s.toString().toDoubleOrNull() != null) {
                    validateAmount(restAmount ?: "0.00", binding.tvWithdrawalAmount.text.toString())
                } else {
                    binding.btnSubmit.isEnabled = false
                    binding.btnSubmit.alpha = 0.4f
                }
            }
        })
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and stops. For name and
     * phone, the field's own hint serves as the message.
     */
    private fun submitWithdraw() {
        val name = binding.etName.text.toString().trim()
        if (name.isEmpty()) {
            ToastUtils.show(binding.etName.hint.toString())
            return
        }
        val phone = binding.etPhone.text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtils.show(binding.etPhone.hint.toString())
            return
        }
        // The check runs on the trimmed text as displayed, so a masked phone is measured at its
        // displayed length.
        if (phone.length != 11) {
            ToastUtils.show(binding.etPhone.hint.toString())
            return
        }
        val withdrawalAmount = binding.tvWithdrawalAmount.text.toString()
        if (withdrawalAmount.isEmpty()) {
            ToastUtils.show("请输入提现金额")
            return
        }
        if (binding.tvBankNameDetail.text.toString().isEmpty()) {
            ToastUtils.show("银行卡名称不能为空")
            return
        }
        replenishViewModel.withdrawal.withdrawalAmount = withdrawalAmount
        replenishViewModel.withdrawal.name = binding.etName.text.toString()
        // a chosen card's phone shows masked; a phone the user typed is sent as typed
        replenishViewModel.withdrawal.phone = if ('*' in phone) binding.tvPhoneValue.text.toString() else phone
        // Bank withdrawals need a card number on screen, while the wallet methods "1" and "2" need
        // an uploaded payment-code image instead.
        if (replenishViewModel.withdrawal.withdrawalMethod == "3") {
            if (binding.tvBankCardNumber.text.isEmpty()) {
                ToastUtils.show("请输入银行卡号")
                return
            }
        } else {
            if (replenishViewModel.withdrawal.img.isNullOrEmpty()) {
                ToastUtils.show("收款码不能为空")
                return
            }
        }
        // Nothing is charged here. The password popup opens only when computeProcedureLiveData
        // later emits.
        replenishViewModel.applyCashWithdrawal(withdrawalAmount)
    }

    override fun initObserver() {
        super.initObserver()
        // The uploaded URL becomes the draft's image, which satisfies the wallet check in
        // submitWithdraw. Submit is enabled without running validateAmount.
        viewModel.uploadLiveData.observe(this) { upload ->
            binding.ivInstructions.loadRoundCornerImage(upload.url, 10)
            replenishViewModel.withdrawal.img = upload.url
            binding.btnSubmit.isEnabled = true
            binding.btnSubmit.alpha = 1f
        }
        // On success it refetches the bank list, posts ReplenishEvent on LiveDataBus and closes
        // the screen.
        replenishViewModel.withdrawResultLiveData.observe(this) {
            showMessage("提现提交成功")
            viewModel.fetchEasyBankList()
            LiveDataBus.post(ReplenishEvent())
            finish()
        }
        replenishViewModel.messageLiveData.observe(this) {
            showMessage(it.toString())
        }
        replenishViewModel.computeProcedureLiveData.observe(this) {
            // The fee figures are copied into the draft before the popup opens, so the password
            // request carries them; note that amountReceived takes procedureAmount.
            replenishViewModel.withdrawal.amountReceived = it.procedureAmount
            replenishViewModel.withdrawal.serviceChargeAmount = it.serviceChargeAmount
            withdrawPopup.fillWithdrawInfo(it.withdrawalAmount, it.serviceChargeAmount, it.procedureAmount).showPopupWindow()
        }
        // Each PayPasswordEvent reloads the pay-password state, so the next submit tap sees the
        // updated ifPayPassword.
        LiveDataBus.toObserve(PayPasswordEvent::class.java).observe(this) {
            setViewModel.getSetPayPassword();
        }
        // Prefills the form and the draft with the first server card and sets the bank method.
        // Because every refetch lands here, it also replaces an earlier wallet choice.
        viewModel.bankCardPage.observe(this) {
            // An empty list leaves the defaults from initUI in place.
            if (it.records.size > 0) {
                binding.tvBankName.text = it.records[0].bankName
                binding.ivWithdrawType.loadRoundCornerImage(it.records[0].bankLogo, placeholder = R.mipmap.bank_card)
                binding.clBalance.visibility = View.VISIBLE
                binding.groupInstructions.visibility = View.VISIBLE
                binding.groupBank.visibility = View.GONE
                binding.etName.setText(it.records[0].name)
                binding.tvBankCardNumber.text = MxyUtils.MobileUtils.hideCardNo(it.records[0].bankCardNo.toString())
                binding.etPhone.setText(MxyUtils.MobileUtils.mobileReplaceStar(it.records[0].userPhone.toString()))
                binding.tvPhoneValue.text = it.records[0].userPhone
                binding.tvBankNameDetail.text = it.records[0].bankName
                if (binding.tvWithdrawalAmount.text.toString().toDoubleOrNull() != null) {
                    validateAmount(
                        intent.getStringExtra(EXTRA_ID) ?: "0.00",
                        binding.tvWithdrawalAmount.text.toString()
                    )
                }
                replenishViewModel.withdrawal.name = it.records[0].name
                replenishViewModel.withdrawal.img = ""
                replenishViewModel.withdrawal.withdrawalMethod = "3"
                replenishViewModel.withdrawal.bankName = it.records[0].bankName
                replenishViewModel.withdrawal.phone = it.records[0].userPhone
                replenishViewModel.withdrawal.withdrawNumber = it.records[0].bankCardNo
            }
        }
        // A BankEvent closes the picker and refetches the list. The bankCardPage observer above
        // then applies the first card again.
        LiveDataBus.toObserve(BankEvent::class.java).observe(this) {
            amountPopup.dismiss()
            viewModel.fetchEasyBankList()
        }
    }

    override fun initData() {
        super.initData()
        // Loads the bank list, which prefills the first card, and the pay-password state that the
        // submit tap depends on.
        viewModel.fetchEasyBankList()
        setViewModel.getSetPayPassword()
    }

    private fun pickPicture() {
        PhotoUtils.selectPicture(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first picked item is used. compressPath is preferred over realPath, and
                // the file is compressed again before upload; the result comes back through
                // uploadLiveData.
                result?.get(0)?.let {
                    val path = it.compressPath ?: it.realPath
                    val file = FileUtils.compress(File(path))
                    viewModel.uploadFileResume(file)
                }
            }

            override fun onCancel() {}
        })
    }

    override fun onResume() {
        super.onResume()
    }

    private fun validateAmount(restAmount: String, amount: String) {
        binding.apply {
            if (amount.toDouble() < restAmount.toDouble() || amount.toDouble() == restAmount.toDouble()) {
                if (tvBankCardNumber.text.toString().isNotEmpty()) {
                    btnSubmit.isEnabled = true
                    btnSubmit.alpha = 1f
                } else {
                    btnSubmit.isEnabled = false
                    btnSubmit.alpha = 0.4f
                }
            } else {
                showMessage("超过可提现金额")
                btnSubmit.isEnabled = false
                btnSubmit.alpha = 0.4f
            }
        }
    }
}
