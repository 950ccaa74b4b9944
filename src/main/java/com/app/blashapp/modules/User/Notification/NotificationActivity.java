/*
 * Shows the user's notifications as a paged list that fetches from the server first. setupViews
 * runs once views are bound: it shows the back button and title, sets the list's row and empty
 * layouts and page size, installs a request handler and starts loading. The handler sends each
 * page request through the user service and unwraps the response into rows. It returns null when
 * the response or its status is missing, or when the status marks a disabled account or a token
 * error.
 */
package com.app.blashapp.modules.User.Notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_notification)
public class NotificationActivity extends BaseActivity {
    @ViewById(R.id.tvTitle)
    TextView title;
    @ViewById(R.id.imgBack)
    ImageView backImage;
    @ViewById(R.id.rlv_notification_item)
    public WebRecyclerView rlv_notification_item;

    @AfterViews
    void setupViews() {
        MainApplication.setLightStatusBar(this);
        backImage.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.notification);

        rlv_notification_item.setRowItemResId(R.layout.row_notification_item_new);
        rlv_notification_item.setEmptyViewRes(R.layout.rtl_empty_view);
        rlv_notification_item.setMaxForPage(MainApplication.PAGE_SIZE);
        rlv_notification_item.setIsNetworkFirst(true);
        rlv_notification_item.setRequestHandler(rlv_notification_item.new Listener() {
            @Override
            public void executeRequest(int i_page_number, int i_page_count) {
                // The list supplies the page number and count, which are sent as options under
                // these exact keys. The handler itself is passed as the request callback, and the
                // spice manager comes from the application-wide baseActivity.
                Map<String, Object> optionsHashMap = new HashMap<String, Object>();
                optionsHashMap.put("i_page_number", i_page_number);
                optionsHashMap.put("i_page_count", i_page_count);

                RetrofitHelper.getService(UserController.class).getNotification(MainApplication.baseActivity.getSpiceManager(), optionsHashMap, this);
            }
            @Override
            public List getSpicificData(Object data) {
                // Returns null instead of a list when the response is missing, has no status, or
                // fails the disabled/token check. Otherwise the response's range becomes the
                // page's rows.
                BaseResponse response = ((BaseResponse) data);
                if (response == null || response.mResponseStatus == null)
                    return null;
                if (MainApplication.chickIsDisabledOrTokenError(response.mResponseStatus))
                    return null;

                return response.getRange();
            }

            @Override
            public void onRequestSuccess(Object data) {
                super.onRequestSuccess(data);
            }
        });
        rlv_notification_item.start();
    }

    @Click(R.id.imgBack)
    void onBackClick() {
        this.finish();
    }

}
