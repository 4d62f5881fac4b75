/*
 * Each call yields a new, empty MutableLiveData for SaveImage results.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.SaveImage

object SaveImageLiveDataFactory : () -> MutableLiveData<SaveImage> {
    override fun invoke() = MutableLiveData<SaveImage>()
}
