/*
 * Verifies the phone number received as an extra with an SMS code and then logs in against the
 * server. setupViews starts SmsVerification right away; codes typed or submitted go to
 * SmsVerification.verifyCode, and its onSuccess callback builds the login parameters for
 * SendActionToServer. handelUser then stores the returned user, access token and login state in
 * MainApplication.sMyPrefs and chooses the next screen. The countdown and resend views follow the
 * same swap used by the dialog.
 */
package com.app.blashapp.modules.User.Login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.blashapp.R;
import com.app.blashapp.Utils.SmsVerification;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Home.HomeActivity_;
import com.app.blashapp.modules.User.Settings.SettingsActivity_;
import com.app.blashapp.modules.User.Terms.TermsActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.mukesh.OtpView;
import com.octo.android.robospice.persistence.exception.SpiceException;

import ir.samanjafari.easycountdowntimer.CountDownInterface;
import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_verify)
public class VerifyActivity extends BaseActivity {

    /**
     * Filled from the "mPhoneNum" extra by VerifyActivity_ before setupViews runs; it is shown on
     * screen, returned by getPhone, and normalized for the login request.
     */
    @Extra
    String phoneNumber;


    @ViewById(R.id.otp_view)
    OtpView otpView;

    @ViewById(R.id.easyCountDownTextview)
    EasyCountDownTextview countDown;

    @ViewById(R.id.resend)
    TextView resendButton;

    @ViewById(R.id.tvNumber)
    TextView phoneNumberText;

    InputMethodManager inputMethodManager;

    /**
     * Shows progress, then posts the login; every callback hides progress again. A null status
     * ends silently, a false status shows the server message, and a true status passes the first
     * returned user to handelUser.
     */
    private void SendActionToServer(Map<String, String> Params) {
        showProgress("");
        RetrofitHelper.getService(UserController.class)
                .login(getSpiceManager(), Params, new MyRequestListener<BaseResponse<TUser>>() {

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        hideProgress();
                    }

                    @Override
                    public void onRequestComplete() {
                        hideProgress();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse<TUser> userBaseResponse) {
                        List<TUser> users = userBaseResponse.getObjects();
                        hideProgress();
                        if (userBaseResponse.mResponseStatus == null)
                            return;

                        if (!userBaseResponse.mResponseStatus.getStatus()) {
                            // With error fields present the message is shown only when it is
                            // non-null; without them it is shown directly.
                            if (userBaseResponse.error_fields != null
                                    && userBaseResponse.error_fields.size() != 0) {
                                if (userBaseResponse.mResponseStatus != null
                                        && userBaseResponse.mResponseStatus.getMessage() != null) {
                                    MainApplication.Toast(userBaseResponse.mResponseStatus.getMessage(),
                                            Toast.LENGTH_LONG);
                                }
                            } else {
                                MainApplication.Toast(userBaseResponse.mResponseStatus.getMessage(), Toast.LENGTH_LONG);
                            }
                            return;
                        }
                        // Only the first user is used; a null or empty list leaves the screen
                        // unchanged after a successful status.
                        if (users != null && users.size() != 0) {
                            TUser user = users.get(0);
                            handelUser(user, userBaseResponse.mResponseStatus.getMessage());
                        }
                    }
                });
    }

    /**
     * ISLogin is first set false and only switched to true in the last branch, so disabled users
     * and users who have not accepted terms stay logged out even though their token and id are
     * stored.
     */
    private void handelUser(TUser user, String s) {
        TUser.AddUser(user);
        MainApplication.sMyPrefs.UserAccessToken().put(user.getS_access_token());
        MainApplication.sMyPrefs.UserLoginID().put(user.getPk_i_id());
        MainApplication.sMyPrefs.ISLogin().put(false);
        // A disabled account only sees the server message passed in as s and stays on this screen.
        if (!user.isB_enabled()) {
            MainApplication.Toast(s, Toast.LENGTH_LONG);

        } else if (!user.isB_accept_terms()) {
            // These flags clear the task, so back from the terms screen does not return here.
            TermsActivity_
                    .intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();
            finish();
        } else {
            MainApplication.sMyPrefs.ISLogin().put(true);
            // The stored complete flag is read back right away to pick the home screen when the
            // profile is complete, otherwise the settings screen.
            MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().put(user.isB_complete());
            if (MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().get()) {
                HomeActivity_
                        .intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .start();
            } else {
                SettingsActivity_
                        .intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .start();
            }
            finish();
        }

    }

    /**
     * onStart and onEnd bracket the progress indicator; getContext and getPhone give
     * SmsVerification the activity and the number to verify.
     */
    private void sendVerificationCode() {
        SmsVerification.getInstance().verifyPhoneNumber(new SmsVerification.SmsVerificationCallBack() {
            @Override
            public AppCompatActivity getContext() {
                return VerifyActivity.this;
            }

            @Override
            public void onStart() {
                showProgress("");
            }

            @Override
            public void onSuccess(String code, String id) {
                // Surrounding spaces are trimmed and a leading plus becomes 00, e.g. " +201234 "
                // gives "00201234", before convertNumberToEN runs on it.
                String mobileNumber = phoneNumber.trim().replace("+", "00");
                HashMap<String, String> params = new HashMap<>();
                // The code delivered by SmsVerification is sent to the server as s_firebase_token
                // alongside the normalized number.
                params.put("s_firebase_token", code);
                params.put("s_mobile_number", convertNumberToEN(mobileNumber));
                SendActionToServer(params);
            }

            @Override
            public void onFaild(Exception e) {
                // Invalid credentials show a fixed message and log the detail; too-many-requests
                // and any other failure show the exception's own message.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Log.d("CredentialsException", e.getMessage());
                    MainApplication.Toast("خطأ في الكود", Toast.LENGTH_LONG);
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    MainApplication.Toast(e.getMessage(), Toast.LENGTH_LONG);
                } else {
                    MainApplication.Toast(e.getMessage(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onEnd() {
                hideProgress();
            }

            @Override
            public void codeSend() {

            }

            @Override
            public String getPhone() {
                return phoneNumber;
            }
        });
    }

    /**
     * Runs once the views are bound in VerifyActivity_.onViewChanged, so the verification request
     * starts as soon as the layout is set.
     */
    @AfterViews
    void setupViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        MainApplication.setLightStatusBar(this);
        phoneNumberText.setText(getString(R.string.verify_code_st) + phoneNumber);
        sendVerificationCode();

        otpView.setOnClickListener(view1 -> {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            otpView.requestFocus();
        });
        // Reads the code from the view rather than the callback argument; an empty code shows the
        // required-field error, otherwise it is verified, the field cleared and the keyboard
        // hidden.
        otpView.setOtpCompletionListener(otp -> {
            String code = otpView.getText().toString();
            if (TextUtils.isEmpty(code)) {
                otpView.setError(getString(R.string.required_field));

            } else {
                SmsVerification.getInstance().verifyCode(code);
                otpView.setText("");
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        });
        // When the countdown ends, let the user request a new code
        countDown.setOnTick(new CountDownInterface() {
            @Override
            public void onTick(long l) {

            }

            // When the timer ends the resend view becomes visible and the countdown is hidden and
            // stopped.
            @Override
            public void onFinish() {
                resendButton.setVisibility(View.VISIBLE);
                countDown.setVisibility(View.GONE);
                countDown.stopTimer();
            }
        });
    }

    /**
     * Takes the same path as OTP completion; the outcome arrives later through onSuccess or
     * onFaild.
     */
    @Click(R.id.btnVerify)
    void onVerifyClick() {
        String code = otpView.getText().toString();
        if (TextUtils.isEmpty(code)) {
            otpView.setError(getString(R.string.required_field));

        } else {
            SmsVerification.getInstance().verifyCode(code);
            otpView.setText("");
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Cancels the running SmsVerification request before closing, returning the user to the screen
     * that opened this one to change the number.
     */
    @Click(R.id.tvEditNum)
    void onEditNumberClick() {
        SmsVerification.getInstance().cancel();
        finish();
    }

    /**
     * Only asks SmsVerification to resend; the countdown and button visibility are not changed
     * here.
     */
    @Click(R.id.resend)
    void onResendClick() {
        SmsVerification.getInstance().resendToken();

    }
}
