/*
 * Acts as a stateless factory: every invoke yields a new MutableLiveData for paged bonus entities
 * with no value set, never a shared instance.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.BonusEntity
import com.quavimex.library.network.base.PageData

object BonusLiveDataInitializer : () -> MutableLiveData<PageData<BonusEntity>> {
    override fun invoke(): MutableLiveData<PageData<BonusEntity>> {
        return MutableLiveData()
    }
}
