/*
 * List row that shows a user's name and avatar. Tapping rowItem sends a grate request for the
 * coupon its host screen holds. bindViews shows the ic_grate icon when the user's isB_grates flag
 * is set, and otherwise loads the avatar through the shared image loader. giveGrate casts the
 * row's context to CouponActivity to read mCoupon and to show and hide progress, so the row must
 * live in that activity. A successful response sets the user's flag and switches the icon.
 */
package com.app.blashapp.modules.User.Coupon;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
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
public class row_coupon_item extends LinearLayout implements ViewBinder<Object> {


    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Index from the most recent bindViews call.
     */
    private int position;
    @ViewById(R.id.imgUser)
    ImageView avatar;

    @ViewById(R.id.tvName)
    TextView userName;
    TUser user;

    public row_coupon_item(Context context) {
        super(context);
    }

    /**
     * Called both when binding an already-flagged user and after a successful request, so the icon
     * stays consistent across rebinds.
     */
    private void SelectedGrate() {
        avatar.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_grate));
    }


    /**
     * This needs bindViews to have set user first. Once the user's flag is true, taps send
     * nothing.
     */
    @Click(R.id.rowItem)
    void giveGrate() {
    if(!user.isB_grates())
        {
            final Map<String, Object> requestMap = new HashMap<String, Object>();
            // The coupon id comes from the hosting CouponActivity's mCoupon, which must be set
            // before a tap.
            requestMap.put("coupon_id", ((CouponActivity) getContext()).mCoupon.getPk_i_id());
            requestMap.put("company_id", "");
            requestMap.put("user_id", user.getFk_i_user_id());

            ((CouponActivity) getContext()).showProgress(getContext().getString(R.string.grate));
            // The request goes through the spice manager of MainApplication.baseActivity, and the
            // callbacks below react to its outcome.
            RetrofitHelper.getService(UserController.class).postGrate(MainApplication.baseActivity.getSpiceManager(), requestMap, new MyRequestListener<BaseResponse<TCoupon>>() {
                @Override
                public void onRequestComplete() {
                    ((CouponActivity) row_coupon_item.this.getContext()).hideProgress();
                }

                @Override
                public void onRequestSuccess(BaseResponse result) {
                    BaseResponse<TCoupon> response = (BaseResponse<TCoupon>) result;

                    // Only a true status marks the row: the user's isB_grates() flag is set, so
                    // no second grate is sent and a rebind keeps the grate image.
                    if (response.mResponseStatus.getStatus()) {
                        ((CouponActivity) row_coupon_item.this.getContext()).hideProgress();
                        user.setB_grates(true);
                        SelectedGrate();
                    } else {
                        // The flag stays false here, so a later tap sends the request again.
                        MainApplication.Toast(row_coupon_item.this.getContext().getString(R.string.error_msg));

                    }
                }

                @Override
                public void onRequestFailure(SpiceException e, Context mContext) {
                    // Progress is hidden after the superclass's failure handling. The user's flag
                    // is left unchanged.
                    super.onRequestFailure(e, mContext);
                    ((CouponActivity) row_coupon_item.this.getContext()).hideProgress();
                }
            });


        }
    }

    @Override
    public void bindViews(Object item, int position) {

        // The item must be a TUser, or the cast throws ClassCastException.
        this.user = (TUser) item;
        this.position = position;
        userName.setText(user.getS_name());

        if(user.isB_grates())
        {
            SelectedGrate();
        }
        else {

            // The displayed image is not cleared before loading. If a load fails or is cancelled,
            // a reused row keeps whatever image it showed before.
            MainApplication.mImageLoader.displayImage(user.getS_avatar(), avatar, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A completed load with no bitmap falls back to the ic_user_gray drawable.
                    if (loadedImage == null) {
                        avatar.setImageResource(R.drawable.ic_user_gray);
                    } else {
                        avatar.setImageBitmap(loadedImage);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        }



    }


    public row_coupon_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_coupon_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
