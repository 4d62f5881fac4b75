/*
 * Top-level LiveData for a page of shop orders, built lazily on first read.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopOrderEntity
import com.quavimex.library.network.base.PageData

val shopOrderListData: MutableLiveData<PageData<ShopOrderEntity>> by lazy { MutableLiveData() }
