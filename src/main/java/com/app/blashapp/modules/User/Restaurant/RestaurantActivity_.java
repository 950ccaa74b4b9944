/*
 * Subclass that injects the company extra, binds the restaurant screen's views and launches the
 * screen. onCreate registers this activity on its own notifier and reads the "tCompanies" extra
 * into company. It then runs the parent's onCreate and sets the layout, which fires onViewChanged
 * to bind the list, progress bar and content view before calling initBaseViews and setupViews.
 * Because extras are injected before the layout is set, setupViews already sees the company.
 * IntentBuilder_ puts a TUser under that same key and chooses how to start the activity.
 */
package com.app.blashapp.modules.User.Restaurant;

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
import com.app.blashapp.db.tables.TUser;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RestaurantActivity_ extends RestaurantActivity implements HasViews, OnViewChangedListener
{

    public static final String T_COMPANIES_EXTRA = "tCompanies";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
        injectExtras_();
    }

    private void injectExtras_() {
        // If there are no extras or no such key, company keeps its current value, which is null on
        // a first launch, and setupViews then exits the screen.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(T_COMPANIES_EXTRA)) {
                // A value of another type stored under this key throws ClassCastException here.
                company = (TUser) extras_.getSerializable(T_COMPANIES_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last because setContentView triggers onViewChanged and therefore
        // setupViews, which needs the company injected by init_ above.
        setContentView(R.layout.activity_new_restaurant);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RestaurantActivity_.IntentBuilder_ intent(Context context) {
        return new RestaurantActivity_.IntentBuilder_(context);
    }

    public static RestaurantActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RestaurantActivity_.IntentBuilder_(fragment);
    }

    public static RestaurantActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new RestaurantActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        TextView followView;
        followView = hasViews.internalFindViewById(R.id.tvFollow);
        itemsList = hasViews.internalFindViewById(R.id.rlv_items);
        progressBar = hasViews.internalFindViewById(R.id.progress_res_view);
        restaurantView = hasViews.internalFindViewById(R.id.resturant_view);
        // initBaseViews runs before setupViews so the base activity's views exist before this
        // screen's loading starts.
        initBaseViews();
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<RestaurantActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RestaurantActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RestaurantActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RestaurantActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is a support fragment first, which is called without the options bundle,
            // then a platform fragment, then an Activity context.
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

        public RestaurantActivity_.IntentBuilder_ tCompanies(TUser tCompanies) {
            // Stores the company under T_COMPANIES_EXTRA, the key that injectExtras_ later reads,
            // and returns the builder so calls can be chained.
            return super.extra(T_COMPANIES_EXTRA, tCompanies);
        }

    }
}
