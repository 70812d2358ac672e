// Stand-in for com.google.firebase.firestore.ktx (Firestore Kotlin extensions): Firebase.firestore.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

/** The Firestore instance of the default app. */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
