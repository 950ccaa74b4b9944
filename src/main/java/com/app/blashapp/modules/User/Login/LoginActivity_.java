/*
 * Subclass of LoginActivity that does the runtime wiring for the annotations. onCreate installs
 * its own OnViewChangedNotifier while init_ registers this activity and super.onCreate runs, then
 * restores the previous notifier. It then sets the layout, which leads to onViewChanged. That
 * method binds both EditTexts, attaches click listeners to the terms row and the Next button, and
 * then runs the base and status-bar setup. IntentBuilder_ builds intents that target
 * LoginActivity_ from a Context, a platform Fragment or a support Fragment.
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

public final class LoginActivity_
        extends LoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds the listener to whichever notifier is current.
        // Swapping this one in makes the registration in init_ land on this activity's notifier,
        // and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. It goes through the overridden setContentView
        // below, which notifies this activity.
        setContentView(R.layout.activity_user_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets content through the AppCompat delegate and then notifies. Views are
        // therefore rebound and listeners reattached whenever the content is replaced.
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
        // Lookups return null when the layout lacks an id. The fields then stay null, and click
        // listeners are attached only to views that are found.
        etPhoneCode = hasViews.internalFindViewById(R.id.et_phone_code);
        et_phone_number = hasViews.internalFindViewById(R.id.et_phone_number);
        View view_ll_terms = hasViews.internalFindViewById(R.id.ll_terms);
        View view_btnNext = hasViews.internalFindViewById(R.id.btnNext);
        if (view_ll_terms != null) {
            view_ll_terms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTermsClick();
                }
            });
        }
        if (view_btnNext != null) {
            view_btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNextClick();
                }
            });
        }
        // initBaseViews runs before applyStatusBarStyle.
        initBaseViews();
        applyStatusBarStyle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, with T taken from the assignment target in onViewChanged.
        return (T) findViewById(id);
    }

    /**
     * Entry points for starting this screen, for example LoginActivity_.intent(ctx).start().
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
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment first, then platform fragment, then an Activity
            // context. A context that is not an Activity can only use plain startActivity, so no
            // result comes back. The support-fragment call does not pass lastOptions.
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
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
