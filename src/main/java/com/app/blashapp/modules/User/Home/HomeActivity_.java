/*
 * Subclass of HomeActivity that fills its view fields and click handlers and then runs its setup.
 * onCreate sets the layout, and every setContentView override notifies this instance's listener.
 * onViewChanged then looks up each view by id into the inherited fields, attaches four icon click
 * handlers, and only after that calls initBaseViews and setupViews, which read those fields. The
 * static intent methods return a builder that starts this activity from a context, a support
 * fragment or a platform fragment.
 */
package com.app.blashapp.modules.User.Home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.app.blashapp.R;
import com.app.blashapp.Utils.NonSwipeableViewPager;
import com.app.blashapp.app.MainApplication_;
import com.app.blashapp.modules.User.Toolbar.ToolBar;
import com.google.android.material.tabs.TabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_ extends HomeActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; the setContentView overrides notify it, so views are bound again
     * whenever the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
    }

    /**
     * All three overrides set the content through the delegate first, so the views exist before
     * onViewChanged looks them up.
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
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current during super.onCreate so that listener
        // registration goes to it; the previous notifier is restored afterwards. The layout is set
        // only after that, which triggers the binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_home);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type; an id absent from the layout leaves its field
        // null.
        toolbar = (ToolBar) hasViews.internalFindViewById(R.id.action_bar1);
        homePagerLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.relativeHomePager);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        mapListLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_map_list);
        searchLayout = (LinearLayout) hasViews.internalFindViewById(R.id.searchLinear);
        searchEdit = (EditText) hasViews.internalFindViewById(R.id.edtSearch);
        viewPager = (NonSwipeableViewPager) hasViews.internalFindViewById(R.id.pager);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tabs);
        homeListIcon = (ImageView) hasViews.internalFindViewById(R.id.imgHomeList);
        homeMapIcon = (ImageView) hasViews.internalFindViewById(R.id.imgHomeMap);
        notificationIcon = (ImageView) hasViews.internalFindViewById(R.id.imgNotification);
        logoImage = (ImageView) hasViews.internalFindViewById(R.id.imgLogo);
        searchIcon = (ImageView) hasViews.internalFindViewById(R.id.imgSearch);
        settingsIcon = (ImageView) hasViews.internalFindViewById(R.id.imgSettings);
    
        // A listener is attached only when its icon exists in the layout.
        if (homeListIcon != null) {
            homeListIcon.setOnClickListener(new android.view.View.OnClickListener() {
            
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.imgHomeList();
                }
            });
        }
        if (homeMapIcon != null) {
            homeMapIcon.setOnClickListener(new android.view.View.OnClickListener() {
            
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.imgHomeMap();
                }
            });
        }
        if (notificationIcon != null) {
            notificationIcon.setOnClickListener(new android.view.View.OnClickListener() {
            
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.openNotifications();
                }
            });
        }
        if (searchIcon != null) {
            searchIcon.setOnClickListener(new android.view.View.OnClickListener() {
            
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.toggleSearch();
                }
            });
        }
        // setupViews needs the fields above already bound, since it reads homePagerLayout,
        // tabLayout and the icons right away.
        initBaseViews();
        setupViews();
    }

    /**
     * Each overload wraps its caller in a builder so the launch, and any result, goes through that
     * caller.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Keeps whichever fragment created it, so startForResult can deliver the result back to that
     * fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Launch order: support fragment first, then platform fragment, then an Activity context.
         * With any other context it falls back to a plain startActivity, so the request code is
         * dropped and no result comes back. The support-fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context) instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
