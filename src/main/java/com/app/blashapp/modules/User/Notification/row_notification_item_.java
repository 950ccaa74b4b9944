/*
 * Extends the notification row view so that, after construction, its child views are looked up by
 * id and stored in the parent's fields, and a tap on the row container calls openDetails.
 * Construction runs init_, which registers this object as a listener on its own notifier.
 * onFinishInflate then fires that notifier once, which calls onViewChanged with this view as the
 * lookup source. The static build methods call onFinishInflate themselves, so a view made through
 * them is bound at once.
 */
package com.app.blashapp.modules.User.Notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.blashapp.R;
import com.joooonho.SelectableRoundedImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_notification_item_ extends row_notification_item implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the lookups and click wiring run only once, even when
     * onFinishInflate is reached both from build and again later.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static row_notification_item build(Context context) {
        row_notification_item_ instance = new row_notification_item_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static row_notification_item build(Context context, AttributeSet attrs) {
        row_notification_item_ instance = new row_notification_item_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_notification_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_notification_item_ instance = new row_notification_item_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public row_notification_item_(Context context) {
        super(context);
        init_();
    }

    public row_notification_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_notification_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // The static notifier is swapped to this instance's own one only while registering, then
        // restored, so the registration lands on onViewChangedNotifier_ and not on whatever
        // notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // viewUp1 and viewDown1 are looked up but the results are not kept; only the lookups below
        // assign fields.
        hasViews.internalFindViewById(R.id.viewUp1);
        hasViews.internalFindViewById(R.id.viewDown1);
        avatar = (SelectableRoundedImageView) hasViews.internalFindViewById(R.id.imgAvatar);
        message = (TextView) hasViews.internalFindViewById(R.id.tvMsg);
        name = (TextView) hasViews.internalFindViewById(R.id.tvName);
        date = (TextView) hasViews.internalFindViewById(R.id.tvDate);
        progressView = (ProgressBar) hasViews.internalFindViewById(R.id.progress_view);
        // The click listener is attached only when the layout contains rowNotification; without it
        // the row has no tap handler.
        View view_row_notification = hasViews.internalFindViewById(R.id.rowNotification);
        if (view_row_notification != null) {
            view_row_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetails();
                }
            });
        }
    }
}
