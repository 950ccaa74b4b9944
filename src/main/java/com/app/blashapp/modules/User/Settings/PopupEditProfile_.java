/*
 * Binds a PopupEditProfile view to its child views. Each constructor calls init_, which registers
 * the instance as a listener on its own notifier. The build factories construct an instance and
 * then call onFinishInflate themselves. The first onFinishInflate call fires that notifier, which
 * calls onViewChanged to look up the name, email, date, progress and avatar views by id through
 * internalFindViewById.
 */
package com.app.blashapp.modules.User.Settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.app.blashapp.R;
import com.joooonho.SelectableRoundedImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopupEditProfile_
    extends PopupEditProfile
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call, so the notifier fires at most once even when both a
     * build factory and layout inflation call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PopupEditProfile_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code is not inflated from XML, so the framework does not call
     * onFinishInflate; calling it here runs the view lookup before the instance is returned.
     */
    public static PopupEditProfile build(Context context) {
        PopupEditProfile_ instance_ = new PopupEditProfile_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // registerOnViewChangedListener registers on whichever notifier is currently installed, so
        // this instance's notifier is swapped in for that one call and the previous notifier is
        // put back, leaving other registrations untouched.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller expects a type that does not match the found view, the
        // ClassCastException is thrown at the caller.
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
        EditText name = ((EditText) hasViews.internalFindViewById(R.id.et_user_name));
        EditText email = ((EditText) hasViews.internalFindViewById(R.id.et_smail));
        EditText dob = ((EditText) hasViews.internalFindViewById(R.id.et_dob));
        ProgressBar progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progres_view));
        SelectableRoundedImageView avatar = ((SelectableRoundedImageView) hasViews.internalFindViewById(R.id.iv_avatar));
    }

    public static PopupEditProfile build(Context context, AttributeSet attrs) {
        PopupEditProfile_ instance_ = new PopupEditProfile_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public PopupEditProfile_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PopupEditProfile build(Context context, AttributeSet attrs, int defStyleAttr) {
        PopupEditProfile_ instance_ = new PopupEditProfile_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    public PopupEditProfile_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

}
