/*
 * Runs a withdrawal form that shows the balance passed in the launch intent and lets the user
 * choose a bank card or one of two wallet entries, enter an amount and, for wallets, upload a
 * receive-code picture. Each choice is written into packedViewModel.withdrawal as soon as it is
 * made. submitWithdraw validates the form and asks packedViewModel for the fee. The fee result
 * opens the payment popup, whose password sends the actual withdrawal request. The confirm button
 * follows verifyAmount, and LiveData observers and bus events keep the card list and pay-password
 * status current.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityWithdrawalBinding
import com.quavimex.feiyinka.entity.mine.BankCardEntity
import com.quavimex.feiyinka.entity.packet.ComputeProcedureEntity
import com.quavimex.feiyinka.popup.WithdrawPopupWindow
import com.quavimex.feiyinka.popup.WithdrawalAmountPopupWindow
import com.quavimex.feiyinka.popup.WithdrawalInstructionsPopupWindow
import com.quavimex.feiyinka.ui.setting.PaymentPasswordActivity
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.feiyinka.vm.PackedViewModel
import com.quavimex.feiyinka.vm.SetViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.entity.InUploadEntity
import com.quavimex.library.event.BankEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.PayPasswordEvent
import com.quavimex.library.event.RedPacketEvent
import com.quavimex.library.extension.loadRoundCornerImage
import com.quavimex.library.extension.singleTop
import com.quavimex.library.network.base.PageData
import com.quavimex.library.utils.FileUtils
import com.quavimex.library.utils.MxyUtils
import com.quavimex.library.utils.PhotoUtils
import java.io.File
import unnamed.ToastUtils
import unnamed.throttleClick

/**
 * 提现
 */
class WithdrawalActivity : ViewModelActivity<MineViewModel, ActivityWithdrawalBinding>() {
    companion object {
        //启动
        fun start(context: Context, restAmount: String) {
            var intent = Intent(context, WithdrawalActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_ID, restAmount)
            intent.singleTop()
            context.startActivity(intent)
        }
    }

    override fun createBinding(): ActivityWithdrawalBinding {
        return ActivityWithdrawalBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<MineViewModel>()
    /**
     * Every request field accumulates on packedViewModel.withdrawal across selection, upload and
     * submit, so the order of those steps decides which value is sent.
     */
    private val packedViewModel by viewModels<PackedViewModel>()
    private val setViewModel by viewModels<SetViewModel>()

    /**
     * Rebuilt on every opening of the picker from the loaded cards plus two wallet entries.
     */
    private val bankCardList = mutableListOf<BankCardEntity>()
    /**
     * 选择提现方式弹窗
     * */
    private val withdrawalAmountPopup by lazy {
        // withdrawMethod：5 为微信，6 为支付宝
        WithdrawalAmountPopupWindow(this) { withdrawMethod, cardNo, bankPhone, bankUrl, bankName, name ->
            binding.clBalance.visibility = View.VISIBLE
            // Selecting an entry overwrites both the visible fields and the request fields, so
            // switching methods never keeps values from the previous choice.
            binding.tvWithdrawType.text = bankName
            binding.ivWithdrawType.loadRoundCornerImage(bankUrl, isDefault = R.mipmap.bank_card)
            // The instructions group is shown only for method 2, and the bank group only for the
            // two wallet codes 5 and 6.
            binding.groupInstructions.visibility = if (withdrawMethod == 2) View.VISIBLE else View.GONE
            binding.groupBank.visibility = if (withdrawMethod == 5 || withdrawMethod == 6) View.VISIBLE else View.GONE
            binding.tvBankCardNumber.text = MxyUtils.MobileUtils.hideCardNo(cardNo)
            // verified once the chosen card number is shown, which the check reads
            if (binding.tvWithdrawalAmount.text.toString().toDoubleOrNull() != null) {
                verifyAmount(intent.getStringExtra(Constant.Key.EXTRA_ID) ?: "0.00", binding.tvWithdrawalAmount.text.toString())
            }
            binding.etPhone.setText(bankPhone)
            // Resetting the picture and clearing receiveCode below stops a code uploaded for an
            // earlier choice from carrying over.
            binding.ivInstructions.setImageResource(R.mipmap.camera)
            binding.tvBankName.text = bankName
            binding.tvReceiveType.text = when (withdrawMethod) {
                5 -> {
                    "微信收款"
                }

                6 -> {
                    "支付宝收款"
                }

                else -> {
                    "银行卡收款"
                }
            }
            binding.etName.setText(name)

            packedViewModel.withdrawal.receiveCode = ""
            // Popup codes map to request codes: 5 becomes "1", 6 becomes "2" and anything else
            // becomes "3", which submitWithdraw treats as a bank card.
            packedViewModel.withdrawal.withdrawMethod = when (withdrawMethod) {
                5 -> {
                    "1"
                }

                6 -> {
                    "2"
                }

                else -> {
                    "3"
                }
            }
            packedViewModel.withdrawal.bankName = bankName
            packedViewModel.withdrawal.phone = binding.etPhone.text.toString()
            packedViewModel.withdrawal.withdrawNumber = cardNo
            packedViewModel.withdrawal.name = name
            // The name can be edited only for the wallet entries; for a card it stays as loaded.
            binding.etName.isFocusable = withdrawMethod == 5 || withdrawMethod == 6
            binding.etName.isFocusableInTouchMode = withdrawMethod == 5 || withdrawMethod == 6
        }
    }

    /**
     * 提现说明弹窗
     * */
    private val withdrawalInstructionsPopup by lazy {
        WithdrawalInstructionsPopupWindow(this) {}
    }

    /**
     * 支付弹窗
     * */
    private val withdrawPopup by lazy {
        WithdrawPopupWindow(this) {
            // The entered password is stored only as its MD5 digest, and then the withdrawal
            // request is sent; success arrives through receiveResultLiveData.
            packedViewModel.withdrawal.payPassword = MxyUtils.MD5Utils.digest(it)
            packedViewModel.receiveAccountWithdrawMoney()
        }
    }

    override fun initData() {
        super.initData()
        // Both loads must finish before confirm can act, because the click handler reads the card
        // and pay-password state they fill.
        viewModel.fetchEasyBankList()
        setViewModel.getSetPayPassword()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.uploadLiveData.observe(this, this::onUploadSuccess)
        packedViewModel.receiveResultLiveData.observe(this, this::onWithdrawSuccess)
        packedViewModel.messageLiveData.observe(this, this::onMessage)
        packedViewModel.computeProcedureLiveData.observe(this, this::onComputeProcedure)
        LiveDataBus.toObserve(PayPasswordEvent::class.java).observe(this, this::onPayPasswordEvent)
        viewModel.bankCardPage.observe(this, this::onBankCardsLoaded)
        LiveDataBus.toObserve(BankEvent::class.java).observe(this, this::onBankEvent)
    }

    /**
     * Until a card is chosen, the screen defaults to the bank-card method "3" with the
     * instructions group visible.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        val restAmount = intent.getStringExtra(Constant.Key.EXTRA_ID)

        binding.clWithdrawType.setOnClickListener(this::onBankSelectClick)
        binding.titleBar.setOnRightClickListener(this::onInstructionsClick)
        binding.ivWithdrawType.loadRoundCornerImage(R.mipmap.bank_card)
        binding.tvBalance.text = "当前账户余额${restAmount}元，"
        binding.tvWithdrawType.text = "请选择到帐银行卡"
        binding.groupInstructions.visibility = View.VISIBLE
        binding.groupBank.visibility = View.GONE
        packedViewModel.withdrawal.withdrawMethod = "3"
        // Fills the amount with the full balance; the text watcher then runs the usual validation.
        binding.tvWithdrawAll.setOnClickListener { this.onBalanceClick(binding, restAmount, it) }
        binding.ivInstructions.setOnClickListener(this::onPictureClick)
        binding.tvConfirm.throttleClick(2000L) {
            // If the pay-password status has not loaded yet, the click does nothing.
            var value = setViewModel.payPasswordInfo.value
            if (value != null) {
                if (value.ifPayPassword) {
                    submitWithdraw()
                } else {
                    showMessage("您还未设置支付密码")
                    // After the password is set, PayPasswordEvent reloads the status through
                    // onPayPasswordEvent.
                    PaymentPasswordActivity.start(this)
                }
            }
        }
        binding.tvWithdrawalAmount.addTextChangedListener(AmountTextWatcher(binding, this, restAmount))
    }

    private fun onMessage(message: String?) {
        showMessage(message.toString())
    }

    private fun onComputeProcedure(entity: ComputeProcedureEntity) {
        // The popup callback sends whatever withdrawal holds, so the fee values must be stored
        // before the popup is shown.
        packedViewModel.withdrawal.withdrawAmount = entity.withdrawAmount
        packedViewModel.withdrawal.procedureAmount = (entity.procedureAmount)
        withdrawPopup
                .fillWithdrawInfo(entity.withdrawAmount, entity.procedureAmount, entity.rate)
                .showPopupWindow()
    }

    private fun onPayPasswordEvent(payPasswordEvent: PayPasswordEvent) {
        setViewModel.getSetPayPassword()
    }

    /**
     * Only the first record is used, as the default selection; an empty list leaves the screen
     * unchanged.
     */
    private fun onBankCardsLoaded(records: PageData<BankCardEntity>) {
        var index = 0
        if (records.records.size > index) {
            binding.tvWithdrawType.text = records.records[index].bankName
            binding.ivWithdrawType.loadRoundCornerImage(records.records[index].bankLogo, isDefault = R.mipmap.bank_card)
            binding.clBalance.visibility = View.VISIBLE
            binding.groupInstructions.visibility = View.VISIBLE
            binding.groupBank.visibility = View.GONE
            binding.etName.setText(records.records[index].name)
            binding.tvBankCardNumber.text = MxyUtils.MobileUtils.hideCardNo(records.records[index].bankCardNo.toString())
            binding.etPhone.setText(records.records[index].userPhone.toString())
            binding.tvBankName.text = records.records[index].bankName
            // Re-checks an amount typed before the list arrived, now that a card number is shown.
            if (binding.tvWithdrawalAmount.text.toString().toDoubleOrNull() != null) {
                verifyAmount(intent.getStringExtra(Constant.Key.EXTRA_ID) ?: "0.00", binding.tvWithdrawalAmount.text.toString())
            }
            packedViewModel.withdrawal.name = (records.records[index].name)
            packedViewModel.withdrawal.receiveCode = ("")
            // Loading the list resets the method to bank card, replacing any wallet chosen
            // earlier.
            packedViewModel.withdrawal.withdrawMethod = ("3")
            packedViewModel.withdrawal.bankName = (records.records[index].bankName)
            packedViewModel.withdrawal.phone = (records.records[index].userPhone)
            packedViewModel.withdrawal.withdrawNumber = (records.records[index].bankCardNo)
        }
    }

    private fun onBankEvent(bankEvent: BankEvent) {
        // The card list changed elsewhere, so it is reloaded and the picker is closed; the next
        // opening rebuilds from the fresh list.
        viewModel.fetchEasyBankList()
        withdrawalAmountPopup.dismiss()
    }

    // 监听金额变化的文本框监听器
    private class AmountTextWatcher(
            private val binding: ActivityWithdrawalBinding,
            private val activity: WithdrawalActivity,
            private val balance: String?,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // 不需要实现
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // 不需要实现
        }

        override fun afterTextChanged(s: Editable?) {
            // The size is 29 while there is text and 16 when the field is empty.
            binding.tvWithdrawalAmount.setTextSize(if (s?.length != 0) 29f else 16f)
            // Any text that does not parse, such as "" or ".", disables confirm; parsable text
            // goes through verifyAmount against the launch balance.
            if (s.toString().toDoubleOrNull() != null) {
                activity.verifyAmount(balance ?: "0.00", binding.tvWithdrawalAmount.text.toString())
            } else {
                binding.tvConfirm.isEnabled = false
                binding.tvConfirm.alpha = 0.4f
            }
        }
    }

    private fun onUploadSuccess(inUploadEntity: InUploadEntity) {
        // The uploaded URL becomes receiveCode, which submitWithdraw requires for both wallet
        // methods.
        binding.ivInstructions.loadRoundCornerImage(inUploadEntity.url, 10)
        packedViewModel.withdrawal.receiveCode = inUploadEntity.url
        binding.tvConfirm.isEnabled = true
        binding.tvConfirm.alpha = 1F
    }

    private fun onWithdrawSuccess(s: String?) {
        showMessage("提现提交成功")
        // Tells other screens through the bus that funds changed, then closes.
        LiveDataBus.post(RedPacketEvent())
        finish()
    }

    private fun onBankSelectClick(v: View) {
        val value = viewModel.bankCardPage.value

        // The list is cleared before the wallet entries are inserted at 0 and 1, so they stay
        // first and appear once per opening.
        bankCardList.clear()
        bankCardList.addAll(value?.records ?: mutableListOf())

        bankCardList.add(0, BankCardEntity(
                cardType = 5,
                bankCardNo = "wx001",
                userPhone = "",
                bankName = "到帐微信钱包",
                bankLogo = R.mipmap.withdraw_we_chat,
        ))
        bankCardList.add(1, BankCardEntity(
                cardType = 6,
                bankCardNo = "zfb001",
                userPhone = "",
                bankName = "到帐支付宝钱包",
                bankLogo = R.mipmap.pay_alipay,
        ))

        withdrawalAmountPopup
                .bindBankCards(bankCardList)
                .showPopupWindow()
    }

    private fun onInstructionsClick(v: View) {
        withdrawalInstructionsPopup.showPopupWindow()
    }

    private fun onBalanceClick(binding: ActivityWithdrawalBinding, restAmount: String?, view: View) {
        // A null balance gives an empty field, which the watcher treats as invalid.
        binding.tvWithdrawalAmount.setText(restAmount)
    }

    private fun onPictureClick(v: View) {
        pickPicture()
    }

    private fun verifyAmount(balance: String, amount: String) {
        // The two tests amount to amount <= balance. Callers check first that the amount parses.
        // With balance "50.00", "50" passes and "50.01" shows the over-limit message and disables
        // confirm.
        if (amount.toDouble() < balance.toDouble() || amount.toDouble() == balance.toDouble()) {
            // A shown card number means a destination is chosen; without one, a valid amount still
            // leaves confirm disabled.
            if (binding.tvBankCardNumber.text.toString().length > 0) {
                binding.tvConfirm.isEnabled = true
                binding.tvConfirm.alpha = 1F
            } else {
                binding.tvConfirm.isEnabled = false
                binding.tvConfirm.alpha = 0.4f
            }
        } else {
            showMessage("超过可提现金额")
            binding.tvConfirm.isEnabled = false
            binding.tvConfirm.alpha = 0.4f
        }
    }

    /**
     * Only the first picked item is used, its compressPath is preferred over realPath, and the
     * file is compressed before upload; the result comes back through uploadLiveData.
     */
    private fun pickPicture() {
        PhotoUtils.selectPicture(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.let {
                    val media: LocalMedia = it[0]
                    media?.let {
                        val file = File(it.compressPath ?: it.realPath)
                        viewModel.uploadFileResume(FileUtils.compress(file))
                    }
                }
            }

            override fun onCancel() {}
        })
    }

    private fun submitWithdraw() {
        // Checks run in order: name, phone, amount, bank name, then a method-specific check, and
        // the first failure shows its message and stops.
        val name = binding.etName.text.toString().trim()
        if (name.isNullOrEmpty()) {
            ToastUtils.show(binding.etName.hint.toString())
            return
        }

        val phone = binding.etPhone.text.toString().trim()
        if (phone.isNullOrEmpty()) {
            ToastUtils.show(binding.etPhone.hint.toString())
            return
        }

        // The phone hint is shown again when the length is anything other than 11 characters.
        if (phone.length != 11) {
            ToastUtils.show(binding.etPhone.hint.toString())
            return
        }

        val amount = binding.tvWithdrawalAmount.text.toString()
        if (amount.isNullOrEmpty()) {
            ToastUtils.show("请输入提现金额")
            return
        }

        if (binding.tvBankName.text.toString().isNullOrEmpty()) {
            ToastUtils.show("银行卡名称不能为空")
            return
        }

        // Typed values replace the name and phone set by the selection.
        packedViewModel.withdrawal.applyAmount = amount
        packedViewModel.withdrawal.name = name
        packedViewModel.withdrawal.phone = (phone)

        // Bank cards need a shown card number; both wallet methods need an uploaded receive code
        // instead.
        if (packedViewModel.withdrawal.withdrawMethod == "3") {
            if (binding.tvBankCardNumber.text.isNullOrEmpty()) {
                ToastUtils.show("请输入银行卡号")
                return
            }
        } else {
            if (packedViewModel.withdrawal.receiveCode.isNullOrEmpty()) {
                ToastUtils.show("收款码不能为空")
                return
            }
        }

        // The fee result returns through computeProcedureLiveData to onComputeProcedure, which
        // opens the payment popup.
        packedViewModel.computeProcedure(amount, 0)
    }
}
