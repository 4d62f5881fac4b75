/*
 * Splits the column gap over each cell's left and right sides so that every column loses the same
 * width.
 */
package com.quavimex.library.kit.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Gaps between grid cells: [horizontal] pixels between columns, [vertical] pixels under each row. */
class DividerItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0
        // For example, with 3 spans and horizontal 30, column 0 gets 0 and 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0.
        outRect.left = column * horizontal / spans
        outRect.right = horizontal - (column + 1) * horizontal / spans
        outRect.bottom = vertical
    }
}
