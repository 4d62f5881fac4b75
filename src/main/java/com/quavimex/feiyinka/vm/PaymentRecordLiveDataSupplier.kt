/*
 * Returns a new MutableLiveData for a single PaymentRecordsEntity on every invoke, initially
 * holding no value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.PaymentRecordsEntity

object PaymentRecordLiveDataSupplier : Function0<MutableLiveData<PaymentRecordsEntity>> {
    override fun invoke() = MutableLiveData<PaymentRecordsEntity>()
}
