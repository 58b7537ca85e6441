/*
 * Returning false from onInterceptTouchEvent lets the child under the finger keep the whole
 * gesture, while other touches scroll the page as usual.
 */
package com.gallalor.bus.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that leaves alone touches starting inside one child view (the map), so that
 * view gets the drag instead of the page scrolling.
 */
class BusNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var doNotScrollView: View? = null
    private var touchInDoNotScrollView = false

    fun setDoNotScrollView(view: View) {
        doNotScrollView = view
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Decided on ACTION_DOWN and kept for the rest of the gesture.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Until setDoNotScrollView is called this is always false, so every gesture goes to
            // the normal scroll logic.
            touchInDoNotScrollView = doNotScrollView?.let { isTouchInView(it, ev) } ?: false
        }
        if (touchInDoNotScrollView) return false
        return super.onInterceptTouchEvent(ev)
    }

    private fun isTouchInView(view: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = ev.rawX
        val y = ev.rawY
        // Both sides use screen coordinates, so the check holds however far the page has scrolled;
        // the right and bottom edges are excluded.
        return x >= location[0] && x < location[0] + view.width
                && y >= location[1] && y < location[1] + view.height
    }
}
