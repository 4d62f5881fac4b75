// Stand-in for the Huawei scan kit's ScanUtil (a camera scanner, not served): starts nothing, so no scan result comes back.
package com.huawei.hms.hmsscankit

import android.app.Activity
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

object ScanUtil {
    @Suppress("UNUSED_PARAMETER")
    fun startScan(activity: Activity, requestCode: Int, options: HmsScanAnalyzerOptions) {}
}
