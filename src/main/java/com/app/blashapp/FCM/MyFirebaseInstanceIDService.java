/*
 * Receives Firebase instance ID token refreshes, logs the new token and then calls
 * MainApplication.UpdatePNSToken, which is given no arguments.
 */
package com.app.blashapp.FCM;

import android.util.Log;

import com.app.blashapp.app.MainApplication;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Called when the InstanceID token is generated or updated.
     */
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer();
    }

    private void sendRegistrationToServer() {
        // The refreshed token string is not passed here; only the static call is made.
        MainApplication.UpdatePNSToken();
    }
}
