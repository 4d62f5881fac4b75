/*
 * Each call returns a new, empty LiveData for a mutable list of logistics companies, which holds
 * no value until one is set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.LogisticsCompanyEntity

internal object LogisticsCompanyLiveDataFactory : () -> MutableLiveData<MutableList<LogisticsCompanyEntity>> {
    override operator fun invoke(): MutableLiveData<MutableList<LogisticsCompanyEntity>> =
        MutableLiveData()
}
