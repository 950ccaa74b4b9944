/*
 * Shows a paged list of the won items for one user in a WebRecyclerView. setupViews runs once the
 * views are bound, and it calls InitWonsList. That method sets the row layout, the empty view and
 * the page size, then installs a listener and starts the recycler. For each page, the listener's
 * executeRequest sends the page number, the page size and userId to UserController.GetWonsList.
 * getSpicificData then takes the row list out of the BaseResponse, and no pages come from a local
 * database.
 */
package com.app.blashapp.modules.User.Profile.Won;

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

@EFragment(R.layout.fragment_user_won)
public class WonFragment extends BaseFragment {
    @ViewById(R.id.rlv_won_item)
    WebRecyclerView wonRecycler;
    /**
     * Filled from the fragment arguments under the key "mid" by WonFragment_; when that key is
     * absent it stays 0 and user_id 0 is sent.
     */
    @FragmentArg
    int userId = 0;

    private void InitWonsList() {
        wonRecycler.setRowItemResId(R.layout.row_won_item);
        wonRecycler.setEmptyViewRes(R.layout.rtl_empty_view);
        wonRecycler.setMaxForPage(MainApplication.PAGE_SIZE);
        wonRecycler.setIsNetworkFirst(true);

        // Created with wonRecycler.new, so the listener is an inner instance bound to this
        // particular recycler.
        wonRecycler.setRequestHandler(wonRecycler.new Listener() {
            @Override
            public void onRequestSuccess(Object response) {
                super.onRequestSuccess(response);
            }

            @Override
            public List getSpicificData(Object response) {
                if (response != null) {
                    // The returned range becomes the page's rows; row_won_item.bindViews casts
                    // each item to TUser.
                    return ((BaseResponse) response).getRange();
                } else {
                    MainApplication.baseActivity.getSpiceManager().putInCache("InitFriendsList", response);
                    return null;
                }
            }

            @Override
            public List fetchDatabasePage(int requestedPage, int i_count) {
                // Returning null means pages are never read from a local database.
                return null;
            }

            @Override
            public void executeRequest(int i_page_number, int i_page_count) {
                Map param = new HashMap<>();
                // Paging values go as strings, while user_id goes into the raw Map as a boxed int.
                param.put("i_page_number", i_page_number + "");
                param.put("i_page_count", i_page_count + "");
                param.put("user_id", userId);
                RetrofitHelper.getService(UserController.class).GetWonsList(MainApplication.baseActivity.getSpiceManager(), param, this);
            }
        });
        // Called last, once the layout, page size and request handler are all set.
        wonRecycler.start();
    }

    @AfterViews
    void setupViews() {
        InitWonsList();
    }
}
