// Stand-in for com.google.firebase.functions.FirebaseFunctionsException (Cloud Functions SDK): a failed call of a
// callable function; its message is the function's error code.
package com.google.firebase.functions

class FirebaseFunctionsException internal constructor(message: String?, cause: Throwable?) :
    Exception(message, cause)
