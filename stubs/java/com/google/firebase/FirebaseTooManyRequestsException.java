/*
 * Stand-in for Firebase (push and phone sign-in), which needs Google Play services and Google's
 * servers: only the members the app calls. See README "Stand-ins".
 */
package com.google.firebase;

/** Too many codes asked for one number. */
public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
