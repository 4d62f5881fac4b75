/*
 * Each call returns a fresh, valueless MutableLiveData for RestPayEntity values.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.goods.RestPayEntity

val RestPayLiveData2 = { MutableLiveData<RestPayEntity>() }
