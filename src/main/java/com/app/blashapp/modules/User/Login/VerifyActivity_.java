/*
 * Subclass of VerifyActivity that carries out what its annotations ask for: it reads the phone
 * number extra, binds views and click handlers once content is set, then calls initBaseViews and
 * setupViews. onCreate swaps in its own OnViewChangedNotifier around super.onCreate so this
 * activity registers as the listener, and every setContentView overload notifies it, which runs
 * onViewChanged. IntentBuilder_ builds intents aimed at this class and starts them from a context,
 * a framework fragment or a support fragment, with mPhoneNum adding the phone number extra.
 */
package com.app.blashapp.modules.User.Login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication_;
import com.mukesh.OtpView;

import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyActivity_
    extends VerifyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key read by injectExtras_ into phoneNumber and written by the builder's mPhoneNum method.
     */
    public final static String M_PHONE_NUM_EXTRA = "mPhoneNum";
    /**
     * Per-activity notifier; each setContentView overload fires it so onViewChanged binds the new
     * views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one so the registration in
        // init_ attaches to it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the views and ends by calling
        // setupViews.
        setContentView(R.layout.activity_verify);
    }

    /**
     * Runs before super.onCreate, so phoneNumber is already set when setupViews later reads it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks that id; listeners are attached only
        // to views that were found.
        otpView = ((OtpView) hasViews.internalFindViewById(R.id.otp_view));
        countDown = ((EasyCountDownTextview) hasViews.internalFindViewById(R.id.easyCountDownTextview));
        resendButton = ((TextView) hasViews.internalFindViewById(R.id.resend));
        phoneNumberText = ((TextView) hasViews.internalFindViewById(R.id.tvNumber));
        View view_btnVerify = hasViews.internalFindViewById(R.id.btnVerify);
        View view_tvEditNum = hasViews.internalFindViewById(R.id.tvEditNum);
        if (view_btnVerify!= null) {
            view_btnVerify.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyActivity_.this.onVerifyClick();
                }

            });
        }
        if (resendButton!= null) {
            resendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyActivity_.this.onResendClick();
                }

            });
        }
        if (view_tvEditNum!= null) {
            view_tvEditNum.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyActivity_.this.onEditNumberClick();
                }

            });
        }
        // Called last, after every field is assigned, because setupViews dereferences the views
        // and phoneNumber.
        initBaseViews();
        setupViews();
    }

    /**
     * Each overload lets the AppCompat delegate set the content, then notifies, so onViewChanged
     * runs again after each call.
     */
    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Re-reads extras so phoneNumber follows the new intent; setupViews is not rerun here, so the
     * displayed number stays as before.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * When there are no extras or the key is absent, phoneNumber keeps its current value, which is
     * null on first creation.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_PHONE_NUM_EXTRA)) {
                phoneNumber = extras_.getString(M_PHONE_NUM_EXTRA);
            }
        }
    }

    public static VerifyActivity_.IntentBuilder_ intent(Context context) {
        return new VerifyActivity_.IntentBuilder_(context);
    }

    public static VerifyActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VerifyActivity_.IntentBuilder_(fragment);
    }

    public static VerifyActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VerifyActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Builder returned by the static intent methods; it remembers which fragment, if any, should
     * start the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<VerifyActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, VerifyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VerifyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VerifyActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts from the support fragment first, then the framework fragment, then an Activity
         * context; a non-Activity context falls back to plain startActivity, where no result comes
         * back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Returns the builder for chaining, e.g.
         * VerifyActivity_.intent(ctx).mPhoneNum("+201234").start().
         */
        public VerifyActivity_.IntentBuilder_ mPhoneNum(String mPhoneNum) {
            return super.extra(M_PHONE_NUM_EXTRA, mPhoneNum);
        }

    }

}
