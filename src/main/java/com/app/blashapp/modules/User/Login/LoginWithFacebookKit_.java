/*
 * Subclass of LoginWithFacebookKit that wires the annotations at runtime. onCreate installs its
 * own OnViewChangedNotifier while init_ registers this activity and super.onCreate runs, then
 * restores the previous notifier. It then sets activity_user_login_new, which leads to
 * onViewChanged. That method binds nextButton, attaches the login and terms click handlers, and
 * runs initBaseViews. IntentBuilder_ builds intents that target LoginWithFacebookKit_ from a
 * Context or either Fragment type.
 */
package com.app.blashapp.modules.User.Login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginWithFacebookKit_
        extends LoginWithFacebookKit
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in init_ goes to it. The previous
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, through the overridden setContentView that calls
        // onViewChanged.
        setContentView(R.layout.activity_user_login_new);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets content through the AppCompat delegate and then notifies, so a later
        // content change rebinds the views.
        getDelegate().setContentView(layoutResID);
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
        // A missing btnNext leaves nextButton null, and a missing tv_term leaves terms clicks
        // unhandled. Neither case throws here.
        nextButton = hasViews.internalFindViewById(R.id.btnNext);
        View view_tv_term = hasViews.internalFindViewById(R.id.tv_term);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLoginClick();
                }
            });
        }
        if (view_tv_term != null) {
            view_tv_term.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTermsClick();
                }
            });
        }
        // Only initBaseViews runs after binding. No status bar style is applied here.
        initBaseViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, with T inferred from where the result is assigned.
        return (T) findViewById(id);
    }

    /**
     * Entry points for opening this screen, such as LoginWithFacebookKit_.intent(ctx).start().
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginWithFacebookKit_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when this runs.
            super(fragment.getActivity(), LoginWithFacebookKit_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LoginWithFacebookKit_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context. A plain Context falls back to startActivity, so no result is delivered. The
            // support-fragment path leaves out lastOptions.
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
