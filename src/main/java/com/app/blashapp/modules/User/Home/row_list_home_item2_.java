/*
 * Supplies the view wiring for row_list_home_item2. Each constructor runs init_ to register the
 * instance on its own OnViewChangedNotifier. onFinishInflate fires that notifier once, so
 * onViewChanged fills the view fields and attaches the click handlers that call into the parent
 * class. Rows created in code come from build(), which calls onFinishInflate itself.
 */
package com.app.blashapp.modules.User.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.blashapp.R;
import com.alnolin.timelyview.TimelyTimeView;
import com.varunest.sparkbutton.SparkButton;

import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_list_home_item2_ extends row_list_home_item2
    implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate, so binding runs once per instance even if onFinishInflate
     * is called again.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_list_home_item2_(Context context)
    {
        super(context);
        alreadyInflated_ = false;
        init_();
    }

    public row_list_home_item2_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        alreadyInflated_ = false;
        init_();
    }

    public row_list_home_item2_(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        alreadyInflated_ = false;
        init_();
    }

    /**
     * A view created with new is never inflated from XML, so onFinishInflate is not called for it.
     * Calling it here binds the fields before the row is returned.
     */
    public static row_list_home_item2 build(Context context)
    {
        row_list_home_item2_ instance = new row_list_home_item2_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static row_list_home_item2 build(Context context, AttributeSet attributeset)
    {
        row_list_home_item2_ instance = new row_list_home_item2_(context, attributeset);
        instance.onFinishInflate();
        return instance;
    }

    public static row_list_home_item2 build(Context context, AttributeSet attributeset, int i)
    {
        row_list_home_item2_ instance = new row_list_home_item2_(context, attributeset, i);
        instance.onFinishInflate();
        return instance;
    }

    private void init_()
    {
        // The instance's notifier is current only around the registration, so this listener lands
        // on onViewChangedNotifier_ and the previous notifier is restored for other views.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater layoutinflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Searches this row's own view hierarchy, and an id that is not present returns null.
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Casts pass null through, so a missing id leaves its field null.
        adsImageContainer = (FrameLayout)hasviews.internalFindViewById(R.id.ll_ads_image);
        restLogoProgress = (ProgressBar)hasviews.internalFindViewById(R.id.progres_view);
        adsProgress = (ProgressBar)hasviews.internalFindViewById(R.id.progres_ads_view);
        restLogo = (ImageView)hasviews.internalFindViewById(R.id.imgRestLogo);
        restName = (TextView)hasviews.internalFindViewById(R.id.tvRestName);
        couponCount = (TextView)hasviews.internalFindViewById(R.id.tvCouponCount);
        EasyCountDownTextview easyCountdown = (EasyCountDownTextview)hasviews.internalFindViewById(R.id.easyCountDownTextview);
        likeButton = (SparkButton)hasviews.internalFindViewById(R.id.spark_button);
        couponLayout = (RelativeLayout)hasviews.internalFindViewById(R.id.rowCouponRelative);
        adsImage = (ImageView)hasviews.internalFindViewById(R.id.rowAds);
        timerView = (TimelyTimeView)hasviews.internalFindViewById(R.id.timerView);
        // The sponsor row and share button are kept only as locals because only their click
        // handlers are needed.
        View view = hasviews.internalFindViewById(R.id.rowSponsorCoupon);
        View view1 = hasviews.internalFindViewById(R.id.ll_share);
        // Each handler is attached only if its view was found. A view that is absent simply gets
        // no click behaviour.
        if (likeButton != null)
        {
            likeButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view2)
                {
                    toggleLike();
                }

            });
        }
        if (couponLayout != null)
        {
            couponLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view2)
                {
                    onCouponRowClick();
                }

            });
        }
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view2)
                {
                    onSponsorRowClick();
                }

            });
        }
        if (restLogo != null)
        {
            restLogo.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view2)
                {
                    openRestaurant();
                }

            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view2)
                {
                    shareCoupon();
                }

            });
        }
    }

}
