// Stand-in for com.google.firebase.functions.HttpsCallableResult (Cloud Functions SDK): what a callable function
// returned (a Map, List, Number, String, Boolean or null).
package com.google.firebase.functions

class HttpsCallableResult internal constructor(val data: Any?)
