package com.gallalor.bus.ext

/**
 * Caps toIndex at size. With 3 items, (1, 10) gives items 1 and 2. A fromIndex above toIndex or
 * above size gives an empty list.
 */
fun <T> List<T>.subListSafe(fromIndex: Int, toIndex: Int): List<T> {
    if (fromIndex > toIndex || fromIndex > size) {
        return emptyList()
    }
    return subList(fromIndex, if (toIndex > size) size else toIndex)
}
