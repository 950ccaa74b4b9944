/*
 * List row that shows one TUser: avatar, name, time since the user's last won coupon, and a
 * clickable grate image. The recycler passes each item to bindViews. bindViews stores the user and
 * hides the grate image when the profile being viewed belongs to the logged-in user. It then fills
 * the texts and loads the avatar with a progress spinner. Clicking the grate image calls
 * sendGrate, which posts the bound user's id together with the profile owner's id to
 * UserController.postGrate and toasts the returned status message. The view fields are assigned by
 * row_won_item_.
 */
package com.app.blashapp.modules.User.Profile.Won;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.blashapp.R;
import com.app.blashapp.Utils.Utils;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Friend.FriendProfileActivity;
import com.app.blashapp.modules.User.Home.HomeActivity;
import com.app.blashapp.modules.User.Profile.ProfileFragment;
import com.app.blashapp.modules.base.BaseActivity;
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
public class row_won_item extends LinearLayout implements ViewBinder<Object> {

    @ViewById(R.id.progres_view)
    ProgressBar progressBar;
    @ViewById(R.id.iv_image)
    ImageView avatarView;
    @ViewById(R.id.tv_name)
    TextView nameView;
    @ViewById(R.id.tvAgo)
    TextView agoView;
    @ViewById(R.id.imgGrate)
    ImageView grateImage;



    /**
     * Item from the last bindViews; sendGrate reads its id as company_id, so a row must be bound
     * before it is clicked.
     */
    TUser user;

    private void Init(Context context) {
    }

    public row_won_item(Context context) {
        super(context);
    }

    public row_won_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_won_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void BindImageUser(String url, final ImageView img_user, final ProgressBar progress) {
        // The spinner is shown when loading starts and hidden on every end state: failed, complete
        // or cancelled.
        MainApplication.mImageLoader.displayImage(url, img_user, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progress.setVisibility(View.GONE);
                // A completed load with no bitmap falls back to the ic_avatar drawable; both
                // branches use CENTER_CROP.
                if (loadedImage == null) {
                    img_user.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img_user.setImageResource(R.drawable.ic_avatar);
                } else {
                    img_user.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img_user.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Click(R.id.imgGrate)
    void sendGrate() {
        ((BaseActivity) getContext()).showProgress("");
        // The blocking progress shown above is hidden in both onRequestSuccess and
        // onRequestFailure; onRequestComplete does nothing.
        Map<String, Object> param = new HashMap<>();
        param.put("coupon_id", "");
        // company_id is the id of the row's user; user_id is the id of the owner of the profile on
        // screen, taken from FriendProfileActivity.tUser.
        param.put("company_id", user.getPk_i_id());
        param.put("user_id", ((FriendProfileActivity) getContext()).tUser.getPk_i_id());
        RetrofitHelper.getService(UserController.class).postGrate(MainApplication.baseActivity.getSpiceManager(), param, new MyRequestListener<BaseResponse<TUser>>() {
            @Override
            public void onRequestSuccess(BaseResponse<TUser> userBaseResponse) {
                ((BaseActivity) getContext()).hideProgress();
                StatusResponse response = userBaseResponse.mResponseStatus;
                // There are three outcomes: a missing status toasts the generic error_msg string;
                // status false toasts the server message with 1; status true toasts it with 2.
                if (response == null) {
                    MainApplication.Toast(getContext().getString(R.string.error_msg));
                } else {
                    if (!response.getStatus()) {
                        MainApplication.Toast(userBaseResponse.mResponseStatus.getMessage(), 1);
                    } else {
                        MainApplication.Toast(userBaseResponse.mResponseStatus.getMessage(), 2);

                    }
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ((BaseActivity) getContext()).hideProgress();
            }

            @Override
            public void onRequestComplete() {

            }
        });

    }


    @Override
    public void bindViews(Object o, int position) {
        user = ((TUser) o);
        // When the item is null or no login id is stored, nothing is rebound and the row keeps
        // whatever it showed before.
        if (user != null && MainApplication.sMyPrefs.UserLoginID().get() != null) {
            if (getContext() instanceof HomeActivity) {
                // Under HomeActivity the profile owner is the ProfileFragment at adapter position
                // 2. If that owner's id equals the login id, the user is viewing their own profile
                // and the grate image is hidden.
                if (((ProfileFragment) ((HomeActivity) getContext()).mAdapter.getFragment(2)).tUser.getPk_i_id().equals(MainApplication.sMyPrefs.UserLoginID().get())) {
                    grateImage.setVisibility(GONE);
                } else {
                    grateImage.setVisibility(VISIBLE);
                }
            } else if (getContext() instanceof FriendProfileActivity) {
                // The same own-profile check, applied when the host activity is
                // FriendProfileActivity.
                if (((FriendProfileActivity) getContext()).tUser.getPk_i_id().equals(MainApplication.sMyPrefs.UserLoginID().get())) {
                    grateImage.setVisibility(GONE);
                } else {
                    grateImage.setVisibility(VISIBLE);
                }
            }
            nameView.setText(user.getS_name());
            // The time since the user's last won coupon is formatted by Utils.Ago.
            agoView.setText(Utils.Ago(user.getDt_last_won_coupon()));
            BindImageUser(user.getS_avatar(), avatarView, progressBar);
        }
    }
}
