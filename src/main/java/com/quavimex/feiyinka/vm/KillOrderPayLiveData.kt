/*
 * Each invoke creates a new MutableLiveData whose value type admits a null KillOrderPay.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.goods.KillOrderPay

internal object KillOrderPayLiveData : Function0<MutableLiveData<KillOrderPay?>> {
  public override operator fun invoke(): MutableLiveData<KillOrderPay?> = MutableLiveData()
}
