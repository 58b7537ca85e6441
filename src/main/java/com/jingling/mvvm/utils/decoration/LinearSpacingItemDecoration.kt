/*
 * Sets item offsets so that a gap comes before every item but the first, with optional edge gaps
 * at both ends, along whichever axis the linear list scrolls.
 */
package com.jingling.mvvm.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [spacing] between the items of a linear list; with [includeEdge], [edgeSpacing] before the
 * first and after the last item.
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items being removed, or not yet bound to an adapter position, get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // Example: spacing 8, edgeSpacing 16 and includeEdge with 3 items give before/after
        // offsets of 16/0, 8/0 and 8/16.
        val before = if (position > 0) spacing else if (includeEdge) edgeSpacing else 0
        val after = if (includeEdge && position == state.itemCount - 1) edgeSpacing else 0
        // A layout manager that isn't a LinearLayoutManager, or none at all, is treated as
        // vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
    }
}
