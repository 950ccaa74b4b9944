/*
 * Covers the Restaurants and Profile tabs of the signed-in home screen and the screens they open:
 * the restaurant list with paging, search and follow, the restaurant page, the profile's lists, a
 * friend's profile and contact matching. Every test signs in as SARA through home(). Lists are
 * ReadyListView wrappers whose first child is the RecyclerView, and rows are read through their
 * bound texts. Checks also use dialogs and the request strings recorded by backend; counting "GET
 * /companies/list" shows how many pages were fetched. PhoneBook is registered under the contacts
 * authority, so the app's phone-book query gets its two fixed entries.
 */
package com.app.blashapp;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.modules.User.Coupon.CouponActivity;
import com.app.blashapp.modules.User.Friend.FriendProfileActivity;
import com.app.blashapp.modules.User.Home.HomeActivity;
import com.app.blashapp.modules.User.Profile.MyContact.MyContactActivity;
import com.app.blashapp.modules.User.Profile.ProfileFragment;
import com.app.blashapp.modules.User.Restaurant.RestaurantActivity;
import com.app.blashapp.modules.User.Restaurant.RestaurantActivity_;
import com.app.blashapp.modules.User.Search.ResturantSearchFragment;
import com.app.blashapp.modules.User.Settings.SettingsActivity;
import com.google.android.material.tabs.TabLayout;
import com.newline.recycleview.ReadyListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RestaurantsAndPeopleTest extends AppTest {

    private HomeActivity home() throws Exception {
        signIn(openSignIn(), SARA);
        return waitFor(HomeActivity.class);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the rows attached to the RecyclerView, so rows scrolled out of view are missing,
     * and rows without the view id are skipped.
     */
    private List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(id);
            if (row != null) texts.add(((TextView) row).getText().toString());
        }
        return texts;
    }

    private RecyclerView rows(ReadyListView list) {
        return (RecyclerView) list.getChildAt(0);
    }

    /**
     * Counts every company-list request so far; the paging check compares it before and after a
     * refresh.
     */
    private long companyPages() {
        return backend.requests.stream().filter("GET /companies/list"::equals).count();
    }

    @Test
    public void theRestaurantsTabShowsTheAdsAndTheCompaniesWhichTheSearchFiltersAndFollowToggles() throws Exception {
        HomeActivity home = home();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        ResturantSearchFragment restaurants = (ResturantSearchFragment) home.mAdapter.getFragment(1);
        RecyclerView list = rows(restaurants.rlv_restaurant_item);
        run.settle(() -> list.getChildCount() == 3, 5000);
        assertEquals(List.of("Burger House", "Pizza Corner", "Sweet Dates Cafe"), rowTexts(list, R.id.tvRestaurant));
        ViewPager ads = restaurants.viewPager;
        // The ad slider above the list holds two pages.
        assertEquals(2, ads.getAdapter().getCount());
        // In pages of two, the third restaurant comes with the second page.
        long pages = companyPages();
        restaurants.rlv_restaurant_item.setMaxForPage(2);
        restaurants.rlv_restaurant_item.onRefresh();
        run.settle(() -> companyPages() == pages + 2 && restaurants.rlv_restaurant_item.getCycleAdapter().getItemCount() == 3, 5000);
        assertEquals(3, restaurants.rlv_restaurant_item.getCycleAdapter().getItemCount());

        click(home, R.id.imgSearch);
        ((EditText) home.findViewById(R.id.edtSearch)).setText("pizza");
        click(home, R.id.imgSearch);
        run.settle(() -> list.getChildCount() == 1, 5000);
        assertEquals(List.of("Pizza Corner"), rowTexts(list, R.id.tvRestaurant));

        // The row's label starts at Follow and turns to Unfollow after the follow request is
        // answered.
        TextView follow = list.getChildAt(0).findViewById(R.id.tvFollow);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        run.settle(() -> follow.getText().toString().equals("Unfollow"), 5000);
        assertEquals("Unfollow", follow.getText().toString());

        // Tapping the row opens that restaurant's page, which must then show Pizza Corner.
        list.getChildAt(0).findViewById(R.id.rowItem).performClick();
        RestaurantActivity page = waitFor(RestaurantActivity.class);
        run.settle(() -> texts(page).contains("Pizza Corner"), 5000);
    }

    @Test
    public void theRestaurantPageShowsItsHeaderAndCouponsAndUnfollowCountsDown() throws Exception {
        home();
        // The page loads the company's details from the backend by the id given in the tCompanies
        // extra; the header should then read Burger House.
        RestaurantActivity page = (RestaurantActivity) run.start(new Intent(MainApplication.sContext, RestaurantActivity_.class)
                .putExtra("tCompanies", new TUser(101)));
        // resturant_view turns visible once the details have loaded.
        run.settle(() -> page.findViewById(R.id.resturant_view).getVisibility() == View.VISIBLE, 5000);
        View root = page.getWindow().getDecorView();
        assertEquals("Burger House", text(root, R.id.tvName));
        assertEquals("Grilled burgers and fries since 2010.", text(root, R.id.tvUsername));
        assertEquals("2", text(root, R.id.tvFollowers));
        assertEquals("2", text(root, R.id.tvBranches));
        assertTrue(root.findViewById(R.id.slider).isShown());
        // SARA already follows this company, so the click unfollows it: the follower count drops
        // from 2 to 1 and the label turns to Follow.
        assertEquals("Unfollow", text(root, R.id.tvFollow));

        click(page, R.id.tvFollow);
        run.settle(() -> text(root, R.id.tvFollowers).equals("1"), 5000);
        assertEquals("Follow", text(root, R.id.tvFollow));
        assertEquals("1", text(root, R.id.tvFollowers));

        RecyclerView coupons = (RecyclerView) ((ReadyListView) page.findViewById(R.id.rlv_items)).getChildAt(0);
        // Waits for all three coupons, then scrolls until the third row is bound before reading
        // its count and opening it.
        run.settle(() -> coupons.getAdapter().getItemCount() == 3, 5000);
        coupons.scrollToPosition(2);
        run.settle(() -> coupons.findViewHolderForAdapterPosition(2) != null, 2000);
        View row = coupons.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("12", text(row, R.id.tvCount));
        row.findViewById(R.id.btnOpen).performClick();
        waitFor(CouponActivity.class);
    }

    @Test
    public void aRestaurantPageWithoutACompanyShowsNoDetailsAndGoesBack() throws Exception {
        home();
        // Without the tCompanies extra the page shows "No details", and OK finishes it.
        RestaurantActivity page = (RestaurantActivity) run.start(new Intent(MainApplication.sContext, RestaurantActivity_.class));
        assertEquals("No details", dialogMessage());
        pressDialogOk();
        assertTrue(page.isFinishing());
    }

    /**
     * The profile tab is ready once it shows SARA's name.
     */
    private ProfileFragment profile(HomeActivity home) throws Exception {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        ProfileFragment profile = (ProfileFragment) home.mAdapter.getFragment(2);
        run.settle(() -> text(profile.getView(), R.id.tv_username).equals("Sara Ahmed"), 5000);
        return profile;
    }

    @Test
    public void theProfileShowsTheUserAndTheFanFriendsAndWonListsAndAFriendsOwn() throws Exception {
        HomeActivity home = home();
        ProfileFragment profile = profile(home);
        View root = profile.getView();
        // SARA's number is shown with 00 in place of the leading plus.
        assertEquals("00966500000001", text(root, R.id.tv_phone));
        ViewPager tabs = root.findViewById(R.id.pager);

        RecyclerView fans = visibleList(tabs);
        run.settle(() -> fans.getChildCount() == 1, 5000);
        assertEquals(List.of("Burger House"), rowTexts(fans, R.id.tv_title));

        // linearWon and linearFriends switch the profile's pager to other lists. The won list has
        // nothing to wait for, so a flat second passes before it is checked for being empty.
        root.findViewById(R.id.linearWon).performClick();
        RecyclerView won = visibleList(tabs);
        run.settle(() -> false, 1000);
        assertEquals(0, won.getChildCount());

        root.findViewById(R.id.linearFriends).performClick();
        RecyclerView friends = visibleList(tabs);
        run.settle(() -> friends.getChildCount() == 2, 5000);
        assertEquals(List.of("Omar Khalid", "Lina Saleh"), rowTexts(friends, R.id.tv_name));

        // The first friend's own profile shows on its third tab the restaurant that friend won at;
        // thanking the friend from that row answers with a dialog.
        friends.getChildAt(0).findViewById(R.id.rowItem).performClick();
        FriendProfileActivity friend = waitFor(FriendProfileActivity.class);
        run.settle(() -> texts(friend).contains("Omar Khalid"), 5000);
        ((TabLayout) friend.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView friendsWon = visibleList(friend.findViewById(R.id.pager));
        run.settle(() -> friendsWon.getChildCount() == 1, 5000);
        assertEquals(List.of("Sweet Dates Cafe"), rowTexts(friendsWon, R.id.tv_name));
        friendsWon.getChildAt(0).findViewById(R.id.imgGrate).performClick();
        run.settle(() -> dialogMessage() != null, 5000);
        assertEquals("Thanks sent to Omar Khalid", dialogMessage());
        pressDialogOk();

        friend.finish();
        root.findViewById(R.id.imgSettings).performClick();
        waitFor(SettingsActivity.class);
    }

    /** The list on the page a tab pager shows. */
    private RecyclerView visibleList(ViewPager pager) throws Exception {
        run.settle(() -> false, 200);
        View page = pager.getChildAt(pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) page = child;
        }
        return (RecyclerView) ((ReadyListView) ((android.view.ViewGroup) page).getChildAt(0)).getChildAt(0);
    }

    /** The device's phone book. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"Omar", "+966500000002"});
            cursor.addRow(new Object[]{"Mum", "+966599999999"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addingFriendsReadsThePhoneBookAndListsWhoUsesTheApp() throws Exception {
        // Registered under the contacts authority, the provider answers the app's phone-book
        // queries. The granted permissions let the app read them.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ProfileFragment profile = profile(home());
        // The add button shows a dialog first; OK leads on to the contacts screen.
        profile.getView().findViewById(R.id.iv_add).performClick();
        pressDialogOk();
        MyContactActivity contacts = waitFor(MyContactActivity.class);
        RecyclerView list = rows(contacts.findViewById(R.id.rlv_contact_item));
        run.settle(() -> list.getChildCount() == 2, 5000);
        assertTrue(backend.requests.contains("POST /contacts"));
        View omar = list.getChildAt(0);
        View mum = list.getChildAt(1);
        // The app user's row shows the name the backend returns instead of the phone-book name,
        // without an invite; the number no user has keeps its invite.
        assertEquals("Omar Khalid", text(omar, R.id.tv_name));
        assertEquals(View.GONE, omar.findViewById(R.id.tv_invite).getVisibility());
        assertEquals(View.VISIBLE, mum.findViewById(R.id.tv_invite).getVisibility());
    }
}
