/*
 * Each invoke builds a new MutableLiveData for a banner list, holding no value yet.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.home.BannerBean

object BannerLiveDataFactory : Function0<MutableLiveData<List<BannerBean>>> {
    override fun invoke() = MutableLiveData<List<BannerBean>>()
}
