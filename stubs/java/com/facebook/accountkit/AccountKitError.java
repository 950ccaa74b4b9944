/*
 * Stand-in for Facebook Account Kit, a phone sign-in service that cannot be had here: only the
 * members the app calls. See README "Stand-ins".
 */
package com.facebook.accountkit;

public class AccountKitError {
    private final Type errorType;

    AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    public enum Type {
        NETWORK_CONNECTION_ERROR("A network error occurred");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
