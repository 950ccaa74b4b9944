/*
 * Login screen that takes a country code and a phone number. The Next button checks the number and
 * opens VerifyActivity_ with the code and number joined together. sendVerificationCode runs a
 * second flow through the SmsVerification singleton. It shows a PhoneDialoge for the SMS code, and
 * on success it posts a Firebase token and the number to the login endpoint through
 * SendActionToServer. handelUser then stores the returned user and its preference flags, and sends
 * the user to the terms, home or settings screen. The mSmsDialoge field is shared across these
 * callbacks and is built only once.
 */
package com.app.blashapp.modules.User.Login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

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
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * LoginActivity_ sets this layout, binds the annotated fields and wires the click handlers.
 */
@EActivity(R.layout.activity_user_login)
public class LoginActivity extends BaseActivity {
    /**
     * Filled in by LoginActivity_.onViewChanged, so it is null until the content view is set.
     */
    @ViewById(R.id.et_phone_number)
    public EditText et_phone_number;
    @ViewById(R.id.et_phone_code)
    EditText etPhoneCode;
    /**
     * Created on the first codeSend and reused for every later code, so the listeners are attached
     * only once.
     */
    private PhoneDialoge mSmsDialoge;

    /**
     * Runs after the views are bound. LoginActivity_ calls it last in onViewChanged, after
     * initBaseViews.
     */
    @AfterViews
    void applyStatusBarStyle() {
        MainApplication.setLightStatusBar(this);
    }

    @Click(R.id.btnNext)
    void onNextClick() {
        // The empty check runs on the untrimmed text, so a field holding only spaces passes here.
        // It then fails the length check, since "   " trims to length 0, which is not 9.
        if (TextUtils.isEmpty(et_phone_number.getText())) {
            et_phone_number.setError(getResources().getString(R.string.login_emsg_02));
            return;
        }
        // The length is taken of the trimmed number, the one that is sent on.
        if (et_phone_number.getText().toString().trim().length() != 9) {
            et_phone_number.setError(getResources().getString(R.string.login_phone_msg_9));
            return;
        }
        // The extra holds the trimmed code followed by the trimmed number with no separator. For
        // example, "+12" and "345678901" give "+12345678901".
        VerifyActivity_.intent(this).mPhoneNum(getPhonrNumberResult()).start();
    }

    /**
     * Posts params to UserController.login through this activity's spice manager. The progress
     * view stays up until one of the three callbacks hides it.
     */
    private void SendActionToServer(Map<String, String> params) {
        showProgress("");
        RetrofitHelper.getService(UserController.class).login(getSpiceManager(), params, new MyRequestListener<BaseResponse<TUser>>() {
            @Override
            public void onRequestComplete() {
                hideProgress();
            }

            @Override
            public void onRequestFailure(SpiceException e) {
                hideProgress();
            }

            @Override
            public void onRequestSuccess(BaseResponse<TUser> result) {
                // The users list is read before the status checks but used only once the status is
                // true.
                List<TUser> users = result.getObjects();
                hideProgress();
                // A response with no status object is dropped without any message.
                if (result.mResponseStatus == null) return;
                if (!result.mResponseStatus.getStatus()) {
                    // On a false status with no field errors, the server message is toasted. An
                    // s_mobile_number error is shown on the phone field instead. Any other field
                    // error falls back to toasting the message, if there is one.
                    if (result.error_fields == null || result.error_fields.size() == 0) {
                        MainApplication.Toast(result.mResponseStatus.getMessage(), 1);
                        return;
                    } else if (result.error_fields.containsKey("s_mobile_number")) {
                        et_phone_number.setError(result.error_fields.get("s_mobile_number"));
                    } else {
                        if (result.mResponseStatus != null && result.mResponseStatus.getMessage() != null) {
                            MainApplication.Toast(result.mResponseStatus.getMessage(), 1);
                        }
                    }
                    return;
                }

                // A true status with no users does nothing. Only the first user in the list is
                // used.
                if (users == null || users.size() == 0)
                    return;

                TUser user = users.get(0);
                handelUser(user, result.mResponseStatus.getMessage());
            }
        });
    }


    /**
     * Stores the user, its access token and its id in every case. ISLogin is set to false first,
     * so a disabled user, or one who has not accepted the terms, is saved but not marked as logged
     * in. Only a user who is enabled and has accepted the terms gets ISLogin true.
     */
    private void handelUser(TUser user, String msg) {
        TUser.AddUser(user);
        MainApplication.sMyPrefs
                .UserAccessToken()
                .put(user.getS_access_token());
        MainApplication.sMyPrefs
                .UserLoginID()
                .put(user.getPk_i_id());

        MainApplication.sMyPrefs
                .ISLogin()
                .put(false);

        if (!user.isB_enabled()) {
            MainApplication.Toast(msg, 1);
            return;
        }

        if (!user.isB_accept_terms()) {
            // The clear-task flags drop this screen from the back stack, so Back from the terms
            // screen does not return to login.
            TermsActivity_
                    .intent(this)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();

            finish();
            return;
        }

        MainApplication.sMyPrefs
                .ISLogin()
                .put(true);

        MainApplication.sMyPrefs
                .USER_PROFILE_COMPLETE()
                .put(user.isB_complete());

        // Reads back the value written just above, so the branch follows user.isB_complete(): true
        // goes to Home, false goes to Settings.
        if (MainApplication
                .sMyPrefs
                .USER_PROFILE_COMPLETE()
                .get()) {
            HomeActivity_
                    .intent(this)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();
        } else {
            SettingsActivity_
                    .intent(this)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();
        }

        finish();
    }

    private void sendVerificationCode() {
        SmsVerification.getInstance().verifyPhoneNumber(new SmsVerification.SmsVerificationCallBack() {
            @Override
            public void onStart() {
                showProgress("");
            }

            @Override
            public void onFaild(Exception exception) {
                // Any open code dialog is closed before the error toast.
                if (mSmsDialoge != null && mSmsDialoge.isShowing()) {
                    mSmsDialoge.dismiss();
                }
                // Invalid-credential errors are logged and shown as a fixed message. Every other
                // exception shows its own message.
                if (exception instanceof FirebaseAuthInvalidCredentialsException) {
                    Log.d("CredentialsException", exception.getMessage());
                    MainApplication.Toast("خطأ في الكود", 1);
                } else if (exception instanceof FirebaseTooManyRequestsException) {
                    MainApplication.Toast(exception.getMessage(), 1);
                } else {
                    MainApplication.Toast(exception.getMessage(), 1);
                }
            }

            @Override
            public void onEnd() {
                hideProgress();
            }

            @Override
            public void onSuccess(String token, String aut) {


                if (mSmsDialoge != null && mSmsDialoge.isShowing()) {
                    mSmsDialoge.dismiss();
                }

                // Unlike getPhonrNumberResult, each "+" in the code becomes "00". For example,
                // "+12" and "345678901" give "0012345678901" before convertNumberToEN is applied.
                String phone_number_send = etPhoneCode.getText().toString().trim().replace("+", "00")
                        + et_phone_number.getText().toString().trim();

                HashMap<String, String> params = new HashMap<>();
                params.put("s_firebase_token", token);
                params.put("s_mobile_number", convertNumberToEN(phone_number_send));

                SendActionToServer(params);
            }

            @Override
            public void codeSend() {
                // The dialog's buttons drive the singleton. Resend asks for a new token, OK
                // submits the typed code, and Cancel stops verification and closes the dialog.
                if (mSmsDialoge == null) {
                    mSmsDialoge = new PhoneDialoge(getContext());
                    mSmsDialoge.setListeners(new PhoneDialoge.IInteractiveListener() {
                        @Override
                        public void mResend() {
                            SmsVerification.getInstance().resendToken();
                        }


                        @Override
                        public void onCancelClick() {
                            SmsVerification.getInstance().cancel();
                            mSmsDialoge.dismiss();
                        }

                        @Override
                        public void onOkClick(String code) {
                            SmsVerification.getInstance().verifyCode(code);
                        }
                    });
                }
                // The isShowing guard keeps a second codeSend, such as after a resend, from
                // showing the dialog again.
                if (!mSmsDialoge.isShowing()) {
                    mSmsDialoge.show();
                }
            }

            @Override
            public AppCompatActivity getContext() {
                return LoginActivity.this;
            }

            @Override
            public String getPhone() {
                // Supplies the joined code and number, keeping any "+" as typed.
                return getPhonrNumberResult();
            }
        });
    }

    @Click(R.id.ll_terms)
    void onTermsClick() {
        // No clear flags are set, so Back returns to this screen.
        TermsActivity_
                .intent(this)
                .start();
    }

    public String getPhonrNumberResult() {
        // Empty fields give an empty or partial string. No check is made here.
        return etPhoneCode.getText().toString().trim() + et_phone_number.getText().toString().trim();
    }
}
