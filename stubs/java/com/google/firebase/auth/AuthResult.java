/*
 * Stand-in for Firebase (push and phone sign-in), which needs Google Play services and Google's
 * servers: only the members the app calls. See README "Stand-ins".
 */
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
