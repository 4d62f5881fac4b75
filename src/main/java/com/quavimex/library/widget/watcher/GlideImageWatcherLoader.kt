/*
 * Loads the viewer's image with Glide, whose request is tied to the screen holding that view.
 */
package com.quavimex.library.widget.watcher

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideImageWatcherLoader : ImageWatcherHelper.Loader {

    override fun load(view: ImageView, uri: Uri) {
        Glide.with(view).load(uri).into(view)
    }
}
