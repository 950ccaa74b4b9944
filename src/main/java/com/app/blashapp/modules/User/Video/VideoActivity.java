/*
 * Shows the sponsor of the coupon extra and plays the sponsor's video, with a spinner until the
 * player is prepared. When playback completes, onVideoWatched posts the coupon and sponsor ids,
 * and a successful status marks the sponsor seen on this coupon object. onRequestComplete hides
 * the progress and opens the coupon screen with the coupon and pk_id, without checking the status,
 * and then closes this screen.
 */
package com.app.blashapp.modules.User.Video;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.CouponController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.db.tables.TSponsor;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Coupon.CouponActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the sponsor's video of a coupon. Once it has been watched, the server hears of it, the
 * sponsor counts as seen and the coupon opens.
 */
@EActivity(R.layout.activity_video)
public class VideoActivity extends BaseActivity {
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.imgSponsor)
    ImageView sponsorLogo;
    @ViewById(R.id.tvSponsorName)
    TextView sponsorName;
    @ViewById(R.id.videoView)
    VideoView videoView;
    @ViewById(R.id.progres_view)
    ProgressBar progressView;

    @Extra
    TCoupon tSponsorCoupon;
    /**
     * Stays -1 when the intent has no pk_id; it is only passed on to the coupon screen.
     */
    @Extra
    int pk_id = -1;

    @AfterViews
    void setupViews() {
        MainApplication.setLightStatusBar(this);
        TSponsor sponsor = tSponsorCoupon.getSponsor();
        titleView.setText(sponsor.getS_name());
        sponsorName.setText(sponsor.getS_name());
        MainApplication.mImageLoader.displayImage(sponsor.getS_company_logo(), sponsorLogo);
        progressView.setVisibility(View.VISIBLE);
        // The spinner stays visible until the stream is ready to play.
        videoView.setOnPreparedListener(player -> progressView.setVisibility(View.GONE));
        // Only a finished playback counts as watched; leaving early with Back reports nothing.
        videoView.setOnCompletionListener(player -> onVideoWatched());
        videoView.setVideoURI(Uri.parse(sponsor.getS_video()));
        // VideoView starts playback once the source is prepared, so calling start here needs no
        // wait.
        videoView.start();
    }

    void onVideoWatched() {
        Map<String, Object> params = new HashMap<>();
        params.put("coupon_id", tSponsorCoupon.getI_coupon_id());
        params.put("sponsor_id", tSponsorCoupon.getSponsor().getPk_i_id());
        showProgress("");
        RetrofitHelper.getService(CouponController.class).postVideoShow(getSpiceManager(), params,
                new MyRequestListener<BaseResponse<TCoupon>>() {
                    @Override
                    public void onRequestSuccess(BaseResponse<TCoupon> response) {
                        if (response.mResponseStatus != null && response.mResponseStatus.getStatus()) {
                            // Changes the coupon object held here, which is the same one handed on
                            // to the coupon screen.
                            tSponsorCoupon.getSponsor().setB_seen(true);
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        hideProgress();
                        // The coupon travels through the builder's tBranch extra, and finish takes
                        // the player off the back stack.
                        CouponActivity_.intent(VideoActivity.this).tBranch(tSponsorCoupon).pk_id(pk_id).start();
                        finish();
                    }
                });
    }

    @Click(R.id.imgBack)
    void onBackClick() {
        finish();
    }
}
