/*
 * Turns a touch into a character offset in the TextView's layout and looks up the first
 * ClickableSpan at that offset; instance is one shared, stateless object.
 */
package com.quavimex.library.kit.span

import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/** Clicks the ClickableSpan under a touch; touches elsewhere go on to the views below. */
class ClickMovementMethod : BaseMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        // Moves and cancels are not consumed.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) return false
        val layout = widget.layout ?: return false
        // Padding is subtracted and scroll is added so the point is in layout coordinates.
        val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
        val x = event.x - widget.totalPaddingLeft + widget.scrollX
        val offset = layout.getOffsetForHorizontal(line, x)
        val span = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        // Down is consumed to keep the gesture, but only up fires the click.
        if (action == MotionEvent.ACTION_UP) span.onClick(widget)
        return true
    }

    companion object {
        val instance by lazy { ClickMovementMethod() }
    }
}
