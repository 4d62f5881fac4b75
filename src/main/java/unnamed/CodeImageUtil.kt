/*
 * Turns text into black-on-white ARGB bitmaps with zxing: one private encoder maps each BitMatrix
 * cell to a pixel, and the public builders pick format and hints. The barcode builder can add a
 * caption by drawing the bars into a taller white canvas.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

/**
 * QR codes and CODE-128 barcodes as black-on-white bitmaps (zxing).
 */
object CodeImageUtil {

    fun createQrCode(content: String, width: Int, height: Int): Bitmap =
        encode(content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))

    // showText draws the content under the bars.
    fun createBarcode(context: Context, content: String, width: Int, height: Int, showText: Boolean): Bitmap {
        val bars = encode(content, BarcodeFormat.CODE_128, width, height, mapOf(EncodeHintType.MARGIN to 0))
        if (!showText) return bars
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
            textAlign = Paint.Align.CENTER
        }
        // The caption strip height is fontSpacing rounded to the nearest pixel, for example 18.7
        // px becomes 19.
        val textHeight = (paint.fontSpacing + 0.5f).toInt()
        return Bitmap.createBitmap(bars.width, bars.height + textHeight, Bitmap.Config.ARGB_8888).also {
            Canvas(it).apply {
                drawColor(Color.WHITE)
                drawBitmap(bars, 0f, 0f, null)
                // The baseline sits at bars.height minus ascent; ascent is negative, so the glyph
                // tops start just under the bars.
                drawText(content, bars.width / 2f, bars.height - paint.ascent(), paint)
            }
        }
    }

    private fun encode(content: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, Any>): Bitmap {
        // The matrix is larger than asked for when the code does not fit.
        val matrix: BitMatrix = MultiFormatWriter().encode(content, format, width, height, hints)
        val w = matrix.width
        // Pixels are filled row by row: index i is column i % w and row i / w, for example with w
        // = 200, i = 450 is column 50, row 2.
        val pixels = IntArray(w * matrix.height) { if (matrix[it % w, it / w]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, w, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
