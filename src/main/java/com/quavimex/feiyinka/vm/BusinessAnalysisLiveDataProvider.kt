/*
 * One lazily created LiveData of business analysis, shared by every ShopkeeperViewModel.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.BusinessAnalysisEntity

val ShopkeeperViewModel.businessAnalysis by lazy { MutableLiveData<BusinessAnalysisEntity>() }
