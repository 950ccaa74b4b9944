/*
 * Activity subclass that reads the contacts extra and binds views and clicks for
 * MyContactActivity. It also supplies a builder for the intent that starts it. onCreate registers
 * the activity on its own notifier and reads extras before super.onCreate, then sets the layout.
 * Every setContentView overload fires that notifier, and onViewChanged looks up the list, spinner,
 * back image and title, wires the back click, then runs initBaseViews and initViews. setIntent
 * re-reads extras, so a new intent replaces contacts. IntentBuilder_ stores the list under
 * MYCONTACT_EXTRA and starts the activity from a fragment, support fragment, activity or plain
 * context.
 */
package com.app.blashapp.modules.User.Profile.MyContact;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication_;
import com.app.blashapp.db.tables.TContacts;
import com.newline.recycleview.ReadyListView;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyContactActivity_ extends MyContactActivity implements HasViews, OnViewChangedListener {
    /**
     * The builder's Mycontact method and injectExtras_ use this same key, so the list only arrives
     * if both keep it.
     */
    public static final String MYCONTACT_EXTRA = "Mycontact";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // contacts keeps its default empty list when there are no extras or the key is absent. A
        // key that is present with a null value sets contacts to null.
        if (extras_ != null && extras_.containsKey(MYCONTACT_EXTRA)) {
            contacts = ((ArrayList<TContacts> ) extras_.getSerializable(MYCONTACT_EXTRA));
        }
    }

    public static MyContactActivity_.IntentBuilder_ intent(Context context) {
        return new MyContactActivity_.IntentBuilder_(context);
    }

    public static MyContactActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MyContactActivity_.IntentBuilder_(fragment);
    }

    public static MyContactActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MyContactActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only init_ registers listeners, so the notifier swap wraps just init_ and
        // super.onCreate. setContentView later uses the instance's notifier field directly.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set after super.onCreate, so view binding and initViews run only once the
        // base activity has been created.
        setContentView(R.layout.activity_user_my_contact);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every setContentView overload notifies, so each call re-runs onViewChanged. That repeats
        // initViews and sends the contact request again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent is re-read right away, so contacts follows the newest intent's
        // extra.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contactList = (ReadyListView) hasViews.internalFindViewById(R.id.rlv_contact_item);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progres_view);
        backImage = (ImageView) hasViews.internalFindViewById(R.id.imgBack);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyContactActivity_.this.onBackClicked();
                }
            });
        }
        // The base activity's view setup runs before initViews, so it is in place before the
        // request starts.
        initBaseViews();
        initViews();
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

    public static class IntentBuilder_ extends ActivityIntentBuilder<MyContactActivity_.IntentBuilder_> {
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(android.app.Fragment fragment) {
            // fragment.getActivity() supplies the intent's context, so the fragment has to be
            // attached to an activity when the builder is made.
            super(fragment.getActivity(), MyContactActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MyContactActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, MyContactActivity_.class);
        }

        /**
         * Stores the list under MYCONTACT_EXTRA and returns the builder for chaining.
         */
        public MyContactActivity_.IntentBuilder_ Mycontact(ArrayList<TContacts> Mycontact) {
            super.extra(MYCONTACT_EXTRA, Mycontact);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment and then the framework fragment are tried first, so the result
            // returns to the starting fragment. An Activity context starts for a result. Any other
            // context can only start the activity, and requestCode is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
