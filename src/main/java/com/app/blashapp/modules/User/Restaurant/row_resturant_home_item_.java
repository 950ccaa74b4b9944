/*
 * Binds a restaurant row view to its layout. Each constructor registers the view on its own
 * OnViewChangedNotifier. When inflation finishes, that notifier calls onViewChanged, which copies
 * the child views into the inherited fields and attaches click handlers that forward to
 * openCoupon, toggleLike and share. The static build overloads construct the view and call
 * onFinishInflate themselves, so rows created in code get their fields bound too.
 */
package com.app.blashapp.modules.User.Restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.blashapp.R;
import com.alnolin.timelyview.TimelyTimeView;
import com.varunest.sparkbutton.SparkButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_resturant_home_item_ extends row_resturant_home_item implements HasViews, OnViewChangedListener {

    /**
     * Ensures binding and listener setup run at most once, even if build calls onFinishInflate and
     * the framework calls it again after XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_resturant_home_item_(Context context) {
        super(context);
        init_();
    }

    public static row_resturant_home_item build(Context context) {
        row_resturant_home_item_ instance = new row_resturant_home_item_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The swap makes registerOnViewChangedListener attach this view to its own notifier.
        // Restoring the previous notifier afterwards leaves any outer registration that is in
        // progress undisturbed.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The notifier runs before super.onFinishInflate, so the fields and listeners are in place
        // before the parent class's finish-inflate logic runs.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        branchName = (TextView) hasViews.internalFindViewById(R.id.tvBranchName);
        count = (TextView) hasViews.internalFindViewById(R.id.tvCount);
        sparkButton = (SparkButton) hasViews.internalFindViewById(R.id.spark_button);
        timerView = (TimelyTimeView) hasViews.internalFindViewById(R.id.timerView);
        View view_coupon = hasViews.internalFindViewById(R.id.btnOpen);
        View rl_share = hasViews.internalFindViewById(R.id.imgShare);
        // Each listener is attached only when its view exists. A layout without btnOpen,
        // spark_button or imgShare leaves that action unwired instead of throwing.
        if (view_coupon != null) {
            view_coupon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_resturant_home_item_.this.openCoupon();
                }
            });
        }
        if (sparkButton != null) {
            sparkButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_resturant_home_item_.this.toggleLike();
                }
            });
        }
        if (rl_share!= null) {
            rl_share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_resturant_home_item_.this.share();
                }
            });
        }
    }

    public static row_resturant_home_item build(Context context, AttributeSet attrs) {
        row_resturant_home_item_ instance = new row_resturant_home_item_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public row_resturant_home_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static row_resturant_home_item build(Context context,
                                                AttributeSet attrs, int defStyleAttr) {
        row_resturant_home_item_ instance = new row_resturant_home_item_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public row_resturant_home_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

}
