/*
 * Stores typed values in one private preferences file set up by init, which must run before any
 * read or write. put picks the storage type from the value's runtime type, and each getter must be
 * used with the type that was stored for that key.
 */
package com.jingling.mvvm.utils.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value storage. MMKV's native library can't load here, so values go to SharedPreferences.
 */
object MMKVUtils {

    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE)
    }

    // Doubles are kept as their raw long bits
    fun getDouble(key: String, defaultValue: Double): Double {
        if (!prefs.contains(key)) return defaultValue
        // The 0L default is never used, since contains was checked first, and the raw bits bring
        // back the exact double.
        return java.lang.Double.longBitsToDouble(prefs.getLong(key, 0L))
    }

    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    /**
     * Reading a key that was stored as another type, such as an Int, throws ClassCastException
     * from SharedPreferences.
     */
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        // Types other than Double, Int and String, such as Long or Boolean, fall to the last
        // branch and are stored as text, so they read back only through getString.
        when (value) {
            is Double -> editor.putLong(key, value.toRawBits())
            is Int -> editor.putInt(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background, while the in-memory value is visible to the
        // getters at once.
        editor.apply()
    }
}
