package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ReturnsDetailedEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * currentPage is read at call time, so set it first; a null storeID is sent as empty.
 */
suspend fun ShopkeeperViewModel.shopIncomeRecordCoroutine(): Result<PageData<ReturnsDetailedEntity>> = service.pageIncomeRecords(
    storeId = Constant.storeID.orEmpty(),
    pageNum = currentPage,
    pageSize = Constant.Config.SIZE
)
