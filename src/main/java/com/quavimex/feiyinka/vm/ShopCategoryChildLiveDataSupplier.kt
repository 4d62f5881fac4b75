/*
 * Each call of the lambda creates a new LiveData for a list of shop category children.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryChild

val ShopCategoryChildLiveDataSupplier = { MutableLiveData<List<ShopCategoryChild>>() }
