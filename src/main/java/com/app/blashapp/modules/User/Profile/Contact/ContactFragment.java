/*
 * Shows a paged list of one user's friends inside the contact layout. Once the views are bound,
 * initViews sets up the WebRecyclerView with a row layout, an empty view and a page size, and
 * installs a listener that posts a friends-list request for each page. It then starts loading, and
 * each response becomes rows by taking its range list.
 */
package com.app.blashapp.modules.User.Profile.Contact;

import com.app.blashapp.R;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_user_contact)
public class ContactFragment extends BaseFragment {

    /**
     * Filled from the "mid" fragment argument when present. Otherwise it stays 0 and is sent as
     * user_id unchanged.
     */
    @FragmentArg
    int userId = 0;

    @ViewById(R.id.rlv_contact_item)
    WebRecyclerView contactList;

    @AfterViews
    void initViews() {
        InitFriendsList();
    }

    private void InitFriendsList(){
        contactList.setRowItemResId(R.layout.row_contact_item);
        contactList.setEmptyViewRes(R.layout.rtl_empty_view);
        contactList.setMaxForPage(MainApplication.PAGE_SIZE);
        // Network-first loading is set. fetchDatabasePage below returns null, so no stored page is
        // offered.
        contactList.setIsNetworkFirst(true);
        // The listener is an inner class of this WebRecyclerView instance, which is why it is
        // created through contactList.new.
        contactList.setRequestHandler(contactList.new Listener() {
            @Override
            public void executeRequest(int page, int perPage) {
                // Page number and page size are sent as strings, while user_id is sent as an int.
                // For example, page 2 with perPage 20 sends i_page_number "2" and i_page_count
                // "20".
                Map map = new HashMap();
                map.put("i_page_number", page + "");
                map.put("i_page_count", perPage + "");
                map.put("user_id", userId);

                UserController service = RetrofitHelper.getService(UserController.class);
                // The listener itself is passed as the callback, so getSpicificData and
                // onRequestSuccess handle this call's result.
                service.GetFriendsList(MainApplication.baseActivity.getSpiceManager(), map, this);
            }

            @Override
            public List getSpicificData(Object o) {
                // Only a non-null BaseResponse supplies rows, and those rows are its range list.
                BaseResponse response = (BaseResponse) o;
                if (response != null) {
                    return response.getRange();
                }
                else {
                    MainApplication.baseActivity.getSpiceManager().putInCache("companies", o);
                }
                return null;
            }

            @Override
            public void onRequestSuccess(Object o) {
                super.onRequestSuccess(o);
            }

            @Override
            public List fetchDatabasePage(int i, int i1) {
                return null;
            }
        });
        // Called last, after the layout settings and the request handler are in place.
        contactList.start();
    }
}
