/*
 * A replacement span that reserves exactly the text's width and paints a box behind it.
 */
package com.quavimex.library.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.quavimex.library.extension.dp

/** Draws its text as a chip: [textColor] on a rounded [backgroundColor] box (the countdown digits). */
class SpanView(private val textColor: Int, private val backgroundColor: Int) : ReplacementSpan() {

    /**
     * Returns the width only; fm is left untouched, so the line height stays that of the text.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        // The shared paint's colour is saved and restored so later text keeps its own colour.
        val color = paint.color
        paint.color = backgroundColor
        // The box runs from the top to the bottom of the line, with 2 dp corners.
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + paint.measureText(text, start, end), bottom.toFloat()), 2.dp.toFloat(), 2.dp.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.color = color
    }
}
