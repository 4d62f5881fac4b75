/*
 * Copies a view's drawing cache into a bitmap and writes it as a timestamped PNG under the app's
 * external files directory. It then asks the media scanner to index the file and posts the path
 * and type to model.saveImage. The work runs on the caller's thread, and if an IOException occurs
 * nothing is posted.
 */
package com.quavimex.feiyinka.vm

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.quavimex.feiyinka.entity.mine.SaveImage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveBitmapWxCoroutine(
    private val view: View, private val context: Context,
    private val model: MineViewModel,private val type:Int
) {

    fun invoke() {
        view.isDrawingCacheEnabled=true
        val bitmap = Bitmap.createBitmap(view.getDrawingCache()!!);
        view.isDrawingCacheEnabled=false
        val file = File(context.getExternalFilesDir(null), "/sharedata/")
        if (!file.exists()) {
            file.mkdirs()
        }
        val pngFile = File(file, "${System.currentTimeMillis()}.png")
        try {
            FileOutputStream(pngFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
                out.flush()
            }
            val uri = Uri.fromFile(pngFile)
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            intent.setData(uri)
            context.sendBroadcast(intent)
            // postValue lets this run off the main thread, and observers receive the saved path
            // with the type.
            model.saveImage.postValue(SaveImage(pngFile.path,type))
        } catch (e: IOException) {

        }
    }
}
