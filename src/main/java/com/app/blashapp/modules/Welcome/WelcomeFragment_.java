/*
 * Concrete page fragment. The builder serializes a walkthrough item into the arguments, and
 * onCreate reads it back into the parent's field. onCreateView inflates the layout, and
 * onViewCreated fires the view-change callback that binds the image, title and spinner and runs
 * the parent's setup. When the view is destroyed the bound references are dropped, so a recreated
 * view binds afresh.
 */
package com.app.blashapp.modules.Welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.blashapp.R;
import com.app.blashapp.db.tables.TWalkthrough;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeFragment_ extends WelcomeFragment
    implements HasViews, OnViewChangedListener
{

    public final static String T_WALKTHROUGH_ARG = "tWalkthrough";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are injected while this fragment's notifier is current, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is always reinflated, so each onCreateView call returns a new view tree.
        contentView_ = null;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_welcome, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding waits until the view exists, because internalFindViewById searches contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields lets the old view tree be released while the fragment object
        // lives on. Image callbacks already under way keep their own reference to the spinner.
        contentView_ = null;
        banner = null;
        title = null;
        progressView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        banner = hasViews.internalFindViewById(R.id.imgWelcome);
        title = hasViews.internalFindViewById(R.id.tvWelcome);
        progressView = hasViews.internalFindViewById(R.id.progres_view);
        initBaseViews();
        setupViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(T_WALKTHROUGH_ARG)) {
                tWalkthrough = ((TWalkthrough) args_.getSerializable(T_WALKTHROUGH_ARG));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view is inflated, so a lookup outside the view's lifetime binds
        // null instead of throwing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    public static WelcomeFragment_.FragmentBuilder_ builder() {
        return new WelcomeFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WelcomeFragment_.FragmentBuilder_, WelcomeFragment>
    {


        @Override
        public WelcomeFragment build() {
            WelcomeFragment_ fragment_ = new WelcomeFragment_();
            // Arguments must be set before the fragment is added, and build sets them right after
            // construction.
            fragment_.setArguments(args);
            return fragment_;
        }

        public WelcomeFragment_.FragmentBuilder_ tWalkthrough(TWalkthrough tWalkthrough) {
            args.putSerializable(T_WALKTHROUGH_ARG, tWalkthrough);
            return this;
        }

    }

}
