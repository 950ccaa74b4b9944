/*
 * Drives the signed-in home screen in Robolectric. Every test reaches HomeActivity through home(),
 * which grants location permissions, puts the device at OLAYA and signs in as SARA. The tests then
 * work the map, list, coupon, sponsor video, win and map screens by clicks and by map taps, which
 * go through the GoogleMap projection so that a place becomes a screen point for real touch
 * events. Results are read from view texts, from the request strings backend records, from intents
 * the app sends to other packages, from shown dialogs and from a QR code decoded out of the win
 * screen's bitmap. Most steps call run.settle first so the app's asynchronous loads finish before
 * an assertion.
 */
package com.app.blashapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.modules.User.Coupon.CouponActivity;
import com.app.blashapp.modules.User.Coupon.Winning.WinActivity;
import com.app.blashapp.modules.User.Home.HomeActivity;
import com.app.blashapp.modules.User.Home.HomeFragment;
import com.app.blashapp.modules.User.Map.MapActivity;
import com.app.blashapp.modules.User.Notification.NotificationActivity;
import com.app.blashapp.modules.User.Restaurant.RestaurantActivity;
import com.app.blashapp.modules.User.Search.ResturantSearchFragment;
import com.app.blashapp.modules.User.Video.VideoActivity;
import com.google.android.gms.maps.GoogleMap;
import com.varunest.sparkbutton.SparkButton;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeAndCouponsTest extends AppTest {
    /**
     * Places the tests tap on the map. The device's location is OLAYA, and the assertions expect
     * Burger House's coupon card at OLAYA and a sponsored coupon at TAHLIA.
     */
    private static final LatLng OLAYA = new LatLng(24.6948, 46.6853);
    private static final LatLng TAHLIA = new LatLng(24.7003, 46.6826);
    private static final LatLng MALQA = new LatLng(24.8012, 46.6159);

    /**
     * The permissions and the last known location are set before signing in, so they are already
     * in place when HomeActivity comes up.
     */
    private HomeActivity home() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) MainApplication.sContext.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(OLAYA.latitude);
        here.setLongitude(OLAYA.longitude);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The shadowed LocationManager hands back this network fix as the last known location
        // whenever the app asks for one.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        signIn(openSignIn(), SARA);
        return waitFor(HomeActivity.class);
    }

    private HomeFragment homeFragment(HomeActivity home) {
        // The home pager's first page is the fragment that holds both the map and the list.
        return (HomeFragment) home.mAdapter.getFragment(0);
    }

    private GoogleMap map(HomeFragment fragment) {
        // A one-element array, because the callback lambda may not assign a local variable.
        // getMapAsync delivers the map through its callback, which only runs once the main looper
        // idles, so map[0] stays null until that step.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.maps1)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** A finger's tap on the map at a place. */
    private void tap(HomeFragment fragment, LatLng place) {
        // Turns the place into a pixel point on the map view under the camera's current position,
        // so the touch lands where a marker at that place is drawn.
        Point point = map(fragment).getProjection().toScreenLocation(place);
        View mapView = fragment.getChildFragmentManager().findFragmentById(R.id.maps1).getView();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form one short tap. Idling the looper
        // afterwards runs the click handling the map posts.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void homeHasThreeTabsAndTheToolbarFollowsThemAndBackTwiceLeaves() throws Exception {
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // A down event that the pager does not consume means a swipe cannot move between tabs.
        assertFalse(home.findViewById(R.id.pager).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        // On the Restaurants tab the title changes and the search icon replaces the bell.
        tabs.getTabAt(1).select();
        assertEquals("Restaurants", text(home, R.id.tvTitle));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgSearch).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.imgNotification).getVisibility());

        // The first back press from a tab other than the first only returns to tab 0 and shows the
        // exit prompt.
        home.onBackPressed();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // After three idle seconds the earlier press no longer counts: the next press only prompts
        // again, and a press right after it finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void afterARotationTheMapAndListSwitchAndTheSearchStillWork() throws Exception {
        home();
        // recreate rebuilds the activity as a rotation would, so the new instance is used from
        // here on and the old one's views are no longer on screen.
        HomeActivity home = (HomeActivity) run.recreate();
        click(home, R.id.imgHomeList);
        click(home, R.id.imgHomeMap);
        // Going to the list and back to the map must leave the map container visible after the
        // rebuild.
        assertEquals(View.VISIBLE, homeFragment(home).relativeHome.getVisibility());

        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        // The restaurants list wraps its RecyclerView as its first child.
        RecyclerView list = (RecyclerView) ((ResturantSearchFragment) home.mAdapter.getFragment(1)).rlv_restaurant_item.getChildAt(0);
        // Three rows means the restaurant list has loaded from the backend.
        run.settle(() -> list.getChildCount() == 3, 5000);
        // The search icon is clicked before and after typing the query; the filtered list should
        // then hold only Pizza Corner.
        click(home, R.id.imgSearch);
        ((android.widget.EditText) home.findViewById(R.id.edtSearch)).setText("pizza");
        click(home, R.id.imgSearch);
        run.settle(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.tvRestaurant).equals("Pizza Corner"), 5000);
        assertEquals("Pizza Corner", text(list.getChildAt(0), R.id.tvRestaurant));
    }

    /** The countdown timers' threads that are running. */
    private static long countdowns() {
        // java.util.Timer names its threads Timer-0, Timer-1 and so on, so this counts the live
        // threads of every Timer, including ones the tests do not start.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void leavingTheScreensStopsTheirCountdownsAndTheLocationUpdates() throws Exception {
        // A countdown that goes on after its screen crashes its thread, which ends the app.
        List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            leaveTheScreens();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crash);
        }
        assertEquals(List.of(), crashes);
    }

    private void leaveTheScreens() throws Exception {
        HomeActivity home = home();
        HomeFragment fragment = homeFragment(home);
        // Waits for the six list items, then a predicate that is never true runs the app for a
        // flat 300 ms so the markers can be placed before they are tapped.
        run.settle(() -> fragment.rlv_home_item.getCycleAdapter().getItemCount() == 6, 5000);
        run.settle(() -> false, 300);
        // The baseline is taken before any coupon screen opens, so the later checks compare
        // against it rather than against zero.
        long before = countdowns();
        // Two marker taps in a row, then the card's restaurant name opens the restaurant page.
        tap(fragment, OLAYA);
        tap(fragment, MALQA);
        click(home, R.id.tvRestName);
        RestaurantActivity page = waitFor(RestaurantActivity.class);
        RecyclerView coupons = (RecyclerView) ((com.newline.recycleview.ReadyListView) page.findViewById(R.id.rlv_items)).getChildAt(0);
        // More than one row means the page's coupons have loaded before it is closed.
        run.settle(() -> coupons.getChildCount() > 1, 5000);
        page.finish();

        click(home, R.id.imgHomeList);
        RecyclerView rows = (RecyclerView) fragment.rlv_home_item.getChildAt(0);
        run.settle(() -> rows.getChildCount() > 2, 5000);
        rows.getChildAt(0).findViewById(R.id.rowCouponRelative).performClick();
        CouponActivity coupon = waitFor(CouponActivity.class);
        run.settle(() -> coupon.findViewById(R.id.coupon_view).getVisibility() == View.VISIBLE, 5000);
        click(coupon, R.id.imgBack);
        run.settle(() -> run.top() == home, 2000);
        // The restaurant page and the coupon screen together have added at least one countdown
        // thread.
        assertTrue(countdowns() > before);

        // Finishing home must bring the Timer threads back to the baseline within three seconds;
        // settle returns whether its condition was met in time. No location listener may be left
        // registered either.
        home.finish();
        assertTrue(run.settle(() -> countdowns() <= before, 3000));
        LocationManager locations = (LocationManager) MainApplication.sContext.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void theBellOpensTheNotifications() throws Exception {
        click(home(), R.id.imgNotification);
        waitFor(NotificationActivity.class);
    }

    @Test
    public void mapMarkersShowTheirCouponCardWhichLikesSharesAndOpens() throws Exception {
        HomeActivity home = home();
        HomeFragment fragment = homeFragment(home);
        WebRecyclerView list = fragment.rlv_home_item;
        // Six items, then 300 ms more, so the markers are on the map before the tap.
        run.settle(() -> list.getCycleAdapter().getItemCount() == 6, 5000);
        run.settle(() -> false, 300);

        tap(fragment, OLAYA);
        View card = fragment.getView().findViewById(R.id.rowCoupon);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Burger House", text(card, R.id.tvRestName));
        // The card shows the tapped marker's coupon count.
        assertEquals("12", text(card, R.id.tvCouponCount));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.rowSponsorCoupon).getVisibility());

        click(home, R.id.spark_button);
        // backend.requests holds one "METHOD /path" string for each request the backend received.
        run.settle(() -> backend.requests.contains("POST /coupons/like"), 5000);
        assertTrue(backend.requests.contains("POST /coupons/like"));

        click(home, R.id.imgdoc);
        // A share goes out as a chooser; run.external collects the intents the app sends to other
        // packages, and the text sits in the intent wrapped inside EXTRA_INTENT.
        run.settle(() -> run.external.stream().anyMatch(i -> Intent.ACTION_CHOOSER.equals(i.getAction())), 2000);
        Intent share = run.external.stream().filter(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).findFirst().get();
        String shared = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Grab this coupon on Blash: ") && shared.contains("301"));

        // A tap beside the markers hides the card.
        tap(fragment, new LatLng(OLAYA.latitude - 0.002, OLAYA.longitude + 0.002));
        assertEquals(View.GONE, card.getVisibility());

        // The card is opened again and its restaurant page closed, leaving the map in front for
        // the next tap.
        tap(fragment, OLAYA);
        click(home, R.id.tvRestName);
        waitFor(RestaurantActivity.class).finish();
        // Get it reserves at the branch of the tapped marker.
        tap(fragment, MALQA);
        click(home, R.id.rowCoupon);
        CouponActivity coupon = waitFor(CouponActivity.class);
        run.settle(() -> coupon.findViewById(R.id.coupon_view).getVisibility() == View.VISIBLE, 5000);
        click(coupon, R.id.btnGetIt);
        // The same card reached after a MALQA tap must encode a different text from the one
        // reserved from the list's first row in another test.
        assertEquals("1002,202,1", qrCode(waitFor(WinActivity.class)));
    }

    @Test
    public void aSponsoredCouponShowsTheSponsorAndOpensItsVideoThenTheCoupon() throws Exception {
        HomeActivity home = home();
        HomeFragment fragment = homeFragment(home);
        // Same wait as in the marker test: six items, then 300 ms for the markers.
        run.settle(() -> fragment.rlv_home_item.getCycleAdapter().getItemCount() == 6, 5000);
        run.settle(() -> false, 300);
        tap(fragment, TAHLIA);
        View sponsor = fragment.getView().findViewById(R.id.rowSponsorCoupon);
        assertEquals(View.VISIBLE, sponsor.getVisibility());
        assertEquals("Fresh Juice Co.", text(sponsor, R.id.tvSponsorName));
        assertEquals("Pizza Corner", text(sponsor, R.id.tvSponsorRestName));

        sponsor.performClick();
        VideoActivity video = waitFor(VideoActivity.class);
        VideoView player = video.findViewById(R.id.videoView);
        // The video comes from the backend's /files path.
        assertTrue(shadowOf(player).getVideoURIString().endsWith("/files/sponsor.mp4"));
        // Calling the completion listener ends playback at once. The screen must then send POST
        // /see_sponsor, finish itself and open the sponsor's coupon.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        CouponActivity coupon = waitFor(CouponActivity.class);
        assertTrue(backend.requests.contains("POST /see_sponsor"));
        assertTrue(video.isFinishing());
        run.settle(() -> texts(coupon).contains("Pizza Corner Tahlia"), 5000);
    }

    @Test
    public void theListModeShowsTheCouponsAndAdsAsRows() throws Exception {
        HomeActivity home = home();
        HomeFragment fragment = homeFragment(home);
        click(home, R.id.imgHomeList);
        assertEquals(View.GONE, fragment.relativeHome.getVisibility());
        assertEquals(View.VISIBLE, fragment.rlv_home_item.getVisibility());
        // getCurrent picks the drawable for the button's present state, so the primary colour
        // means the list button shows as selected.
        assertEquals(home.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) home.findViewById(R.id.imgHomeList).getBackground().getCurrent()).getColor());
        RecyclerView rows = (RecyclerView) fragment.rlv_home_item.getChildAt(0);
        // More than two attached rows is needed so that row index 2 exists; that row is an ad and
        // shows its image.
        run.settle(() -> fragment.rlv_home_item.getCycleAdapter().getItemCount() == 6 && rows.getChildCount() > 2, 5000);
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.ll_ads_image).getVisibility());
        View first = rows.getChildAt(0);
        assertEquals("Burger House", text(first, R.id.tvRestName));
        first.findViewById(R.id.spark_button).performClick();
        run.settle(() -> backend.requests.contains("POST /coupons/like"), 5000);
        assertTrue(backend.requests.contains("POST /coupons/like"));
        first.findViewById(R.id.rowCouponRelative).performClick();
        CouponActivity coupon = waitFor(CouponActivity.class);
        // Home's tint stays on Home's icon.
        assertNotSame(((ImageView) home.findViewById(R.id.imgHomeMap)).getDrawable().getConstantState(),
                ((ImageView) coupon.findViewById(R.id.imgMap)).getDrawable().getConstantState());
    }

    /**
     * row is an adapter position in the home list; row 0 is Burger House's coupon and row 4 one
     * with none left.
     */
    private CouponActivity openCoupon(int row) throws Exception {
        HomeActivity home = home();
        HomeFragment fragment = homeFragment(home);
        click(home, R.id.imgHomeList);
        RecyclerView rows = (RecyclerView) fragment.rlv_home_item.getChildAt(0);
        run.settle(() -> fragment.rlv_home_item.getCycleAdapter().getItemCount() == 6, 5000);
        // Scrolled to again while the list settles, since a reload of the list drops the scroll.
        run.settle(() -> {
            rows.scrollToPosition(row);
            return rows.findViewHolderForAdapterPosition(row) != null;
        }, 5000);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rowCouponRelative).performClick();
        CouponActivity coupon = waitFor(CouponActivity.class);
        // coupon_view becomes visible once the coupon's details have loaded, so the assertions
        // after this see filled texts.
        run.settle(() -> coupon.findViewById(R.id.coupon_view).getVisibility() == View.VISIBLE, 5000);
        return coupon;
    }

    /**
     * Copies the ImageView's bitmap into ARGB pixels for ZXing. The PURE_BARCODE hint says the
     * image holds nothing but the code, and decode throws if no code is found.
     */
    private String qrCode(WinActivity win) throws Exception {
        Bitmap qr = ((BitmapDrawable) ((ImageView) win.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void aCouponShowsItsWinnersAndIsReservedIntoTheWinScreenWithItsQrCode() throws Exception {
        CouponActivity coupon = openCoupon(0);
        assertEquals("Burger House Olaya", text(coupon, R.id.tvBranchName));
        assertEquals("12", text(coupon, R.id.tvCount));
        RecyclerView winners = coupon.findViewById(R.id.rlv_users);
        // One winner row is expected for this coupon.
        run.settle(() -> winners.getChildCount() == 1, 2000);
        assertEquals("Lina Saleh", text(winners.getChildAt(0), R.id.tvName));
        // The strip holds its whole row, and Get it is on screen.
        View winner = winners.getChildAt(0);
        // Measuring without limits gives the height the row asks for; if it equals the laid-out
        // height, the strip does not clip the row.
        winner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(winner.getMeasuredHeight(), winner.getHeight());
        View getIt = coupon.findViewById(R.id.tvGetIt);
        Rect shown = new Rect();
        // getGlobalVisibleRect is true and covers the full height only when Get it is entirely on
        // screen.
        assertTrue(getIt.getGlobalVisibleRect(shown) && shown.height() == getIt.getHeight());

        // Thanking a winner, once.
        winners.getChildAt(0).findViewById(R.id.rowItem).performClick();
        run.settle(() -> backend.requests.contains("POST /company/grate"), 5000);
        // A fixed 300 ms wait, since nothing marks a second request being skipped.
        run.settle(() -> false, 300);
        winners.getChildAt(0).findViewById(R.id.rowItem).performClick();
        run.settle(() -> false, 300);
        // Exactly one POST /company/grate: the second click on the same winner must not send
        // another.
        assertEquals(1, backend.requests.stream().filter("POST /company/grate"::equals).count());
        click(coupon, R.id.spark_button);
        run.settle(() -> backend.requests.contains("POST /coupons/like"), 5000);
        assertTrue(backend.requests.contains("POST /coupons/like"));
        assertTrue(((SparkButton) coupon.findViewById(R.id.spark_button)).isChecked());

        click(coupon, R.id.btnGetIt);
        WinActivity win = waitFor(WinActivity.class);
        assertEquals("You have 30 minutes to collect your coupon", text(win, R.id.tvReceiveMin));
        assertEquals("1001,201,1", qrCode(win));
        // A 30-minute window shows 30:00 at the start; 29:5x allows for a few seconds passing
        // before the text is read.
        assertTrue(text(win, R.id.easyCountDownTextview).matches("(29:5\\d|30:00)"));

        click(win, R.id.btnTrack);
        MapActivity map = waitFor(MapActivity.class);
        // Opened from the win screen, the map hides its Get it frame; opened from the coupon
        // screen it shows it, as theMapScreenShowsTheBranchAndReservesToo checks.
        assertEquals(View.GONE, map.findViewById(R.id.frame_get_it_now).getVisibility());
        assertEquals("Burger House", text(map, R.id.tvRestName));
    }

    @Test
    public void aCouponTakenBeforeOpensTheWinScreenWhichClosesWhenTheTimeIsUp() throws Exception {
        // Pizza Corner's coupon (a 90-minute window), opened as its sponsor video opens it.
        HomeFragment fragment = homeFragment(home());
        // Kept as loaded, since a reload of the list can show an empty page first.
        List<?>[] rows = new List<?>[1];
        // The assignment inside the predicate keeps the list that was last read, and the array
        // lets the lambda write it.
        run.settle(() -> (rows[0] = fragment.rlv_home_item.getCycleAdapter().getData()).size() == 6, 5000);
        // The underscore subclass of CouponActivity is loaded by name, and the row's item is
        // passed as the tBranch extra.
        Intent pizza = new Intent(MainApplication.sContext, HomeActivity.class.getClassLoader()
                .loadClass("com.app.blashapp.modules.User.Coupon.CouponActivity_"))
                .putExtra("tBranch", (java.io.Serializable) rows[0].get(3));
        run.start(pizza);
        CouponActivity coupon = waitFor(CouponActivity.class);
        run.settle(() -> coupon.findViewById(R.id.coupon_view).getVisibility() == View.VISIBLE, 5000);
        click(coupon, R.id.btnGetIt);
        WinActivity first = waitFor(WinActivity.class);
        // The 90-minute window starts at 01:30:00, or at 01:29:ss once a few seconds have gone by.
        assertTrue(text(first, R.id.easyCountDownTextview).matches("01:29:\\d\\d|01:30:00"));
        first.finish();
        // Starting the same intent again goes straight to the win screen.
        run.start(pizza);
        WinActivity win = waitFor(WinActivity.class);
        // Running the clock 91 minutes takes it past the 90-minute window, so the time-up dialog
        // appears, and OK closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(91));
        assertEquals("The time to collect this coupon is over", dialogMessage());
        pressDialogOk();
        assertTrue(win.isFinishing());
    }

    @Test
    public void aCouponWithNoneLeftShowsTheServersMessage() throws Exception {
        CouponActivity coupon = openCoupon(4);
        // This coupon shows a count of 0; Get it brings the backend's refusal up as a dialog and
        // the coupon screen stays in front.
        assertEquals("0", text(coupon, R.id.tvCount));
        click(coupon, R.id.btnGetIt);
        run.settle(() -> dialogMessage() != null, 5000);
        assertEquals("Sorry, no coupons are left", dialogMessage());
        assertTrue(run.top() instanceof CouponActivity);
    }

    @Test
    public void theMapScreenShowsTheBranchAndReservesToo() throws Exception {
        CouponActivity coupon = openCoupon(0);
        click(coupon, R.id.imgMap);
        MapActivity map = waitFor(MapActivity.class);
        // 300 ms lets the map screen load the branch before its title and frame are checked.
        run.settle(() -> false, 300);
        assertEquals(View.VISIBLE, map.findViewById(R.id.frame_get_it_now).getVisibility());
        assertEquals("Burger House Olaya", text(map, R.id.tvTitle));
        click(map, R.id.btnGetIt);
        WinActivity win = waitFor(WinActivity.class);
        assertNotNull(win);
    }
}
