/*
 * A list row for one coupon that shows the like state, the remaining quantity and a live countdown
 * to the coupon's expiry, and handles share, open and like clicks. bindViews receives the coupon,
 * starts a java.util.Timer and draws the countdown once. After that the timer calls currentSession
 * every second on the UI thread. The timer is cancelled when the row leaves the window and
 * restarted when it returns, but only after a first bind has created it. Every click handler reads
 * the coupon field, so each expects bindViews to have run.
 */
package com.app.blashapp.modules.User.Restaurant;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.CouponController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Coupon.CouponActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.alnolin.timelyview.TimelyTimeView;
import com.newline.recycleview.ViewBinder;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.varunest.sparkbutton.SparkButton;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_resturant_home_item extends LinearLayout implements ViewBinder<Object> {

    String branchNames = "";

    @ViewById(R.id.spark_button)
    SparkButton sparkButton;

    @ViewById(R.id.timerView)
    TimelyTimeView timerView;

    @ViewById(R.id.tvBranchName)
    TextView branchName;

    @ViewById(R.id.tvCount)
    TextView count;

    /**
     * The coupon shown by this row, set by bindViews.
     */
    TCoupon coupon;

    Date expiryDate = new Date();

    private long startTime = 0L;

    private Handler customHandler = new android.os.Handler();

    /**
     * Milliseconds until expiry as of the last tick. baseMillis is added to it, and nothing in
     * this class sets baseMillis, so totalMillis equals timeLeft.
     */
    long timeLeft = 0;
    long baseMillis = 0;

    public row_resturant_home_item(Context context) {
        super(context);
    }

    public row_resturant_home_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_resturant_home_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    long totalMillis = 0;

    /**
     * Recomputes the countdown from the clock on each tick rather than decrementing it, so a
     * delayed tick still shows the right time. A coupon without an expiry date leaves the display
     * unchanged, and an expired coupon shows 00:00:01. Example: 3,725,000 ms left gives 3725 s,
     * which is 1 hour, 2 minutes and 5 seconds, shown as "01:02:05". Hours are not wrapped at 24,
     * so 100 hours shows as "100".
     */
    final void currentSession() {
        if (coupon.getDt_expired_coupon_date() == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        expiryDate = coupon.getDt_expired_coupon_date();
        calendar.setTime(Calendar.getInstance().getTime());

        timeLeft = expiryDate.getTime() - (calendar.getTimeInMillis());
        if (timeLeft < 0) {
            timerView.setTime("00:00:01");
            return;
        }
        totalMillis = baseMillis + timeLeft;
        int seconds = (int) (totalMillis / 1000);

        int minutes = seconds / 60;
        int hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;

        String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
        String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
        String hoursStr = hours < 10 ? "0" + hours : "" + hours;
        // Any exception from the time view is swallowed, so a failure here cannot propagate out of
        // the tick.
        try {
            timerView.setTime(hoursStr + ":" + minutesStr + ":" + secondsStr);
        } catch (Exception e) {

        }
    }

    /**
     * Timer tasks run on the Timer's background thread, so the update is posted to the UI thread.
     * This assumes the row's context is a BaseActivity.
     */
    private TimerTask getTimerTask() {
        return new TimerTask() {

            @Override
            public void run() {
                ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //here update UI
                        currentSession();
                    }
                });
            }
        };
    }

    Timer timer;

    private void initTimer() {
        // A row keeps one timer, which runs while the row is on screen.
        if (timer != null)
            timer.cancel();
        // A cancelled java.util.Timer cannot be scheduled again, so a new one is made each time.
        // Cancelling the old one first stops a rebound recycled row from keeping two timers
        // ticking. The first tick comes after 1500 ms, then one every 1000 ms at a fixed rate.
        timer = new Timer();
        TimerTask timertask = getTimerTask();
        timer.scheduleAtFixedRate(timertask, 1500, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking after the row is reattached. The null check skips rows that were never
        // bound.
        if (timer != null)
            initTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while the row is off the window. The Timer object stays non-null, so
        // reattachment can restart it.
        if (timer != null)
            timer.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Reports the share to the server first without waiting for its answer. It then opens a
     * chooser with the configured share text followed by a link carrying the coupon id.
     */
    @Click(R.id.imgShare)
    void share() {
        postShare(coupon);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String shareText = TConstants.GetFirestByType(TConstants.KEY_Type.SHARE_TEXT)
                .getS_value() + " https://share.example/?link=http://api.example/service/api/" + coupon.getI_coupon_id()
                + "&apn=YOUR_ANDROID_PACKAGE&isi=YOUR_APP_STORE_ID&ibi=YOUR_IOS_BUNDLE_ID";
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        getContext().startActivity(Intent.createChooser(sendIntent, "Send to .. "));
    }

    /**
     * Sends the coupon id as coupon_id through the spice manager of MainApplication.baseActivity.
     */
    private void postShare(TCoupon coupon) {
        Map<String, String> params = new HashMap<>();
        params.put("coupon_id", coupon.getI_coupon_id() + "");
        RetrofitHelper.getService(CouponController.class).
                postShareCoupon(MainApplication.baseActivity.getSpiceManager(), params
                        , new MyRequestListener<BaseResponse<TCoupon>>() {

                            @Override
                            public void onRequestSuccess(BaseResponse<TCoupon> response) {
                                final List<TCoupon> list = response.getObjects();

                                if (response.mResponseStatus == null) {
                                    return;
                                }

                                if (response.mResponseStatus.getStatus()) {

                                }

                                if (list != null && list.size() == 0) {

                                }
                            }
                        });
    }

    /**
     * Called with each item to show, and the cast means the item must be a TCoupon. Branch names
     * are appended to branchNames with " , " between them, so A, B and C give "A , B , C", while
     * the branch label itself is hidden. initTimer runs before currentSession, so the countdown is
     * drawn at once instead of after the first 1500 ms delay.
     */
    @Override
    public void bindViews(Object o, int position) {
        coupon = (TCoupon) o;

        sparkButton.setChecked(coupon.isB_like());

        if (coupon.gettBranches() != null) {

            for (int y = 0; y < coupon.gettBranches().size(); y++) {

                if (y == coupon.gettBranches().size() - 1) {
                    branchNames += coupon.gettBranches().get(y).getS_name();
                } else
                    branchNames += coupon.gettBranches().get(y).getS_name() + " , ";

            }
        }
        branchName.setVisibility(View.GONE);
        // +"" passes a String, because setText with an int looks up a resource id.
        count.setText(coupon.getI_remaning_quantity() + "");

        initTimer();
        currentSession();
    }

    @Click(R.id.btnOpen)
    void openCoupon() {
        // The coupon is passed to CouponActivity_ through its tBranch extra.
        CouponActivity_.intent(getContext()).tBranch(coupon).start();
    }

    /**
     * Flips the like button before the request is sent, so the change shows immediately. No
     * callback here flips it back on failure or on a non-success status. The request sends the
     * coupon id as coupon_id.
     */
    @Click(R.id.spark_button)
    void toggleLike() {
        sparkButton.playAnimation();
        sparkButton.setChecked(!sparkButton.isChecked());

        Map<String, String> params = new HashMap<>();
        params.put("coupon_id", coupon.getI_coupon_id() + "");

        RetrofitHelper.getService(CouponController.class).
                postLike(MainApplication.baseActivity.getSpiceManager(), params
                        , new MyRequestListener<BaseResponse<TCoupon>>() {
                            @Override
                            public void onRequestComplete() {

                            }

                            @Override
                            public void onRequestFailure(SpiceException spiceException, Context context) {
                                super.onRequestFailure(spiceException, context);
                            }

                            @Override
                            public void onRequestSuccess(BaseResponse<TCoupon> response) {
                                if (response == null) {
                                    return;
                                }
                                if (MainApplication.chickIsDisabledOrTokenError(response.mResponseStatus)) {
                                    return;
                                }

                                // A successful status needs no further work, since the button
                                // already shows the new state.
                                if (response.mResponseStatus != null && response.mResponseStatus.getStatus()) {
                                    //there was a response, and it indicates success.
                                    return;
                                }

                                    // Any other status shows the server's message as a long toast.
                                    MainApplication.Toast(response.mResponseStatus.getMessage(), Toast.LENGTH_LONG);
                            }
                        });
    }
}
