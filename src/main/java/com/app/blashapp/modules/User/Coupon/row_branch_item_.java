/*
 * Subclass that gives row_branch_item its layout and field binding. Each constructor calls init_,
 * which briefly makes this instance's notifier current so the row can register itself as its
 * listener. A build method then calls onFinishInflate. On its first call, that inflates the
 * row_branch_item layout into this view and fires the notifier, so onViewChanged assigns
 * branchName.
 */
package com.app.blashapp.modules.User.Coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.blashapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_branch_item_
    extends row_branch_item
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call, so the layout is never inflated into this view twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier(); 

    public row_branch_item_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructors do not inflate. This explicit onFinishInflate call is what adds the
     * children and assigns branchName.
     */
    public static row_branch_item build(Context context) {
        row_branch_item_ instance = new row_branch_item_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The previous notifier is restored before returning, so only this instance's registration
        // goes to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and field binding run once per instance, even if
        // onFinishInflate is called again after build.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's views as children of this
            // LinearLayout, where internalFindViewById can find them.
            inflate(getContext(), R.layout.row_branch_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeat calls after inflation.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is null if the inflated layout has no tvBranch.
        branchName = ((TextView) hasViews.internalFindViewById(R.id.tvBranch));
    }

    public static row_branch_item build(Context context, AttributeSet attrs) {
        row_branch_item_ instance = new row_branch_item_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public row_branch_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static row_branch_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_branch_item_ instance = new row_branch_item_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public row_branch_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

}
