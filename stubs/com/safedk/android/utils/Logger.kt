// Stand-in for com.safedk.android.utils.Logger: writes "Tag|message" lines to the Android log under that tag.
package com.safedk.android.utils

import android.util.Log

object Logger {
    @JvmStatic
    fun d(message: String) {
        val separator = message.indexOf('|')
        if (separator > 0) Log.d(message.substring(0, separator), message.substring(separator + 1))
        else Log.d("SafeDK", message)
    }
}
