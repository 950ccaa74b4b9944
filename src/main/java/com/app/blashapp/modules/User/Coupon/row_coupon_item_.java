/*
 * Subclass that wires row_coupon_item's fields and its click. Each constructor calls init_, which
 * registers this row on its own notifier while that notifier is current. A build method then calls
 * onFinishInflate, which fires the notifier once, so onViewChanged assigns avatar and userName and
 * routes rowItem clicks to giveGrate. No layout is inflated here, so these ids resolve only
 * against child views the row already has.
 */
package com.app.blashapp.modules.User.Coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.blashapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_coupon_item_
    extends row_coupon_item
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the notifier fire only on the first onFinishInflate call, so fields and the listener
     * are set once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier(); 

    public row_coupon_item_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructors do not bind anything. This explicit onFinishInflate call is what triggers
     * onViewChanged.
     */
    public static row_coupon_item build(Context context) {
        row_coupon_item_ instance = new row_coupon_item_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The previous notifier is restored right after registration, so only this instance's
        // listener lands on onViewChangedNotifier_.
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
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = ((ImageView) hasViews.internalFindViewById(R.id.imgUser));
        userName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        // findViewById also matches a view's own id, so rowItem can be the row itself. If it is
        // not found, no click handler is attached and giveGrate never runs.
        View _view = hasViews.internalFindViewById(R.id.rowItem);
        if (_view!= null) {
            _view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    giveGrate();
                }
            });
        }
    }

    public static row_coupon_item build(Context context, AttributeSet attrs) {
        row_coupon_item_ instance = new row_coupon_item_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public row_coupon_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static row_coupon_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_coupon_item_ instance = new row_coupon_item_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public row_coupon_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

}
