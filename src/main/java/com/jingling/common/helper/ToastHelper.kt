/*
 * Shows short toasts with the application context, posting each one to the main looper so that
 * callers on any thread can use it.
 */
package com.jingling.common.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        // Must run before the first show, or the lateinit field throws when the posted toast runs.
        appContext = context.applicationContext
    }

    // May be called from any thread; the toast is shown on the main thread.
    fun show(msg: String) {
        mainHandler.post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
    }
}
