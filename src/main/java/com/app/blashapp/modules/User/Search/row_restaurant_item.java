/*
 * Restaurant row view showing a TUser's name, avatar and a follow or unfollow label. Clicking the
 * row opens RestaurantActivity_ with that TUser. Clicking the label posts a follow request with
 * the company id. On success, the followed flag and follower count from the first returned object
 * are copied into the bound TUser and the label is updated; when the host is HomeActivity, the
 * FanFragment list is refreshed too. The generated row_restaurant_item_ assigns the view fields
 * and wires both clicks.
 */
package com.app.blashapp.modules.User.Search;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Home.HomeActivity;
import com.app.blashapp.modules.User.Profile.Fan.FanFragment;
import com.app.blashapp.modules.User.Restaurant.RestaurantActivity_;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.newline.recycleview.ViewBinder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_restaurant_item extends LinearLayout implements ViewBinder<Object> {

    /**
     * Label whose text names the action a tap will take.
     */
    @ViewById(R.id.tvFollow)
    TextView followView;

    @ViewById(R.id.progres_view)
    ProgressBar progressView;

    @ViewById(R.id.tvRestaurant)
    TextView restaurantNameView;

    @ViewById(R.id.imgRestaurant)
    ImageView restaurantImage;

    /**
     * Set on each bind.
     */
    private int position;

    public row_restaurant_item(Context context) {
        super(context);
    }

    public row_restaurant_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_restaurant_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;

    /**
     * Restaurant of the last bind; both click handlers read it, so they need bindViews to have run
     * first.
     */
    TUser restaurant;

    @Click(R.id.rowItem)
    void openRestaurant() {
        // The bound TUser goes to the restaurant screen through the generated intent builder.
        RestaurantActivity_.intent(getContext()).tCompanies(restaurant).start();
    }

    @Click(R.id.tvFollow)
    void toggleFollow() {

        Map<String, String> mapData = new HashMap<>();
        // The numeric id goes as a string through concatenation; for example, id 42 is sent as
        // "42".
        mapData.put("i_company_id", "" + restaurant.getPk_i_id());

        // The request runs on the base activity's spice manager, and its callbacks update this
        // row's views.
        RetrofitHelper.getService(UserController.class).postFollowCompany(MainApplication.baseActivity.getSpiceManager(), mapData, new MyRequestListener<BaseResponse<TUser>>() {

            @Override
            public void onRequestComplete() {
                // hideProgress is called on completion, on failure and at the start of success, so
                // any progress the base activity shows is cleared on each outcome.
                MainApplication.baseActivity.hideProgress();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException, Context context) {
                // The inherited failure handling runs first, then the progress is hidden; the row
                // itself is left unchanged.
                super.onRequestFailure(spiceException, context);
                MainApplication.baseActivity.hideProgress();
            }

            @Override
            public void onRequestSuccess(BaseResponse<TUser> baseResponse) {
                MainApplication.baseActivity.hideProgress();
                // A null response stops here and leaves the label as it was.
                if (baseResponse == null) return;
                // Stops when the helper reports a disabled account or a token error for this
                // status.
                if (MainApplication.chickIsDisabledOrTokenError(baseResponse.mResponseStatus))
                    return;

                StatusResponse responseStatus = baseResponse.mResponseStatus;
                // A false status falls through to the else branch, which shows the server message
                // in a long toast.
                if (responseStatus != null && responseStatus.getStatus()) {
                    // A success with an empty or null objects list changes neither the TUser nor
                    // the label.
                    if ((baseResponse.getObjects() != null && !baseResponse.getObjects().isEmpty())) {

                        // Writes into the same TUser instance the row is bound to, so a later bind
                        // of that object shows the new state; the follower count is stored but not
                        // shown in this row.
                        restaurant.setB_followed(baseResponse.getObjects().get(0).isB_followed());
                        restaurant.setI_followers(baseResponse.getObjects().get(0).getI_followers());

                        // The label shows the next action: a followed restaurant shows unfollow,
                        // otherwise follow.
                        if (restaurant.isB_followed())
                            followView.setText(getContext().getString(R.string.unfollow));
                        else
                            followView.setText(getContext().getString(R.string.follow));


                        // Only a HomeActivity host triggers the refresh of the static list held by
                        // FanFragment.
                        if (getContext() instanceof HomeActivity) {
                            FanFragment.rlv_fan_of_item.onRefresh();
                        }

                    }
                } else
                    MainApplication.Toast(baseResponse.mResponseStatus.getMessage(), Toast.LENGTH_LONG);
            }
        });

    }

    @Override
    public void bindViews(Object data, int position) {
        // Data that is not a TUser throws ClassCastException here.
        restaurant = (TUser) data;
        this.position = position;

        restaurantNameView.setText(restaurant.getS_name());
        // Same labelling rule as after a follow toggle, so bind and toggle agree.
        if (restaurant.isB_followed()) {
            followView.setText(getContext().getString(R.string.unfollow));
        } else {
            followView.setText(getContext().getString(R.string.follow));
        }

        BindImageUser(restaurant.getS_avatar(), restaurantImage, progressView);

    }

    /*
        BindImageUser Method Description is
        It take media image and use in any image view

        imagePath -> media image path
        imageView -> binding imageView
        progressBar -> progressbar
     */

    //Capture images restaurants
    private void BindImageUser(String imagePath, final ImageView imageView, final ProgressBar progressBar) {
        // The progress bar is visible while loading and gone on failure, completion or cancel.
        MainApplication.mImageLoader.displayImage(imagePath, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);

                // With no bitmap, only the scale type is set, so the view keeps whatever image it
                // already held.
                if (loadedImage == null) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
