// Stand-in for JetpackMvvm's view extensions.
package me.hgj.jetpackmvvm.ext.view

import android.view.View
import android.widget.TextView

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visibleOrGone(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

fun TextView.textString(): String = text.toString()
