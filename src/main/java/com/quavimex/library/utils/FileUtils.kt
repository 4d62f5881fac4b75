package com.quavimex.library.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.quavimex.library.extension.context
import java.io.File

object FileUtils {

    /** A JPEG copy of the image in the cache folder at quality 80; the file itself if it is no image. */
    fun compress(file: File): File {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return out
    }
}
