/*
 * Shows a profile header for one TUser: its counts, name, description, avatar, a follow or
 * unfollow label and an image slider built from the user's file list. setHeader is the entry
 * point. It stores the user, then bindViews sizes the slider and placeholder and fills the texts,
 * then loadImages chooses between the placeholder and the slider, and last the status-bar spacer
 * gets its height. The user field is shared by every method, so setHeader must run before either
 * click handler. Field injection and click wiring are done in resturant_header_, which subclasses
 * this view.
 */
package com.app.blashapp.modules.User.Restaurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class resturant_header extends LinearLayout {

    /**
     * Set only by setHeader. bindViews and followCompany dereference it, so both throw if they run
     * before setHeader. followCompany also updates its follow flag and follower count in place.
     */
    TUser user;

    /**
     * Placeholder shown instead of the slider when the user has no files. bindViews gives it the
     * same height as the slider, so the header keeps its size either way.
     */
    @ViewById(R.id.add_view)
    FrameLayout addViewContainer;

    @ViewById(R.id.iv_user_image)
    ImageView userImage;

    @ViewById(R.id.slider)
    SliderLayout slider;

    @ViewById(R.id.tvActivities)
    TextView activities;

    @ViewById(R.id.tvUsername)
    TextView username;

    @ViewById(R.id.tvWinners)
    TextView winners;

    @ViewById(R.id.tvLastCoupon)
    TextView lastCoupon;

    @ViewById(R.id.no_coupons_view)
    LinearLayout noCouponsView;

    @ViewById(R.id.iv_add_new)
    ImageView addNew;

    @ViewById(R.id.statusBar)
    View statusBar;

    @ViewById(R.id.tvName)
    TextView name;

    @ViewById(R.id.tvFollow)
    TextView follow;

    @ViewById(R.id.tvFollowers)
    TextView followers;

    @ViewById(R.id.tvCoupons)
    TextView coupons;

    @ViewById(R.id.tvBranches)
    TextView branches;

    /**
     * Image URLs for the slider, rebuilt by every loadImages call with one entry per file in list
     * order. setupSlider reads it and returns early when it is null or empty.
     */
    ArrayList<String> imageUrls ;

    public resturant_header(Context context) {
        super(context);
    }

    public resturant_header(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public resturant_header(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies each file's s_image into imageUrls and hands off to setupSlider. With a null or empty
     * file list it shows the placeholder and returns before the slider is touched, so the slider
     * keeps whatever visibility and slides it already had. Example: two files give two URLs, the
     * placeholder goes GONE and the slider gets two slides.
     */
    protected void loadImages(TUser user) {
        imageUrls = new ArrayList<>();

        if (user.gettFilesList() == null || user.gettFilesList().size() <= 0) {
            addViewContainer.setVisibility(View.VISIBLE);
            return;
        }
        for (int i = 0; i < user.gettFilesList().size(); i++) {
            imageUrls.add(user.gettFilesList().get(i).getS_image());
        }
        addViewContainer.setVisibility(View.GONE);
        setupSlider();
    }

    /**
     * Rebuilds the slider from imageUrls with one center-cropped TextSliderView per URL, titles
     * hidden, each carrying its URL in a bundle under "extra". Auto-cycling runs only when there
     * is more than one image, and the page indicator is made invisible in both cases. Any
     * exception is caught and printed, so a slider failure leaves the rest of the header working.
     */
    protected void setupSlider() {

        try {
            if (imageUrls == null || imageUrls.isEmpty()) {
                return;
            }
            slider.setVisibility(VISIBLE);
            // Clearing first keeps repeated setHeader calls from stacking duplicate slides.
            slider.removeAllSliders();
            BaseSliderView mSlideShow;
            for (String url : imageUrls) {
                Log.d("SliderimgeUrl", url);
                mSlideShow = new TextSliderView(getContext());

                mSlideShow.image(url)
                        .ShowTitle(false)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);

                // Attaching a fresh Bundle gives getBundle on the next statement an object to
                // write the URL into.
                mSlideShow.bundle(new Bundle());
                mSlideShow.getBundle()
                        .putString("extra", url);
                slider.addSlider(mSlideShow);
            }
            // A single slide has nothing to cycle to, so cycling is stopped. With two or more
            // slides the slider starts cycling.
            if (imageUrls.size() == 1) {
                slider.stopAutoCycle();
                slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            } else {

                slider.startAutoCycle();
                slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            }

            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            // 4000 ms is passed as the slider's duration setting.
            slider.setDuration(4000);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the slider and placeholder, then writes the user's values into the views. Both heights
     * are 0.44 of the screen width saved in preferences, truncated by the int cast, so a width of
     * 1080 gives 475 px. The add-new button is visible only when the stored login ID equals this
     * user's id. noCouponsView is always hidden here.
     */
    public void bindViews() {
        ViewGroup.LayoutParams param = slider.getLayoutParams();
        param.height = (int) (MainApplication.sMyPrefs.Screenwidth().get().intValue() * 0.44);

        slider.setLayoutParams(param);

        ViewGroup.LayoutParams param2 = addViewContainer.getLayoutParams();
        param2.height = (int) (MainApplication.sMyPrefs.Screenwidth().get().intValue() * 0.44);

        addViewContainer.setLayoutParams(param2);

        addNew.setVisibility(MainApplication.sMyPrefs.UserLoginID().get().equals(user.getPk_i_id()) ? View.VISIBLE : View.GONE);

        // Appending "" turns each count into a String, because a bare int passed to setText would
        // be read as a string resource id. lastCoupon and coupons both show the coupon count.
        lastCoupon.setText(user.getI_coupons() + "");
        activities.setText(user.getI_activities() + "");
        winners.setText(user.getI_winners() + "");
        name.setText(user.getS_name());
        followers.setText(user.getI_followers() + "");
        coupons.setText(user.getI_coupons() + "");
        branches.setText(user.getI_branches() + "");
        username.setText(user.getS_description());

        // The label offers the opposite action: a followed user shows unfollow, otherwise it shows
        // follow.
        if (user.isB_followed()) {
            follow.setText(getContext().getString(R.string.unfollow));
        } else {
            follow.setText(getContext().getString(R.string.follow));
        }

        noCouponsView.setVisibility(View.GONE);

        // The avatar loads asynchronously and only completion is handled. A null bitmap falls back
        // to the app logo, while start, failure and cancel leave the image view as it is.
        MainApplication.mImageLoader.displayImage(user.getS_avatar(), userImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                if (loadedImage == null) {
                    userImage.setImageResource(R.drawable.ic_app_logo);
                } else {
                    userImage.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    /**
     * Sets RESULT_OK with an empty intent and finishes the host. The cast assumes the view's
     * context is a BaseActivity and throws ClassCastException otherwise.
     */
    @Click(R.id.imgBack)
    void goBack() {
        Intent returnIntent = new Intent();
        ((BaseActivity) getContext()).setResult(Activity.RESULT_OK, returnIntent);
        ((BaseActivity) getContext()).finish();
    }

    /**
     * Posts this user's id as i_company_id. On a successful response it copies the follow flag and
     * follower count from the first returned object into the user, then refreshes the label and
     * the count. The request goes through the spice manager of MainApplication.baseActivity, not
     * through this view's own context.
     */
    @Click(R.id.tvFollow)
    void followCompany() {


        Map<String, String> params = new HashMap<>();
        params.put("i_company_id", user.getPk_i_id() + "");

        RetrofitHelper.getService(UserController.class).
                postFollowCompany(MainApplication.baseActivity.getSpiceManager(), params
                        , new MyRequestListener<BaseResponse<TUser>>() {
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
                            public void onRequestSuccess(BaseResponse<TUser> response) {
                                // Progress is hidden before any check, so every exit path,
                                // including the early returns, clears it.
                                MainApplication.baseActivity.hideProgress();
                                if (response == null) {
                                    return;
                                }
                                // When this check reports true for the status, nothing further
                                // happens here.
                                if (MainApplication.chickIsDisabledOrTokenError(response.mResponseStatus)) {
                                    return;
                                }

                                if (response.mResponseStatus != null && response.mResponseStatus.getStatus() ) {

                                    // A successful status with no objects leaves the user and the
                                    // views unchanged.
                                    if(response.getObjects() == null || response.getObjects().isEmpty()){
                                        return;
                                    }

                                    // Only these two fields are taken from the server copy; the
                                    // rest of the user stays as bound.
                                    user.setB_followed(response.getObjects().get(0).isB_followed());
                                    user.setI_followers(response.getObjects().get(0).getI_followers());

                                    if (user.isB_followed()) {
                                        follow.setText(resturant_header.this.getContext().getString(R.string.unfollow));
                                    } else {
                                        follow.setText(resturant_header.this.getContext().getString(R.string.follow));
                                    }

                                    followers.setText(user.getI_followers() + "");
                                    return;
                                }
                                else {
                                    // A non-success status shows the server's message as a long
                                    // toast and leaves the follow state unchanged.
                                    MainApplication.Toast(response.mResponseStatus.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                        });

    }

    /**
     * Entry point for the header. The user must be stored first because bindViews reads the field,
     * and bindViews runs before loadImages. The status-bar spacer view then takes the given pixel
     * height, for example 63.
     */
    public void setHeader(TUser user, int statusBarHeight) {
        this.user = user;
        bindViews();
        loadImages(user);
        ViewGroup.LayoutParams param = statusBar.getLayoutParams();
        param.height = statusBarHeight;
        statusBar.setLayoutParams(param);
    }
}
