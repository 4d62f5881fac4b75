/*
 * Opens a full-screen black dialog holding one ImageView and delegates loading to a Loader, so the
 * image library can be swapped. Instances come only from with(), because the constructor is
 * private.
 */
package com.quavimex.library.widget.watcher

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.net.Uri
import android.util.SparseArray
import android.widget.ImageView

/** Shows a tapped image full screen; a tap closes it. */
class ImageWatcherHelper private constructor(private val activity: Activity, private val loader: Loader) {

    interface Loader {
        fun load(view: ImageView, uri: Uri)
    }

    /** [imageGroup] maps each position in [urls] to its thumbnail view. */
    fun show(view: ImageView, imageGroup: SparseArray<ImageView>, urls: List<Uri>) {
        val index = imageGroup.indexOfValue(view)
        // A view absent from imageGroup falls back to urls[0]; an out-of-range key or an empty
        // list returns before any dialog exists. For example, tapping the view stored under key 2
        // loads urls[2].
        val uri = urls.getOrNull(if (index < 0) 0 else imageGroup.keyAt(index)) ?: return
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(activity).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { dialog.dismiss() }
        }
        dialog.setContentView(image)
        loader.load(image, uri)
        dialog.show()
    }

    companion object {
        fun with(activity: Activity, loader: Loader) = ImageWatcherHelper(activity, loader)
    }
}
