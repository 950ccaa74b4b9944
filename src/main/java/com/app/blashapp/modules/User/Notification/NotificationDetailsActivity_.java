/*
 * Connects the notification details screen to its layout and its single launch extra. The
 * builder's tNotifications setter stores a notification under a fixed key. On creation the
 * activity injects that value into the inherited notification field, before the parent onCreate
 * and before the layout is set. Setting content fires onViewChanged, which binds the text views
 * and back button and then runs initBaseViews and setupViews, so the screen text comes from the
 * injected notification. The notification list row uses this path: its click passes the bound
 * notification to tNotifications and starts the activity.
 */
package com.app.blashapp.modules.User.Notification;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication_;
import com.app.blashapp.db.tables.TNotifications;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationDetailsActivity_
        extends NotificationDetailsActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by tNotifications and injectExtras_, so both must agree for the notification to
     * arrive. Example: tNotifications(n) stores n under "tNotifications", and injectExtras_ reads
     * that same key back into notification.
     */
    public final static String T_NOTIFICATIONS_EXTRA = "tNotifications";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current, so the registration in init_ attaches to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extraction happens here, before any views exist, because setupViews reads notification
        // as soon as views are bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once registration is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Routed through the overridden setContentView(int), which notifies and so triggers view
        // binding and setupViews.
        setContentView(R.layout.activity_notification_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Sets content before notifying, so the view lookups in onViewChanged succeed.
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
        // Both text views are assigned before setupViews writes the title and details into them.
        details = ((TextView) hasViews.internalFindViewById(R.id.tvDetails));
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        backImage = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NotificationDetailsActivity_.this.onBackClick();
                }

            });
        }
        initBaseViews();
        setupViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no bundle, notification is left untouched. If the key is present it overwrites the
        // field; if absent, the previous value stays.
        if (extras_ == null) return;
        if (extras_.containsKey(T_NOTIFICATIONS_EXTRA)) {
            // The cast requires the stored object to be a TNotifications; any other type under
            // this key throws ClassCastException.
            notification = (TNotifications) extras_.getSerializable(T_NOTIFICATIONS_EXTRA);
        }
    }

    public static NotificationDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new NotificationDetailsActivity_.IntentBuilder_(context);
    }

    public static NotificationDetailsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NotificationDetailsActivity_.IntentBuilder_(fragment);
    }

    public static NotificationDetailsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new NotificationDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NotificationDetailsActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NotificationDetailsActivity_.class);
        }

        /**
         * Launch order: support fragment, then platform fragment, then an Activity context with
         * result delivery. Otherwise a plain start is used, and the request code is unused.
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
         * The fragment constructors use the host activity as the context and keep the fragment for
         * startForResult.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Stores the notification under the shared key and returns the builder so start can
         * follow, as the list row's click does.
         */
        public NotificationDetailsActivity_.IntentBuilder_ tNotifications(TNotifications tNotifications) {
            return super.extra(T_NOTIFICATIONS_EXTRA, tNotifications);
        }
    }

}
