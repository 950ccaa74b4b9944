/*
 * Shows one company's page: its header details plus a paged list of its coupons. setupViews hides
 * the content behind a progress bar, inflates the header, starts the coupon list and requests the
 * company by id. The company reply sets companyReady and each valid coupon page sets couponsReady.
 * checkBothReady swaps the progress bar for the content only once both flags are set, in either
 * order. The company passed in as an extra supplies the id for both requests and is replaced by
 * the server copy when that arrives.
 */
package com.app.blashapp.modules.User.Restaurant;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.blashapp.R;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.CouponController;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.newline.recycleview.ReadyListView;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_restaurant)
public class RestaurantActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener {

    @ViewById(R.id.rlv_items)
    WebRecyclerView itemsList;

    /**
     * Required. When it is missing, setupViews shows a message and leaves the screen.
     */
    @Extra("tCompanies")
    TUser company;

    @ViewById(R.id.progress_res_view)
    ProgressBar progressBar;

    @ViewById(R.id.resturant_view)
    LinearLayout restaurantView;

    /**
     * The company as returned by the server, used to fill in the header.
     */
    TUser loadedCompany;
    boolean companyReady;
    boolean couponsReady;

    //methode pour revenir a l'ecran precedent avec RESULT_OK
    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK with an empty Intent, whatever has or has not loaded.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    /**
     * hides progress and shows the view once company & coupons are loaded
     * **/
    final void checkBothReady() {
        if(companyReady && couponsReady) {
            progressBar.setVisibility(View.GONE);
            restaurantView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflated in setupViews before initRecycle, because the list adds it as its header and
     * initCompany fills it in later.
     */
    resturant_header header;
    private void initCompany(){
        header.setHeader(loadedCompany,getStatusBarHeight());

        companyReady = true;
        checkBothReady();
    }

    private void initRecycle() {
        itemsList.setRowItemResId(R.layout.row_new_client_home_item);
        itemsList.setEmptyViewRes(R.layout.rtl_empty_view);
        itemsList.setMaxForPage(MainApplication.PAGE_SIZE);
        itemsList.addHeader(header);
        itemsList.setIsNetworkFirst(true);
        itemsList.setLayOutManagetType(ReadyListView.ManagerType.LINEAR, 2, LinearLayout.VERTICAL, false);
        // Each page request asks for this company's coupons with status 1, leaving the coupon and
        // worker ids empty. It uses the list's page number and a page size of
        // MainApplication.PAGE_SIZE.
        itemsList.setRequestHandler(itemsList.new Listener() {
            @Override
            public void executeRequest(int requestPageNumber, int myMaxForPage) {
                Map<String, Object> map = new HashMap<>();
                map.put("i_page_number", requestPageNumber);
                map.put("i_page_count", myMaxForPage);
                map.put("i_coupon_id","");
                map.put("i_status",1);
                map.put("i_company_id",company.getPk_i_id());
                map.put("i_worker_id", "");

                RetrofitHelper.getService(CouponController.class).getCouponsNew(
                        MainApplication.baseActivity.getSpiceManager(),
                        map,
                        this);
            }

            @Override
            public List getSpicificData(Object myResponse) {
                BaseResponse response = (BaseResponse) myResponse;

                // A missing response or status yields no rows and leaves couponsReady unset.
                if (response == null || response.mResponseStatus == null)
                    return null;

                // Responses that report a disabled account or a token error also yield no rows and
                // leave couponsReady unset.
                if (MainApplication.chickIsDisabledOrTokenError(response.mResponseStatus))
                    return null;

                // This is set on every valid page, not only the first. Calling checkBothReady
                // again has no further effect, since it only hides and shows the same views.
                couponsReady = true;
                checkBothReady();
                return response.getRange();
            }

            @Override
            public void onRequestComplete() {
                super.onRequestComplete();
                itemsList.hidePageLoadProgress();
            }

            @Override
            public void onRequestSuccess(Object result) {
                super.onRequestSuccess(result);
            }
        });
        itemsList.start();
    }

    @AfterViews
    void setupViews(){
        restaurantView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Without a company there is no id for either request, so the screen exits before any
        // loading starts.
        if(company == null){
            MainApplication.Toast(getString(R.string.no_details), new Runnable() {
                @Override
                public void run() {
                    // Calls the parent onBackPressed directly, which skips this class's override
                    // that sets RESULT_OK.
                    RestaurantActivity.super.onBackPressed();
                }
            }, 1);
            return;
        }

        header = (resturant_header) getLayoutInflater().inflate(R.layout.header_resturant, null);

        initRecycle();

        getCompany();

    }

//    get company data from The web
    public void getCompany() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("i_company_id", "" + company.getPk_i_id());

        RetrofitHelper.getService(UserController.class).getCompanyById(
                getSpiceManager(),
                map,
                new MyRequestListener<BaseResponse<TUser>>() {
                    @Override
                    public void onRequestComplete() {
                        hideProgress();
                    }

                    @Override
                    public void onRequestFailure(SpiceException e) {
                        hideProgress();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse<TUser> mCompanyBaseResponse) {
                        hideProgress();

                        // A null status returns without a message, and the progress bar stays
                        // because companyReady is never set.
                        if (mCompanyBaseResponse.mResponseStatus == null)
                            return;

                        // A false status shows the server's message and then closes the screen.
                        if (!mCompanyBaseResponse.mResponseStatus.getStatus()) {
                            MainApplication.Toast(mCompanyBaseResponse.mResponseStatus.getMessage(), new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1);

                            return;
                        }

                        // Replacing company means that later coupon page requests read the id from
                        // the server copy.
                        company = mCompanyBaseResponse.getObjects().get(0);

                        loadedCompany = mCompanyBaseResponse.getObjects().get(0);
                        initCompany();
                    }
                }
        );
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
}
