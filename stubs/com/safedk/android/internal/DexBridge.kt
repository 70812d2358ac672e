// Stand-in for com.safedk.android.internal.DexBridge: the hook run at the start of Application.onCreate (no SDKs
// are instrumented here, so it only logs).
package com.safedk.android.internal

import android.content.Context
import android.util.Log

object DexBridge {
    @JvmStatic
    fun appClassOnCreateBefore(context: Context) {
        Log.d("SafeDK", "App> ${context.javaClass.name}->onCreate() before")
    }
}
