/*
 * Subclass of row_my_contact_item that fills its four view fields once the row's content exists.
 * Each constructor calls init_, which registers the row on the row's own notifier. onFinishInflate
 * fires that notifier the first time it runs, and onViewChanged looks up the progress bar, avatar,
 * name and invite views; no click listeners are attached. The static build methods create rows in
 * code and run onFinishInflate immediately, since no inflater will call it for them.
 */
package com.app.blashapp.modules.User.Profile.MyContact;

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

public final class row_my_contact_item_ extends row_my_contact_item implements HasViews, OnViewChangedListener {
    /**
     * Limits view lookup to at most once per instance, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static  row_my_contact_item build(Context context) {
        row_my_contact_item_ instance_ = new row_my_contact_item_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // The swap makes registerOnViewChangedListener attach this row to its own notifier.
        // Restoring the previous notifier afterwards leaves the shared static slot unchanged.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // The parent's onFinishInflate runs after the fields are filled.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four ids need to be present in the row layout, because bindViews in the parent uses
        // these fields without null checks.
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progres_view);
        avatarImage = (ImageView) hasViews.internalFindViewById(R.id.iv_image);
        nameText = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        inviteText = (TextView) hasViews.internalFindViewById(R.id.tv_invite);
    }

    public static  row_my_contact_item build(Context context, AttributeSet attrs) {
        row_my_contact_item_ instance_ = new row_my_contact_item_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static  row_my_contact_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_my_contact_item_ instance_ = new row_my_contact_item_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    public row_my_contact_item_(Context context) {
        super(context);
        init_();
    }

    public row_my_contact_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_my_contact_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }
}
