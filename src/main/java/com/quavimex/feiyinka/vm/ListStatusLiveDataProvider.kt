/*
 * Unlike the MutableLiveData providers here, this builds a new DisposableLiveData of
 * ListStatusParams on each call.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.ListStatusParams
import com.quavimex.library.event.DisposableLiveData

/**
 * 列表状态 LiveData 提供者
 */
object ListStatusLiveDataProvider : () -> DisposableLiveData<ListStatusParams> {
    override fun invoke() = DisposableLiveData<ListStatusParams>()
}
