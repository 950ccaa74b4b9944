/*
 * Subclass of ToolBar that adds static build factories for each constructor form. Each factory
 * calls onFinishInflate itself, because a view made in code is not inflated from XML. The
 * alreadyInflated_ flag makes sure the notifier fires only once per instance. init_ swaps the
 * global notifier and restores it at once, with no listener registered in between, so the
 * notification sent from onFinishInflate reaches no listeners.
 */
package com.app.blashapp.modules.User.Toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToolBar_ extends ToolBar
        implements HasViews {

    /**
     * Set on the first onFinishInflate call so that later calls, whether from build or from real
     * inflation, do not notify again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ToolBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ToolBar_(Context context) {
        super(context);
        init_();
    }

    public static ToolBar build(Context context, AttributeSet attrs) {
        ToolBar_ instance_ = new ToolBar_(context, attrs);
        // Called by hand here because no layout inflater will call it for a view built in code.
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static ToolBar build(Context context) {
        ToolBar_ instance_ = new ToolBar_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public ToolBar_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        // The parent's onFinishInflate runs on every call, even when the notification is skipped.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ToolBar build(Context context, AttributeSet attrs, int defStyleAttr) {
        ToolBar_ instance_ = new ToolBar_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

}
