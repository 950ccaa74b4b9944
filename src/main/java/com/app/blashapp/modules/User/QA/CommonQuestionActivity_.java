/*
 * Subclass that binds the question screen's views and launches it. onCreate briefly installs this
 * class's own view-change notifier while init_ registers the activity as its listener, restores
 * the previous notifier, then sets the layout. Every setContentView overload notifies that
 * notifier, which calls onViewChanged to look up the views, wire the back button, and run
 * initBaseViews and then the parent's setupViews. IntentBuilder_ builds an Intent that targets
 * this subclass and chooses how to start it.
 */
package com.app.blashapp.modules.User.QA;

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

public final class CommonQuestionActivity_ extends CommonQuestionActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this ) ;
        MainApplication_.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in before init_ makes the registration inside it land on
        // onViewChangedNotifier_ rather than on whichever notifier was current. Restoring it
        // afterwards keeps registrations made by other components separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so setupViews, which is reached through
        // onViewChanged, runs only once the base activity has been created.
        setContentView(R.layout.activity_common_question);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every overload sends this notification, so setupViews, and with it the network request,
        // runs again on each setContentView call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this ) ;
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CommonQuestionActivity_.IntentBuilder_ intent(Context context) {
        return new CommonQuestionActivity_.IntentBuilder_(context);
    }

    public static CommonQuestionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CommonQuestionActivity_.IntentBuilder_(fragment);
    }

    public static CommonQuestionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new CommonQuestionActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.tvTitle);
        backButton = hasViews.internalFindViewById(R.id.imgBack);
        questionList = hasViews.internalFindViewById(R.id.rlv_common_question);

        View imgBackView = backButton;
        // If the layout has no imgBack view, the null check skips the click wiring.
        if (imgBackView != null) {
            imgBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        // initBaseViews runs before setupViews so the base views are ready when the screen's own
        // setup starts.
        initBaseViews();
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CommonQuestionActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CommonQuestionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CommonQuestionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CommonQuestionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is a support fragment first, which is called without the options bundle,
            // then a platform fragment, then an Activity context. The result goes back to
            // whichever of these started the activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so the request code is dropped
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
