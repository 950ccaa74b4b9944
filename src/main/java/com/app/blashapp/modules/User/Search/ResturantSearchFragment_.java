/*
 * Binds ResturantSearchFragment to its layout. onCreate registers the fragment on a private
 * notifier, onCreateView inflates the layout into contentView_, and onViewCreated fires the
 * notifier. The notifier's onViewChanged looks up the list and slider views and then calls
 * initBaseViews and setupRestaurantList. onDestroyView drops the view references, and the builder
 * creates instances that carry the given arguments.
 */
package com.app.blashapp.modules.User.Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.blashapp.R;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.asksira.loopingviewpager.LoopingViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResturantSearchFragment_ extends ResturantSearchFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null before onCreateView and after onDestroyView, so any lookup made at those
        // times yields null fields.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps super.onCreate so that registration targets this fragment's notifier, and
        // the previously active notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = null;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_user_resturant_serach, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these lets the old view hierarchy be released; onViewChanged sets the fields
        // again when a new view is created.
        contentView_ = null;
        rlv_restaurant_item = null;
        viewPager = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rlv_restaurant_item = (WebRecyclerView) hasViews.internalFindViewById(R.id.rlv_restaurant_item);
        viewPager = (LoopingViewPager) hasViews.internalFindViewById(R.id.viewPager);
        // initBaseViews runs before setupRestaurantList, so base views are set up before the list
        // is configured and started.
        initBaseViews();
        setupRestaurantList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ResturantSearchFragment> {

        @Override
        public ResturantSearchFragment build() {
            ResturantSearchFragment_ fragment_ = new ResturantSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
