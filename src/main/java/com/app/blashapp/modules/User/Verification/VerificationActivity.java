/*
 * Collects a verification code entered in an OTP view and passes it to the shared SMS verification
 * when Next is tapped. An empty code marks the field with a required-field error instead.
 */
package com.app.blashapp.modules.User.Verification;

import android.text.TextUtils;
import android.util.Log;

import com.app.blashapp.R;
import com.app.blashapp.Utils.SmsVerification;
import com.app.blashapp.modules.base.BaseActivity;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_verification)
public class VerificationActivity extends BaseActivity {

    @ViewById(R.id.otp_view)
    OtpView otpView;

    /**
     * The completion listener only logs; entering a full code does not start verification, which
     * happens only through the Next button.
     */
    @AfterViews
    void setupOtpListener() {
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                Log.d("onOtpCompleted=>", "OTP entered");
            }
        });
    }

    /**
     * The code goes to the running SMS verification, which signs in and moves on only when it is
     * right.
     */
    @Click(R.id.btnNext)
    void onNextClicked() {
        String code = otpView.getText().toString();
        // An empty entry sets an error on the OTP view and sends nothing.
        if (TextUtils.isEmpty(code)) {
            otpView.setError(getString(R.string.required_field));
        } else {
            SmsVerification.getInstance().verifyCode(code);
        }
    }

}
