/*
 * Each call returns a fresh, valueless MutableLiveData for SecKillPreviewEntity values.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.goods.SecKillPreviewEntity

val SecKillPreviewLiveData = { MutableLiveData<SecKillPreviewEntity>() }
