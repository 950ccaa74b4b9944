/*
 * Generated subclass of row_restaurant_item that assigns its view fields and wires two clicks.
 * Each constructor calls init_, which registers this view on a per-instance notifier.
 * onFinishInflate fires that notifier at most once; onViewChanged then finds the children by id,
 * fills the parent's fields and connects rowItem to openRestaurant and tvFollow to toggleFollow.
 * The build factories call onFinishInflate themselves so rows created in code are bound before
 * use.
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

public final class row_restaurant_item_ extends row_restaurant_item implements HasViews, OnViewChangedListener {

    /**
     * Stops a second notification when both build and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; init_ registers this view on it and onFinishInflate fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public row_restaurant_item_(Context context) {
        super(context);
        init_();
    }

    public row_restaurant_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_restaurant_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate right after construction so the fields and clicks are set before the
     * row is returned.
     */
    public static row_restaurant_item build(Context context) {
        row_restaurant_item_ instance_ = new row_restaurant_item_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static row_restaurant_item build(Context context, AttributeSet attrs) {
        row_restaurant_item_ instance_ = new row_restaurant_item_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static row_restaurant_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_restaurant_item_ instance_ = new row_restaurant_item_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // This instance's notifier is made current only long enough to register on it, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater systemService = (LayoutInflater) getContext().getSystemService("layout_inflater");
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's subtree.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Fires before super.onFinishInflate, so the parent's hook already sees the assigned
            // fields.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        restaurantNameView = (TextView) hasViews.internalFindViewById(R.id.tvRestaurant);
        progressView = (ProgressBar) hasViews.internalFindViewById(R.id.progres_view);
        View view = hasViews.internalFindViewById(R.id.view);
        followView = (TextView) hasViews.internalFindViewById(R.id.tvFollow);
        restaurantImage = (ImageView) hasViews.internalFindViewById(R.id.imgRestaurant);
        View view_rowItem = hasViews.internalFindViewById(R.id.rowItem);
        // A layout without rowItem leaves the row with no open-restaurant click.
        if (view_rowItem != null) {
            view_rowItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_restaurant_item_.this.openRestaurant();
                }
            });
        }
        // The follow click is wired only when tvFollow exists; toggleFollow also writes to this
        // same field.
        if (followView != null) {
            followView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routes to the parent's toggleFollow, which needs a bound restaurant.
                    row_restaurant_item_.this.toggleFollow();
                }
            });
        }
    }
}
