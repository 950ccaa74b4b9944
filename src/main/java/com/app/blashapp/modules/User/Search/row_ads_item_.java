/*
 * Generated subclass of row_ads_item that binds its view fields and the rowItem click. Each
 * constructor calls init_, which registers this view on its own notifier. onFinishInflate fires
 * that notifier at most once, and onViewChanged then finds the children by id, assigns the
 * parent's fields and sets the rowItem click listener. The build factories construct the view and
 * call onFinishInflate themselves, so code that creates rows in code gets the same binding.
 */
package com.app.blashapp.modules.User.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.blashapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_ads_item_ extends row_ads_item implements HasViews, OnViewChangedListener {

    /**
     * Guards the notification, since build calls onFinishInflate by hand and the framework can
     * call it again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; init_ registers this view on it and onFinishInflate fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public row_ads_item_(Context context) {
        super(context);
        init_();
    }

    public row_ads_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_ads_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate at once so the view fields are bound before the row is returned.
     */
    public static row_ads_item build(Context context) {
        row_ads_item_ instance_ = new row_ads_item_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static row_ads_item build(Context context, AttributeSet attrs) {
        row_ads_item_ instance_ = new row_ads_item_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static row_ads_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_ads_item_ instance_ = new row_ads_item_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // Swapping in this instance's notifier makes the registration below land on it, and the
        // previous notifier is restored before init_ returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater systemService = (LayoutInflater) getContext().getSystemService("layout_inflater");
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own subtree, so the children must already be present when the
        // notifier fires.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Fires before super.onFinishInflate, so the fields are set by the time the parent's
            // hook runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        detailsView = (TextView) hasViews.internalFindViewById(R.id.tvAdsDetails);
        progressView = (ProgressBar) hasViews.internalFindViewById(R.id.progres_view);
        TextView tvJoin = (TextView) hasViews.internalFindViewById(R.id.tvJoin);
        imageView = (ImageView) hasViews.internalFindViewById(R.id.imgAds);
        // A layout without rowItem leaves the row with no click handler.
        View view_rowItem = hasViews.internalFindViewById(R.id.rowItem);
        if (view_rowItem != null) {
            view_rowItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the parent's openRestaurant.
                    row_ads_item_.this.openRestaurant();
                }
            });
        }
    }
}
