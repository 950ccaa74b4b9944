/*
 * Stand-in for the OtpView library, which no registry serves: a plain view with the members the
 * app calls. See README "Stand-ins".
 */
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
