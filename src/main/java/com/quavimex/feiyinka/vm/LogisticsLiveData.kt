/*
 * Each call returns a fresh, valueless MutableLiveData for LogisticsDetail values.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.LogisticsDetail

val LogisticsLiveData = { MutableLiveData<LogisticsDetail>() }
