/*
 * Extends HomeFragment to run its view lifecycle. onCreate registers the instance as a listener on
 * its own OnViewChangedNotifier, and onCreateView inflates fragment_user_home into contentView_.
 * onViewCreated then fires that notifier, so onViewChanged looks up each view field through
 * internalFindViewById, attaches the click handlers and runs initBaseViews and setUpMap.
 * onDestroyView drops the root and the bound fields, so view references live only between
 * onCreateView and onDestroyView. Instances come from builder(), whose build() puts the collected
 * arguments on a new HomeFragment_.
 */
package com.app.blashapp.modules.User.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.alnolin.timelyview.TimelyTimeView;
import com.varunest.sparkbutton.SparkButton;

import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root returned by onCreateView. It is null before that call and after onDestroyView, so in
     * those windows every lookup in internalFindViewById returns null.
     */
    private View contentView_;
    /**
     * Per-instance notifier. onCreate routes the listener registration here, so only this
     * fragment's onViewCreated triggers its onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeFragment_()
    {
    }

    /**
     * Returns a new builder on each call. Arguments put on it reach the fragment through
     * setArguments in build().
     */
    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    /**
     * Registers this with whichever notifier is current, so it must run while onCreate has
     * onViewChangedNotifier_ swapped in.
     */
    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater layoutinflater = (LayoutInflater)getActivity().getSystemService("layout_inflater");
    }

    /**
     * Searches only inside the inflated root. onViewChanged calls it for each id, and a missing id
     * or an absent root yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(i);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Making onViewChangedNotifier_ current before init_ puts the registration on this
        // fragment's notifier. The previous notifier is put back after super.onCreate, so later
        // registrations elsewhere go to it.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = null;
        if (contentView_ == null)
        {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself, and a view that already has a parent cannot be added again.
            contentView_ = layoutinflater.inflate(R.layout.fragment_user_home, viewgroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        // The fields are cleared after super because the fragment can outlive its view and must
        // not keep destroyed views. A field bound in onViewChanged needs a matching line here.
        super.onDestroyView();
        contentView_ = null;
        timerView = null;
        relativeHome = null;
        sparkButton = null;
        progressView = null;
        rlv_home_item = null;
        rowCoupon = null;
        rowCouponRelative = null;
        imgRestLogo = null;
        imgSponsorLogo = null;
        tvRestName = null;
        tvCouponCount = null;
        imgSponsorRestLogo = null;
        tvSponsorRestName = null;
        tvSponsorName = null;
        tvSponsorCouponCount = null;
        rowSponsorCoupon = null;
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each result is cast to its field's type. An id missing from the layout gives null, which
        // the cast passes through.
        timerView = (TimelyTimeView)hasviews.internalFindViewById(R.id.timerView);
        relativeHome = (RelativeLayout)hasviews.internalFindViewById(R.id.relativeHome);
        sparkButton = (SparkButton)hasviews.internalFindViewById(R.id.spark_button);
        progressView = (ProgressBar)hasviews.internalFindViewById(R.id.progres_view);
        rlv_home_item = (WebRecyclerView)hasviews.internalFindViewById(R.id.rlv_home_item);
        rowCoupon = hasviews.internalFindViewById(R.id.rowCoupon);
        rowCouponRelative = (RelativeLayout)hasviews.internalFindViewById(R.id.rowCouponRelative);
        rowSponsorCoupon = (RelativeLayout)hasviews.internalFindViewById(R.id.rowSponsorCoupon);
        imgRestLogo = (ImageView)hasviews.internalFindViewById(R.id.imgRestLogo);
        imgSponsorLogo = (ImageView)hasviews.internalFindViewById(R.id.imgSponsorLogo);
        tvRestName = (TextView)hasviews.internalFindViewById(R.id.tvRestName);
        tvCouponCount = (TextView)hasviews.internalFindViewById(R.id.tvCouponCount);
        EasyCountDownTextview easyCountdown = (EasyCountDownTextview)hasviews.internalFindViewById(R.id.easyCountDownTextview);
        imgSponsorRestLogo = (ImageView)hasviews.internalFindViewById(R.id.imgSponsorRestLogo);
        tvSponsorRestName = (TextView)hasviews.internalFindViewById(R.id.tvSponsorRestName);
        tvSponsorName = (TextView)hasviews.internalFindViewById(R.id.tvSponsorName);
        tvSponsorCouponCount = (TextView)hasviews.internalFindViewById(R.id.tvSponsorCouponCount);
        ImageView imgLike = (ImageView)hasviews.internalFindViewById(R.id.imgLike);
        View imgdoc = hasviews.internalFindViewById(R.id.imgdoc);
        // A handler is attached only when its view was found, so a layout without one of these ids
        // simply has no handler for it.
        if (rowSponsorCoupon != null)
        {
            rowSponsorCoupon.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSponsorCouponClicked();
                }

            });
        }
        if (rowCoupon != null)
        {
            rowCoupon.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCouponDetailsClicked();
                }

            });
        }
        if (sparkButton != null)
        {
            sparkButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onLikeClicked();
                }

            });
        }
        if (tvRestName != null)
        {
            tvRestName.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRestaurantClicked();
                }

            });
        }
        if (imgdoc != null)
        {
            imgdoc.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onShareClicked();
                }

            });
        }
        // Runs only after all fields above are bound, so initBaseViews and setUpMap can rely on them.
        initBaseViews();
        setUpMap();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        // Runs onViewChanged through the notifier once the view exists. Without this call every
        // bound field stays null and no click handler is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Keeps the argument Bundle in its inherited state, and build() returns the subclass typed as
     * HomeFragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeFragment>
    {

        @Override
        public HomeFragment build()
        {
            HomeFragment_ homefragment_ = new HomeFragment_();
            homefragment_.setArguments(args);
            return homefragment_;
        }

        public FragmentBuilder_()
        {
        }
    }

}
