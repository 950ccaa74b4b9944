/*
 * Runs Firebase phone sign-in through one shared instance, whose callBack, verificationId and
 * resendingToken belong to the verification now running. verifyPhoneNumber asks Firebase to send a
 * code, and onCodeSent stores the id and token that verifyCode and resendToken later need. A typed
 * code and Firebase's own verification both end in signIn, which reports the user id. cancel
 * clears this state, and every callback checks it, so a dropped verification reports nothing.
 */
package com.app.blashapp.Utils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

/**
 * Phone number verification by SMS code over Firebase phone auth. One verification runs at a
 * time; its callback hears of the code being sent, of failures and of the signed-in token.
 */
public class SmsVerification {
    /**
     * Passed to Firebase as how long to wait for the SMS to be read automatically.
     */
    private static final long TIMEOUT_SECONDS = 60;
    private static SmsVerification instance;

    private SmsVerificationCallBack callBack;
    private String verificationId;
    private PhoneAuthProvider.ForceResendingToken resendingToken;

    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            // Firebase verified the number by itself, so the user does not need to type a code.
            signIn(credential);
        }

        @Override
        public void onVerificationFailed(FirebaseException exception) {
            if (callBack == null) return;
            callBack.onEnd();
            callBack.onFaild(exception);
        }

        @Override
        public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
            // Saved even when no callback is set; verifyCode returns early while verificationId is
            // still null.
            verificationId = id;
            resendingToken = token;
            if (callBack == null) return;
            callBack.onEnd();
            callBack.codeSend();
        }
    };

    public static SmsVerification getInstance() {
        if (instance == null) {
            instance = new SmsVerification();
        }
        return instance;
    }

    /**
     * Sends a code to the callback's phone.
     */
    public void verifyPhoneNumber(SmsVerificationCallBack callBack) {
        this.callBack = callBack;
        callBack.onStart();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(callBack.getPhone(), TIMEOUT_SECONDS, TimeUnit.SECONDS, callBack.getContext(), callbacks);
    }

    /**
     * Sends the code again to the same phone.
     */
    public void resendToken() {
        if (callBack == null) return;
        callBack.onStart();
        // Reuses the token that onCodeSent saved for the earlier send.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(callBack.getPhone(), TIMEOUT_SECONDS, TimeUnit.SECONDS, callBack.getContext(), callbacks, resendingToken);
    }

    /**
     * Signs in with the code the user typed.
     */
    public void verifyCode(String code) {
        if (callBack == null || verificationId == null) return;
        callBack.onStart();
        signIn(PhoneAuthProvider.getCredential(verificationId, code));
    }

    /**
     * Drops the running verification: its callback hears nothing more.
     */
    public void cancel() {
        callBack = null;
        verificationId = null;
        resendingToken = null;
    }

    private void signIn(PhoneAuthCredential credential) {
        // Captured so the completion can tell whether this verification is still current after
        // cancel or a new verifyPhoneNumber.
        final SmsVerificationCallBack current = callBack;
        if (current == null) return;
        // A listener scoped to the activity is removed when the activity stops, so no result
        // reaches a stopped screen.
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(current.getContext(), task -> {
            if (callBack != current) return;
            current.onEnd();
            if (task.isSuccessful()) {
                // The Firebase user id goes out as the token argument, with the verification id
                // beside it.
                current.onSuccess(task.getResult().getUser().getUid(), verificationId);
            } else {
                current.onFaild(task.getException());
            }
        });
    }

    public interface SmsVerificationCallBack {
        void onStart();

        void onEnd();

        void onFaild(Exception e);

        void onSuccess(String token, String id);

        void codeSend();

        AppCompatActivity getContext();

        String getPhone();
    }
}
