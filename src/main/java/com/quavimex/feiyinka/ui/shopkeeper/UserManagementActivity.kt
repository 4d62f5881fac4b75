/*
 * Switches one list between the store's customers and its staff, using two view models:
 * ShopCustomerViewModel for customers and remarks, and ShopkeeperViewModel for staff and
 * positions. The header button swaps the adapter and loads the matching list from the first page.
 * A customer edit stores the row in customer and opens the remark popup, and saving sends the
 * remark with that customer's userId. A staff tap stores the row as shopPost and requests
 * positions, and the popup opens when they arrive. A chosen roleId is copied into shopPost before
 * shopPostUpdate, and the staff list is then reloaded.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityShopManageBinding
import com.quavimex.feiyinka.entity.shopkeeper.CustomerEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopPost
import com.quavimex.feiyinka.popup.PositionSettingPopupWindow
import com.quavimex.feiyinka.popup.UserEditPopupWindow
import com.quavimex.feiyinka.vm.ShopCustomerViewModel
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * 用户管理: the store's customers (remark name) or its staff (position).
 */
class UserManagementActivity : ViewModelActivity<ShopCustomerViewModel, ActivityShopManageBinding>() {

    companion object {
        fun start(context: Context, storeId: String) {
            context.startActivity(Intent(context, UserManagementActivity::class.java).putExtra(Constant.Key.EXTRA_ID, storeId))
        }
    }

    /**
     * Read from the start extra in initUI; every request on this screen passes it.
     */
    private var storeId = ""
    /**
     * Holds the row last opened for remark editing. The popup callback reads its userId, so it is
     * set before the popup shows.
     */
    private var customer = CustomerEntity()

    private val customerAdapter = object : BaseQuickAdapter<CustomerEntity, BaseViewHolder>(R.layout.item_shop_manage) {
        override fun convert(holder: BaseViewHolder, item: CustomerEntity) {
            holder.setText(R.id.tvName, item.nickName)
                .setText(R.id.tvInfo, item.remarkName)
                .setText(R.id.tvAction1, "编辑")
        }
    }

    private val staffAdapter = object : BaseQuickAdapter<ShopPost, BaseViewHolder>(R.layout.item_shop_manage) {
        override fun convert(holder: BaseViewHolder, item: ShopPost) {
            holder.setText(R.id.tvName, item.userName)
                .setText(R.id.tvInfo, item.roleName)
                .setText(R.id.tvAction1, "岗位设置")
        }
    }

    private val userEditPopup by lazy {
        UserEditPopupWindow(this) { viewModel.editCustomerRemark(it, storeId, customer.userId.orEmpty()) }
    }

    private val positionSettingPopup by lazy {
        PositionSettingPopupWindow(this) { _, roleId ->
            shopkeeperViewModel.shopPost = shopkeeperViewModel.shopPost.copy(roleId = roleId)
            shopkeeperViewModel.shopPostUpdate()
        }
    }

    override val viewModel by viewModels<ShopCustomerViewModel>()

    /**
     * A second view model on the same activity scope. Its LiveData are observed alongside the main
     * one in initObserver.
     */
    private val shopkeeperViewModel by viewModels<ShopkeeperViewModel>()

    override fun createBinding() = ActivityShopManageBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        storeId = intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty()
        binding.titleBar.setTitleContent("用户管理")
        binding.rv.adapter = customerAdapter
        binding.tvAction.text = "员工"
        binding.tvAction.setOnClickListener {
            // true means the customer list is showing and is about to be replaced by the staff
            // list.
            val staff = binding.rv.adapter == customerAdapter
            binding.rv.adapter = if (staff) staffAdapter else customerAdapter
            binding.tvAction.text = if (staff) "顾客" else "员工"
            // Each switch fetches the newly shown list again from the first page instead of
            // keeping earlier rows.
            if (staff) shopkeeperViewModel.shopPostPage(storeId, true) else viewModel.getShopUserInfoByShopId(storeId, "", true)
        }
        customerAdapter.addChildClickViewIds(R.id.tvAction1)
        customerAdapter.setOnItemChildClickListener { _, _, position ->
            customer = customerAdapter.getItem(position)
            userEditPopup.fillUserInfo(customer.nickName.orEmpty(), customer.level.orEmpty(), customer.createTime.orEmpty(), customer.remarkName.orEmpty())
                .showPopupWindow()
        }
        staffAdapter.addChildClickViewIds(R.id.tvAction1)
        staffAdapter.setOnItemChildClickListener { _, _, position ->
            shopkeeperViewModel.shopPost = staffAdapter.getItem(position)
            // Positions are fetched on every tap, and the popup opens only from positionLiveData.
            shopkeeperViewModel.listNotPage(storeId)
        }
    }

    override fun initObserver() {
        viewModel.customerPageData.observe(this) { customerAdapter.setList(it.records) }
        // Any prompt result reloads the customer list from the first page.
        viewModel.promptData.observe(this) { viewModel.getShopUserInfoByShopId(storeId, "", true) }
        shopkeeperViewModel.shopPostPageLiveData.observe(this) { staffAdapter.setList(it.records) }
        shopkeeperViewModel.positionLiveData.observe(this) { list ->
            list?.let { positionSettingPopup.setPositions(it, shopkeeperViewModel.shopPost.id.orEmpty()).showPopupWindow() }
        }
        shopkeeperViewModel.shopPostLiveData.observe(this) { shopkeeperViewModel.shopPostPage(storeId, true) }
    }

    override fun initData() {
        viewModel.getShopUserInfoByShopId(storeId, "", true)
    }
}
