/*
 * Row view for one fan-of entry. bindViews casts the row object to TUser, shows its name or a
 * fixed placeholder, sets the follow button text from the followed flag and loads its image.
 * Tapping the row opens the restaurant screen with that TUser. Tapping the follow button shows a
 * progress dialog and posts a follow request by id. On success it shows the server message, then
 * copies the returned followed flag and follower count into the bound object, updates the button,
 * and inside HomeActivity refreshes the search and fan lists.
 */
package com.app.blashapp.modules.User.Profile.Fan;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Home.HomeActivity;
import com.app.blashapp.modules.User.Restaurant.RestaurantActivity_;
import com.app.blashapp.modules.User.Search.ResturantSearchFragment;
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
public class row_fan_item extends LinearLayout implements ViewBinder<Object> {

    /**
     * Set by bindViews and read by both click handlers, so each tap acts on whatever object was
     * last bound to this row.
     */
    TUser company;

    @ViewById(R.id.iv_company_image)
    ImageView companyImage;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.progres_view)
    ProgressBar progressBar;

    @ViewById(R.id.tvFollow)
    TextView followView;

    public row_fan_item(Context context) {
        super(context);
    }

    public row_fan_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_fan_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void Init(Context context){

    }

    /**
     * The bar is shown while loading and hidden on failure, completion or cancel. The loader
     * itself puts the image into the view.
     */
    private void BindImageUser(String url, final ImageView avatarView, final ProgressBar progressBar) {
        MainApplication.mImageLoader.displayImage(url, avatarView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(GONE);
            }
        });
    }

    @Override
    public void bindViews(Object o, int i) {
        company = (TUser) o;

        // A blank or null name shows a fixed literal instead of a string resource.
        titleView.setText((TextUtils.isEmpty(company.getS_name())) ? "لا يوجد" : company.getS_name());

        // The text offers the opposite action: "unfollow" when already followed, "follow"
        // otherwise.
        if (company.isB_followed())
            followView.setText(getContext().getString(R.string.unfollow));
        else
            followView.setText(getContext().getString(R.string.follow));

        BindImageUser(company.getS_avatar(), companyImage, progressBar);
    }

    @Click(R.id.rowItem)
    void onCompanyClick() {
        // Passes the bound TUser as the restaurant screen's tCompanies extra.
        RestaurantActivity_.intent(getContext()).tCompanies(company).start();
    }

    @Click(R.id.tvFollow)
    void onFollowClick() {
        Map params = new HashMap();
        // The id is sent as a string. The new state comes from the response rather than being
        // toggled locally.
        params.put("i_company_id", company.getPk_i_id() + "");

        // The dialog is hidden in the success, failure and completion callbacks.
        MainApplication.baseActivity.showProgress("");
        UserController service = RetrofitHelper.getService(UserController.class);
        service.postFollowCompany(MainApplication.baseActivity.getSpiceManager(), params, new MyRequestListener<BaseResponse<TUser>>() {
            @Override
            public void onRequestSuccess(final BaseResponse<TUser> response) {
                MainApplication.baseActivity.hideProgress();

                // With no response, handling stops after hiding progress, and the row is
                // unchanged.
                if (response == null)
                    return;

                // Handling stops here whenever MainApplication.chickIsDisabledOrTokenError returns
                // true for the status.
                if (MainApplication.chickIsDisabledOrTokenError(response.mResponseStatus))
                    return;

                StatusResponse status = response.mResponseStatus;
                // A false status shows the server message and returns, keeping the local follow
                // state.
                if (status == null || !status.getStatus()) {
                    MainApplication.Toast(response.mResponseStatus.getMessage(), 1);
                    return;
                }

                // The state update is handed to Toast as a Runnable along with the message.
                MainApplication.Toast(response.mResponseStatus.getMessage(), new Runnable() {
                    @Override
                    public void run() {
                        // Only the first returned object is read. A null or empty list leaves the
                        // row unchanged.
                        if (response.getObjects() == null || response.getObjects().isEmpty())
                            return;

                        // Copies the followed flag and follower count from the server's object.
                        // For example, a reply with followed true and 12 followers sets both
                        // values on the bound company.
                        company.setB_followed(response.getObjects().get(0).isB_followed());
                        company.setI_followers(response.getObjects().get(0).getI_followers());

                        // Re-derives the button text from the updated flag, the same way bindViews
                        // does.
                        if (company.isB_followed())
                            followView.setText(getContext().getString(R.string.unfollow));
                        else
                            followView.setText(getContext().getString(R.string.follow));


                        // Only inside HomeActivity, refreshes the search tab at adapter index 1
                        // and the fan list, while one is shown, so both show the new follow state.
                        if (getContext() instanceof HomeActivity) {
                            ResturantSearchFragment resturantSearchFragment = (ResturantSearchFragment)((HomeActivity) getContext()).mAdapter.getFragment(1);
                            resturantSearchFragment.rlv_restaurant_item.onRefresh();
                            // The static list is null once a fan fragment's view has been
                            // destroyed, hence the check.
                            if (FanFragment.rlv_fan_of_item != null)
                                FanFragment.rlv_fan_of_item.onRefresh();
                        }
                    }
                }, 2);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException, Context context) {
                // Runs the base listener's failure handling before closing the dialog.
                super.onRequestFailure(spiceException, context);
                MainApplication.baseActivity.hideProgress();
            }


            @Override
            public void onRequestComplete() {
                MainApplication.baseActivity.hideProgress();
            }
        });
    }
}
