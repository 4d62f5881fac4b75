/*
 * Process-wide, lazily created LiveData for a position list, which holds no value until one is
 * set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.PositionEntity

val positionListData by lazy { MutableLiveData<List<PositionEntity>>() }
