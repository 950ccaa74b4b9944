/*
 * Stand-in for Facebook Account Kit, a phone sign-in service that cannot be had here: only the
 * members the app calls. See README "Stand-ins".
 */
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the sign-in screen returns: an access token whose text is "accountkit:" and the phone
 * number (the stand-in backend reads the number from it), or a cancelled result.
 */
public class AccountKitLoginResult implements Parcelable {
    private final String token;
    private final boolean cancelled;

    public AccountKitLoginResult(String token, boolean cancelled) {
        this.token = token;
        this.cancelled = cancelled;
    }

    public AccountKitError getError() {
        return null;
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    public AccessToken getAccessToken() {
        return token == null ? null : new AccessToken(token);
    }

    public String getAuthorizationCode() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel source) {
            return new AccountKitLoginResult(source.readString(), source.readInt() == 1);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
