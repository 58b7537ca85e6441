/*
 * Exactly 1000 stays in metres ("1000米"); any value from 100 to 1000 prints as plain metres.
 */
package com.gallalor.bus.ext

/**
 * Metres as text: under 100 gives "100米以内", over 1000 gives kilometres with one decimal
 * ("1.2千米"), otherwise metres ("640米").
 */
fun Int.toDistanceString(): String = when {
    this < 100 -> "100米以内"
    this > 1000 -> "${"%.1f".format(this / 1000.0)}千米"
    else -> "${this}米"
}
