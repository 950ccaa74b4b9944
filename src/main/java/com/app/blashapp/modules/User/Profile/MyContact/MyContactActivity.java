/*
 * Screen that lists the user's phone contacts as the server returns them. The contacts extra
 * supplies the device-side list, and initViews sets the header and starts PostContact. PostContact
 * sends every mobile number as an indexed form field, and a successful response passes the
 * server's contact objects to InitList, which fills the ReadyListView. Rows call getName to map a
 * mobile number back to the locally known name.
 */
package com.app.blashapp.modules.User.Profile.MyContact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TContacts;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.newline.recycleview.ReadyListView;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_my_contact)
public class MyContactActivity extends BaseActivity {
    @ViewById(R.id.rlv_contact_item)
    ReadyListView contactList;
    @ViewById(R.id.progres_view)
    ProgressBar progressBar;
    @ViewById(R.id.imgBack)
    ImageView backImage;
    @ViewById(R.id.tvTitle)
    TextView titleText;

    /**
     * Starts as an empty list, so PostContact and getName still work when no extra was passed.
     * Extra injection replaces it with the list from the intent.
     */
    @Extra
    ArrayList<TContacts> contacts = new ArrayList<>();

    /**
     * Runs only after the view fields are bound, so backImage and titleText are usable here. It
     * also starts the network request.
     */
    @AfterViews
    void initViews() {
        backImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("My Contact");
        PostContact();
    }
    @Click(R.id.imgBack)
    void onBackClicked(){
        finish();
    }
    /**
     * Shows the spinner before sending, and the listener below hides it once the request
     * completes.
     */
    private void PostContact() {
        progressBar.setVisibility(View.VISIBLE);
        // The bracketed index turns the fields into an array on the server side. For two contacts
        // the map holds "s_mobile_number[0]" and "s_mobile_number[1]" with their numbers. An empty
        // contacts list sends an empty map.
        Map<String, Object> numbers = new HashMap<>();
        for (int i = 0; i < contacts.size(); i++) {
            numbers.put("s_mobile_number[" + i + "]", contacts.get(i).getS_mobile_number());
        }
        RetrofitHelper.getService(UserController.class).PostContact(getSpiceManager(), numbers,
                new MyRequestListener<BaseResponse<TContacts>>() {

                    @Override
                    public void onRequestComplete() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException, Context context) {
                        super.onRequestFailure(spiceException, context);
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse baseResponse) {
                        // The method stops without touching the list when the status or the object
                        // list is null. A false status shows the server's message as a toast and
                        // also leaves the list unfilled.
                        StatusResponse responseStatus = baseResponse.mResponseStatus;
                        if (responseStatus == null) {
                            return;
                        }
                        if (!responseStatus.getStatus()) {
                            MainApplication.Toast(baseResponse.mResponseStatus.getMessage(), 1);
                            return;
                        }
                        List<TContacts> respondList = baseResponse.objects;
                        if (respondList == null) {
                            return;
                        }
                        InitList(respondList);
                    }
                }
        );
    }

    /**
     * Sets the row layout, a vertical linear layout manager and the empty-view layout before
     * setData and create, which builds the list from these settings.
     */
    private void InitList(List<TContacts> respondList) {
        contactList.setRowItemResId(R.layout.row_my_contact_item);
        contactList.setLayOutManagetType(ReadyListView.ManagerType.LINEAR, 2, LinearLayout.VERTICAL, false);
        contactList.setEmptyViewRes(R.layout.rtl_empty_view);
        contactList.setData(respondList);
        contactList.create();
    }

    /**
     * Checks each contact from the extra in order and returns the name of the first
     * case-insensitive number match. mobileNumber must be non-null, or equalsIgnoreCase throws
     * NullPointerException. With no match the method returns a fixed fallback label.
     */
    public String getName(String mobileNumber) {
        for (TContacts item : contacts) {
            if (mobileNumber.equalsIgnoreCase(item.getS_mobile_number())) {
                return item.getS_name();
            }
        }
        return "لا يوجد";
    }
}
