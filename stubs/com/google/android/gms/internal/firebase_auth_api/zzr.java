// Stand-in for Firebase Auth's shrunk Guava CommonMatcher, the regex matcher a pattern splitter holds (a type here;
// firebase.auth.internal.PatternMatcher is the JDK one).
package com.google.android.gms.internal.firebase_auth_api;

public abstract class zzr {
}
