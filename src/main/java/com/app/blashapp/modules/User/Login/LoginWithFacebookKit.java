/*
 * Login screen that signs in through Account Kit phone login. The button opens AccountKitActivity,
 * which is set up for phone login with an access-token response. onActivityResult picks a toast
 * message from the result. When a token is present, it posts the token as s_account_kit_token to
 * UserController.faceBookLogin. A true server response passes the first user to handelUser. That
 * method saves the user and the preference flags and routes to the terms, home or settings screen,
 * as LoginActivity does.
 */
package com.app.blashapp.modules.User.Login;

import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.blashapp.R;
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
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_login_new)
public class LoginWithFacebookKit extends BaseActivity {

    /**
     * Matched against requestCode in onActivityResult to tell this sign-in result apart from
     * others.
     */
    public static int APP_REQUEST_CODE = 99;
    @ViewById(R.id.btnNext)
    Button nextButton;

    @Click(R.id.btnNext)
    void onLoginClick() {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        // PHONE with ResponseType.TOKEN asks Account Kit for an access token, which the token
        // branch below relies on.
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration
                        .AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    @Click(R.id.tv_term)
    void onTermsClick() {
        TermsActivity_
                .intent(this)
                .start();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and a sign-in screen closed without a result, are passed
        // only to super.
        if (requestCode == APP_REQUEST_CODE && data != null) { // confirm that this response matches your request
            // The result is read from the extra under this key.
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            String toastMessage;
            // Checked in order: an error, then a cancel, then an access token, then the
            // authorization code. In the last case the first 10 characters are shown, so
            // "abcdefghijklmn" appears after the fixed prefix as "abcdefghij...".
            if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
            } else if (loginResult.wasCancelled()) {
                toastMessage = "تم إلغاء الدخول";
            } else {
                if (loginResult.getAccessToken() != null) {
                    // This toast appears as soon as the request is sent. It does not mean the
                    // server accepted the login.
                    toastMessage = "تم بنجاح:";

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("s_account_kit_token", loginResult.getAccessToken().getToken());

                    SendActionToServer(params);

                } else {
                    toastMessage = String.format(
                            "تم بنجاح:%s...",
                            loginResult.getAuthorizationCode().substring(0, 10));
                }

            }
            Toast.makeText(this,
                    toastMessage,
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * Same flow as LoginActivity.SendActionToServer, but the values are Objects and the
     * faceBookLogin endpoint is used.
     */
    private void SendActionToServer(Map<String, Object> params) {
        showProgress("");

        RetrofitHelper.getService(UserController.class)
                .faceBookLogin(getSpiceManager(), params, new MyRequestListener<BaseResponse<TUser>>() {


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
                        List<TUser> objects = result.getObjects();
                        hideProgress();
                        if (result.mResponseStatus == null) return;
                        // No field errors are checked here. Any false status just toasts the
                        // server message.
                        if (!result.mResponseStatus.getStatus()) {
                            MainApplication.Toast(result.mResponseStatus.getMessage(), 1);
                            return;
                        }

                        // A true status with no users does nothing. Only the first user is used.
                        if (objects == null || objects.size() == 0)
                            return;

                        TUser user = objects.get(0);
                        handelUser(user, result.mResponseStatus.getMessage());
                    }
                });
    }

    /**
     * ISLogin stays false for a disabled user or one without accepted terms. Only an enabled user
     * who has accepted the terms is marked as logged in. That user is then routed to Home or
     * Settings by the stored profile-complete flag.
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
            // The clear-task flags remove this screen from the back stack.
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

    @Override
    protected void applyAccentColor() {
        ContextCompat.getColor(this, R.color.colorAccent);
    }
}
