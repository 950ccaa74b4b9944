/*
 * Shows the agreement text kept in a stored constant and, when a session token exists, lets the
 * user tick a box and send agreement to the server. After views are bound, initViews fills the
 * title and agreement text and hides the checkbox and button when no token is stored. A click on
 * the agree button passes through onAgreeClicked to sendAgreeToServer. Its listener reads the
 * reply and, on a positive status with a user, calls handelUser to save the user and session
 * preferences and open the next screen.
 */
package com.app.blashapp.modules.User.Terms;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Home.HomeActivity_;
import com.app.blashapp.modules.User.Settings.SettingsActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_terms)

public class TermsActivity extends BaseActivity {

    @ViewById(R.id.chkBox)
    protected CheckBox checkBox;
    @ViewById(R.id.tvTitle)
    TextView title;
    @ViewById(R.id.imgBack)
    ImageView backButton;
    @ViewById(R.id.tvAgreement)
    TextView agreementText;
    @ViewById(R.id.btnAgree)
    View agreeButton;

    /**
     * Called from TermsActivity_.onViewChanged once the view fields are set, so every field used
     * here is already bound.
     */
    @AfterViews
    void initViews() {
        MainApplication.setLightStatusBar(this);

        title.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.agree_st));

        // The stored agreement value is HTML; if it is empty the text view keeps its layout
        // default. API 24 and later use the compact-mode overload, and older versions fall back to
        // the single-argument form.
        if (!TextUtils.isEmpty(TConstants.GetFirestByType(TConstants.KEY_Type.AGREEMENT).getS_value())) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setText(Html.fromHtml(TConstants.GetFirestByType(TConstants.KEY_Type.AGREEMENT).getS_value(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                agreementText.setText(Html.fromHtml(TConstants.GetFirestByType(TConstants.KEY_Type.AGREEMENT).getS_value()));
            }
        }
        // Without a session there is nothing to agree to, so only the text is shown
        if (TextUtils.isEmpty(MainApplication.sMyPrefs.UserAccessToken().get())) {
            checkBox.setVisibility(View.GONE);
            agreeButton.setVisibility(View.GONE);
        }
    }

    @Click(R.id.btnAgree)
    void onAgreeClicked() {
        // Only an unticked box blocks the request; it shows a toast and sends nothing.
        if (!checkBox.isChecked()) {
            MainApplication.Toast("الرجاء الموافقة على الشروط و الاحكام");
        } else {
            sendAgreeToServer();
        }
    }

    @Click(R.id.imgBack)
    void onBackClicked() {
        finish();
    }

    private void sendAgreeToServer() {
        // The spinner shown here is hidden by the complete and failure callbacks, and by the
        // success branches that call hidePProgress or handelUser.
        showProgress("");
        RetrofitHelper.getService(UserController.class)
                .agree(getSpiceManager(), null, new MyRequestListener<BaseResponse<TUser>>() {
                    @Override
                    public void onRequestComplete() {
                        hideProgress();
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        hideProgress();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse<TUser> response) {
                        // The object list may be null or empty; it is read only when the status is
                        // positive.
                        List<TUser> tUser = response.getObjects();
                        StatusResponse mResponseStatus = response.mResponseStatus;
                        // A reply without a status object only hides the spinner; no message is
                        // shown and nothing is saved.
                        if (mResponseStatus == null) {
                            hideProgress();
                        } else {
                            if (!mResponseStatus.getStatus()) {
                                hideProgress();
                                MainApplication.Toast(response.mResponseStatus.getMessage(), 1);
                            } else {
                                // Only the first user in the list is used, with the server's
                                // message passed on for the disabled-account case.
                                if (tUser != null && tUser.size() != 0) {
                                    TUser t = tUser.get(0);
                                    handelUser(t, response.mResponseStatus.getMessage());
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Saves the user and writes the completion flag, access token and login ID to preferences.
     * ISLogin is first set to false and becomes true only for an enabled account. A disabled
     * account gets the server message as a toast and stays on this screen.
     */
    private void handelUser(TUser t, String message) {
        hideProgress();
        TUser.AddUser(t);
        MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().put(t.isB_complete());
        MainApplication.sMyPrefs.UserAccessToken().put(t.getS_access_token());
        MainApplication.sMyPrefs.UserLoginID().put(t.getPk_i_id());
        MainApplication.sMyPrefs.ISLogin().put(false);
        if (!t.isB_enabled()) {
            MainApplication.Toast(message, 1);
        } else {
            MainApplication.sMyPrefs.ISLogin().put(true);
            if (t.isB_complete()) {
                // The clear-task flags empty the back stack, so Back cannot return here; a
                // complete profile goes to Home, an incomplete one to Settings.
                HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            } else {
                SettingsActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            }
            finish();
        }

    }

}
