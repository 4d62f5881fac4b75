package com.quavimex.library.extension

/** A money amount for display, e.g. ¥12.50. */
fun String.currency(): String = "¥$this"

/** A points amount for display, e.g. 120积分. */
fun String.gold(): String = "${this}积分"
