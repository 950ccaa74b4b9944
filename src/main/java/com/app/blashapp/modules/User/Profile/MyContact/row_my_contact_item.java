/*
 * Row view for one contact in the contact list. bindViews shows the item's name, or the name the
 * hosting MyContactActivity holds for that mobile number when the item's name is empty. It hides
 * the invite label for contacts who are already users. It loads the avatar through the
 * application's shared image loader, with a progress bar for this row. The row keeps a reference
 * to its activity from construction for the name lookup.
 */
package com.app.blashapp.modules.User.Profile.MyContact;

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
import com.app.blashapp.db.tables.TContacts;
import com.newline.recycleview.ViewBinder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_my_contact_item extends LinearLayout implements ViewBinder<Object> {
    @ViewById(R.id.progres_view)
    ProgressBar progressBar;
    @ViewById(R.id.iv_image)
    ImageView avatarImage;
    @ViewById(R.id.tv_name)
    TextView nameText;
    @ViewById(R.id.tv_invite)
    TextView inviteText;

    /**
     * Holds the item from the most recent bindViews call; each call replaces it.
     */
    TContacts contact;
    MyContactActivity activity;
    public row_my_contact_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public row_my_contact_item(Context context) {
        super(context);
        Init(context);
    }
    /**
     * Every constructor passes through here, so the row may only be created with a
     * MyContactActivity context; any other context makes this cast throw ClassCastException.
     */
    private void Init(Context context){
        this.activity = (MyContactActivity)context;
    }

    public row_my_contact_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    @Override
    public void bindViews(Object obj, int position) {
        // The list passes items as Object, and anything other than a TContacts makes this cast
        // throw ClassCastException.
        contact = (TContacts)obj;
        String mName = contact.getS_name();
        // TextUtils.isEmpty treats null and "" alike, so either case falls back to the activity's
        // lookup by mobile number.
        if(TextUtils.isEmpty(contact.getS_name())){
            mName = activity.getName(contact.getS_mobile_number());
        }
        nameText.setText(mName);
        // Registered users get GONE and everyone else gets VISIBLE, so only non-users see the
        // invite prompt.
        inviteText.setVisibility(contact.isB_user()?GONE:VISIBLE);
        BindImageUser(contact.getS_avatar(),avatarImage,progressBar);
    }
    private void BindImageUser(String path, final ImageView avatarImage , final ProgressBar progressBar){

        // The row's spinner is visible while loading and hidden on failure, completion or
        // cancellation. A completed load with a null bitmap shows the default avatar drawable, and
        // both outcomes use CENTER_CROP.
        MainApplication.mImageLoader.displayImage(path, avatarImage, new ImageLoadingListener() {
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
                if (loadedImage == null) {
                    avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    avatarImage.setImageResource(R.drawable.ic_menu_user_avatar);
                } else {
                    avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    avatarImage.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }
}
