/*
 * Subclass of resturant_header that fills its view fields and attaches the follow and back click
 * handlers. Each constructor registers the instance with its own OnViewChangedNotifier. The first
 * onFinishInflate call fires that notifier, which calls onViewChanged to look up every child by
 * id. The build factories construct an instance and call onFinishInflate at once, so views created
 * in code get the same binding that inflation would trigger.
 */
package com.app.blashapp.modules.User.Restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.blashapp.R;
import com.daimajia.slider.library.SliderLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class resturant_header_ extends resturant_header
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the binding run only once, even when onFinishInflate is called both by build and later
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Owned by this instance. Only this view is registered on it, so notifying it binds nothing
     * else.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public resturant_header_(Context context) {
        super(context);
        init_();
    }

    /**
     * For views made in code: onFinishInflate is called here because no inflation will call it.
     */
    public static resturant_header build(Context context) {
        resturant_header_ instance = new resturant_header_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * replaceNotifier is static, so this instance's notifier is swapped in just long enough to
     * register this listener. The previous notifier is then restored for other views.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The unchecked cast to T means a wrong view type only fails with ClassCastException where the
     * result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Any id not found among the children at this moment leaves its field null. Click listeners
     * are attached only when the follow and back views exist, and they send clicks to
     * followCompany and goBack.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        addViewContainer = (FrameLayout) hasViews.internalFindViewById(R.id.add_view);
        userImage = (ImageView) hasViews.internalFindViewById(R.id.iv_user_image);
        slider = (SliderLayout) hasViews.internalFindViewById(R.id.slider);
        activities = (TextView) hasViews.internalFindViewById(R.id.tvActivities);
        username = (TextView) hasViews.internalFindViewById(R.id.tvUsername);
        winners = (TextView) hasViews.internalFindViewById(R.id.tvWinners);
        lastCoupon = (TextView) hasViews.internalFindViewById(R.id.tvLastCoupon);
        noCouponsView = (LinearLayout) hasViews.internalFindViewById(R.id.no_coupons_view);
        addNew = (ImageView) hasViews.internalFindViewById(R.id.iv_add_new);
        statusBar = hasViews.internalFindViewById(R.id.statusBar);
        name = (TextView) hasViews.internalFindViewById(R.id.tvName);
        follow = (TextView) hasViews.internalFindViewById(R.id.tvFollow);
        followers = (TextView) hasViews.internalFindViewById(R.id.tvFollowers);
        coupons = (TextView) hasViews.internalFindViewById(R.id.tvCoupons);
        branches = (TextView) hasViews.internalFindViewById(R.id.tvBranches);
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        if (follow != null) {
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resturant_header_.this.followCompany();
                }
            });
        }
        if (view_imgBack != null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resturant_header_.this.goBack();
                }
            });
        }
    }

    /**
     * Same as the single-argument build, for a view created with XML attributes.
     */
    public static resturant_header build(Context context, AttributeSet attrs) {
        resturant_header_ instance = new resturant_header_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public resturant_header_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Same as the other build methods, also passing a default style attribute.
     */
    public static resturant_header build(Context context, AttributeSet attrs, int defStyleAttr) {
        resturant_header_ instance = new resturant_header_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public resturant_header_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }
}
