// Stand-in for pager2banner's Banner (library not served): a ViewPager2 with an IndicatorView, no autoplay or looping.
package com.to.aboomy.pager2banner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context)
    private var indicator: IndicatorView? = null

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator?.invalidate()
            }
        })
    }

    fun setIndicator(indicator: IndicatorView): Banner {
        this.indicator?.let(::removeView)
        this.indicator = indicator
        indicator.pager = pager
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        return this
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>): Banner {
        // The adapter is set on the pager as given, while the library's Banner wraps it in its own
        // adapter to add looping pages.
        pager.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                indicator?.requestLayout()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })
        indicator?.requestLayout()
        return this
    }

    fun setRoundCorners(radius: Float): Banner {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = radius > 0
        return this
    }

    fun setOuterPageChangeListener(callback: ViewPager2.OnPageChangeCallback): Banner {
        pager.registerOnPageChangeCallback(callback)
        return this
    }
}
