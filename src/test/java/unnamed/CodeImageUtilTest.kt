/*
 * Round-trip tests for CodeImageUtil: each generated bitmap is decoded with ZXing and must return
 * the exact content, for a QR code holding non-ASCII text and for a numeric barcode.
 */
package unnamed

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CodeImageUtilTest {

    /**
     * Copies the bitmap's ARGB pixels row by row, with a stride equal to the width, into a
     * luminance source. MultiFormatReader tries every format it knows and throws NotFoundException
     * if it finds no code, which fails the test.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun qrCodeDecodesToItsContent() {
        assertEquals("提货码 20261216", decode(CodeImageUtil.createQrCode("提货码 20261216", 300, 300)))
    }

    @Test
    fun barcodeDecodesToItsContent() {
        val bitmap = CodeImageUtil.createBarcode(RuntimeEnvironment.getApplication(), "888888888", 600, 150, true)
        assertEquals("888888888", decode(bitmap))
    }
}
