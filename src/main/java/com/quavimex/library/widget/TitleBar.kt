/*
 * Builds a three-part bar in code: the constructor reads four standard attributes and fills three
 * TextViews. It then stacks them in this FrameLayout at start, centre and end. After that, callers
 * can only swap the side buttons' click handlers and replace the title text.
 */
package com.quavimex.library.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.quavimex.library.extension.dp

/**
 * A title bar: left button (android:drawableLeft, else the word 返回; closes the activity unless a
 * listener is set), title (android:text), right button (android:hint as text, android:drawableRight as icon).
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val left = TextView(context)
    private val title = TextView(context)
    private val right = TextView(context)

    init {
        // The indices below are positions in ATTRS, not attribute ids: 0 text, 1 hint, 2
        // drawableLeft, 3 drawableRight.
        val a = context.obtainStyledAttributes(attrs, ATTRS)
        title.text = a.getText(0)
        right.text = a.getText(1)
        // The left icon is held in a local because every read from the TypedArray must come before
        // recycle.
        val leftIcon = a.getDrawable(2)
        right.setCompoundDrawablesWithIntrinsicBounds(null, null, a.getDrawable(3), null)
        a.recycle()
        if (leftIcon == null) left.text = "返回" else left.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null)
        title.textSize = 17f
        for (button in listOf(left, right)) {
            button.gravity = Gravity.CENTER
            button.setPadding(12.dp, 0, 12.dp, 0)
        }
        // Full-height side buttons use the whole bar height as tap area; the title is centred on
        // the bar as a whole, not between the buttons.
        addView(left, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        // A view keeps one click listener, so setOnLeftClickListener replaces this default; when
        // the context is not itself an Activity, the tap does nothing.
        left.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setOnLeftClickListener(listener: (View) -> Unit) = left.setOnClickListener { listener(it) }

    fun setOnRightClickListener(listener: (View) -> Unit) = right.setOnClickListener { listener(it) }

    fun setTitleContent(text: String) {
        title.text = text
    }

    private companion object {
        // ascending ids, as obtainStyledAttributes needs: text, hint, drawableLeft, drawableRight
        val ATTRS = intArrayOf(
            android.R.attr.text, android.R.attr.hint, android.R.attr.drawableLeft, android.R.attr.drawableRight,
        )
    }
}
