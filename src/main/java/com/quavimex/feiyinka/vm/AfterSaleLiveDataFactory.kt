/*
 * Process-wide LiveData for a page of after-sale entities, created only on first read.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.AfterSaleEntity
import com.quavimex.library.network.base.PageData

val afterSaleListData: MutableLiveData<PageData<AfterSaleEntity>> by lazy { MutableLiveData() }
