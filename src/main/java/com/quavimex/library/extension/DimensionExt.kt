package com.quavimex.library.extension

import android.content.res.Resources
import kotlin.math.roundToInt

/** A length in dp, in pixels. */
val Int.dp: Int
    @JvmName("dpToPx") get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
