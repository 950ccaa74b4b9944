/*
 * Shows one notification's text as the title and its details below, with a back button that closes
 * the screen.
 */
package com.app.blashapp.modules.User.Notification;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.db.tables.TNotifications;
import com.app.blashapp.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_notification_details)
public class NotificationDetailsActivity extends BaseActivity {
    @ViewById(R.id.tvDetails)
    TextView details;
    @ViewById(R.id.tvTitle)
    TextView title;
    @ViewById(R.id.imgBack)
    ImageView backImage;
    @Extra
    TNotifications notification;

    /**
     * Requires the notification extra: notification is read without a null check, so the screen
     * cannot be set up if it is absent.
     */
    @AfterViews
    void setupViews() {
        title.setText(notification.getS_text());
        details.setText(notification.getS_details());
    }

    @Click(R.id.imgBack)
    void onBackClick() {
        this.finish();
    }

}
