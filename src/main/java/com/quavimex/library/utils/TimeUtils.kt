package com.quavimex.library.utils

import java.util.Calendar

object TimeUtils {

    /** The end of today (next midnight), in epoch seconds. */
    fun getTimeNight(): Long = Calendar.getInstance().run {
        set(Calendar.HOUR_OF_DAY, 24)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis / 1000
    }
}
