/*
 * Shows a paged list of what a user is a fan of, reusing the contact layout and list id with fan
 * rows. initViews configures the list, installs a listener that posts the fan-of request for each
 * page and turns each response into its range list, then starts loading. The list view is held in
 * a static field so that row_fan_item can refresh the displayed list after a follow change.
 */
package com.app.blashapp.modules.User.Profile.Fan;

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
public class FanFragment extends BaseFragment {

    /**
     * Filled from the "mid" argument when present; otherwise it stays 0.
     */
    @FragmentArg
    int userId = 0;

    /**
     * Because it is static, it points at the most recently bound fan list across instances and is
     * set to null when a view is destroyed. Readers elsewhere therefore check for null.
     */
    @ViewById(R.id.rlv_contact_item)
    public static
    WebRecyclerView rlv_fan_of_item;

    @AfterViews
    void initViews() {
        InitFansOfList();
    }

    private void InitFansOfList(){
        rlv_fan_of_item.setRowItemResId(R.layout.row_fan_item);
        rlv_fan_of_item.setEmptyViewRes(R.layout.rtl_empty_view);
        rlv_fan_of_item.setMaxForPage(MainApplication.PAGE_SIZE);
        rlv_fan_of_item.setIsNetworkFirst(true);
        rlv_fan_of_item.setRequestHandler(rlv_fan_of_item.new Listener() {
            @Override
            public void executeRequest(int page, int perPage) {
                // Uses the same paging keys as the friends list. For example, page 1 sends
                // i_page_number "1" and i_page_count equal to perPage as a string.
                Map map = new HashMap();
                map.put("i_page_number", page + "");
                map.put("i_page_count", perPage + "");
                map.put("user_id", userId);

                UserController service = RetrofitHelper.getService(UserController.class);
                // Results come back to this listener, which maps them to rows through
                // getSpicificData.
                service.GetFanOf(MainApplication.baseActivity.getSpiceManager(), map, this);
            }

            @Override
            public List getSpicificData(Object o) {
                // A non-null response supplies its range list as the page rows.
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
                // No stored page is offered, so loading relies on the request above.
                return null;
            }
        });
        rlv_fan_of_item.start();
    }

}
