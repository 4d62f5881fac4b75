/*
 * Small stateless helpers grouped in nested objects: app version, whether notifications are
 * enabled, decimal formatting, masking of card and phone numbers, and MD5 hex digests.
 */
package com.quavimex.library.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.PackageInfoCompat
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat

object MxyUtils {

    object GetVersion {
        /**
         * The long version code is cut to an Int.
         */
        fun getAppVersionCode(context: Context): Int = PackageInfoCompat.getLongVersionCode(info(context)).toInt()

        fun getAppVersionName(context: Context): String = info(context).versionName ?: ""

        private fun info(context: Context) = context.packageManager.getPackageInfo(context.packageName, 0)
    }

    object NotificationUtils {
        fun checkNotifySetting(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    object TwoDigits {
        /** At most two decimals, cut rather than rounded up: 1.239 gives 1.23, 2.0 gives 2. */
        fun getNoMoreThanTwoDigits(number: Double): String =
            DecimalFormat("0.##").apply { roundingMode = RoundingMode.FLOOR }.format(number)
    }

    object MobileUtils {
        /**
         * A number ending in 1234 shows as **** **** **** 1234, and four digits or fewer come back
         * unchanged.
         */
        fun hideCardNo(cardNo: String): String = if (cardNo.length > 4) "**** **** **** ${cardNo.takeLast(4)}" else cardNo

        /**
         * Masks the middle four digits of each run of 11 digits, so 13812345678 becomes
         * 138****5678.
         */
        fun mobileReplaceStar(mobile: String): String = mobile.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
    }

    object MD5Utils {
        /**
         * Produces lower-case hex, two characters per byte, of the UTF-8 bytes.
         */
        fun digest(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
