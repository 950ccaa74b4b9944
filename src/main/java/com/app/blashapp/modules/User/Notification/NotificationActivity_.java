/*
 * Wires the notification list screen to its layout and provides launch helpers. onCreate makes
 * this instance's view-change notifier current, registers the activity with it, runs the parent
 * onCreate, restores the earlier notifier and then sets the layout. Setting content triggers
 * onViewChanged, which assigns the list, title and back button, hooks the back click, and runs
 * initBaseViews and then setupViews. The nested builder starts the screen from a context or from
 * either kind of fragment, and adds no extras of its own.
 */
package com.app.blashapp.modules.User.Notification;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.app.blashapp.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationActivity_
        extends NotificationActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is current hear about content changes; here
     * that is the activity itself, registered from init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before init_ so that the registration there targets this notifier rather than
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the overridden setContentView(int), which is what binds the views and runs
        // setupViews. Without it the view fields stay null.
        setContentView(R.layout.activity_user_notification);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Content is set before notifying, so onViewChanged can find the newly inflated views.
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields are filled before setupViews runs, because it uses the title, the back
        // image and the list without null checks.
        rlv_notification_item = ((WebRecyclerView) hasViews.internalFindViewById(R.id.rlv_notification_item));
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        backImage = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        // When the back image is missing, the click hook is simply skipped.
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NotificationActivity_.this.onBackClick();
                }

            });
        }
        // Base views are set up first, then screen-specific setup.
        initBaseViews();
        setupViews();
    }

    public static NotificationActivity_.IntentBuilder_ intent(Context context) {
        return new NotificationActivity_.IntentBuilder_(context);
    }

    public static NotificationActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NotificationActivity_.IntentBuilder_(fragment);
    }

    public static NotificationActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new NotificationActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NotificationActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NotificationActivity_.class);
        }

        /**
         * Launch order: support fragment, then platform fragment, then an Activity context with
         * result delivery. Otherwise a plain start is used, which ignores the request code.
         */
        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The fragment constructors take the host activity as the context and keep the fragment,
         * so startForResult launches through that fragment.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationActivity_.class);
            fragmentSupport_ = fragment;
        }

    }

}
