/*
 * Holds an optional Ip2Location behind a read-only LiveData; nothing in this class ever sets it,
 * so observers receive no value from here.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavimex.feiyinka.entity.home.Ip2Location

// 定位（商城页的定位本身由 LocationHelper 完成）
class LocationViewModel : ViewModel() {
    private val location = MutableLiveData<Ip2Location?>()

    fun getLocation(): LiveData<Ip2Location?> = location
}
