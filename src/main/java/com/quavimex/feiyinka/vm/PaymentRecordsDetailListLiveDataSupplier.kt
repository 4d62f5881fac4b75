/*
 * A factory for a fresh MutableLiveData of PaymentRecordsDetail lists: one new instance per
 * invoke, with no initial value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.PaymentRecordsDetail

object PaymentRecordsDetailListLiveDataSupplier : Function0<MutableLiveData<List<PaymentRecordsDetail>>> {
    override fun invoke() = MutableLiveData<List<PaymentRecordsDetail>>()
}
