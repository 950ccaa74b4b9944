/*
 * Adds view and argument wiring to FanFragment. onCreate registers this object with its own
 * notifier and copies the "mid" argument into userId. onCreateView inflates the contact layout,
 * and onViewCreated fires the notifier, which binds the static list field and then runs
 * initBaseViews and initViews. The builder attaches arguments to new instances, and onDestroyView
 * clears the view and the static list.
 */
package com.app.blashapp.modules.User.Profile.Fan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.blashapp.R;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FanFragment_ extends FanFragment implements HasViews, OnViewChangedListener {

    /**
     * Key shared by the builder's mid method and injectFragmentArguments_.
     */
    public final static String MID_ARG = "mid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared first, so every call inflates a new view without attaching it to the container.
        contentView_ = null;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_user_contact, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null whenever no view is held, for example after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily makes this object's notifier current so that init_ registers the listener on
        // it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so userId is already set when the base class runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the static field also tells row_fan_item not to refresh a list that is gone.
        rlv_fan_of_item = null;
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // If the key is absent, userId stays 0.
            if (args_.containsKey(MID_ARG)) {
                userId = args_.getInt(MID_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before initViews, which configures this list.
        rlv_fan_of_item = ((WebRecyclerView) hasViews.internalFindViewById(R.id.rlv_contact_item));
        initBaseViews();
        initViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FanFragment_.FragmentBuilder_, FanFragment> {
        /**
         * For example, builder().mid(3).build() gives a fragment whose userId becomes 3 in
         * onCreate.
         */
        public FanFragment_.FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        @Override
        public FanFragment build() {
            FanFragment_ fragment_ = new FanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
