// Stand-in for com.google.firebase.FirebaseApp (Firebase core SDK): the default app of the process, which owns
// one instance of each Firebase service (auth, firestore, functions, crashlytics).
package com.google.firebase

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseApp private constructor(val applicationContext: Context) {
    private val components = HashMap<Class<*>, Any>()

    /**
     * The instance of a service that belongs to this app, made on first use.
     */
    internal fun <T : Any> component(type: Class<T>, create: () -> T): T = synchronized(components) {
        type.cast(components.getOrPut(type, create))
    }

    companion object {
        private var default: FirebaseApp? = null

        /**
         * Makes a new default app for [context]'s application; the services of the previous one are dropped.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = synchronized(this) {
            FirebaseApp(context.applicationContext ?: context).also { default = it }
        }

        /**
         * The default app. FirebaseInitProvider makes it before Application.onCreate on a device; where the
         * provider has not run yet for the current application (as under Robolectric), it is made here.
         */
        @JvmStatic
        fun getInstance(): FirebaseApp = synchronized(this) {
            val application = currentApplication()
            val app = default
            if (application != null && (app == null || app.applicationContext !== application)) {
                return initializeApp(application)
            }
            app ?: throw IllegalStateException(
                "Default FirebaseApp is not initialized in this process. Make sure to call " +
                    "FirebaseApp.initializeApp(Context) first."
            )
        }

        private fun currentApplication(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * A task completed on the main thread with what [work] returns there, or failed with what it throws.
 */
internal fun <T> completeOnMain(work: () -> T): Task<T> {
    val source = TaskCompletionSource<T>()
    mainHandler.post {
        try {
            source.setResult(work())
        } catch (e: Exception) {
            source.setException(e)
        }
    }
    return source.task
}
