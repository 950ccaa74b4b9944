/*
 * Collects a contact message and posts it to the server. When send is pressed, the subject and
 * message fields are validated first. The mobile number, email, subject and details are then put
 * into a map and passed to SendActionToServer. That method shows a progress indicator and posts
 * the map through postContactUs. On a true status the server's message is shown and the screen
 * closes; on a false status it stays open.
 */
package com.app.blashapp.modules.User.ContactUs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.Utils.Utils;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_contact_us)
public class ContactUsActivity extends BaseActivity {

    // [START define_fields]
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.edtEmail)
    EditText emailField;
    @ViewById(R.id.edtMobile)
    EditText mobileField;
    @ViewById(R.id.edtSubject)
    EditText subjectField;
    @ViewById(R.id.edtMsg)
    EditText messageField;
    // [END define_fields]


    /**
     * POST SEND TO SERVER
     */
    private void SendActionToServer(Map<String, String> SendData) {

        // The indicator is hidden in every callback, and on success hideProgress runs twice (in
        // onRequestSuccess and again in onRequestComplete), so it must tolerate repeated calls.
        showProgress("");

        RetrofitHelper.getService(UserController.class).postContactUs(getSpiceManager(), SendData,
                new MyRequestListener<BaseResponse<TUser>>() {

                    @Override
                    public void onRequestSuccess(BaseResponse<TUser> tUserBaseResponse) {


                        hideProgress();

                        // A reply without a status is dropped silently: nothing is shown and the
                        // screen stays open.
                        if (tUserBaseResponse.mResponseStatus == null) {
                            return;
                        }


                        // A false status shows the server's message and keeps the screen open so
                        // the user can change the fields and send again.
                        if (!tUserBaseResponse.mResponseStatus.getStatus()) {
                            MainApplication.Toast(tUserBaseResponse.mResponseStatus.getMessage(), 1);
                            return;
                        }

                        // Closing is passed to MainApplication.Toast as a Runnable rather than
                        // calling finish here, so the screen closes through that call.
                        MainApplication.Toast(tUserBaseResponse.mResponseStatus.getMessage(), new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2);


                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {

                        hideProgress();

                    }

                    @Override
                    public void onRequestComplete() {
                        hideProgress();

                    }
                });

    }

    @AfterViews
    void setupViews() {

        MainApplication.setLightStatusBar(this);

        imgBack.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);

        titleView.setText(getString(R.string.contact_us_2));
    }


    /**
     * ON BUTTON CONFIRM PRESSED
     */
    @Click(R.id.btnSend)
    void onSubmitClicked() {

        // Only subject and message are checked, and checking stops at the first field that fails;
        // email and mobile are sent as typed, even when empty.
        if (!Utils.Valed(ContactUsActivity.this, subjectField, null, "general")) {
            return;
        }

        if (!Utils.Valed(ContactUsActivity.this, messageField, null, "general")) {
            return;
        }

        Map<String, String> SendData = new HashMap<>();

        // The mobile number goes through convertNumberToEN before sending; the email, subject and
        // details are sent as typed.
        SendData.put("s_mobile_number", convertNumberToEN(mobileField.getText().toString()));
        SendData.put("s_email", emailField.getText().toString());
        SendData.put("s_subject", subjectField.getText().toString());
        SendData.put("s_details", messageField.getText().toString());

        // Send the message to the server
        SendActionToServer(SendData);

    }

    @Click(R.id.imgBack)
    void onBackClicked() {

        finish();

    }

}
