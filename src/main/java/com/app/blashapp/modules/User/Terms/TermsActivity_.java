/*
 * Subclass of TermsActivity that binds its views and click handlers and provides builders for
 * starting it. onCreate installs this instance's notifier, registers the activity as its listener,
 * runs the parent onCreate, restores the previous notifier, then sets the layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged. That method finds the
 * views by ID, attaches click listeners, and calls initBaseViews and then initViews.
 * IntentBuilder_ launches the activity from a context, a platform fragment or a support fragment.
 */
package com.app.blashapp.modules.User.Terms;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TermsActivity_ extends TermsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener once init_ registers it; each setContentView call fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped so the registration in init_ goes into this instance's
        // notifier. It is restored after the parent onCreate so other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; because of the override below, this
        // call triggers onViewChanged.
        setContentView(R.layout.activity_terms);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every overload notifies, so view fields and listeners are bound again whenever the
        // content is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing ID gives null; listeners are attached only to non-null views.
        checkBox = (CheckBox) hasViews.internalFindViewById(R.id.chkBox);
        title = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        backButton = (ImageView) hasViews.internalFindViewById(R.id.imgBack);
        agreementText = (TextView) hasViews.internalFindViewById(R.id.tvAgreement);
        agreeButton = hasViews.internalFindViewById(R.id.btnAgree);
        {
            View view = agreeButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAgreeClicked();
                    }
                });
            }
        }
        {
            View view = backButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackClicked();
                    }
                });
            }
        }
        // initViews runs last because it reads the fields assigned above.
        initBaseViews();
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's target type must match the real view class.
        return (T) findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TermsActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept so
         * startForResult can launch through it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TermsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TermsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an Activity context.
            // Any other context gets a plain startActivity, where the request code is ignored and
            // no result returns. The support-fragment path does not pass lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
