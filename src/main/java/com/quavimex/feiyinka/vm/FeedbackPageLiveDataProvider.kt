/*
 * A function object that builds a new, empty MutableLiveData holding a PageData page of
 * FeedbackEntity on each invocation.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.FeedbackEntity
import com.quavimex.library.network.base.PageData

/**
 * 反馈分页 LiveData 提供者
 */
object FeedbackPageLiveDataProvider : () -> MutableLiveData<PageData<FeedbackEntity>> {
    override fun invoke() = MutableLiveData<PageData<FeedbackEntity>>()
}
