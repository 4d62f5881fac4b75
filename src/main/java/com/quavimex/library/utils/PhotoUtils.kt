/*
 * Opens the system gallery through PictureSelector, offers images only, allows a single choice,
 * and passes the selection to the caller's listener.
 */
package com.quavimex.library.utils

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PhotoUtils {

    /** Picks one image from the system gallery. */
    fun selectPicture(activity: FragmentActivity, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forSystemResult(listener)
    }
}
