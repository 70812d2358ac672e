// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth SDK): the outcome of a successful sign-in.
package com.google.firebase.auth

interface AuthResult
