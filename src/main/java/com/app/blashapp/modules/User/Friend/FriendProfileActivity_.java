/*
 * Subclass of FriendProfileActivity that injects the tUser extra, binds its views and the back
 * button, and builds launch intents. onCreate reads the extra first. setContentView then inflates
 * the layout and triggers onViewChanged, which assigns the six view fields and wires the back
 * button. It then calls initBaseViews and initData, so the server request starts with the id and
 * views already in place.
 */
package com.app.blashapp.modules.User.Friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.Utils.NonSwipeableViewPager;
import com.app.blashapp.app.MainApplication_;
import com.app.blashapp.db.tables.TUser;
import com.google.android.material.tabs.TabLayout;
import com.joooonho.SelectableRoundedImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendProfileActivity_
    extends FriendProfileActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and the builder's tUser setter.
     */
    public final static String T_USER_EXTRA = "tUser";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current during init_ and the parent onCreate, so the
        // listener registered in init_ belongs to it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_friend_profile);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Each setContentView variant notifies listeners, so a new content view rebinds the fields
        // and sends another user request.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent without the key leaves the current tUser in place.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without this extra, tUser stays null.
            if (extras_.containsKey(T_USER_EXTRA)) {
                tUser = ((TUser) extras_.getSerializable(T_USER_EXTRA));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneText = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        usernameText = ((TextView) hasViews.internalFindViewById(R.id.tv_username));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progres_view));
        avatarImage = ((SelectableRoundedImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        viewPager = ((NonSwipeableViewPager) hasViews.internalFindViewById(R.id.pager));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabs));
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        // A layout without the back view gets no click listener.
        if (view_imgBack!= null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendProfileActivity_.this.onBackClicked();
                }
            });
        }
        // Runs last, after every view field is assigned, because the reply handler of initData
        // touches the tabs, pager and text views.
        initBaseViews();
        initData();
    }

    public static FriendProfileActivity_.IntentBuilder_ intent(Context context) {
        return new FriendProfileActivity_.IntentBuilder_(context);
    }

    /**
     * The fragment forms launch from the fragment's activity and remember the fragment, so a
     * result goes back to it.
     */
    public static FriendProfileActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new FriendProfileActivity_.IntentBuilder_(supportFragment);
    }

    public static FriendProfileActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new FriendProfileActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FriendProfileActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FriendProfileActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), FriendProfileActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FriendProfileActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in order: support fragment, then framework fragment, then
            // an activity context. A plain context starts the screen with no result returned.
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
         * Stores the user as a Serializable extra and returns the builder for chaining.
         */
        public FriendProfileActivity_.IntentBuilder_ tUser(TUser tUser) {
            return super.extra(T_USER_EXTRA, tUser);
        }

    }

}
