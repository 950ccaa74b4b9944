/*
 * Fills the coupon card from the extras, starts a countdown that updates once a second, and
 * requests the map, which gets a marker when a branch was passed. The countdown runs to the win
 * expiry when the screen was opened from the win screen, and otherwise to the coupon expiry; it
 * runs until onDestroy removes it. Get it posts the coupon and branch ids and, on a successful
 * status, passes the returned coupon to the win screen and closes this one.
 */
package com.app.blashapp.modules.User.Map;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnolin.timelyview.TimelyTimeView;
import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.CouponController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TBranches;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Coupon.Winning.WinActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.varunest.sparkbutton.SparkButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shows the branch of a coupon on the map with the coupon card: company, logo, remaining count
 * and a countdown to the coupon's expiry, or to the end of the win window when opened from the
 * win screen. Get it reserves the coupon as the coupon screen does.
 */
@EActivity(R.layout.activity_map)
public class MapActivity extends BaseActivity implements OnMapReadyCallback {
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.tvDone)
    TextView doneView;
    @ViewById(R.id.imgBack)
    ImageView backView;
    @ViewById(R.id.imgRestLogo)
    ImageView restLogoView;
    @ViewById(R.id.timerView)
    TimelyTimeView timerView;
    @ViewById(R.id.tvRestName)
    TextView restNameView;
    @ViewById(R.id.tvCouponCount)
    TextView couponCountView;
    @ViewById(R.id.frame_get_it_now)
    FrameLayout getItNowFrame;
    @ViewById(R.id.progres_view)
    ProgressBar progressView;
    @ViewById(R.id.spark_button)
    SparkButton sparkButton;

    /**
     * setupViews reads the coupon without a null check, while setupViews and onMapReady both allow
     * branch to be null.
     */
    @Extra("mCoupon")
    TCoupon coupon;
    @Extra("tBranch")
    TBranches branch;
    /**
     * Chooses the date the countdown uses and hides Get it.
     */
    @Extra("isWin")
    boolean fromWinning;

    /**
     * Created on the activity's main thread, so each tick and its view update run there.
     */
    private final Handler timerHandler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showRemainingTime();
            // Reposts itself every second; without the removal in onDestroy it would keep the
            // destroyed activity alive.
            timerHandler.postDelayed(this, 1000);
        }
    };

    @AfterViews
    void setupViews() {
        MainApplication.setLightStatusBar(this);
        titleView.setText(branch != null ? branch.getS_name() : coupon.getS_company_name());
        restNameView.setText(coupon.getS_company_name());
        couponCountView.setText(String.valueOf(coupon.getI_remaning_quantity()));
        sparkButton.setChecked(coupon.isB_like());
        MainApplication.mImageLoader.displayImage(coupon.getS_company_avatar(), restLogoView);
        // Coming from the win screen the coupon is already reserved.
        if (fromWinning) {
            getItNowFrame.setVisibility(FrameLayout.GONE);
        }
        // The first tick runs right after this setup, so the timer shows a value before a full
        // second passes.
        timerHandler.post(tick);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Without a branch the map keeps its default camera and shows no marker.
        if (branch == null) return;
        googleMap.addMarker(new MarkerOptions()
                .position(branch.getPosition())
                .title(branch.getS_name())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_home_oval)));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(branch.getPosition(), 15));
    }

    private void showRemainingTime() {
        Date end = fromWinning ? coupon.getDt_win_expire_time() : coupon.getDt_expired_coupon_date();
        // With no date the timer keeps what it showed, and the next tick tries again a second
        // later.
        if (end == null) return;
        // Dates in the past clamp to 0, so the view never gets a negative part.
        long seconds = Math.max(0, (end.getTime() - System.currentTimeMillis()) / 1000);
        // Locale.US keeps ASCII digits under any device language. For example, 3725 seconds gives
        // 1 hour, 62 % 60 = 2 minutes and 5 seconds, so "01:02:05"; three parts make the view use
        // its long form.
        timerView.setTime(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Click(R.id.imgBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.btnGetIt)
    void onReserveClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("coupon_id", coupon.getI_coupon_id());
        params.put("branch_id", branch.getPk_i_id());
        showProgress(getString(R.string.coupon_loading));
        RetrofitHelper.getService(CouponController.class).postReserveCoupon(getSpiceManager(), params,
                new MyRequestListener<BaseResponse<TCoupon>>() {
                    @Override
                    public void onRequestSuccess(BaseResponse<TCoupon> response) {
                        // A reply without a status does nothing further.
                        if (response.mResponseStatus == null) return;
                        if (!response.mResponseStatus.getStatus()) {
                            MainApplication.Toast(response.mResponseStatus.getMessage(), 1);
                            return;
                        }
                        // Only the first returned coupon is passed on; finish stops Back from
                        // returning to this reservation screen.
                        WinActivity_.intent(MapActivity.this)
                                .tCoupon(response.getObjects().get(0))
                                .tBranch(branch)
                                .start();
                        finish();
                    }

                    @Override
                    public void onRequestComplete() {
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        timerHandler.removeCallbacks(tick);
        super.onDestroy();
    }
}
