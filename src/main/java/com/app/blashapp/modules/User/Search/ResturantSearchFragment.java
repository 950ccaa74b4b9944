/*
 * Restaurant search screen. After the views are bound, setupRestaurantList configures a paged list
 * and installs a request handler that fetches companies page by page, using the search key taken
 * from HomeActivity. getSpicificData unpacks each response and returns that page's rows to the
 * list. On the first page it also fills the advertisement slider from the returned ads or hides
 * the slider. advertisementList is the state shared between that handler and the slider adapters,
 * and auto-scroll follows the fragment's pause and resume.
 */
package com.app.blashapp.modules.User.Search;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.blashapp.R;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.ContentController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TAdvertisment;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Home.HomeActivity;
import com.app.blashapp.modules.base.BaseFragment;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.newline.recycleview.ReadyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_user_resturant_serach)
public class ResturantSearchFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    @ViewById(R.id.viewPager)
    public LoopingViewPager viewPager;

    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private boolean mShowingFragments = false;
    private ShadowTransformer mFragmentCardShadowTransformer;
    public int size;
    public ViewPagerAdapter mAdapter;


    @ViewById(R.id.rlv_restaurant_item)
    public WebRecyclerView rlv_restaurant_item;
    public static Timer timer = new Timer();

    /**
     * Builds a fresh slider adapter over the current advertisementList on every call, so it must
     * run after that list has been replaced with the new ads.
     */
    final void InitViewPager() {
        com.app.blashapp.modules.User.Search.ViewPagerAdapter viewPagerAdapter = new com.app.blashapp.modules.User.Search.ViewPagerAdapter(
                getContext(), advertisementList, true
        );
        viewPager.setAdapter(viewPagerAdapter);
    }
    /**
     * Multiplies by the screen density; for example, 8 dp at a density of 2.0 gives 16.0 pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    @AfterViews
    void setupRestaurantList() {
        rlv_restaurant_item.setRowItemResId(R.layout.row_resutarant_item);
        rlv_restaurant_item.setEmptyViewRes(R.layout.rtl_empty_view);
        rlv_restaurant_item.setMaxForPage(MainApplication.PAGE_SIZE);
        rlv_restaurant_item.setIsNetworkFirst(true);
        rlv_restaurant_item.setLayOutManagetType(ReadyListView.ManagerType.LINEAR, 2, LinearLayout.VERTICAL, false);
        initResturants();
        rlv_restaurant_item.start();

    }

    public void initResturants() {
        rlv_restaurant_item.setRequestHandler(rlv_restaurant_item.new Listener() {
            @Override
            public void executeRequest(int page, int pageCount) {
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("i_page_number", page);
                param.put("i_page_count", pageCount);
                param.put("company_id", "");
                // The cast requires the fragment to be attached to a HomeActivity; any other host
                // throws ClassCastException.
                param.put("s_key", ((HomeActivity) getContext()).s_key);
                // Passing this listener as the callback ties the response back to this handler's
                // getSpicificData.
                RetrofitHelper.getService(ContentController.class).getCompanies(MainApplication.baseActivity.getSpiceManager(), param, this);
            }

            @Override
            public List getSpicificData(Object entity) {
                if (entity != null) {
                    BaseResponse baseResponse = (BaseResponse) entity;
                    if (baseResponse != null && baseResponse.mResponseStatus != null) {
                        // A disabled account or a token error yields null rows and leaves the ad
                        // slider untouched.
                        if (MainApplication.chickIsDisabledOrTokenError(baseResponse.mResponseStatus))//check token
                            return null;

                        List result = baseResponse.getObjects();
                        // Only a first-page response, while the page is shown, updates the ads.
                        // Every page returns its rows; a missing response or status gives null.
                        if (baseResponse.mPagination.i_current_page == 1 && viewPager != null)//load first page only
                        {

                            // A non-empty ad list replaces advertisementList and rebuilds the
                            // slider, while a missing or empty one hides the slider.
                            if (baseResponse.gettAdsList() != null && baseResponse.gettAdsList().size() > 0) {
                                advertisementList = (ArrayList<TAdvertisment>) baseResponse.gettAdsList();
                                InitViewPager();
                                return result;
                            } else if (baseResponse.gettAdsList() == null || baseResponse.gettAdsList().size() == 0) {
                                viewPager.setVisibility(View.GONE);
                                return result;

                            }
                        }
                        return result;

                    }
                }
                return null;
            }

            @Override
            public void onRequestSuccess(Object data) {
                super.onRequestSuccess(data);
            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mCardShadowTransformer.enableScaling(isChecked);
    }

    /**
     * Pager that gives each page a SliderFragment built with the ad at that position as its
     * argument.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            // Reports a fixed three pages, so getItem reads advertisementList positions 0 to 2.
            return 3;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            return SliderFragment_.builder().tAdvertisment(advertisementList.get(position)).build();
        }

    }

    @Override
    public void onPause() {
        // Auto-scroll is paused before the fragment pauses and resumed only after it resumes, so
        // the slider does not advance while the screen is in the background.
        viewPager.pauseAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewPager.resumeAutoScroll();
    }

    /**
     * Replaced as a whole by the first-page response handler, after which InitViewPager builds a
     * new slider adapter over it.
     */
    ArrayList<TAdvertisment> advertisementList = new ArrayList<>();
}
