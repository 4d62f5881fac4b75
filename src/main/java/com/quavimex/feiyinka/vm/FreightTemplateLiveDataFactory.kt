/*
 * Callable object producing MutableLiveData holders for FreightTemplateEntity lists.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.FreightTemplateEntity

object FreightTemplateLiveDataFactory: () -> MutableLiveData<List<FreightTemplateEntity>> {
    /**
     * Nothing is cached, so each call yields a separate holder whose value starts null.
     */
    override fun invoke(): MutableLiveData<List<FreightTemplateEntity>> {
        return MutableLiveData<List<FreightTemplateEntity>>()
    }
}
