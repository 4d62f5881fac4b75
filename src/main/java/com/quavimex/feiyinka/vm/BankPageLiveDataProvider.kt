/*
 * One lazily created LiveData of bank pages, shared by every ShopkeeperViewModel receiver.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.BankEntity
import com.quavimex.library.network.base.PageData

val ShopkeeperViewModel.bankPage by lazy { MutableLiveData<PageData<BankEntity>>() }
