/*
 * Runs a three-page tabbed home screen: a pager whose pages are a home view, a restaurant search
 * list and a profile. setupViews creates the icon and title lists, and then InitTabsLayout builds
 * the adapter, attaches the tab bar and opens page 0. Each later tab change goes through
 * switchContent, which sets the toolbar icons and the pager container's top margin before it moves
 * the pager. The map/list choice in mapVisible is shared by the two toggle handlers and
 * switchContent, so returning to page 0 restores the right tint and margin. The adapter records
 * each page fragment, so the search box and the toggles can reach those pages by position.
 */
package com.app.blashapp.modules.User.Home;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.blashapp.R;
import com.app.blashapp.Utils.NonSwipeableViewPager;
import com.app.blashapp.modules.User.Notification.NotificationActivity_;
import com.app.blashapp.modules.User.Profile.ProfileFragment;
import com.app.blashapp.modules.User.Profile.ProfileFragment_;
import com.app.blashapp.modules.User.Search.ResturantSearchFragment;
import com.app.blashapp.modules.User.Search.ResturantSearchFragment_;
import com.app.blashapp.modules.User.Toolbar.ToolBar;
import com.app.blashapp.modules.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_home)
public class HomeActivity extends BaseActivity {

    @ViewById(R.id.action_bar1)
    ToolBar toolbar;

    @ViewById(R.id.relativeHomePager)
    RelativeLayout homePagerLayout;

    @ViewById(R.id.tvTitle)
    TextView titleText;

    @ViewById(R.id.linear_map_list)
    LinearLayout mapListLayout;

    @ViewById(R.id.searchLinear)
    LinearLayout searchLayout;

    @ViewById(R.id.edtSearch)
    EditText searchEdit;

    @ViewById(R.id.pager)
    protected NonSwipeableViewPager viewPager;

    /**
     * Parallel lists indexed by tab position; the size of tabIcons also sets the adapter's page
     * count, so both must be filled before the adapter is attached.
     */
    List<Integer> tabIcons;
    List<String> tabTitles;


    @ViewById(R.id.tabs)
    protected TabLayout tabLayout;


    @ViewById(R.id.imgHomeList)
    ImageView homeListIcon;

    @ViewById(R.id.imgHomeMap)
    ImageView homeMapIcon;

    public ViewPagerAdapter mAdapter;

    @ViewById(R.id.imgNotification)
    ImageView notificationIcon;

    @ViewById(R.id.imgLogo)
    ImageView logoImage;

    @ViewById(R.id.imgSearch)
    ImageView searchIcon;

    @ViewById(R.id.imgSettings)
    ImageView settingsIcon;

    /**
     * Captured once in setupViews, then changed and reassigned whenever switchContent sets the
     * container's top margin.
     */
    RelativeLayout.LayoutParams contentLayoutParams;
    /**
     * True while the home page shows its map view and false while it shows its list; switchContent
     * reads it when returning to page 0.
     */
    boolean mapVisible;
    /**
     * Holds the last submitted search text, written just before the restaurant page is asked to
     * refresh.
     */
    public String s_key = "";


    /**
     * Needs tabTitles already created (setupViews does this), and recreates tabIcons itself. The
     * pager must have its adapter before the tab bar is linked, because setupWithViewPager creates
     * one tab per page and the loop then styles getTabAt(i).
     */
    private void InitTabsLayout() {

        tabIcons = new ArrayList<Integer>();

        tabIcons.add(R.drawable.tab_home_icon);
        tabIcons.add(R.drawable.tab_win_icon);
        tabIcons.add(R.drawable.tab_user_icon);


        tabTitles.add(getString(R.string.home));
        tabTitles.add(getString(R.string.resturants));
        tabTitles.add(getString(R.string.prof));

        InitViewPager();
        onCreateTabLayout();

        // switchContent(0) is called directly because only onTabSelected acts, and tab 0 may
        // already be selected after the tab bar is linked.
        switchContent(0);
        tabLayout.getTabAt(0).select();

    }

    private void InitViewPager() {

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // A limit of 4 is above the 3 pages, so every page is built and kept. getFragment can only
        // return a fragment once instantiateItem has shown it.
        viewPager.setOffscreenPageLimit(4);

    }

    private void onCreateTabLayout() {

        tabLayout.setupWithViewPager(viewPager);
        // Runs once per icon, which equals the page count, so getTabAt(i) exists; tabTitles must
        // have at least as many entries.
        for (int i = 0; i <= (tabIcons.size() - 1); i++) {

            // Inflated with no parent so the row can be handed to the tab as its custom view.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tab, null, false);

            ImageView icon = linearLayout.findViewById(R.id.image_icon);

            icon.setImageResource(tabIcons.get(i));


            TextView title = linearLayout.findViewById(R.id.tvTitle);

            title.setText(tabTitles.get(i));


            tabLayout.getTabAt(i).setCustomView(linearLayout);
        }


        // Only a change of selection switches pages; unselect and reselect do nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchContent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @AfterViews
    void setupViews() {

        // Taken before any margin change, so these params start as the layout's own.
        contentLayoutParams = (RelativeLayout.LayoutParams) homePagerLayout.getLayoutParams();

        // The home page starts in map mode, and the icon tints below are set to match.
        mapVisible = true;

        selectedHelper(homeMapIcon, true);
        selectedHelper(homeListIcon, false);

        tabIcons = new ArrayList<Integer>();
        tabTitles = new ArrayList<String>();

        tabLayout.setPadding(0, 0, 0, 0);

        InitTabsLayout();

        // The keyboard's search action goes through toggleSearch while the box is open, so it
        // takes the submit branch. Returning true consumes that action, and any other action
        // returns false so default handling still happens.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toggleSearch();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * mutate() gives the icon its own drawable state, so tinting one icon leaves other users of
     * the same drawable resource unchanged. Selected icons are tinted white and the others
     * colorPrimary, and the view's selected flag is set to match.
     */
    private void selectedHelper(ImageView icon, boolean selected) {

        if (selected) {
            DrawableCompat.setTint(
                    icon.getDrawable().mutate(),
                    getResources().getColor(R.color.white)
            );
        } else {
            DrawableCompat.setTint(
                    icon.getDrawable().mutate(),
                    getResources().getColor(R.color.colorPrimary)
            );
        }

        icon.setSelected(selected);
    }

    @Click(R.id.imgNotification)
    void openNotifications() {

        NotificationActivity_.intent(this).start();
    }


    /**
     * Acts as a two-state toggle on the search bar. GONE opens the box, hides the title, focuses
     * the field and shows the keyboard. VISIBLE submits the text and closes the box. INVISIBLE
     * does nothing.
     */
    @Click(R.id.imgSearch)
    void toggleSearch() {

        if (searchLayout.getVisibility() == View.GONE) {

            searchLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);

            searchEdit.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so it shows the keyboard only if
            // the keyboard is hidden when the box opens.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            if (searchLayout.getVisibility() == View.VISIBLE) {
                // getFragment(1) is null until the restaurant page has been shown, so this cast
                // and call need that page to exist. The query is stored before the refresh is
                // triggered.
                s_key = searchEdit.getText().toString();
                ((ResturantSearchFragment) mAdapter.getFragment(1)).rlv_restaurant_item.onRefresh();
                hideKeyboard(this);
                // Hiding the box again means the next tap on the search icon takes the open
                // branch.
                searchLayout.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * Switches the home page to its list view by hiding relativeHome and showing rlv_home_item. An
     * exception from the fragment lookup, such as a null page 0, is swallowed, so the icon tints
     * and mapVisible still change.
     */
    @Click(R.id.imgHomeList)
    public void imgHomeList() {

        try {
            ((HomeFragment) mAdapter.getFragment(0)).relativeHome.setVisibility(View.GONE);
            ((HomeFragment) mAdapter.getFragment(0)).rlv_home_item.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
        }
        selectedHelper(homeMapIcon, false);
        selectedHelper(homeListIcon, true);

        // This only clears the flag; switchContent applies the matching margin the next time page
        // 0 is shown.
        if (mapVisible) {
            mapVisible = false;
        }


    }

    /**
     * Reverses imgHomeList: it sets the map flag, shows relativeHome, hides the list and swaps the
     * tints back.
     */
    @Click(R.id.imgHomeMap)
    public void imgHomeMap() {
        if (!mapVisible) {
            mapVisible = true;
        }

        ((HomeFragment) mAdapter.getFragment(0)).relativeHome.setVisibility(View.VISIBLE);
        ((HomeFragment) mAdapter.getFragment(0)).rlv_home_item.setVisibility(View.GONE);

        selectedHelper(homeMapIcon, true);
        selectedHelper(homeListIcon, false);


    }

    /**
     * Stays true for two seconds after the first back press; during that window the next press
     * exits.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {

        if (exitPending) {
            super.onBackPressed();

        } else {

            // first press returns to the home tab; a second press within 2 seconds exits
            switchContent(0);
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // The Handler runs the reset after 2000 ms. For example, with a first press at 0 s, a
            // press at 1.5 s exits, but a press at 2.5 s sees the flag cleared and repeats the
            // first-press path.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);

        }

    }

    /**
     * Sets the toolbar for the given page and then moves the pager without animation. An index
     * outside 0–2 skips the toolbar changes but still reaches setCurrentItem. Exceptions are
     * printed, not rethrown.
     */
    public void switchContent(int tabIndex) {

        try {

            if (tabIndex == 0) {

                toolbar.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                settingsIcon.setVisibility(View.GONE);
                logoImage.setVisibility(View.VISIBLE);
                notificationIcon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                searchIcon.setVisibility(View.GONE);
                mapListLayout.setVisibility(View.VISIBLE);

                // Map mode uses no top margin. List mode uses -30 pixels (setMargins takes
                // pixels), which pulls the pager container 30 pixels up under the toolbar.
                if (mapVisible) {

                    contentLayoutParams.setMargins(0, 0, 0, 0);
                    homePagerLayout.setLayoutParams(contentLayoutParams);

                    selectedHelper(homeMapIcon, true);
                    selectedHelper(homeListIcon, false);

                } else {

                    contentLayoutParams.setMargins(0, -30, 0, 0);
                    homePagerLayout.setLayoutParams(contentLayoutParams);

                    selectedHelper(homeMapIcon, false);
                    selectedHelper(homeListIcon, true);

                }

            } else if (tabIndex == 1) {


                // The restaurant page shows a text title and the search icon in place of the logo,
                // notifications and map/list toggle.
                titleText.setText(getString(R.string.restaurants_st));
                titleText.setVisibility(View.VISIBLE);

                contentLayoutParams.setMargins(0, 0, 0, 0);
                homePagerLayout.setLayoutParams(contentLayoutParams);

                toolbar.setVisibility(View.VISIBLE);
                settingsIcon.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);

                logoImage.setVisibility(View.GONE);
                notificationIcon.setVisibility(View.GONE);
                mapListLayout.setVisibility(View.GONE);

            } else if (tabIndex == 2) {

                // The profile page hides the whole toolbar, so icons not changed here keep their
                // earlier state until another tab resets them.
                contentLayoutParams.setMargins(0, 0, 0, 0);
                homePagerLayout.setLayoutParams(contentLayoutParams);

                logoImage.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);

            }


            // false skips the smooth-scroll animation.
            viewPager.setCurrentItem(tabIndex, false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Keeps a reference to each page fragment as it is shown, whether getItem built it or it was
     * restored with the activity, so the activity can reach the fragments by position.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        /**
         * Each stays null until its page is built or restored and passes through instantiateItem.
         */
        public HomeFragment homeFragment = null;
        public ProfileFragment profileFragment = null;
        public ResturantSearchFragment resturantSearchFragment = null;

        @Override
        public int getCount() {
            // Gives three pages, since tabIcons holds three icons.
            return tabIcons.size();
        }

        /**
         * Returns the fragment last shown for a position, or null if it has not been shown yet.
         * Indexes outside 0–2 fall back to the home fragment.
         */
        public Fragment getFragment(int position) {

            if (position == 0) {
                return homeFragment;
            } else if (position == 1) {
                return resturantSearchFragment;
            } else if (position == 2) {
                return profileFragment;
            } else {
                return this.homeFragment;
            }
        }

        /**
         * Builds a new page and records it. A position above 2 returns a home fragment that is not
         * recorded.
         */
        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                return homeFragment = HomeFragment_.builder().build();
            } else if (position == 1) {
                return resturantSearchFragment = ResturantSearchFragment_.builder().build();
            } else if (position == 2) {
                return profileFragment = ProfileFragment_.builder().build();
            } else {
                return HomeFragment_.builder().build();
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a fragment restored from saved state or the result of getItem.
            // Positions 0–2 are cast to their expected page types and recorded; any other position
            // is returned without being recorded.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                homeFragment = (HomeFragment) fragment;
            } else if (position == 1) {
                resturantSearchFragment = (ResturantSearchFragment) fragment;
            } else if (position == 2) {
                profileFragment = (ProfileFragment) fragment;
            }
            return fragment;
        }
    }


}
