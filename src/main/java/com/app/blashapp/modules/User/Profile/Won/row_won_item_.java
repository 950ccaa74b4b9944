/*
 * Subclass that finds the row's child views and hooks up the grate click. When the row is inflated
 * from XML, the framework calls onFinishInflate. The static build methods call it themselves after
 * constructing the view in code. In both cases onFinishInflate fires the notifier once, and
 * onViewChanged assigns the five view fields and routes taps on imgGrate to sendGrate.
 */
package com.app.blashapp.modules.User.Profile.Won;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.app.blashapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_won_item_ extends row_won_item implements HasViews, OnViewChangedListener {

    /**
     * Ensures notifyViewChanged runs only on the first onFinishInflate, even if build calls it and
     * the framework calls it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static row_won_item build(Context context) {
        row_won_item_ instance = new row_won_item_(context);
        // A view constructed in code is not inflated by the framework, so onFinishInflate is
        // invoked here to trigger view lookup.
        instance.onFinishInflate();
        return instance;
    }

    public row_won_item_(Context context) {
        super(context);
        init_();
    }

    public static row_won_item build(Context context, AttributeSet attrs) {
        row_won_item_ instance = new row_won_item_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public row_won_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static row_won_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_won_item_ instance = new row_won_item_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public row_won_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // The current notifier is swapped for this view's own one so that
        // registerOnViewChangedListener attaches to it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this row's own children for the id.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The notifier fires before super.onFinishInflate, so the fields are set by the time
            // the base-class code runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = hasViews.internalFindViewById(R.id.progres_view);
        avatarView = hasViews.internalFindViewById(R.id.iv_image);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        agoView = hasViews.internalFindViewById(R.id.tvAgo);
        grateImage = hasViews.internalFindViewById(R.id.imgGrate);

        ImageView view_imgGrate = grateImage;
        // The click listener is attached only when the layout actually contains imgGrate.
        if (view_imgGrate != null) {
            view_imgGrate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendGrate();
                }
            });
        }
    }
}
