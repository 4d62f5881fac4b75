/*
 * Saves a snapshot of a view as a PNG in the device camera folder, named by the current
 * millisecond time. It then asks the media scanner to index the file and posts the file path and
 * the caller's type to the view model's saveImage LiveData. Every step runs synchronously on the
 * calling thread.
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

fun MineViewModel.SaveBitmapAction(
        view: View,
        context: Context,
        type: Int
) {
        view.isDrawingCacheEnabled = true
        val cache: Bitmap = view.drawingCache
        // The cache is copied into its own bitmap while it is still enabled, so the snapshot is
        // taken before the cache is turned off.
        val bitmap = Bitmap.createBitmap(cache)
        view.isDrawingCacheEnabled = false

        val dirs = File("/storage/emulated/0/DCIM/Camera", "/")//，保存路径
        if (!dirs.exists()) {
                // 判断文件是否已经存在，不存在则创建
                dirs.mkdirs()
        }

        val currentTime = System.currentTimeMillis()
        val file = File(dirs, "$currentTime.png")

        // If writing throws IOException, no broadcast is sent and nothing is posted to saveImage.
        try {
                FileOutputStream(file).use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
                        fos.flush()
                }
                //保存图片后发送广播通知更新数据库
                val uri = Uri.fromFile(file)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = uri
                context.sendBroadcast(intent)
                saveImage.postValue(
                        SaveImage(file.path,type)
                )
        } catch (e: IOException) {
       }
}
