/*
 * Subclass that connects WonFragment to AndroidAnnotations' view-change notification and argument
 * injection. builder().mid(id).build() stores the id under "mid" and returns a WonFragment_
 * instance. onCreate copies that argument into userId. onCreateView inflates the layout, and
 * onViewCreated fires the notifier. That calls onViewChanged, which looks up the recycler and then
 * runs initBaseViews and setupViews. onDestroyView drops the view references, and the next view
 * creation binds them again.
 */
package com.app.blashapp.modules.User.Profile.Won;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.blashapp.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WonFragment_ extends WonFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by FragmentBuilder_.mid and injectFragmentArguments_.
     */
    public static final String MID_ARG = "mid";

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while super.onCreate runs, so listeners
        // registered meanwhile attach to it. The previous notifier is put back afterwards so other
        // objects keep theirs.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before super.onCreate, so userId is already set when base-class code runs.
        injectFragmentArguments_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Clearing the field first makes the null check always pass, so each call inflates a fresh
        // layout; attachToRoot is false and the framework attaches it.
        contentView_ = null;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_user_won, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs onViewChanged(this), which reads views from contentView_ through
        // internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // After this, wonRecycler is null until the next onViewChanged assigns it again.
        wonRecycler = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before setupViews runs, because InitWonsList dereferences wonRecycler.
        wonRecycler = hasViews.internalFindViewById(R.id.rlv_won_item);
        initBaseViews();
        setupViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(MID_ARG)) {
                // Example: builder().mid(42).build() stores {"mid": 42}, so userId becomes 42
                // here.
                userId = args_.getInt(MID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, WonFragment> {

        public FragmentBuilder_ mid(int userId) {
            args.putInt(MID_ARG, userId);
            return this;
        }

        @Override
        public WonFragment build() {
            // The instance is a WonFragment_ typed as WonFragment, so the lifecycle overrides
            // above are the ones that run.
            WonFragment fragment_ = new WonFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
