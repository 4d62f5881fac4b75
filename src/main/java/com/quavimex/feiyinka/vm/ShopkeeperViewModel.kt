package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import unnamed.ShopApi
import com.quavimex.feiyinka.entity.mine.BankEntity
import com.quavimex.feiyinka.entity.shopkeeper.ApplyReasonEntity
import com.quavimex.feiyinka.entity.shopkeeper.BankCardEntity
import com.quavimex.feiyinka.entity.shopkeeper.ByShopEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopGainsEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopSalesDataEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopWithRecordEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.BaseResult
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result
import unnamed.RequestBody

class ShopkeeperViewModel : ViewModel() {

    private val shopApi by rootLazy<ShopApi>()

    // Page index used by the paged requests
    private var page = 1

    val BankCardLiveData by lazy { MutableLiveData<BankCardEntity>() }
    /**
     * Deposit, bank-add and both apply lookups all post into this one holder, so each result
     * replaces the last and observers cannot tell which call produced it.
     */
    val ObjectLiveData by lazy { MutableLiveData<Any>() }
    val ShopGainsLiveData by lazy { MutableLiveData<ShopGainsEntity>() }
    val ShopSalesDataLiveData by lazy { MutableLiveData<ShopSalesDataEntity>() }
    val ShopWithRecordPageLiveData by lazy { MutableLiveData<PageData<ShopWithRecordEntity>>() }

    /**
     * Results here go only to the callback and are not stored in any LiveData, so a null block
     * drops them. A null store ID is sent as an empty string rather than skipping the call.
     */
    fun getBankInfoList(block: Block<PageData<BankEntity>?>? = null) = rootViewModelScope.request({ shopApi.pageBanks(Constant.storeID?:"", page, Constant.Config.SIZE) }, {
        block?.invoke(it)
    })

    /**
     * The result is both posted to ShopGainsLiveData and passed to the block.
     */
    fun shopIncome(block: Block<ShopGainsEntity?>? = null) {
        ShopGainsLiveData.request({ shopApi.getShopIncome(Constant.storeID?:"") }) {
            block?.apply { invoke(it) }
        }
    }

    /**
     * Uses the same page counter as getBankInfoList.
     */
    fun shopWithRecord(block: Block<PageData<ShopWithRecordEntity>?>? = null) = rootViewModelScope.request({ shopApi.pageDepositRecords(Constant.storeID?:"", page, Constant.Config.SIZE) }, {
        block?.invoke(it)
    })

    fun shopDeposit(body: RequestBody, block: Block<BaseResult?>? = null) {
        ObjectLiveData.request({ shopApi.addDeposit(body) }) {
            block?.apply { invoke(it) }
        }
    }

    fun shopSalesData(body: RequestBody, block: Block<ShopSalesDataEntity?>? = null) {
        ShopSalesDataLiveData.request({ shopApi.getShopSalesData(body) }) {
            block?.apply { invoke(it) }
        }
    }

    fun auditPage(block: Block<List<ApplyReasonEntity>>? = null) = rootViewModelScope.request({ shopApi.listAuditReasons() }, {
        block?.invoke(it)
    })

    fun getByShopId(shopId: String, block: Block<ByShopEntity?>? = null) {
        ObjectLiveData.request({ shopApi.getFyApplyByShopId(shopId) }) {
            block?.apply { invoke(it) }
        }
    }

    fun getByShopCode(shopCode: String, block: Block<ByShopEntity?>? = null) {
        ObjectLiveData.request({ shopApi.getFyApplyByShopId(shopCode) }) {
            block?.apply { invoke(it) }
        }
    }

    fun bankAdd(body: RequestBody, block: Block<BaseResult?>? = null) {
        ObjectLiveData.request({ shopApi.addBank(body) }) {
            block?.apply { invoke(it) }
        }
    }
}
