/*
 * Shows coupon branches as clustered map markers beside a paged coupon list, and a detail card for
 * whichever marker is tapped. setUpMap runs after view injection: it asks for the map
 * asynchronously, gets the LocationManager and starts the list, whose every finished request
 * copies the adapter's rows into couponList and redraws the markers through DrawPointTpMap. A tap
 * on a cluster item or marker finds its coupon in couponList, stores it in currentCoupon and
 * selectedCoupon, and initCoupon fills the card and restarts a per-second countdown. onMapReady
 * starts the location chain (askLocationPermission, then checkNetworkProviderEnable), which saves
 * coordinates to preferences and centres the camera once per process. Card clicks open the sponsor
 * video or coupon screen with the id of selectedBranch.
 */
package com.app.blashapp.modules.User.Home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.app.blashapp.R;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.CouponController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TBranches;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Coupon.CouponActivity_;
import com.app.blashapp.modules.User.Restaurant.RestaurantActivity_;
import com.app.blashapp.modules.User.Video.VideoActivity_;
import com.app.blashapp.modules.base.BaseFragment;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.alnolin.timelyview.TimelyTimeView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.varunest.sparkbutton.SparkButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_user_home)
public class HomeFragment extends BaseFragment implements
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        LocationListener,
        ClusterManager.OnClusterItemClickListener<TBranches> {

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the request made in
     * askLocationPermission.
     */
    public static final int PERMISSION_REQUEST_CODE = 5;
    /**
     * Static, so it outlives this fragment for the whole process: once one instance has centred
     * the camera, later instances skip that step.
     */
    public static boolean b_first_map_render = false;


    /**
     * The coupon on the card. The countdown ticks, share, restaurant and card clicks read it, and
     * it stays null until a marker or cluster item is tapped.
     */
    TCoupon currentCoupon;
    /**
     * True from onMapReady until onStop; gates the camera move and the permission recheck in
     * onResume.
     */
    boolean mapReady = false;
    /**
     * Together with networkEnabled, holds the latest isProviderEnabled results; both are written
     * only in checkNetworkProviderEnable.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;


    @ViewById(R.id.timerView)
    TimelyTimeView timerView;

    @ViewById(R.id.spark_button)
    SparkButton sparkButton;

    @ViewById(R.id.progres_view)
    ProgressBar progressView;
    /**
     * Rebuilt by every DrawPointTpMap call with at most one branch per coupon, and handed to the
     * cluster manager.
     */
    List<TBranches> branchList = new ArrayList<TBranches>();

    /**
     * Coupon whose id the like request sends; set by both tap handlers together with
     * currentCoupon.
     */
    TCoupon selectedCoupon;

    @ViewById(R.id.rowCoupon)
    View rowCoupon;

    @ViewById(R.id.rowCouponRelative)
    RelativeLayout rowCouponRelative;


    @ViewById(R.id.imgRestLogo)
    ImageView imgRestLogo;

    @ViewById(R.id.imgSponsorLogo)
    ImageView imgSponsorLogo;

    @ViewById(R.id.tvRestName)
    TextView tvRestName;

    @ViewById(R.id.tvCouponCount)
    TextView tvCouponCount;


    @ViewById(R.id.imgSponsorRestLogo)
    ImageView imgSponsorRestLogo;

    @ViewById(R.id.tvSponsorRestName)
    TextView tvSponsorRestName;


    @ViewById(R.id.tvSponsorName)
    TextView tvSponsorName;

    @ViewById(R.id.tvSponsorCouponCount)
    TextView tvSponsorCouponCount;

    @ViewById(R.id.rowSponsorCoupon)
    RelativeLayout rowSponsorCoupon;

    /**
     * Replaced after each list request with the adapter's full data, and scanned by both tap
     * handlers to map a tapped item back to its coupon.
     */
    List<TCoupon> couponList = new ArrayList<>();

    /**
     * Null until the first matching cluster item tap.
     */
    TBranches selectedBranch;

    @ViewById(R.id.relativeHome)
    public RelativeLayout relativeHome;
    @ViewById(R.id.rlv_home_item)
    public WebRecyclerView rlv_home_item;

    /**
     * Null until onMapReady, which is why DrawPointTpMap returns early when a list load finishes
     * first.
     */
    private GoogleMap mMap;
    private ClusterManager<TBranches> mClusterManager;


    /**
     * Loads the image at S_path into view through the shared image loader, showing progress when
     * loading starts and hiding it on failure, completion or cancel. Callers share one progress
     * bar, so whichever image finishes first hides it.
     */
    private void BindImageUser(final String S_path, final ImageView view, final ProgressBar progress) {


        MainApplication.mImageLoader.displayImage(S_path, view, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progress.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Rebuilds all markers from the given coupons. For a coupon with b_coupon set and i_branch_id
     * 7 whose branches have ids 3 and 7, only branch 7 is added, tagged with that coupon's id;
     * coupons without b_coupon add nothing.
     */
    final void DrawPointTpMap(List<TCoupon> coupons) {

        if (mMap == null)
            return;

        // Clearing first removes the previous draw's markers, since a fresh cluster manager below
        // adds its own.
        mMap.clear();
        branchList.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Each coupon is shown on the map at its own branch
        for (TCoupon tc : coupons){
            if (tc.isB_coupon()){
                for (TBranches b: tc.gettBranches()) {

                    if (b.getPk_i_id() == tc.getI_branch_id()){
                        b.setFk_coupon_id(tc.getI_coupon_id());
                        branchList.add(b);
                        // Only the first branch whose id matches is taken for each coupon.
                        break;
                    }
                }
            }
        }


        // A new manager on each draw; the map listeners below are re-pointed to it, so the
        // previous manager stops getting camera and marker events.
        mClusterManager = new ClusterManager<TBranches>(getContext(), mMap);

        mMap.setOnCameraIdleListener(mClusterManager);
        // This replaces the listener set in onMapReady, so after a draw, marker taps go through
        // the cluster manager to onClusterItemClick instead of onMarkerClick.
        mMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterItemClickListener(this);

        mClusterManager.setRenderer(new OwnIconRendered(getContext(), mMap, mClusterManager));

        mClusterManager.addItems(branchList);
        // Items added to the manager appear on the map only after this clustering pass.
        mClusterManager.cluster();
    }


    /**
     * Sets currentCoupon before initCoupon so the restarted countdown ticks for this coupon.
     */
    private void ShowDetails(TCoupon c) {
        currentCoupon = c;
        initCoupon(c);
    }

    /**
     * The dialog can't be dismissed by back or an outside tap. The positive button opens the
     * system location settings and the negative one finishes the host activity.
     */
    private void buildAlertMessageTurnOnLocationProviders(String S_Title, String S_Confirm, String S_Cancel) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(S_Title)
                .setCancelable(false)
                .setPositiveButton(S_Confirm, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        final Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                })
                .setNegativeButton(S_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        getActivity().finish();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    // Shows the time left until the coupon expires as hh:mm:ss
    final void currentSession(TCoupon tc) {

        Calendar calendar = Calendar.getInstance();

        int totalMinutes, totalHours, minutes, totalSeconds, seconds;
        if (tc.getDt_expired_coupon_date() != null) {
            // A coupon with no expiry date leaves the timer view as it was.
            expiryDate = tc.getDt_expired_coupon_date();
            calendar.setTime(Calendar.getInstance().getTime());
            diffMillis = expiryDate.getTime() - calendar.getTimeInMillis();
            // offsetMillis stays 0 in the shown code, so the remaining time equals expiry minus
            // now. For example, 3,725,000 ms left gives 3725 s, 62 min and 1 h, so seconds 5,
            // minutes 2 and the text "01:02:05".
            remainingMillis = offsetMillis + diffMillis;

            totalSeconds = (int) (remainingMillis / 1000);
            totalMinutes = totalSeconds / 60;
            // Hours are not wrapped, so 100 or more hours print with three digits.
            totalHours = totalMinutes / 60;
            seconds = (totalSeconds % 60);
            minutes = (totalMinutes % 60);

            String secondsText, minutesText, hoursText;

            if (seconds < 10) {
                secondsText = "0" + seconds;
            } else {
                secondsText = "" + seconds;
            }


            if (minutes < 10) {
                minutesText = "0" + minutes;
            } else {
                minutesText = "" + minutes;
            }

            if (totalHours < 10) {
                hoursText = "0" + totalHours;
            } else {
                hoursText = "" + totalHours;
            }


            // Any exception from setTime is swallowed, so a failing tick does not propagate.
            try {
                timerView.setTime(hoursText + ":" + minutesText + ":" + secondsText);

            } catch (Exception ex) {
            }
        }

    }

    /**
     * Builds a fresh task on each call, because a Java TimerTask can be scheduled only once.
     */
    private TimerTask getTimerTask() {

        return new TimerTask() {
            @Override
            public void run() {
                ((HomeActivity) getContext()).runOnUiThread(() -> currentSession(currentCoupon));
            }
        };
    }

    /**
     * Fills the card. The sponsor row shows only when the coupon has a sponsor, and the like
     * button mirrors b_like. The countdown restarts and is also drawn once at once, so the card
     * doesn't wait 1.5 s for the first tick.
     */
    private void initCoupon(TCoupon tc) {


        tvRestName.setText(tc.getS_company_name());
        tvCouponCount.setText("" + tc.getI_remaning_quantity());
        rowSponsorCoupon.setVisibility(tc.getSponsor() != null ? View.VISIBLE : View.GONE);
        if (tc.getSponsor() != null) {
            initSponsorCoupon(tc);
        }
        sparkButton.setChecked(tc.isB_like());
        initTimer();
        currentSession(tc);

        BindImageUser(tc.getS_company_avatar(), imgRestLogo, progressView);


        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_upshow);
        // The outer layout is made visible before the slide-up animation starts on the inner row.
        rowCouponRelative.setVisibility(View.VISIBLE);
        rowCoupon.startAnimation(animation);
        rowCoupon.setVisibility(View.VISIBLE);

    }

    /**
     * Fills the sponsor row with the company username, the same remaining quantity and the
     * sponsor's name, then loads the company and sponsor logos into their own views.
     */
    private void initSponsorCoupon(TCoupon tc) {
        tvSponsorRestName.setText(tc.getS_company_username());
        tvSponsorCouponCount.setText("" + tc.getI_remaning_quantity());
        tvSponsorName.setText(tc.getSponsor().getS_name());

        BindImageUser(tc.getS_company_avatar(), imgSponsorRestLogo, progressView);

        BindImageUser(tc.getSponsor().getS_company_logo(), imgSponsorLogo, progressView);
    }

    /**
     * Replaced by each initTimer call and cancelled in onDestroyView.
     */
    Timer timer;

    /**
     * The first tick comes after 1.5 s, then one every second on the Timer's own thread. Each tick
     * posts to the UI thread through a cast that requires the host to be HomeActivity. It reads
     * currentCoupon at tick time, so it follows whichever coupon is current. Each call replaces the
     * last Timer, and the Timer ends with the view.
     */
    private void initTimer() {
        if (timer != null)
            timer.cancel();
        // A cancelled Timer can't schedule again, so a new one is created each time.
        timer = new Timer();
        timer.scheduleAtFixedRate(getTimerTask(), 1500, 1000);

    }

    /**
     * Reports a share of the coupon by sending its id as a string. onShareClicked opens the
     * chooser without waiting for this reply, and the shown callbacks make no change to the
     * screen.
     */
    private void postShare(TCoupon tc) {
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_id", "" + tc.getI_coupon_id());

        RetrofitHelper.getService(CouponController.class)
                .postShareCoupon(MainApplication.baseActivity.getSpiceManager(), map
                        , new MyRequestListener<BaseResponse<TCoupon>>() {
                            @Override
                            public void onRequestSuccess(BaseResponse<TCoupon> response) {

                                List<TCoupon> objects = response.getObjects();
                                StatusResponse status = response.mResponseStatus;

                                if (status == null)
                                    return;

                                if (status.getStatus() && objects != null && objects.size() == 0) {
                                }
                            }

                            @Override
                            public void onRequestComplete() {
                            }

                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                            }
                        });
    }


    @AfterViews
    void setUpMap() {

        // The map is a child fragment in this layout; getMapAsync later calls onMapReady on the
        // main thread.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.maps1);
        mapFragment.getMapAsync(this);

        // Assigned in the same call that requests the map, before onMapReady reaches
        // checkNetworkProviderEnable, which uses it.
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        initRecycle();
    }

    /**
     * Flips the heart before the request is sent, so the change shows at once, then posts the like
     * for selectedCoupon.
     */
    @Click(R.id.spark_button)
    void onLikeClicked() {
        sparkButton.playAnimation();
        sparkButton.setChecked(!sparkButton.isChecked());


        Map<String, Object> map = new HashMap<>();
        map.put("coupon_id", "" + selectedCoupon.getI_coupon_id());

        RetrofitHelper.getService(CouponController.class)
                .postLike(MainApplication.baseActivity.getSpiceManager(), map
                        , new MyRequestListener<BaseResponse<TCoupon>>() {
                            @Override
                            public void onRequestComplete() {
                                MainApplication.baseActivity.hideProgress();
                            }

                            @Override
                            public void onRequestFailure(SpiceException spiceException, Context context) {
                                super.onRequestFailure(spiceException, context);
                                MainApplication.baseActivity.hideProgress();
                            }

                            @Override
                            public void onRequestSuccess(BaseResponse<TCoupon> response) {

                                MainApplication.baseActivity.hideProgress();

                                if (response == null)
                                    return;

                                // Returns early when the shared check for a disabled account or a
                                // token error matches this status.
                                if (MainApplication.chickIsDisabledOrTokenError(response.mResponseStatus))
                                    return;

                                // A false status shows the server's message as a long toast.
                                if (response.mResponseStatus == null || !response.mResponseStatus.getStatus()) {
                                    MainApplication.Toast(response.mResponseStatus.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                        });
    }

    /**
     * Opens the restaurant screen with a TUser built from the current coupon's company id.
     */
    @Click(R.id.tvRestName)
    void onRestaurantClicked() {

        RestaurantActivity_.intent(getContext())
                .tCompanies(new TUser(currentCoupon.getFk_i_company_id()))
                .start();
    }

    /**
     * Reports the share to the server, then sends plain text made of the SHARE_TEXT constant and a
     * link carrying the coupon id through the system chooser.
     */
    @Click(R.id.imgdoc)
    void onShareClicked() {
        postShare(currentCoupon);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,TConstants.GetFirestByType(TConstants.KEY_Type.SHARE_TEXT).getS_value() + " https://links.example/?link=http://api.example/coupon/api/" + currentCoupon.getI_coupon_id()
                        + "&apn=YOUR_ANDROID_PACKAGE&isi=YOUR_APP_STORE_ID&ibi=YOUR_IOS_BUNDLE_ID");

        sendIntent.setType("text/plain");
        getContext().startActivity(Intent.createChooser(sendIntent, "Send to .. "));
    }

    /**
     * Configures the paged recycler view with its row and empty layouts, page size and
     * network-first loading. The listener builds each page request and redraws the map whenever a
     * request completes.
     */
    public void initRecycle() {
        rlv_home_item.setRowItemResId(R.layout.row_home_item2);
        rlv_home_item.setEmptyViewRes(R.layout.rtl_empty_view);
        rlv_home_item.setMaxForPage(MainApplication.PAGE_SIZE);
        rlv_home_item.setIsNetworkFirst(true);


        rlv_home_item.setRequestHandler(rlv_home_item.new Listener() {


            @Override
            public void executeRequest(int page_number, int page_count) {
                Map<String, Object> map = new HashMap<>();

                // Page 1 means a fresh load, so the previous coupons are dropped.
                if (page_number == 1)
                    couponList.clear();

                map.put("i_page_number", page_number);
                map.put("i_page_count", page_count);
                // Unused filters go as empty strings; only status 1 is fixed.
                map.put("company_id", "");
                map.put("worker_id", "");
                map.put("i_coupon_id", "");
                map.put("i_status", 1);
                map.put("b_history", "");


                // Passing the listener itself routes the reply back to getSpicificData and the
                // completion callbacks below.
                RetrofitHelper.getService(CouponController.class)
                        .getCouponsNew(MainApplication.baseActivity.getSpiceManager(), map, this);
            }

            @Override
            public List getSpicificData(Object o) {
                BaseResponse response = (BaseResponse) o;
                if (response != null)
                    return response.getRange();
                return null;
            }

            @Override
            public void onRequestComplete() {
                super.onRequestComplete();


                // Rebuilt from all rows the adapter holds, across every loaded page, so the map
                // shows every loaded coupon, not just the last page.
                couponList = new ArrayList<>();
                couponList.addAll(rlv_home_item.getCycleAdapter().getData());

                DrawPointTpMap(couponList);
            }

            @Override
            public void onRequestSuccess(Object o) {
                super.onRequestSuccess(o);
            }
        });

        // Triggers the first page load.
        rlv_home_item.start();

    }

    /**
     * A coupon with a sponsor opens the video screen, any other opens the coupon screen. Both pass
     * the id of the branch chosen by the last cluster item tap.
     */
    @Click(R.id.rowCoupon)
    void onCouponDetailsClicked() {

        if (currentCoupon.getSponsor() != null) {
            VideoActivity_.intent(getContext())
                    .tSponsorCoupon(currentCoupon)
                    .pk_id(selectedBranch.getPk_i_id())
                    .start();
        } else {

            CouponActivity_.intent((HomeActivity) getContext())
                    .tBranch(currentCoupon)
                    .pk_id(selectedBranch.getPk_i_id())
                    .start();
        }

    }

    @Click(R.id.rowSponsorCoupon)
    void onSponsorCouponClicked() {

        // The video screen opens only while the sponsor has not been seen; after that this row
        // opens the coupon screen instead.
        if (currentCoupon.getSponsor() != null && !currentCoupon.getSponsor().isB_seen()) {
            VideoActivity_.intent(getContext())
                    .tSponsorCoupon(currentCoupon)
                    .pk_id(selectedBranch.getPk_i_id())
                    .start();
        } else {

            CouponActivity_.intent((HomeActivity) getContext())
                    .tBranch(currentCoupon)
                    .pk_id(selectedBranch.getPk_i_id())
                    .start();
        }

    }

    /**
     * Saves each fix as floats in preferences, where the camera move in checkNetworkProviderEnable
     * reads it.
     */
    @Override
    public void onLocationChanged(Location location) {
        MainApplication.sMyPrefs.Longitud().put((float) location.getLongitude());
        MainApplication.sMyPrefs.Latitude().put((float) location.getLatitude());
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    /**
     * Stores the map, starts the permission and location chain, hides the card on any map tap, and
     * shows the my-location layer when either location permission is granted.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        mapReady = true;
        askLocationPermission();
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_downhide);
                rowCoupon.startAnimation(animation);
                rowCouponRelative.setVisibility(View.GONE);
                rowCoupon.setVisibility(View.GONE);
            }
        });
        mMap.setOnMarkerClickListener(this);

        // Returns only when both fine and coarse permission are denied.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            mMap.setMyLocationEnabled(true);
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        for (TCoupon c : couponList) {
            // Matches the snippet against the coupon's pk_i_id. Returning true consumes the tap,
            // so the map skips its default marker behaviour; false when no coupon matches.
            if (marker.getSnippet().equalsIgnoreCase("" + c.getPk_i_id())) {
                selectedCoupon = c;
                currentCoupon = c;
                initCoupon(c);
                return true;
            }
        }

        return false;
    }

    LocationManager mLocationManager;

    public void askLocationPermission() {

        // Goes straight on only when both permissions are granted; otherwise it asks for both, and
        // the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkNetworkProviderEnable();
        } else {
            // Uses the fragment's own request, so this fragment's onRequestPermissionsResult gets
            // the result.
            this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);

        }
    }


    /**
     * With both providers off it shows the settings dialog and stops. Otherwise it starts GPS
     * updates, saves the last network fix and reloads the list, centres the camera once, shows the
     * my-location layer and asks for one network fix.
     */
    public void checkNetworkProviderEnable() {

        gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsEnabled && !networkEnabled) {

            buildAlertMessageTurnOnLocationProviders("Your location providers seems to be disabled, please enable it", "OK", "Cancel");
        } else {

            // Here either permission is enough to continue.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            // Updates come at most every 500 ms and after a move of at least 1 m, delivered to
            // onLocationChanged.
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 500, 1, this);
            Location loc = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null) {
                //Location is present
                MainApplication.sMyPrefs.Longitud().put((float) loc.getLongitude());
                MainApplication.sMyPrefs.Latitude().put((float) loc.getLatitude());


                // The list reloads only when a last-known network fix exists.
                rlv_home_item.onRefresh();
            }

            // Move the camera to the saved location only on the first render
            if (mapReady && !b_first_map_render) {
                // Zoom level 15 on the saved coordinates, which may come from the fix above or an
                // earlier one.
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(MainApplication.sMyPrefs.Latitude().get(), MainApplication.sMyPrefs.Longitud().get()),
                        15);

                // The flag is set even when the camera doesn't move, so with saved coordinates of
                // 0 and 0 no later call tries again.
                b_first_map_render = true;

                if (MainApplication.sMyPrefs.Latitude().get() != 0.0f && MainApplication.sMyPrefs.Longitud().get() != 0.0f)
                    mMap.animateCamera(update);

            }

            mMap.setMyLocationEnabled(true);


            // With a null looper the single fix is delivered on the calling thread's looper, to
            // onLocationChanged.
            mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Goes on only if at least one location permission is now granted; other request
                // codes are ignored.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                checkNetworkProviderEnable();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop clears mapReady and only onMapReady sets it, so this recheck runs only when no
        // onStop came before this resume.
        if (mapReady)
            askLocationPermission();
        // The list reloads on every resume.
        rlv_home_item.onRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapReady = false;
    }

    @Override
    public void onDestroyView() {
        // The card's countdown and the location updates end with the map.
        if (timer != null)
            timer.cancel();
        // removeUpdates drops every update registered for this listener, the GPS stream and any
        // pending single update alike.
        mLocationManager.removeUpdates(this);
        super.onDestroyView();
    }

    @Override
    public boolean onClusterItemClick(TBranches c) {

        // A null item is not handled, which lets the cluster manager carry on.
        if (c == null)
            return false;

        for (TCoupon cs : couponList) {
            // Matches the item's snippet against the coupon id and the item against the row's
            // branch. This is the only place that sets selectedBranch, which both card click
            // handlers read.
            if (c.getSnippet().equalsIgnoreCase("" + cs.getI_coupon_id()) && c.getPk_i_id() == cs.getI_branch_id()) {
                selectedCoupon = cs;
                selectedBranch = c;
                currentCoupon = cs;
                initCoupon(cs);
                return true;
            }
        }
        return false;
    }

    private long startTime = 0L;
    private Handler customHandler = new Handler();
    /**
     * Overwritten by currentSession on each tick; offsetMillis is added to the difference and
     * stays 0 in the shown code.
     */
    long diffMillis, offsetMillis = 0L, remainingMillis = 0L;
    Date expiryDate = new Date();


}
