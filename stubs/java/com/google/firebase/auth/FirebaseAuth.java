/*
 * Stand-in for Firebase (push and phone sign-in), which needs Google Play services and Google's
 * servers: only the members the app calls. See README "Stand-ins".
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Signs in with a phone credential. The signed-in user's token is "firebase:" and the phone
 * number, which the stand-in backend accepts together with that number.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent = PhoneAuthProvider.SENT.get(credential.verificationId);
        if (sent == null || !sent[1].equals(credential.code)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The verification code is invalid."));
        }
        PhoneAuthProvider.SENT.remove(credential.verificationId);
        return Tasks.forResult(new AuthResult(new FirebaseUser("firebase:" + sent[0])));
    }
}
