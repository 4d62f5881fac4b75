// Stand-in for pager2banner's IndicatorView (library not served): one dot per page, the current one in the selected colour.
package com.to.aboomy.pager2banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The dot radius is fixed at 3 dp with a gap of one dot, while the library's IndicatorView has
     * setters for radius, spacing and style.
     */
    private val radius = 3 * resources.displayMetrics.density
    private var color = Color.LTGRAY
    private var selectedColor = Color.WHITE
    internal var pager: ViewPager2? = null

    private val count get() = pager?.adapter?.itemCount ?: 0

    fun setIndicatorColor(color: Int): IndicatorView {
        this.color = color
        invalidate()
        return this
    }

    fun setIndicatorSelectorColor(color: Int): IndicatorView {
        selectedColor = color
        invalidate()
        return this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = if (count > 0) (count * 4 - 2) * radius else 0f
        setMeasuredDimension(dots.toInt() + paddingLeft + paddingRight, (2 * radius).toInt() + paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        val current = pager?.currentItem ?: 0
        for (i in 0 until count) {
            paint.color = if (i == current) selectedColor else color
            canvas.drawCircle(paddingLeft + radius + i * 4 * radius, paddingTop + radius, radius, paint)
        }
    }
}
