/*
 * Shows a shopkeeper's dashboard with the shop's sales figures, a grid of workbench tools and
 * store switching. On start it requests the shop list, the shopkeeper info and the current shop;
 * when the shopkeeper info arrives it saves the shop id in Constant.storeID and then requests the
 * store info, the workbench items, the sales data and getByShopId. The selected period lives in
 * dateType, so every later sales reload, including the one after a store switch, uses the period
 * the user picked. Several workbench clicks read the latest LiveData values and do nothing until
 * those values have arrived.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.mine.SalesOrderAdapter
import com.quavimex.feiyinka.adapter.shopkeeper.WorkbenchAdapter
import com.quavimex.feiyinka.databinding.FragmentShopkeeperCenterBinding
import com.quavimex.feiyinka.entity.mine.SalesOrderEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopSalesDataEntity
import com.quavimex.feiyinka.popup.ComputerLoginPopupWindow
import com.quavimex.feiyinka.popup.PersonalSharePopupWindow
import com.quavimex.feiyinka.popup.SwitchStorePopupWindow
import com.quavimex.feiyinka.ui.replenishment.DartsGiveawayActivity
import com.quavimex.feiyinka.ui.web.ApproveWebViewActivity
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.loadCircleImage
import com.quavimex.library.kit.request.RequestLauncherWrapper

class ShopkeeperCenterFragment :
    ViewModelFragment<ShopkeeperViewModel, FragmentShopkeeperCenterBinding>() {

    override val viewModel: ShopkeeperViewModel by viewModels()

    /**
     * Used only to save the shared image as a bitmap and to report through saveImage that the save
     * succeeded.
     */
    val mineViewModel: MineViewModel by viewModels()

    private val salesOrderAdapter by lazy {
        SalesOrderAdapter()
    }

    private val workbenchAdapter by lazy {
        WorkbenchAdapter()
    }

    /**
     * Assigned in initRequest; the share popup's onSave calls launch on it, so initRequest must
     * have run before a save is tapped.
     */
    private lateinit var saveLauncher: RequestLauncherWrapper

    /**
     * Either "day" or "month", passed as-is to shopSalesData; the radio group in onViewCreated
     * sets it.
     */
    var dateType: String = "day"

    private val computerLoginPopup by lazy {
        ComputerLoginPopupWindow(requireContext()){

        }
    }

    private val switchStorePopup by lazy {
        // The chosen store goes to switchShop, and the result comes back through
        // switchShopLiveData, which triggers the reload in initObserver.
        SwitchStorePopupWindow(requireContext(),confirmCallback = {
            viewModel.switchShop(it)
        })
    }

    /**
     * Holds the view passed in by the share popup until the storage permission result arrives.
     */
    var rootView : View ?=null

    private val personalSharePopup by lazy {
        // rootView is set before launch because the grant callback reads it; if it were still
        // null, nothing would be saved.
        PersonalSharePopupWindow(requireContext(), onSave = {
            rootView = it
            saveLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE))
        })
    }

    override fun initData() {
        salesOrderAdapter.setList(listOf(SalesOrderEntity(), SalesOrderEntity()))
        viewModel.shopApplyList(Constant.mobile.toString())
        viewModel.findShopkeeperInfo()
        viewModel.shopInfoByCurrent()
    }

    override fun initObserver() {
        super.initObserver()
        mineViewModel.saveImage.observe(this) {
            showMessage("图片保存成功")
        }

        viewModel.shopListLiveData.observe(this){ // 店铺列表
        }

        viewModel.workbenchLiveData.observe(this) { // 工作台
            workbenchAdapter.setList(it)
        }

        viewModel.shopkeeperInfoLiveData.observe(this) { // 店铺信息
            // Set before storeInfo and getByShopId run, because those requests and the later
            // workbench clicks read the current shop from Constant.storeID.
            Constant.storeID = it.shopId
            viewModel.storeInfo()
            // A null shopZone is sent as an empty string.
            viewModel.initWorkbench(it.shopZone ?: "")
            // For example, userName "A" and roleName "B" show as "A(B)".
            binding.t.text = it.userName + "(${it.roleName})"
            binding.r.text = it.shopName
            binding.f.loadCircleImage(it.avatar, R.mipmap.default_avatar)

            viewModel.shopSalesData(dateType)
            viewModel.getByShopId(Constant.storeID ?: "")
        }

        viewModel.shopSalesDataLiveData.observe(this) { // 数据
            showSalesData(it)
        }

        // After a store switch, reset the applied flag and reload the shopkeeper, shop and sales data
        // for the current period.
        viewModel.switchShopLiveData.observe(this) {
            viewModel.isApply = false
            viewModel.findShopkeeperInfo()
            viewModel.shopInfoByCurrent()
            viewModel.shopSalesData(dateType)
        }

    }

    override fun initRequest() {
        // The first lambda runs when the permissions are granted and the second when they are
        // denied; a null rootView means the grant does nothing.
        saveLauncher = createPermissionLauncher({
            rootView?.let {
                mineViewModel.saveBitmap(it,requireContext())
            }
        },{
            showMessage(R.string.permission_deny)
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShopkeeperCenterBinding {
        return FragmentShopkeeperCenterBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each period button relabels the first three figures and reloads the sales data for that
        // period; any other checked id is ignored.
        binding.g.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbToday -> {
                    binding.j.text = getString(R.string.today_income)
                    binding.p.text = getString(R.string.today_sales)
                    binding.m.text = getString(R.string.today_order)
                    dateType = "day"
                    viewModel.shopSalesData(dateType)
                }
                R.id.rbCurrentMonth -> {
                    binding.j.text = getString(R.string.month_income)
                    binding.p.text = getString(R.string.month_sales)
                    binding.m.text = getString(R.string.month_order)
                    dateType = "month"
                    viewModel.shopSalesData(dateType)
                }
            }
        }

        binding.h.adapter = workbenchAdapter
        // Clicks are routed by the item's display name, so a renamed item or one not listed here
        // does nothing.
        workbenchAdapter.setOnItemClickListener { _, _, position ->
            when(workbenchAdapter.data[position].name) {
                "店铺收款码" -> if (!viewModel.isApply)
                    ApproveWebViewActivity.start(requireContext(),"${Constant.inputUrl}?storeId=${Constant.storeID}")
                else
                    ReceiptCodeActivity.start(requireContext(), Constant.storeID ?: "")
                "自助提现" -> MyEarningsActivity.start(requireContext())
                "电脑登录" -> viewModel.shopkeeperCenterLiveData.value?.let {
                    computerLoginPopup.setLoginInfo(it.url.toString(),it.account.toString()).showPopupWindow()
                }
                "门店管理" -> StoreManagementActivity.start(requireContext(), Constant.storeID ?: "")
                "用户管理" -> UserManagementActivity.start(requireContext(), Constant.storeID ?: "")
                "飞镖赠送" -> DartsGiveawayActivity.start(requireContext())
                "营业分析" -> BusinessAnalysisActivity.start(requireContext())
                "收银明细" -> CashierDetailsActivity.start(requireContext())
                "自提核销" -> WriteOffActivity.start(requireContext(), Constant.storeID ?: "")
                "店铺分享码" -> viewModel.storeInfoLiveData.value?.let {
                    personalSharePopup.setShareInfo(it.name.toString(), it.imgUrl.toString(),it.qrCode.toString(),"")
                        .showPopupWindow()
                }
                "商品分类" -> StoreClassificationActivity.start(requireContext())
                "商品添加" -> AddGoodsActivity.start(requireContext(), Constant.storeID ?: "")
                "商品管理" -> CommodityManagementActivity.start(requireContext())
                "优惠券管理" -> CouponManagementActivity.start(requireContext(), Constant.storeID ?: "")
            }
        }
        binding.i.setOnRightClickListener {
            // The store switch popup opens only once the shop list has loaded.
            viewModel.shopListLiveData.value?.let {
                switchStorePopup.bindStoreList(it).showPopupWindow()
            }
        }
    }

    /**
     * 赋值经营数据
     */
    fun showSalesData(mBean: ShopSalesDataEntity) {
        // Copies six sales fields into the text views; the labels of the first three depend on the
        // chosen period.
        binding.k.text = mBean.income
        binding.q.text = mBean.salesVolume
        binding.n.text = mBean.order
        binding.o.text = mBean.integralIncome
        binding.l.text = mBean.visitors
        binding.s.text = mBean.transactionOrder
    }

}
