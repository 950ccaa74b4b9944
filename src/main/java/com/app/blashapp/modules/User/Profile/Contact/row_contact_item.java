/*
 * Row view showing one friend in the contact list. bindViews casts the row object to TUser, sets
 * the name (or a fallback string when it is blank) and loads the avatar through the shared image
 * loader, showing a progress bar while loading. Tapping the row opens the friend profile screen
 * with the bound user.
 */
package com.app.blashapp.modules.User.Profile.Contact;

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
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.modules.User.Friend.FriendProfileActivity_;
import com.newline.recycleview.ViewBinder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_contact_item extends LinearLayout implements ViewBinder<Object> {

    /**
     * Set by bindViews and read by onProfileClick, so a tap opens whichever user was last bound to
     * this row.
     */
    TUser user;

    @ViewById(R.id.iv_image)
    ImageView avatarView;
    @ViewById(R.id.tv_name)
    TextView nameView;
    @ViewById(R.id.progres_view)
    ProgressBar progressBar;

    /**
     * The view fields stay null until onViewChanged in row_contact_item_ looks them up.
     */
    public row_contact_item(Context context) {
        super(context);
    }

    public row_contact_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_contact_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void Init(Context context){


    }

    /**
     * The view and bar are passed in as final parameters so the anonymous callbacks below can use
     * them.
     */
    private void BindImageUser(String url, final ImageView avatarView, final ProgressBar progressBar) {
        MainApplication.mImageLoader.displayImage(url, avatarView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The bar is shown when loading starts and hidden on each end state: failure,
                // completion and cancel.
                progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(GONE);
                // A completed load with no bitmap falls back to the default avatar drawable. Both
                // branches use center-crop.
                if (loadedImage == null) {
                    avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    avatarView.setImageResource(R.drawable.ic_menu_user_avatar);
                } else {
                    avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    avatarView.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(GONE);
            }
        });
    }


    @Override
    public void bindViews(Object o, int i) {
        // Throws ClassCastException if the row object is not a TUser.
        user = (TUser)o;

        // Null and empty names both display the R.string.nothing text.
        nameView.setText((TextUtils.isEmpty(user.getS_name())) ? getContext().getString(R.string.nothing) : user.getS_name());
        BindImageUser(user.getS_avatar(), avatarView, progressBar);
    }


    @Click(R.id.rowItem)
    void onProfileClick() {
        // Hands the whole TUser to the profile screen, not just an id.
        FriendProfileActivity_.intent(getContext()).tUser(user).start();
    }

}
