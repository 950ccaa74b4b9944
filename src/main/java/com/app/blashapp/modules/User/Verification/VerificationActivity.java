package com.app.blashapp.modules.User.Verification;

import android.content.Intent;
import android.util.Log;

import com.app.blashapp.R;
import com.app.blashapp.modules.User.Home.HomeActivity_;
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

    @AfterViews
    void setupOtpListener() {
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                Log.d("onOtpCompleted=>", "OTP entered");
            }
        });
    }

    @Click(R.id.btnNext)
    void onNextClicked() {
        HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
    }

}
