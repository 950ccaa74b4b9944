/*
 * Launches and wires the map screen. A static intent builder packs a coupon, a branch and a win
 * flag into the launch intent, and the activity reads them back into inherited fields before any
 * view work. onCreate makes this instance's view-change notifier current, registers the activity
 * with it, injects extras, runs the parent onCreate, restores the previous notifier and then sets
 * the layout. Each setContentView variant fires the notifier, which calls onViewChanged. That
 * method looks up views, attaches click handlers and finally runs initBaseViews and setupViews, so
 * screen setup always sees the extras already in place.
 */
package com.app.blashapp.modules.User.Map;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication_;
import com.app.blashapp.db.tables.TBranches;
import com.app.blashapp.db.tables.TCoupon;
import com.alnolin.timelyview.TimelyTimeView;
import com.varunest.sparkbutton.SparkButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapActivity_
        extends MapActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectExtras_, so both sides must use the same
     * string or the value never arrives. Example: intent(ctx).mCoupon(c).isWin(true) stores
     * "mCoupon" and "isWin". injectExtras_ then sets coupon and fromWinning, and leaves branch
     * untouched because "tBranch" is absent.
     */
    public final static String M_COUPON_EXTRA = "mCoupon";
    public final static String T_BRANCH_EXTRA = "tBranch";
    public final static String IS_WIN_EXTRA = "isWin";
    /**
     * Per-instance notifier. Only listeners registered while it is the current notifier are called
     * when the content view changes, and that is only this activity, registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one so the registration in init_ lands
        // on it. The returned notifier is kept so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent onCreate and before any layout, so coupon, branch and fromWinning
        // are set by the time setupViews reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back once registration is done, confining the swap to this
        // onCreate call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView(int). That triggers onViewChanged, so without
        // this call no view field is bound and setupViews never runs.
        setContentView(R.layout.activity_map);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Each overload sets the content first and only then notifies, so the lookups in
        // onViewChanged find the new views.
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
        // A lookup yields null when the id is absent from the layout. Only the back image and the
        // get-it button are null-checked before listeners are attached.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        doneView = ((TextView) hasViews.internalFindViewById(R.id.tvDone));
        backView = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        restLogoView = ((ImageView) hasViews.internalFindViewById(R.id.imgRestLogo));
        hasViews.internalFindViewById(R.id.rowCoupon);
        timerView = ((TimelyTimeView) hasViews.internalFindViewById(R.id.timerView));
        RelativeLayout rowCouponRelative = ((RelativeLayout) hasViews.internalFindViewById(R.id.rowCouponRelative));
        ImageView sponsorLogoView = ((ImageView) hasViews.internalFindViewById(R.id.imgSponsorLogo));
        restNameView = ((TextView) hasViews.internalFindViewById(R.id.tvRestName));
        couponCountView = ((TextView) hasViews.internalFindViewById(R.id.tvCouponCount));
        getItNowFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.frame_get_it_now));
        progressView = ((ProgressBar) hasViews.internalFindViewById(R.id.progres_view));
        sparkButton = ((SparkButton) hasViews.internalFindViewById(R.id.spark_button));
        View getItNowButton = hasViews.internalFindViewById(R.id.btnGetIt);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapActivity_.this.onBackClick();
                }

            });
        }
        if (getItNowButton != null) {
            getItNowButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapActivity_.this.onReserveClick();
                }

            });
        }
        // Base setup runs before screen-specific setup, and both run only after every view field
        // above has been assigned.
        initBaseViews();
        setupViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-runs extraction, so the three fields follow the newest intent.
        // Present keys overwrite, and absent keys keep whatever value the field already held.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras bundle at all, nothing is changed. Otherwise each key is read only if
        // present.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_COUPON_EXTRA)) {
                coupon = (TCoupon) extras_.getSerializable(M_COUPON_EXTRA);
            }
            if (extras_.containsKey(T_BRANCH_EXTRA)) {
                branch = (TBranches) extras_.getSerializable(T_BRANCH_EXTRA);
            }
            if (extras_.containsKey(IS_WIN_EXTRA)) {
                fromWinning = extras_.getBoolean(IS_WIN_EXTRA);
            }
        }
    }

    /**
     * Entry points for launching. Each returns a builder whose setters add extras and whose
     * startForResult picks how to launch.
     */
    public static MapActivity_.IntentBuilder_ intent(Context context) {
        return new MapActivity_.IntentBuilder_(context);
    }

    public static MapActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MapActivity_.IntentBuilder_(fragment);
    }

    public static MapActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new MapActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MapActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MapActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and remembers the fragment, so
         * startForResult can launch through it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MapActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MapActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in a fixed priority: support fragment, then platform fragment, then
         * an Activity context with result delivery. Otherwise it falls back to a plain
         * startActivity, where the request code is not used.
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
         * Each setter stores its value under the shared key and returns the same builder for
         * chaining.
         */
        public MapActivity_.IntentBuilder_ isWin(boolean isWin) {
            return super.extra(IS_WIN_EXTRA, isWin);
        }

        public MapActivity_.IntentBuilder_ tBranch(TBranches tBranch) {
            return super.extra(T_BRANCH_EXTRA, tBranch);
        }

        public MapActivity_.IntentBuilder_ mCoupon(TCoupon mCoupon) {
            return super.extra(M_COUPON_EXTRA, mCoupon);
        }
    }

}
