// Stand-in for the Huawei scan kit's scan options (not served): carries nothing, as the scan stand-in reads none.
package com.huawei.hms.ml.scan

class HmsScanAnalyzerOptions {
    class Creator {
        @Suppress("UNUSED_PARAMETER")
        fun setHmsScanTypes(type: Int) = this

        fun create() = HmsScanAnalyzerOptions()
    }
}
