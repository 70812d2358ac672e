// Stand-in for com.google.firebase.ktx.Firebase (Firebase Kotlin extensions): the receiver of the service
// extension properties (Firebase.firestore, Firebase.functions, Firebase.crashlytics).
package com.google.firebase.ktx

object Firebase
