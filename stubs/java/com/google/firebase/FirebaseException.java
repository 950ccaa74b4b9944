/*
 * Stand-in for Firebase (push and phone sign-in), which needs Google Play services and Google's
 * servers: only the members the app calls. See README "Stand-ins".
 */
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
