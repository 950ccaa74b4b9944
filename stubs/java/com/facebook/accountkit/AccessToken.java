/*
 * Stand-in for Facebook Account Kit, a phone sign-in service that cannot be had here: only the
 * members the app calls. See README "Stand-ins".
 */
package com.facebook.accountkit;

public class AccessToken {
    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
