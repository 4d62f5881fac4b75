package com.quavimex.library.extension

import android.content.res.Resources
import kotlin.math.roundToInt

// dp, px, getDp and getPx all turn a length in dp into pixels.

val Int.dp: Int
    @JvmName("dpToPx") get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

val Int.px: Int
    @JvmName("pxOf") get() = dp

fun getDp(value: Int): Int = value.dp

fun getPx(value: Int): Int = value.dp

@JvmName("getPxOf")
fun Int.getPx(): Int = dp
