/*
 * Collects an SMS code in a dialog that back presses and outside taps cannot close, and reports
 * user actions to an IInteractiveListener given through setListeners. onCreate inflates
 * popup_activate, fetches the input method manager, then requireBtns binds the views and handlers.
 * The next button and OTP completion both go through okClick, which rejects empty input before
 * handing the code on. Resend asks the listener for a new code and swaps the resend button for a
 * countdown, which swaps them back when it finishes. Dismissing the dialog reports onCancelClick
 * when a listener is set.
 */
package com.app.blashapp.modules.User.Login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.app.blashapp.R;
import com.mukesh.OtpView;

import ir.samanjafari.easycountdowntimer.CountDownInterface;
import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

public class PhoneDialoge extends Dialog implements View.OnClickListener {

    /**
     * May be null until setListeners is called; every handler checks it before calling, so without
     * a listener the buttons do nothing beyond local validation.
     */
    IInteractiveListener listener;
    InputMethodManager inputMethodManager;
    private OtpView otpView;
    private EasyCountDownTextview countDown;
    View nextButton;
    View resendButton;

    public PhoneDialoge(Context context) {
        super(context);
    }

    public PhoneDialoge(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * An empty code only puts an error on the OTP view and never reaches the listener; a non-empty
     * one is passed on as typed.
     */
    private void okClick() {
        String text = otpView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            otpView.setError("الحقل مطلوب");
        } else if (listener != null) {
            listener.onOkClick(text);
        }
    }

    /**
     * The visibility swap happens only when a listener exists, so without one the resend button
     * stays visible and no timer starts.
     */
    private void resendClick() {
        if (listener != null) {
            listener.mResend();
            resendButton.setVisibility(View.GONE);
            countDown.setVisibility(View.VISIBLE);
            countDown.startTimer();
        }
    }

    private void cancelClick() {
        if (listener != null) {
            listener.onCancelClick();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btnNext) {
            okClick();

        } else if (i == R.id.resend) {
            resendClick();
        }
    }

    /**
     * Must run after setContentView in onCreate, because each findViewById here searches the
     * inflated popup_activate layout and would return null before it.
     */
    private void requireBtns() {
        nextButton = findViewById(R.id.btnNext);
        resendButton = findViewById(R.id.resend);
        otpView = findViewById(R.id.otp_view);
        countDown = findViewById(R.id.easyCountDownTextview);

        nextButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);

        // After submitting, the field is cleared so a fresh code can be typed, and the keyboard is
        // hidden using the focused view's window token.
        otpView.setOtpCompletionListener(otp -> {
            okClick();
            otpView.setText("");
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        });
        otpView.setOnClickListener(view1 -> {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            otpView.requestFocus();
        });

        // When the countdown ends, let the user request a new code
        countDown.setOnTick(new CountDownInterface() {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                resendButton.setVisibility(View.VISIBLE);
                countDown.setVisibility(View.GONE);
                countDown.stopTimer();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_activate);
        // Together with setCancelable(false), outside taps and the back key cannot close the
        // dialog; only a code-side dismiss does, which then fires cancelClick.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setBackgroundDrawable(null);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        requireBtns();
        setOnDismissListener(dialog -> cancelClick());
    }

    /**
     * Returns this so it can be chained, for example new PhoneDialoge(ctx).setListeners(l).show().
     */
    public PhoneDialoge setListeners(IInteractiveListener iInteractiveActivityListeners) {
        listener = iInteractiveActivityListeners;
        return this;
    }

    public interface IInteractiveListener {

        void mResend();

        void onOkClick(String mCode);

        void onCancelClick();
    }
}
