/*
 * Fragment that shows one advertisement card. The builder stores the advertisement in the argument
 * bundle, and onCreate copies it into tAdvertisment. onCreateView inflates adapter_card.
 * onViewCreated fires this fragment's own notifier, which runs onViewChanged: that method looks up
 * the three card views, then calls the parent's initBaseViews and bindAdvertisement in that order.
 * onDestroyView clears the root and the view fields so a later view cycle looks them up again.
 */
package com.app.blashapp.modules.User.Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.db.tables.TAdvertisment;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//A la création du fragment
//Le fragment est créé à partir des données présentes dans la classe TAdvertisment
public final class SliderFragment_ extends com.app.blashapp.modules.User.Search.SliderFragment implements HasViews, OnViewChangedListener {

    /**
     * Key shared by the builder and injectFragmentArguments_; renaming only one side leaves
     * tAdvertisment unset.
     */
    public static final String T_ADVERTISMENT_ARG = "tAdvertisment";
    /**
     * Notifier owned by this fragment; onCreate registers the fragment on it, and onViewCreated
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the inflated card that internalFindViewById searches; it is null before onCreateView
     * and after onDestroyView.
     */
    private View contentView_;

    /**
     * Chain tAdvertisment(...) and then build() to get a fragment whose arguments already hold the
     * advertisement.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    /**
     * Null arguments leave tAdvertisment as it was.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(T_ADVERTISMENT_ARG)) {
                // Set only when the key is present; otherwise tAdvertisment keeps its previous
                // value. A stored value of another type throws ClassCastException here.
                tAdvertisment = (TAdvertisment) args.getSerializable(T_ADVERTISMENT_ARG);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Lookups made with no inflated view return null, so the view fields end up null rather
        // than throwing.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier, so the registration below goes to
        // this fragment's own notifier; the previous one is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate so tAdvertisment is already set when the
        // parent's onCreate runs.
        injectFragmentArguments_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the reset just before it, the null check always passes, so each call inflates a
        // fresh card; attachToRoot is false because the fragment's container adds the view itself.
        contentView_ = null;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.adapter_card, container, false);
        }
        return contentView_;
    }

    //Supprime les vues si besoin
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references after super.onDestroyView stops the fragment from holding views
        // that are no longer shown.
        contentView_ = null;
        adsDetailsText = null;
        adsImage = null;
        adsProgressBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget type in adapter_card or it throws ClassCastException; an
        // id absent from the layout gives null.
        adsDetailsText = (TextView) hasViews.internalFindViewById(R.id.tvAdsDetails);
        adsImage = (ImageView) hasViews.internalFindViewById(R.id.imgAds);
        adsProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progres_view);
        // Both parent methods run only after the three view fields are set.
        initBaseViews();
        bindAdvertisement();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView returned contentView_, so onViewChanged can find the card's
        // children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.app.blashapp.modules.User.Search.SliderFragment> {

        /**
         * Passing null still stores the key, so injectFragmentArguments_ then sets tAdvertisment
         * to null.
         */
        public FragmentBuilder_ tAdvertisment(TAdvertisment tAdvertisment) {
            args.putSerializable(T_ADVERTISMENT_ARG, tAdvertisment);
            return this;
        }

        @Override
        public com.app.blashapp.modules.User.Search.SliderFragment build() {
            // The builder's bundle becomes the arguments that onCreate reads.
            SliderFragment_ fragment_ = new SliderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
