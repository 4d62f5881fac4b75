/*
 * Lists the user's bound bank cards and lets the user unbind one or add one. fetchEasyBankList
 * fills bankCardPage, whose records replace the list. Tapping a card opens UnbindPopupWindow for
 * that card, and its callback calls removeCard with the protocol number. The list reloads after a
 * removal result and whenever a BankEvent arrives, such as after AddBankCardActivity binds a card.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.order.QuickBankAdapter
import com.quavimex.feiyinka.databinding.ActivityBankCardManagementBinding
import com.quavimex.feiyinka.popup.UnbindPopupWindow
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.event.BankEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.extension.singleTop

/**
 * 银行卡包：已绑定的银行卡，添加银行卡
 */
class BankCardManagementActivity : ViewModelActivity<MineViewModel, ActivityBankCardManagementBinding>() {

    override val viewModel: MineViewModel by viewModels()
    private val adapter by lazy { QuickBankAdapter() }
    /**
     * Built once and reused. Each tap rebinds it to the tapped card before it is shown.
     */
    private val unbindPopup by lazy { UnbindPopupWindow(this) { _, protocolNo -> viewModel.removeCard(protocolNo) } }

    override fun createBinding() = ActivityBankCardManagementBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvBankCard.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val card = adapter.getItem(position)
            // A card with no protocolNo is passed an empty string in its place.
            unbindPopup.bindUnbindWithProtocol(card.bankCardNo, card.protocolNo ?: "").showPopupWindow()
        }
        binding.tvAddCard.setOnClickListener { AddBankCardActivity.start(this) }
    }

    override fun initObserver() {
        viewModel.bankCardPage.observe(this) { adapter.setList(it.records) }
        // After a removal result, the list is fetched again instead of being edited locally.
        viewModel.removeCardResultLive.observe(this) { viewModel.fetchEasyBankList() }
        LiveDataBus.toObserve(BankEvent::class.java).observe(this) { viewModel.fetchEasyBankList() }
    }

    override fun initData() {
        viewModel.fetchEasyBankList()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BankCardManagementActivity::class.java).singleTop())
        }
    }
}
