/*
 * Subclass of CouponActivity that copies launch extras into the parent's i_branch_id and tBranch
 * fields, assigns the parent's view fields once content is set, and attaches its click handlers.
 * In onCreate it makes this instance's notifier current, registers itself and injects extras, runs
 * the parent onCreate, restores the previous notifier, and then sets the layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged to assign fields, attach
 * listeners, and run initBaseViews and afterViews. IntentBuilder_ builds launch intents carrying
 * the two extras and starts the activity from a Context, a framework Fragment or an AndroidX
 * Fragment.
 */
package com.app.blashapp.modules.User.Coupon;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication_;
import com.app.blashapp.db.tables.TCoupon;
import com.joooonho.SelectableRoundedImageView;
import com.alnolin.timelyview.TimelyTimeView;
import com.varunest.sparkbutton.SparkButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponActivity_ extends CouponActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the int copied into i_branch_id. IntentBuilder_.pk_id writes it.
     */
    public static final String PK_ID_EXTRA = "pk_id";

    /**
     * Extra key for a Serializable TCoupon copied into tBranch. IntentBuilder_.tBranch writes it.
     */
    public static final String T_BRANCH_EXTRA = "tBranch";

    /**
     * Belongs to this instance. init_ registers this activity on it while it is the current
     * notifier, and each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * registerOnViewChangedListener adds to whichever notifier is current, so this must run while
     * onCreate has made onViewChangedNotifier_ current.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MainApplication_.getInstance();
        // Extras are read before super.onCreate, so the parent's onCreate already sees
        // i_branch_id and tBranch.
        injectExtras_();
    }

    /**
     * If the bundle is null, or a key is absent, the field keeps its current value. A non-TCoupon
     * value stored under T_BRANCH_EXTRA makes the cast throw ClassCastException.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PK_ID_EXTRA)) {
                i_branch_id = extras_.getInt(PK_ID_EXTRA);
            }
            if (extras_.containsKey(T_BRANCH_EXTRA)) {
                tBranch = ((TCoupon) extras_.getSerializable(T_BRANCH_EXTRA));
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. Restoring it below keeps later
        // registrations from landing on this activity's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This runs after the notifier is restored. The override still fires this instance's own
        // notifier, so view binding and afterViews happen inside this call.
        setContentView(R.layout.activity_user_coupon_new);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and the field is then left
        // null.
        mCollectionView = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv_users));
        mBranchNameTv = ((TextView) hasViews.internalFindViewById(R.id.tvBranchName));
        progressView = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_view));
        hurryUpTv = ((TextView) hasViews.internalFindViewById(R.id.tvHurryUp));
        imgCoupon = ((SelectableRoundedImageView) hasViews.internalFindViewById(R.id.imgCoupon));
        // Looked up but not kept
        RecyclerView branchList = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv_branch_item));
        progressCouponView = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_coupon_view));
        couponView = ((LinearLayout) hasViews.internalFindViewById(R.id.coupon_view));
        sparkButton = ((SparkButton) hasViews.internalFindViewById(R.id.spark_button));
        getItTv = ((TextView) hasViews.internalFindViewById(R.id.tvGetIt));
        getItBtn = ((LinearLayout) hasViews.internalFindViewById(R.id.btnGetIt));
        timelyTimeView = ((TimelyTimeView) hasViews.internalFindViewById(R.id.timerView));
        TextView hourView = ((TextView) hasViews.internalFindViewById(R.id.tvHour));
        TextView minView = ((TextView) hasViews.internalFindViewById(R.id.tvMin));
        tvCount = ((TextView) hasViews.internalFindViewById(R.id.tvCount));
        View _view = hasViews.internalFindViewById(R.id.imgMap);
        View _view1 = hasViews.internalFindViewById(R.id.imgBack);
        View _view2 = hasViews.internalFindViewById(R.id.imgShare);
        // Each listener is attached only when its view was found, so a missing id silently gives
        // no handler.
        if (sparkButton!= null) {
            sparkButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLikeClicked();
                }
            });
        }
        if (getItBtn!= null) {
            getItBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onReserveClicked();
                }
            });
        }
        if (_view!= null) {
            _view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onMapClicked();
                }
            });
        }
        if (_view1!= null) {
            _view1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        if (_view2!= null) {
            _view2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onShareClicked();
                }
            });
        }
        // initBaseViews always runs before afterViews, and both run only after every field above is
        // assigned.
        initBaseViews();
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Content goes in through the delegate, and then the notifier fires. Every later
        // setContentView call therefore reassigns the fields, re-attaches the listeners, and
        // reruns initBaseViews and afterViews.
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The stored intent is replaced first, so injectExtras_ reads the new extras through
        // getIntent().
        super.setIntent(newIntent);
        // A new intent overwrites i_branch_id and tBranch only for the keys it carries.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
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

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * The constructor used sets at most one of these two fields. startForResult uses them to
         * pick how the activity is launched.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CouponActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CouponActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CouponActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ pk_id(int pk_id) {
            // Stored as an int, which injectExtras_ reads back with getInt.
            return ((IntentBuilder_) super.extra(PK_ID_EXTRA, pk_id));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence runs AndroidX fragment, framework fragment, Activity context, plain
            // context. The AndroidX path does not pass lastOptions. On the plain-context path,
            // startActivity is used and requestCode is dropped, so no result comes back.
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
            // Wraps the same context that launched the activity.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ tBranch(TCoupon tBranch) {
            // Stored as a Serializable under T_BRANCH_EXTRA, and injectExtras_ casts it back to
            // TCoupon.
            return ((IntentBuilder_) super.extra(T_BRANCH_EXTRA, tBranch));
        }

    }

}
