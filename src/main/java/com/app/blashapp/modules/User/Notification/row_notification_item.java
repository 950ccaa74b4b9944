/*
 * Renders one entry of a notification list and opens its details on tap. bindViews takes a list
 * item, keeps it as the current notification, and fills in the message, actor name, relative date
 * and avatar. The avatar loads asynchronously, with a progress spinner shown only while loading. A
 * tap on the row starts the details screen with whichever notification was bound last, so a reused
 * row opens the entry it currently shows.
 */
package com.app.blashapp.modules.User.Notification;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.blashapp.R;
import com.app.blashapp.Utils.Utils;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TNotifications;
import com.joooonho.SelectableRoundedImageView;
import com.newline.recycleview.ViewBinder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_notification_item extends LinearLayout implements ViewBinder<Object> {
    TNotifications notification;
    private int position;

    @ViewById(R.id.imgAvatar)
    SelectableRoundedImageView avatar;
    @ViewById(R.id.tvName)
    TextView name;
    @ViewById(R.id.tvMsg)
    TextView message;
    @ViewById(R.id.tvDate)
    TextView date;

    @ViewById(R.id.progress_view)
    ProgressBar progressView;

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    public row_notification_item(Context context) {
        super(context);
    }

    public row_notification_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_notification_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the spinner when loading starts and hides it on failure, completion or cancellation,
     * so every way a load can end clears it.
     */
    private void BindImageUser(String imageURL, SelectableRoundedImageView imageView, ProgressBar progressBar) {
        MainApplication.mImageLoader.displayImage(imageURL, imageView, new ImageLoadingListener() {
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
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Depends on bindViews having run: before any binding, notification is null and that null is
     * what gets passed as the extra.
     */
    @Click(R.id.rowNotification)
    void openDetails() {
        NotificationDetailsActivity_.intent(this.getContext()).tNotifications(notification).start();
    }

    /**
     * The item must be a TNotifications or the cast throws. The notification is kept for
     * openDetails, its created date goes through Utils.Ago for display, and position is recorded
     * on each bind.
     */
    @Override
    public void bindViews(Object item, int position) {
        this.position = position;
        notification = (TNotifications) item;

        message.setText(notification.getS_text());
        name.setText(notification.getS_actor_name());
        date.setText(Utils.Ago(notification.getDt_created_date()));

        BindImageUser(notification.getS_actor_avatar(), avatar, progressView);
    }
}
