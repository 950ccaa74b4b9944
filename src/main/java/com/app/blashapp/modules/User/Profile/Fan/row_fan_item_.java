/*
 * Subclass of row_fan_item that fills its view fields and click handlers once the row's content
 * exists. Each constructor calls init_, which registers the row as a listener on the row's own
 * notifier. onFinishInflate fires that notifier the first time it runs, so onViewChanged looks up
 * the progress bar, company image, title and follow views. It also routes clicks on the row item
 * to onCompanyClick and clicks on the follow text to onFollowClick. The static build methods serve
 * rows created with new, which no inflater will finish.
 */
package com.app.blashapp.modules.User.Profile.Fan;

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

public final class row_fan_item_ extends row_fan_item implements HasViews, OnViewChangedListener {
    /**
     * Keeps onFinishInflate from repeating view lookup and listener wiring, so they run at most
     * once per instance even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * A view made with new is never finished by a layout inflater, so build calls onFinishInflate
     * itself to bind the fields before handing the row out.
     */
    public static row_fan_item build(Context context) {
        row_fan_item_ instance_ = new row_fan_item_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // The swap makes registerOnViewChangedListener attach this row to its own notifier.
        // Restoring the previous notifier right after leaves the shared static slot as it was for
        // whoever set it.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater inflater_ = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs after binding, so it already sees the filled view
        // fields.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout. Only the row item and the
        // follow view are null-checked, because only they get listeners.
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progres_view);
        companyImage = (ImageView) hasViews.internalFindViewById(R.id.iv_company_image);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        followView = (TextView) hasViews.internalFindViewById(R.id.tvFollow);
        View view_rowItem = hasViews.internalFindViewById(R.id.rowItem);
        if (view_rowItem != null) {
            view_rowItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    row_fan_item_.this.onCompanyClick();
                }
            });
        }
        // followView doubles as the follow button, so a tap on it calls onFollowClick.
        if (followView != null) {
            followView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    row_fan_item_.this.onFollowClick();
                }
            });
        }
    }

    public static row_fan_item build(Context context, AttributeSet attrs) {
        row_fan_item_ instance_ = new row_fan_item_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static row_fan_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_fan_item_ instance_ = new row_fan_item_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    public row_fan_item_(Context context) {
        super(context);
        init_();
    }

    public row_fan_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_fan_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }
}
