/*
 * Prepares VideoActivity for display. It copies the coupon and pk_id from the intent extras into
 * the base class's fields. After each setContentView, it looks up the views, hooks up the back
 * button and runs the base setup. onCreate registers this activity with its own view-change
 * notifier, injects the extras, runs the base onCreate, then sets the layout, which triggers
 * onViewChanged. The nested builder makes the intent with the same extra keys and starts it from a
 * context, a platform fragment or a support fragment.
 */
package com.app.blashapp.modules.User.Video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication_;
import com.app.blashapp.db.tables.TCoupon;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that fills the view fields and extras of VideoActivity and wires its clicks. Start the
 * screen through intent(...) so this class is the one launched.
 */
public final class VideoActivity_
    extends VideoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder's setters and injectExtras_, so both sides must change
     * together.
     */
    public final static String T_SPONSOR_COUPON_EXTRA = "tSponsorCoupon";
    public final static String PK_ID_EXTRA = "pk_id";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that init_ registers the listener on
        // it. The previous notifier is restored right after super.onCreate, so later registrations
        // made elsewhere don't land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the coupon and branch id are set before any
        // base setup.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which calls onViewChanged, so views
        // are bound only after the extras are already in place.
        setContentView(R.layout.activity_video);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The extras of a replacement intent are read again; a key it lacks leaves that field at
        // its earlier value.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle or a missing key, tSponsorCoupon and pk_id keep their current
        // values.
        if (extras_!= null) {
            if (extras_.containsKey(T_SPONSOR_COUPON_EXTRA)) {
                tSponsorCoupon = ((TCoupon) extras_.getSerializable(T_SPONSOR_COUPON_EXTRA));
            }
            if (extras_.containsKey(PK_ID_EXTRA)) {
                pk_id = extras_.getInt(PK_ID_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        sponsorLogo = ((ImageView) hasViews.internalFindViewById(R.id.imgSponsor));
        sponsorName = ((TextView) hasViews.internalFindViewById(R.id.tvSponsorName));
        videoView = ((VideoView) hasViews.internalFindViewById(R.id.videoView));
        progressView = ((ProgressBar) hasViews.internalFindViewById(R.id.progres_view));
        // Only the back view is null-checked; the other fields are simply left null when the
        // layout lacks their id.
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        if (view_imgBack!= null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoActivity_.this.onBackClick();
                }
            });
        }
        // The base setup runs once every field is bound, and again after any later setContentView
        // call, since every overload notifies the listener.
        initBaseViews();
        setupViews();
    }

    public static VideoActivity_.IntentBuilder_ intent(Context context) {
        return new VideoActivity_.IntentBuilder_(context);
    }

    public static VideoActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new VideoActivity_.IntentBuilder_(supportFragment);
    }

    public static VideoActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new VideoActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VideoActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), VideoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VideoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an activity context.
            // From any other context the activity starts without a result, so requestCode is
            // dropped. The support-fragment path does not pass lastOptions.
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
         * Stored as a Serializable extra, which injectExtras_ casts back to TCoupon.
         */
        public VideoActivity_.IntentBuilder_ tSponsorCoupon(TCoupon tSponsorCoupon) {
            return super.extra(T_SPONSOR_COUPON_EXTRA, tSponsorCoupon);
        }

        public VideoActivity_.IntentBuilder_ pk_id(int pk_id) {
            return super.extra(PK_ID_EXTRA, pk_id);
        }

    }

}
