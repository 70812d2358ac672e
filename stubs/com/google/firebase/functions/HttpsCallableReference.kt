// Stand-in for com.google.firebase.functions.HttpsCallableReference (Cloud Functions SDK): one callable
// function, called with the signed-in user's id.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.completeOnMain
import standin.Backend
import standin.CallableException

class HttpsCallableReference internal constructor(
    private val functions: FirebaseFunctions,
    private val name: String
) {
    /**
     * Calls the function with [data] (a JSONObject, a Map or null). A failure of the function fails the task
     * with a FirebaseFunctionsException whose message is the function's error code.
     */
    fun call(data: Any?): Task<HttpsCallableResult> {
        val uid = FirebaseAuth.forApp(functions.app).currentUser?.uid
        return completeOnMain {
            val result = try {
                Backend.call(name, uid, data)
            } catch (e: CallableException) {
                throw FirebaseFunctionsException(e.code, e)
            } catch (e: Exception) {
                throw FirebaseFunctionsException(e.message, e)
            }
            HttpsCallableResult(result)
        }
    }
}
