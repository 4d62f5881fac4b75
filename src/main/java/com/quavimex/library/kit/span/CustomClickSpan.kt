package com.quavimex.library.kit.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.quavimex.library.extension.context

/** A clickable span without underline, in the colour resource [color] or else the link colour. */
class CustomClickSpan(private val onClick: () -> Unit, private val color: Int) : ClickableSpan() {

    constructor(onClick: () -> Unit) : this(onClick, 0)

    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (color != 0) ContextCompat.getColor(context, color) else ds.linkColor
        ds.isUnderlineText = false
    }
}
