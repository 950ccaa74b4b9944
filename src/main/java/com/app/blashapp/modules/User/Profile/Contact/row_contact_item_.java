/*
 * Adds view lookup and click wiring to row_contact_item. Each constructor registers this row with
 * its own notifier. The first onFinishInflate fires that notifier once, and onViewChanged then
 * finds the image, name and progress views by id and routes taps on the row item to
 * onProfileClick. The build factories construct a row and call onFinishInflate immediately, so
 * rows created in code get the same wiring as inflated ones.
 */
package com.app.blashapp.modules.User.Profile.Contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.blashapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_contact_item_
        extends row_contact_item
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the wiring to one run, since onFinishInflate is called from build and may also be
     * called by inflation.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_contact_item_(Context context) {
        super(context);
        init_();
    }

    public row_contact_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_contact_item_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static row_contact_item build(Context context) {
        row_contact_item_ instance = new row_contact_item_(context);
        // bindViews relies on the view fields that this call makes onViewChanged set.
        instance.onFinishInflate();
        return instance;
    }

    public static row_contact_item build(Context context, AttributeSet attrs) {
        row_contact_item_ instance = new row_contact_item_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_contact_item build(Context context, AttributeSet attrs, int defStyle) {
        row_contact_item_ instance = new row_contact_item_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration happens under a temporary swap, so this row's listener goes only to its own
        // notifier and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this row's own child views, so the ids must exist in its content.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Fields are bound before super.onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progres_view));
        avatarView = ((ImageView) hasViews.internalFindViewById(R.id.iv_image));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        View view_rowItem = hasViews.internalFindViewById(R.id.rowItem);
        // The click is attached only if the layout has a rowItem view; without one, taps on the
        // row do nothing.
        if (view_rowItem!= null) {
            view_rowItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_contact_item_.this.onProfileClick();
                }
            });
        }
    }

}
