/*
 * Shows another user's profile: name, phone, avatar and three tabs for fans, friends and won
 * items, each tab with a count. After the views are bound, initData asks the server for the user
 * by the id passed in. A successful reply replaces tUser and only then builds the tabs, fills the
 * header and loads the avatar. tUser is shared state: the tab labels read its counts and the pager
 * adapter reads its id to build each page. Tab selection and the pager are kept in step through
 * switchContent.
 */
package com.app.blashapp.modules.User.Friend;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.blashapp.R;
import com.app.blashapp.Utils.NonSwipeableViewPager;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Profile.Contact.ContactFragment;
import com.app.blashapp.modules.User.Profile.Contact.ContactFragment_;
import com.app.blashapp.modules.User.Profile.Data.ToolbarProfileData;
import com.app.blashapp.modules.User.Profile.Fan.FanFragment;
import com.app.blashapp.modules.User.Profile.Fan.FanFragment_;
import com.app.blashapp.modules.User.Profile.Won.WonFragment;
import com.app.blashapp.modules.User.Profile.Won.WonFragment_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.google.android.material.tabs.TabLayout;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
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

@EActivity(R.layout.activity_friend_profile)
public class FriendProfileActivity extends BaseActivity {
    private static final int WRITE_READ_CONTACT = 21;
    /**
     * Passed in by the caller; only its id is needed at first, and handelUser replaces it with the
     * copy the server returns.
     */
    @Extra
    public TUser tUser;
    @ViewById(R.id.tv_phone)
    protected TextView phoneText;
    @ViewById(R.id.tv_username)
    protected TextView usernameText;

    @ViewById(R.id.progres_view)
    ProgressBar progressBar;
    @ViewById(R.id.iv_avatar)
    SelectableRoundedImageView avatarImage;
    /**
     * Recreated each time the tabs are built.
     */
    public ViewPagerAdapter mAdapter;

    @ViewById (R.id.pager)
    protected NonSwipeableViewPager viewPager;

    @ViewById (R.id.tabs)
    protected TabLayout tabLayout;

    /**
     * One entry per tab, in page order: 0 fans, 1 friends, 2 won, matching the adapter's getItem
     * positions.
     */
    ArrayList<ToolbarProfileData> tabData = new ArrayList<>();

    /**
     * Shows the progress bar while the loader works and hides it on failure, cancel or completion.
     * A completed load with no bitmap falls back to the default avatar.
     */
    private void BindImageUser(String path, final SelectableRoundedImageView bind, final ProgressBar progres_view) {
        MainApplication.mImageLoader.displayImage(path, bind, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progres_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                progres_view.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {

                progres_view.setVisibility(View.GONE);
                if (loadedImage == null) {
                    bind.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bind.setImageResource(R.drawable.ic_menu_user_avatar);
                } else {
                    bind.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bind.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progres_view.setVisibility(View.GONE);
            }
        });
    }

    private void InitTabsLayout() {
        // Clearing first keeps a repeated build from adding tabs twice.
        tabData.clear();
        // Counts become label text by string concatenation, so 12 fans gives "12".
        tabData.add(new ToolbarProfileData(getString(R.string.fan_of), "" + tUser.getI_fans()));
        tabData.add(new ToolbarProfileData(getString(R.string.friends), "" + tUser.getI_friends()));
        tabData.add(new ToolbarProfileData(getString(R.string.won), "" + tUser.getI_wons()));
        // The adapter must exist before setupWithViewPager, which creates one tab per page.
        // onCreateTabLayout must follow it because it fetches those tabs by index.
        InitViewPager();
        tabLayout.setupWithViewPager(viewPager);
        onCreateTabLayout();
        switchContent(0);
        // Selecting tab 0 after moving the pager keeps the highlighted tab and the shown page in
        // step.
        tabLayout.getTabAt(0).select();
    }

    private void InitViewPager() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
    }

    private void handelUser(TUser mUser)
    {
        // tUser is replaced before the tabs are built because both the labels and the pages read
        // it.
        tUser = mUser;
        tabLayout.setPadding(0, 0, 0, 0);
        InitTabsLayout();
        // Set User Infomation
        usernameText.setText(mUser.getS_name());
        phoneText.setText(mUser.getS_mobile_number());
        BindImageUser(mUser.getS_avatar(), avatarImage, progressBar);
    }

    private void onCreateTabLayout() {
        // Each tab gets an inflated view holding its title and count from tabData, in the same
        // order as the pages.
        for (int index = 0; index <= tabData.size() - 1; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            View view = LayoutInflater.from(this).inflate(R.layout.item_profile_tab, null, false);
            TextView title = view.findViewById(R.id.tvTitle);
            title.setText(tabData.get(index).getTitle());
            TextView count = view.findViewById(R.id.tvCount);
            count.setText(tabData.get(index).getCount());
            tab.setCustomView(view);
        }
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps straight to the page, without a scroll animation.
                switchContent(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
    }

    private void refreshUser ()
    {
        Map<String, Object> params = new HashMap<>();
        // The request is keyed by the id of the user passed in.
        params.put("user_id", tUser.getPk_i_id());
        RetrofitHelper.getService(UserController.class)
                .getUserById(MainApplication.baseActivity.getSpiceManager(), params, new MyRequestListener<BaseResponse<TUser>>() {
                    @Override
                    public void onRequestSuccess(BaseResponse<TUser> result) {
                        List<TUser> users = result.getObjects();
                        // The progress indicator is hidden before any check, so it goes away even
                        // when the reply is rejected or empty.
                        hideProgress();
                        StatusResponse status = result.mResponseStatus;
                        // With no status nothing happens, and a false status shows the server's
                        // message. An empty user list is ignored; otherwise the first user is
                        // shown.
                        if (status == null) {
                            return;
                        } else {
                            if (!status.getStatus()) {
                                MainApplication.Toast(result.mResponseStatus.getMessage(), 1);
                                return;
                            } else {
                                if (users == null || users.size() == 0)
                                    return;
                                TUser mUser = users.get(0);
                                handelUser(mUser);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(SpiceException arg0) {
                     }

                    @Override
                    public void onRequestComplete() {
                    }
                });
    }

	@AfterViews
	void initData() {
        refreshUser();
	}

    @Click(R.id.imgBack)
    void onBackClicked () {
        finish();
    }

    public void switchContent(int id) {
        try {
            // Any exception from the pager is printed and swallowed, so a bad index or an unbound
            // pager leaves the page unchanged.
            viewPager.setCurrentItem(id, false);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the page fragments, each given the profile user's id, and keeps the last one built
     * for each position so getFragment can return it.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public FanFragment fanFragment = null;
        public ContactFragment contactFragment = null;
        public WonFragment wonFragment = null;

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabData.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives fans, 1 contacts for the friends tab and 2 won items; any other
            // position gets a fan page with no id set.
            if (position == 0)
            {
                fanFragment = FanFragment_.builder().mid(tUser.getPk_i_id()).build();
                return fanFragment;
            }
            else if(position == 1) {
                contactFragment = ContactFragment_.builder().mid(tUser.getPk_i_id()).build();
                return contactFragment;
            }
            else if(position == 2) {
                wonFragment = WonFragment_.builder().mid(tUser.getPk_i_id()).build();
                return wonFragment;
            }
            else {
                return FanFragment_.builder().build();
            }
        }

        /**
         * Returns the last fragment built for that position, or null if getItem has not yet run
         * for it; positions above 2 fall back to the fan page.
         */
        public Fragment getFragment(int position) {
            if (position == 0)
            {
                return fanFragment;
            }
            else if(position == 1) {
                return contactFragment;
            }
            else if(position == 2) {
                return wonFragment;
            }
            else {
                return fanFragment;
            }
        }
    }
}
