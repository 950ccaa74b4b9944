/*
 * Loads one coupon for a branch from the server and shows its image, like state, remaining count,
 * winners list and a countdown to its expiry; the user can then reserve, like, share or open it on
 * a map. afterViews calls initCoupon, whose successful reply goes to handleCoupon. handleCoupon
 * picks the branch, fills the views, stores the coupon in mCoupon and starts the timer that calls
 * currentSession every second. Reserve, like, share and map read mCoupon, which is null until that
 * first load succeeds. If the user has already taken the coupon and the win time has not expired,
 * handleCoupon opens WinActivity instead and closes this screen.
 */
package com.app.blashapp.modules.User.Coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.CouponController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TBranches;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Coupon.Winning.WinActivity_;
import com.app.blashapp.modules.User.Map.MapActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.joooonho.SelectableRoundedImageView;
import com.alnolin.timelyview.TimelyTimeView;
import com.newline.recycleview.CycleAdapter;
import com.newline.recycleview.LinearLayoutManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.varunest.sparkbutton.SparkButton;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_coupon_new)
public class CouponActivity extends BaseActivity {

    @ViewById(R.id.rlv_users)
    RecyclerView mCollectionView;
    @ViewById(R.id.tvBranchName)
    TextView mBranchNameTv;
    @ViewById(R.id.progress_view)
    ProgressBar progressView;
    @ViewById(R.id.tvHurryUp)
    TextView hurryUpTv;
    @ViewById(R.id.imgCoupon)
    SelectableRoundedImageView imgCoupon;
    @ViewById(R.id.progress_coupon_view)
    ProgressBar progressCouponView;
    @ViewById(R.id.coupon_view)
    LinearLayout couponView;

    @ViewById(R.id.spark_button)
    SparkButton sparkButton;
    @ViewById(R.id.tvGetIt)
    TextView getItTv;
    @ViewById(R.id.btnGetIt)
    LinearLayout getItBtn;
    /**
     * Set only at the end of handleCoupon, so the timer and the click handlers that read it depend
     * on a successful load.
     */
    TCoupon mCoupon; // its coupon
    @ViewById(R.id.timerView)
    TimelyTimeView timelyTimeView;
    CycleAdapter adapter;
    @ViewById(R.id.tvCount)
    TextView tvCount;
    /**
     * Supplies the coupon number and branch id for the load request, and the ids used by reserve
     * and share.
     */
    @Extra
    public TCoupon tBranch;
    /**
     * Branch chosen from the coupon's branch list in handleCoupon and passed on to WinActivity and
     * MapActivity; it stays null when no branch matches.
     */
    TBranches tBranches;
    /**
     * -1 means no branch id was passed in; any other value is preferred over tBranch's branch id
     * when choosing the branch.
     */
    @Extra
    int i_branch_id = -1;

    /**
     * Redraws the countdown as expiry minus now; with no expiry date the view is left as it was.
     * Example: 3,725,000 ms remaining gives 3725 s, 62 min and 1 h, so the view shows "01:02:05".
     * Hours are not wrapped at 24, so 30 hours shows "30", and past 99 the hours take three
     * digits. A past expiry shows the fixed "00:00:01".
     */
    final void currentSession() {
        Calendar calendar = Calendar.getInstance();
        if (mCoupon.getDt_expired_coupon_date() != null) {
            mDateEndSelectedPeriodTimed = mCoupon.getDt_expired_coupon_date();
            calendar.setTime(Calendar.getInstance().getTime());
            remainingMillis = mDateEndSelectedPeriodTimed.getTime() - calendar.getTimeInMillis();
            // baseMillis is never changed from 0 in this class, so the total equals the remaining
            // time.
            totalMillis = baseMillis + remainingMillis;
            if (remainingMillis < 0) {
                // already expired: show the last second
                timelyTimeView.setTime("00:00:01");
            } else {
                // The cast to int holds for about 24 days of seconds before it overflows.
                int totalSeconds = (int) (totalMillis / 1000);
                int totalMinutes = totalSeconds / 60;
                int totalHours = totalMinutes / 60;
                // pad values below 10 to two digits
                int seconds = totalSeconds % 60;
                int minutes = totalMinutes % 60;
                String secondsText;
                if (seconds < 10)
                    secondsText = "0" + seconds;
                else
                    secondsText = "" + seconds;

                String minutesText;
                if (minutes < 10)
                    minutesText = "0" + minutes;
                else
                    minutesText = "" + minutes;

                String hoursText;
                if (totalHours < 10)
                    hoursText = "0" + totalHours;
                else
                    hoursText = "" + totalHours;
                // Any exception from setTime is ignored, so a bad value only skips that tick's
                // redraw.
                try {
                    timelyTimeView.setTime(hoursText
                            + ":" + minutesText
                            + ":" + secondsText);
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * The Timer calls run on its own thread; the work is posted with runOnUiThread because
     * currentSession writes to views.
     */
    private TimerTask getTimerTask() {
        return new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentSession();
                    }
                });
            }
        };
    }

    /**
     * Fills the screen from one coupon. A company-confirmed coupon gets the taken-before text,
     * hides the hurry-up text and disables the get-it button. A coupon the user took whose win
     * time has not passed opens WinActivity. Both branches use the current time from cal.
     */
    private void handleCoupon(TCoupon couponData) {
        // handle coupon data
        Calendar cal = Calendar.getInstance();
        sparkButton.setChecked(couponData.isB_like());
        if (couponData.isB_company_confirmed()) {
            getItTv.setText(getString(R.string.coupon_taken_before));
            hurryUpTv.setVisibility(View.GONE);
            getItBtn.setClickable(false);
        } else if (couponData.isB_taken()
                && couponData.getDt_win_expire_time().getTime() >= cal.getTimeInMillis()) {
            ///// navigate to user_win_screen
            for (int i = 0; couponData.gettBranches() != null && i < couponData.gettBranches().size(); i++) {
                // Branch choice: a match on i_branch_id stops the search at once. A match on
                // tBranch's branch id is kept but the search goes on, so a later match of either
                // kind replaces it.
                if (i_branch_id != -1
                        && couponData.gettBranches().get(i).getPk_i_id().intValue() == i_branch_id) {
                    mBranchNameTv.setText(couponData.gettBranches().get(i).getS_name());
                    tBranches = couponData.gettBranches().get(i);
                    break;
                } else if (couponData.gettBranches().get(i).getPk_i_id().intValue() == tBranch.getI_branch_id()) {
                    mBranchNameTv.setText(couponData.gettBranches().get(i).getS_name());
                    tBranches = couponData.gettBranches().get(i);
                }
            }
            // The win screen gets the branch chosen just above; finish only ends this screen when
            // the current method returns, so the rest of it still runs.
            WinActivity_
                    .intent(CouponActivity.this)
                    .tCoupon(couponData)
                    .tBranch(tBranches)
                    .start();
            finish(); // close this activity to view winner only
        }


        // The same branch search runs again for every coupon; a null or empty branch list hides
        // the branch name instead.
        if (couponData.gettBranches() != null && !couponData.gettBranches().isEmpty())
            for (int i = 0; i < couponData.gettBranches().size(); i++) {
                if (i_branch_id != -1
                        && couponData.gettBranches().get(i).getPk_i_id().intValue() == i_branch_id) {
                    mBranchNameTv.setText(couponData.gettBranches().get(i).getS_name());
                    tBranches = couponData.gettBranches().get(i);
                    break;
                } else if (couponData.gettBranches().get(i).getPk_i_id().intValue() == tBranch.getI_branch_id()) {
                    mBranchNameTv.setText(couponData.gettBranches().get(i).getS_name());
                    tBranches = couponData.gettBranches().get(i);
                }
            }
        else
            mBranchNameTv.setVisibility(View.GONE);


        // The small spinner is shown while the image loads and hidden when loading ends, fails or
        // is cancelled.
        MainApplication.mImageLoader.displayImage(couponData.getItem().getS_image(),
                imgCoupon, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressView.setVisibility(View.GONE);
                    }
                });
        // refresh adapter
        adapter = new CycleAdapter();
        // Each call builds a new adapter over the winners list, laid out horizontally and not
        // reversed.
        adapter.setRowItemResId(R.layout.row_coupon_item);
        adapter.setData(couponData.gettWinnersList());
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(CouponActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mCollectionView.setLayoutManager(layoutManager);
        mCollectionView.setAdapter(adapter);
        mCoupon = couponData;


        // The remaining quantity is shown as plain text, with no formatting.
        tvCount.setText(couponData.getI_remaning_quantity() + "");
        // The timer is scheduled anew each time a coupon is handled; currentSession runs once more
        // at once so the countdown shows before the first tick.
        initTimer();
        currentSession();
    }

    private void initCoupon() {
        // Both values come from the tBranch extra, so the screen needs it set when started.
        Map<String, Object> postData = new HashMap<>();
        postData.put("i_coupon_id", tBranch.getS_number()); // coupon id - coupon_number
        postData.put("i_branch_id", tBranch.getI_branch_id());
        // The coupon area stays hidden behind its spinner until a reply with a true status
        // arrives.
        progressCouponView.setVisibility(View.VISIBLE);
        couponView.setVisibility(View.GONE);
        RetrofitHelper.getService(CouponController.class).getCoupons(getSpiceManager(),
                postData, new MyRequestListener<BaseResponse<TCoupon>>() {
                    @Override
                    public void onRequestSuccess(BaseResponse<TCoupon> tCouponBaseResponse) {
                        hideProgress();
                        if (tCouponBaseResponse.mResponseStatus == null)
                            return;
                        if (!tCouponBaseResponse.mResponseStatus.getStatus()) {
                            // On a false status the server's message is shown only when the reply
                            // carries no field errors; either way nothing more is loaded.
                            if (tCouponBaseResponse.error_fields == null
                                    || tCouponBaseResponse.error_fields.size() == 0)
                                MainApplication.Toast(tCouponBaseResponse.mResponseStatus.getMessage(), 1);
                            return;
                        }
                        progressCouponView.setVisibility(View.GONE);
                        couponView.setVisibility(View.VISIBLE);
                        // Only the first returned coupon is used, so a true status is taken to
                        // come with at least one object.
                        handleCoupon(tCouponBaseResponse.getObjects().get(0));
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        hideProgress();
                    }

                    @Override
                    public void onRequestComplete() {
                        hideProgress();
                    }
                });

    }

    /**
     * Only one schedule runs at a time: initTimer cancels the previous Timer before making a new
     * one.
     */
    Timer timer;

    private void initTimer() {
        // Ticks run on a Timer thread and are posted to the UI thread, because currentSession
        // touches views. The timer replaces the last one and ends with the screen.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(getTimerTask(), 1500, 1000); // first run after 1.5 seconds, then every second
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from being posted to the views after the screen is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * remainingMillis and totalMillis are recomputed on every tick by currentSession.
     */
    long remainingMillis = 0;
    long baseMillis = 0, totalMillis = 0;
    Date mDateEndTime = new Date();
    Date mDateEndSelectedPeriodTimed = new Date();
    private long startTime = 0L;
    private Handler customHandler = new Handler();

    /**
     * Tells the server the coupon was shared; the reply is read but does not change any state or
     * view.
     */
    private void postShare(TCoupon couponData) {
        Map<String, String> postData = new HashMap<>();
        postData.put("coupon_id", couponData.getI_coupon_id() + "");

        RetrofitHelper.getService(CouponController.class).postShareCoupon(MainApplication.baseActivity.getSpiceManager(),
                postData, new MyRequestListener<BaseResponse<TCoupon>>() {
                    @Override
                    public void onRequestSuccess(BaseResponse<TCoupon> tCouponBaseResponse) {
                        List<TCoupon> mResults = tCouponBaseResponse.getObjects();
                        if (tCouponBaseResponse.mResponseStatus == null) {
                            return;
                        }

                        if (tCouponBaseResponse.mResponseStatus.getStatus()) {


                            if (mResults != null && mResults.size() == 0) {

                            }

                        } else {

                        }

                    }


                    @Override
                    public void onRequestFailure(SpiceException spiceException) {

                    }

                    @Override
                    public void onRequestComplete() {

                    }
                });
    }

    /**
     * Reserves the loaded coupon for tBranch's branch. mCoupon must already be set by
     * handleCoupon. The request runs on MainApplication.baseActivity's spice manager rather than
     * this activity's.
     */
    private void sendActionToServer() {
        Map<String, Object> SendData = new HashMap<>();
        SendData.put("coupon_id", mCoupon.getI_coupon_id());
        SendData.put("branch_id", tBranch.getI_branch_id());


        showProgress(getString(R.string.coupon_loading));

        RetrofitHelper.getService(CouponController.class).postReserveCoupon(MainApplication.baseActivity.getSpiceManager(),
                SendData, new MyRequestListener<BaseResponse<TCoupon>>() {
                    @Override
                    public void onRequestSuccess(BaseResponse<TCoupon> tBaseResponse) {
                        hideProgress();
                        if (tBaseResponse.mResponseStatus == null)
                            return;
                        // On a false status with field errors, the message is shown only when it
                        // is not null; without field errors it is always shown. In both cases the
                        // screen stays open.
                        if (!tBaseResponse.mResponseStatus.getStatus()) {
                            if (tBaseResponse.error_fields != null
                                    && tBaseResponse.error_fields.size() != 0) {
                                if (tBaseResponse.mResponseStatus != null && tBaseResponse.mResponseStatus.getMessage() != null) {
                                    MainApplication.Toast(tBaseResponse.mResponseStatus.getMessage(), 1);
                                }
                            } else
                                MainApplication.Toast(tBaseResponse.mResponseStatus.getMessage(), 1);

                            return;
                        }

                        // now picked my coupon & navigate to user_win_screen
                        WinActivity_
                                .intent(CouponActivity.this)
                                .tCoupon(tBaseResponse.getObjects().get(0))
                                .tBranch(tBranches)
                                .start();
                        finish(); // close this activity to view winner only

                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException, Context context) {
                        super.onRequestFailure(spiceException, context);
                        hideProgress();
                    }

                    @Override
                    public void onRequestComplete() {
                        hideProgress();
                    }
                });

    }


    @AfterViews
    void afterViews() {
        initCoupon();
        progressView.setIndeterminate(true);
        // Multiplying by white leaves the spinner's own colours as they are.
        progressView.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        progressCouponView.setIndeterminate(true);
        progressCouponView.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
    }


    @Click(R.id.btnGetIt)
    void onReserveClicked() {
        sendActionToServer();
    }

    @Click(R.id.imgBack)
    void onBackClicked() {

        finish();

    }

    @Click(R.id.spark_button)
    void onLikeClicked() {
        // The heart is toggled before the request is sent, and no reply or failure sets it back.
        sparkButton.playAnimation();
        sparkButton.setChecked(!sparkButton.isChecked());
        Map<String, String> postData = new HashMap<>();
        postData.put("coupon_id", mCoupon.getI_coupon_id() + "");

        RetrofitHelper.getService(CouponController.class).postLike(MainApplication.baseActivity.getSpiceManager(),
                postData, new MyRequestListener<BaseResponse<TCoupon>>() {

                    @Override
                    public void onRequestComplete() {
                        MainApplication.baseActivity.hideProgress();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse<TCoupon> response) {
                        MainApplication.baseActivity.hideProgress();

                        if (response == null)
                            return;

                        // The reply is dropped when this check returns true for its status.
                        if (MainApplication.chickIsDisabledOrTokenError(response.mResponseStatus))
                            return;


                        // Only a false status shows the server's message; a true status changes
                        // nothing, since the heart was already toggled.
                        if (response.mResponseStatus == null || !response.mResponseStatus.getStatus()) {
                            MainApplication.Toast(response.mResponseStatus.getMessage(), 1);
                        }


                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException, Context context) {
                        super.onRequestFailure(spiceException, context);
                        MainApplication.baseActivity.hideProgress();
                    }
                });

    }

    @Click(R.id.imgShare)
    void onShareClicked() {
        postShare(mCoupon);
        // postShare is only fired off; the chooser opens whatever its reply.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The text is the stored share text followed by a link that carries tBranch's coupon id
        // and branch id, separated by a comma.
        sendIntent.putExtra(Intent.EXTRA_TEXT, TConstants.GetFirestByType(TConstants.KEY_Type.SHARE_TEXT).getS_value()
                + " https://links.example/?link="
                + "http://coupons.example/api/"
                + tBranch.getI_coupon_id() + "," + tBranch.getI_branch_id()
                + "&apn=com.app.blashapp&isi=YOUR_APP_STORE_ID&ibi=YOUR_IOS_BUNDLE_ID");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Send to .. "));
    }


    @Click(R.id.imgMap)
    void onMapClicked() {
        // The map gets the loaded coupon and chosen branch, and this screen closes as it opens.
        MapActivity_.intent(this)
                .mCoupon(mCoupon)
                .tBranch(tBranches)
                .start();
        finish();
    }

}
