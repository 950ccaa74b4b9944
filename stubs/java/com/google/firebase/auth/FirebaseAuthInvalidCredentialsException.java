/*
 * Stand-in for Firebase (push and phone sign-in), which needs Google Play services and Google's
 * servers: only the members the app calls. See README "Stand-ins".
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** A wrong verification code. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
