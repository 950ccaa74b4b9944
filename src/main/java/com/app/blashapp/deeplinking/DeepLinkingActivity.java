/*
 * Handles an incoming deep link whose last path segment has the form "couponId,branchId". A
 * missing or non-positive coupon id shows a toast and then closes the activity. A path containing
 * "api" makes a coupon request to the server, and the result opens one of three screens. The user
 * goes to the sponsor video when the coupon has an unseen sponsor, to the coupon screen when
 * logged in otherwise, and to login when logged out.
 */
package com.app.blashapp.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.CouponController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Coupon.CouponActivity_;
import com.app.blashapp.modules.User.Login.LoginActivity_;
import com.app.blashapp.modules.User.Video.VideoActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.HashMap;
import java.util.Map;

/**
 * Deep Linking
 */
public class DeepLinkingActivity extends BaseActivity {
    /**
     * Custom intent action accepted alongside Intent.ACTION_VIEW. Any other action leaves the
     * activity showing its layout and does nothing more.
     */
    public final static String OPEN_APP = "champions.deeplink.action.OPEN_APP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);

        Intent intent = getIntent();

        if (intent.getAction().equals(OPEN_APP) || intent.getAction().equals(Intent.ACTION_VIEW)) {
            Uri data = intent.getData();
            String path = data.getEncodedPath();

            // For the path "/api/coupon/12,5" this gives "12,5". If the path has no '/',
            // lastIndexOf returns -1, the start index becomes 0, and the whole path is used.
            String lastSegment = path.substring(path.lastIndexOf('/') + 1);

            int coupon_id = 0;
            int branch_id = 0;

            // Parse failures are swallowed on purpose, and whatever was parsed before the failure
            // is kept. "12" parses coupon 12, then array[1] throws, so branch stays 0. "abc,5"
            // leaves coupon at 0.
            try {
                String array[] = lastSegment.split(",");

                coupon_id = Integer.parseInt(array[0]);
                branch_id = Integer.parseInt(array[1]);
            } catch (Exception e) {
            }

            // A coupon id of 0 covers both a failed parse and an explicit zero. The activity
            // finishes from the Runnable after the toast, not straight away.
            if (coupon_id <= 0) {
                MainApplication.Toast("الخبر غير متوفر سيتم إغلاق التطبيق", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3);
                return;
            }

            // Only paths that contain "api" somewhere send the request. Other valid links leave
            // the activity open with nothing further happening.
            if (path.contains("api")) {
                openPost(coupon_id, branch_id);
            }
        }
    }

    private void openPost(int coupon_id, int branch_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("i_coupon_id", coupon_id);
        params.put("i_branch_id", branch_id);

        // The request goes through the spice manager of MainApplication.baseActivity rather than
        // this activity's own.
        RetrofitHelper.getService(CouponController.class).getCoupons(MainApplication.baseActivity.getSpiceManager(),
                params,
                new MyRequestListener<BaseResponse<TCoupon>>() {
                    @Override
                    public void onRequestComplete() {
                        DeepLinkingActivity.this.hideProgress();
                    }

                    @Override
                    public void onRequestFailure(SpiceException e, Context context) {
                        super.onRequestFailure(e, context);
                        DeepLinkingActivity.this.hideProgress();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse<TCoupon> response) {
                        DeepLinkingActivity.this.hideProgress();

                        // A null response or missing status is ignored, and this activity then
                        // stays open.
                        if (response == null || response.mResponseStatus == null) {
                            return;
                        }

                        StatusResponse status = response.mResponseStatus;
                        // Stops here when MainApplication.chickIsDisabledOrTokenError returns true
                        // for this status.
                        if (MainApplication.chickIsDisabledOrTokenError(status)) {
                            return;
                        }

                        if (!response.mResponseStatus.getStatus()) {
                            MainApplication.Toast(response.mResponseStatus.getMessage(), Toast.LENGTH_LONG);
                        } else {
                            // An empty or null coupon list does nothing, so the activity is not
                            // finished.
                            if (response.objects != null && response.objects.size() != 0) {

                                TCoupon object = response.getObjects().get(0);

                                if (MainApplication.sMyPrefs.ISLogin().get()) {
                                    if (object.getSponsor() != null && !object.getSponsor().isB_seen()) {
                                        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                                        // from the application context rather than from an
                                        // activity.
                                        VideoActivity_.intent(DeepLinkingActivity.this.getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).tSponsorCoupon(object).start();
                                    } else {
                                        CouponActivity_.intent(DeepLinkingActivity.this.getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).tBranch(object).start();
                                    }
                                } else {
                                    LoginActivity_.intent(DeepLinkingActivity.this.getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                                }

                                // Finishes only after one of the three screens has been started.
                                DeepLinkingActivity.this.finish();
                            }
                        }
                    }
                });
    }
}
