/*
 * Displays one home list entry, either a coupon or an ad, bound to a TCoupon through bindViews. A
 * coupon row shows the company name, the remaining quantity, the logo and an hh:mm:ss countdown to
 * the coupon's expiry. A java.util.Timer refreshes that countdown each second on the UI thread. An
 * ad row only loads the coupon's image. The like button, share button, company logo and coupon
 * rows respond to clicks, and the like and share actions also send a request through
 * CouponController. The timer stops when the row leaves the window and starts again when it
 * returns.
 */
package com.app.blashapp.modules.User.Home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.CouponController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Coupon.CouponActivity_;
import com.app.blashapp.modules.User.Restaurant.RestaurantActivity_;
import com.app.blashapp.modules.User.Video.VideoActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.alnolin.timelyview.TimelyTimeView;
import com.newline.recycleview.ViewBinder;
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

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_list_home_item2 extends LinearLayout implements ViewBinder<Object> {
    @ViewById(R.id.ll_ads_image)
    FrameLayout adsImageContainer;
    TCoupon coupon;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private int position;
    @ViewById(R.id.progres_view)
    ProgressBar restLogoProgress;
    @ViewById(R.id.progres_ads_view)
    ProgressBar adsProgress;

    @ViewById(R.id.imgRestLogo)
    ImageView restLogo;
    @ViewById(R.id.tvRestName)
    TextView restName;
    @ViewById(R.id.tvCouponCount)
    TextView couponCount;

    @ViewById(R.id.spark_button)
    SparkButton likeButton;

    @ViewById(R.id.rowCouponRelative)
    RelativeLayout couponLayout;

    @ViewById(R.id.rowAds)
    ImageView adsImage;

    @ViewById(R.id.timerView)
    TimelyTimeView timerView;
    /**
     * Milliseconds from now to expiryDate, recomputed on every tick.
     */
    long timeLeftMillis = 0;
    /**
     * Added to timeLeftMillis to give totalMillis, the value that is displayed.
     */
    long offsetMillis = 0;
    long totalMillis = 0;
    Date expiryDate;


    public row_list_home_item2(Context context) {
        super(context);

    }

    /**
     * Loads the URL through the shared image loader and keeps the spinner visible only while that
     * load runs. Failure and cancellation hide the spinner just as completion does.
     */
    private void BindImageUser(String userImage, final ImageView userPic, final ProgressBar progressBar) {
        MainApplication.mImageLoader.displayImage(userImage, userPic, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Runs once on binding and then on each timer tick. Nothing changes when the coupon has no
     * expiry date. Once the expiry has passed, the view holds at 00:00:01 instead of going below
     * zero.
     */
    final void currentSession() {
        if (coupon.getDt_expired_coupon_date() == null)
            return;
        expiryDate=coupon.getDt_expired_coupon_date();
        if(coupon.getDt_expired_coupon_date()!=null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(Calendar.getInstance().getTime());
            timeLeftMillis = expiryDate.getTime() - cal.getTimeInMillis();
            if (timeLeftMillis < 0) {
                timerView.setTime("00:00:01");
                return;
            }

            // remaining time shown as hh:mm:ss, each part padded to two digits
            totalMillis = offsetMillis + timeLeftMillis;
            // Example: totalMillis 3,725,000 gives 3725 s, 62 min and 1 h, so second 5, minute 2,
            // hour 1 and the text 01:02:05. Hours do not wrap, so 100 hours shows as 100.
            int totalSecond = (int) (totalMillis / 1000);
            int totalMinute = totalSecond / 60;
            int totalHour = totalMinute / 60;
            int second = totalSecond % 60;
            int minut = totalMinute % 60;
            int hour = totalHour;
            String strSecond = second < 10 ? "0" + second : "" + second;
            String strMin = minut < 10 ? "0" + minut : "" + minut;
            String strHour = hour < 10 ? "0" + hour : "" + hour;


            // An exception from the time view is caught and ignored, so a failing update does not
            // escape the timer's UI-thread runnable.
            try {
                timerView.setTime(strHour + ":" + strMin + ":" + strSecond);
            }catch (Exception exception){}
        }
    }



    /**
     * A new TimerTask is built for each schedule because a TimerTask can be scheduled only once.
     * Its body hands currentSession to the UI thread.
     */
    private TimerTask getTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        currentSession();
                    }
                });
            }
        };
    }

    private void initAds() {
        // Ad rows show only the coupon's image with its own spinner, and no timer is started for
        // them.
        BindImageUser(coupon.getS_image(), adsImage, adsProgress);


    }

    private void initCoupon() {


        restName.setText(coupon.getS_company_name());
        couponCount.setText(coupon.getI_remaning_quantity() + "");
        initTimer();
        // Called directly so the countdown appears at once instead of after the timer's first
        // delay.
        currentSession();

        BindImageUser(coupon.getS_company_avatar(), restLogo, restLogoProgress);
    }

    Timer timer;

    private void initTimer() {

        // Ticks every second, starting 1.5 s after binding. TimerTask runs on a background thread,
        // so the view update is posted to the UI thread. getContext() must be a BaseActivity or
        // the cast throws. A row keeps one timer, which runs while the row is on screen.
        if (timer != null)
            timer.cancel();
        // A cancelled Timer cannot take new tasks, so a new one is created each time.
        timer = new Timer();
        timer.scheduleAtFixedRate(getTimerTask(), 1500, 1000);


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a row that has had a timer, meaning one bound as a coupon at least once. A
        // cancelled Timer stays non-null, and this test relies on that.
        if (timer != null)
            initTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticking so a row off screen does not keep posting updates.
        if (timer != null)
            timer.cancel();
        super.onDetachedFromWindow();
    }

    @Click(R.id.imgRestLogo)
    void openRestaurant() {
        // Opens the restaurant screen with a TUser built from the coupon's company id.
        RestaurantActivity_.intent(getContext()).tCompanies(new TUser(coupon.getFk_i_company_id())).start();
    }

    @Override
    public void bindViews(Object data, int position) {
        // data must be a TCoupon, and any other type throws ClassCastException. Each bind resets
        // the row: the like state comes from the coupon, and only one of the ad container and the
        // coupon layout is left visible.
        coupon = (TCoupon) data;
        this.position = position;
        expiryDate=new Date();
        likeButton.setChecked(coupon.isB_like());
        if (coupon.isB_coupon()) {
            adsImageContainer.setVisibility(GONE);
            couponLayout.setVisibility(VISIBLE);
            initCoupon();
        } else {
            adsImageContainer.setVisibility(VISIBLE);
            couponLayout.setVisibility(GONE);
            initAds();
        }
    }

    @Click(R.id.ll_share)
    void shareCoupon() {
        // The share is reported to the server before the chooser opens, whether or not the user
        // goes on to finish the share.
        postShare(coupon);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The message is the first SHARE_TEXT constant followed by a link that carries the coupon
        // id.
        intent.putExtra(Intent.EXTRA_TEXT, TConstants.GetFirestByType(TConstants.KEY_Type.SHARE_TEXT).getS_value() + " https://share.example/?link=http://coupons.example/api/" + coupon.getI_coupon_id() + "&apn=ANDROID_PACKAGE_NAME&isi=APP_STORE_ID&ibi=IOS_BUNDLE_ID");
        intent.setType("text/plain");
        // The chooser asks the user for a target app each time, and getContext() must be able to
        // start activities.
        getContext().startActivity(Intent.createChooser(intent, "Send to .. "));
    }

    private void postShare(TCoupon coupon) {

        Map<String, Object> paramObject = new HashMap<String, Object>();
        paramObject.put("coupon_id", coupon.getI_coupon_id() + "");

        RetrofitHelper.getService(CouponController.class).postShareCoupon(MainApplication.baseActivity.getSpiceManager(), paramObject, new MyRequestListener<BaseResponse<TCoupon>>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestComplete() {

            }

            @Override
            public void onRequestSuccess(BaseResponse<TCoupon> response) {

                List<TCoupon> courrentCoupons = response.getObjects();
                StatusResponse s = response.mResponseStatus;
                if (s == null)
                    return;
                s.getStatus().booleanValue();
                if (courrentCoupons != null && courrentCoupons.size() == 0) {
                }
            }
        });


    }

    @Click(R.id.rowCouponRelative)
    void onCouponRowClick() {

        // With no sponsor, or a sponsor already seen, the coupon screen opens. An unseen sponsor
        // opens the video screen instead, passing the same coupon.
        if (coupon.getSponsor() == null || coupon.getSponsor().isB_seen())
            CouponActivity_.intent(getContext()).tBranch(coupon).start();
        else VideoActivity_.intent(getContext()).tSponsorCoupon(coupon).start();

    }

    @Click(R.id.rowSponsorCoupon)
    void onSponsorRowClick() {

        // Same rule as onCouponRowClick, applied to the sponsor row.
        if (coupon.getSponsor() == null || coupon.getSponsor().isB_seen())
            CouponActivity_.intent(getContext()).tBranch(coupon).start();
        else VideoActivity_.intent(getContext()).tSponsorCoupon(coupon).start();


    }

    @Click(R.id.spark_button)
    void toggleLike() {

        // The checked state flips before the request is sent, so the button responds without
        // waiting for the server, and is kept on the coupon for the row's next bind. The reply
        // only shows a message when its status is not successful.
        likeButton.playAnimation();
        likeButton.setChecked(!likeButton.isChecked());
        coupon.setB_like(likeButton.isChecked());

        Map<String, Object> paramObject = new HashMap<String, Object>();
        paramObject.put("coupon_id", coupon.getI_coupon_id() + "");
        RetrofitHelper.getService(CouponController.class).postLike(MainApplication.baseActivity.getSpiceManager(), paramObject, new MyRequestListener<BaseResponse<TCoupon>>() {
            @Override
            public void onRequestSuccess(BaseResponse<TCoupon> response) {
                if (response == null)
                    return;
                // Stops when MainApplication.chickIsDisabledOrTokenError returns true for the
                // status, before the status is read here.
                if (MainApplication.chickIsDisabledOrTokenError(response.mResponseStatus))
                    return;
                if (response.mResponseStatus != null && response.mResponseStatus.getStatus()) {
                } else {
                    MainApplication.Toast(response.mResponseStatus.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });

    }

    /**
     * Unlike toggleLike, this shows a progress indicator for the request and hides it on
     * completion, failure and success. A successful reply sets the button from the first returned
     * coupon, so the server's value replaces the local one.
     */
    private void sendLikeToServer() {
        Map<String, Object> paramObject = new HashMap<String, Object>();
        paramObject.put("coupon_id", coupon.getI_coupon_id() + "");
        MainApplication.baseActivity.showProgress("");
        RetrofitHelper.getService(CouponController.class).postLike(MainApplication.baseActivity.getSpiceManager(), paramObject, new MyRequestListener<BaseResponse<TCoupon>>() {
            @Override
            public void onRequestComplete() {
                MainApplication.baseActivity.hideProgress();

            }

            @Override
            public void onRequestFailure(SpiceException spiceException, Context context) {
                super.onRequestFailure(spiceException, context);
                MainApplication.baseActivity.hideProgress();
            }

            @Override
            public void onRequestSuccess(BaseResponse<TCoupon> response) {
                MainApplication.baseActivity.hideProgress();
                if (response == null)
                    return;
                if (MainApplication.chickIsDisabledOrTokenError(response.mResponseStatus))
                    return;
                if (response.mResponseStatus != null && response.mResponseStatus.getStatus()) {
                    // Needs at least one object in a successful reply.
                    likeButton.setChecked(response.getObjects().get(0).isB_like());
                    MainApplication.Toast(response.mResponseStatus.getMessage(), new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 2);

                } else {
                    MainApplication.Toast(response.mResponseStatus.getMessage(), Toast.LENGTH_LONG);

                }
            }
        });

    }

    public row_list_home_item2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_list_home_item2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
