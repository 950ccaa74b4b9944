/*
 * Stand-in for Facebook Account Kit, a phone sign-in service that cannot be had here: only the
 * members the app calls. See README "Stand-ins".
 */
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKitLoginResult;

/**
 * The sign-in screen: asks for a phone number and returns, under "account_kit_log_in_result",
 * a result with a token for it; Back returns a cancelled result.
 */
public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    public static final String RESULT_KEY = "account_kit_log_in_result";

    public enum ResponseType {
        CODE, TOKEN
    }

    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phone = new EditText(this);
        phone.setHint("Phone number");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(view -> {
            String number = phone.getText().toString().trim();
            if (!number.matches("\\+?[0-9]{6,15}")) {
                phone.setError("Enter a valid phone number");
                return;
            }
            finishWith(RESULT_OK, new AccountKitLoginResult("accountkit:" + number, false));
        });
        layout.addView(phone);
        layout.addView(next);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, true));
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra(RESULT_KEY, result));
        finish();
    }
}
