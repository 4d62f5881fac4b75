package com.quavimex.library.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object ListUtils {

    /** The file path behind a file or media-store URI, else the URI as text. */
    fun uri2String(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path.orEmpty()
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0)?.let { path -> return path }
        }
        return uri.toString()
    }
}
