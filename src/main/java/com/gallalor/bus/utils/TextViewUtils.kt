/*
 * Text helpers for list rows: one makes a single-line marquee, the other places an inline icon
 * between two strings.
 */
package com.gallalor.bus.utils

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.TextView

object TextViewUtils {

    /**
     * 单行跑马灯，只在选中时滚动
     */
    fun setMarqueeMode(textView: TextView) {
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee without end, and setting isSelected here makes it start scrolling
        // straight away.
        textView.marqueeRepeatLimit = -1
        textView.isSelected = true
    }

    /**
     * Shows start, the drawable, then end. Without bounds the drawable is as tall as the text,
     * keeping its aspect ratio. A null drawable leaves just start + end.
     */
    fun insertImageToTextView(
        textView: TextView,
        start: String,
        drawable: Drawable?,
        end: String,
        bounds: Rect? = null
    ) {
        val span = SpannableStringBuilder(start)
        drawable?.apply {
            if (bounds != null) {
                setBounds(bounds)
            } else {
                val height = textView.textSize.toInt()
                // Example: a text size of 42 px and a 60×30 drawable give bounds of 84×42; a
                // drawable with no intrinsic height becomes a square.
                val width = if (intrinsicHeight > 0) height * intrinsicWidth / intrinsicHeight else height
                setBounds(0, 0, width, height)
            }
            val imageStart = span.length
            // The space is the one character the ImageSpan draws over, so the span covers just
            // that position.
            span.append(" ")
            span.setSpan(ImageSpan(this, ImageSpan.ALIGN_BASELINE), imageStart, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        span.append(end)
        textView.text = span
    }
}
