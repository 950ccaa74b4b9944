/*
 * Concrete Application that adds fonts, an image loader, date formats and a static base activity
 * to BaseApplication. It also holds language handling through the "Language" key of the default
 * shared prefs, and dialog helpers named Toast. Its logout flow and token check also live here.
 * Startup forces an English configuration in attachBaseContext, then onCreate runs the base setup
 * and its own steps. It ends by setting the server URL, the interceptors and the Retrofit build
 * again. Most static helpers go through getBaseActivity, so an activity must have called
 * setBaseActivity first.
 */
package com.app.blashapp.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.blashapp.R;
import com.app.blashapp.Utils.ContextWrapper;
import com.app.blashapp.Utils.FontsOverride;
import com.app.blashapp.Utils.Utils;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Splash.SplashActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RequestInterceptor;

@EApplication
public class MainApplication extends BaseApplication {
    public static Typeface din_next_arabic_bold;
    public static Typeface din_next_arabic_light ;
    public static Typeface din_next_arabic_regular;
    public static int AppVersion;

    /**
     * This field hides BaseApplication.sContext. onCreate sets both to this instance.
     */
    public static Context sContext;

    /**
     * This field hides BaseApplication.sMyPrefs, and both interceptors read this one.
     */
    @Pref
    public static MyPrefs_ sMyPrefs;
    public static BaseActivity baseActivity;

    public static ImageLoader mImageLoader;
    public static DisplayImageOptions mItemUnviralImageOptions;
    public static int StatusBarColor;
    /**
     * The pattern uses hh with a, giving 12-hour times with an AM/PM marker.
     */
    public static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_api = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_api3 = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_api2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_apiAddCoupon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static SimpleDateFormat sdf_time = new SimpleDateFormat("hh:mm:ss",Locale.US);
    public static final int PAGE_SIZE = 20;


    public MainApplication() {
        Log.i("upGradeReceiver", " MainApplication");
    }


    /**
     * The stored language is compared ignoring case. When nothing is stored, getLang returns "en",
     * so this is false.
     */
    public static boolean ISlocaleArabic(Context context) {
        if (getLang(context).equalsIgnoreCase("ar"))
            return true;
        else
            return false;
    }
    /**
     * Sends the server logout with null params. Local sign-out happens in onRequestComplete, not
     * in the success or failure branch.
     */
    public static void Logout() {
        getBaseActivity().showProgress("");
        RetrofitHelper.getService(UserController.class).logout(getBaseActivity().getSpiceManager(), null, new MyRequestListener<BaseResponse<TUser>>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        getBaseActivity().hideProgress();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse<TUser> response) {
                        getBaseActivity().hideProgress();

                    }

                    @Override
                    public void onRequestComplete() {
                        getBaseActivity().hideProgress();
                        sMyPrefs.ISLogin().put(false);
                        // The token is set to null, and the login ID is removed so that reads fall
                        // back to its default of -1.
                        sMyPrefs.UserAccessToken().put(null);
                        sMyPrefs.UserLoginID().remove();
                        sMyPrefs.USER_PROFILE_COMPLETE().put(false);

                        TUser.deleteAll();

                        // NEW_TASK is needed because sContext is the application context, not an
                        // activity. CLEAR_TOP and finishAffinity together drop the old activity
                        // stack.
                        SplashActivity_.intent(sContext).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                        getBaseActivity().finishAffinity();
                    }
                }
        );

    }
    /**
     * A null or empty message shows nothing. Otherwise a long-duration code is passed on as the
     * last argument.
     */
    public static void Toast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast(msg, Toast.LENGTH_LONG);
    }

    /**
     * Despite the name, this shows an OK dialog with an empty title on the current base activity.
     */
    public static void Toast(String msg, int error) {
        Utils.showOkDialog(getBaseActivity(), "", msg, error);
    }
    public static void Toast(String message, Runnable runnable, int error) {
        Utils.showOkDialog(getBaseActivity(), runnable, "", message, error);

    }
    /**
     * Shows a confirm dialog whose confirm action is runnable.
     */
    public static void Toast(String txt, String msg, Runnable runnable, int error) {
        Utils.showConfermDialog(getBaseActivity(), runnable, txt, msg, error);
    }

    //  UpDate APIs ( TOKEN )

        public static void UpdatePNSToken() {
        // The map holds only a "_method" override. The token itself travels in the
        // X-Client-PNS-Token header added by the interceptor, and the empty listener ignores the
        // result.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("_method", "put");

        RetrofitHelper.getService(UserController.class).PostUpdatePnsToken(getBaseActivity().getSpiceManager(), map, new MyRequestListener<BaseResponse<TUser>>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {

                    }

                    @Override
                    public void onRequestSuccess(BaseResponse<TUser> tBadgeBaseResponse) {

                    }

                    @Override
                    public void onRequestComplete() {


                    }
                }
        );

    }
    //     Change language between arabic and english

    public static void changeLang(final Activity activity) {
        // After 300 ms on the main thread, this restarts at the splash screen with no animation.
        // It then exits the process, so every static, including DateFormater's locales, is rebuilt
        // on the next start.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
                                public void run() {
                                    Intent _intent = new Intent(activity, SplashActivity_.class);
                                    activity.overridePendingTransition(0, 0);
                                    _intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    activity.finish();
                                    activity.overridePendingTransition(0, 0);
                                    activity.startActivity(_intent);
                                    Runtime. getRuntime(). exit(0);

                                }
                            }
                , 300);
    }


    /**
     * Because currentLocale is fixed to "en" just above, only the first branch runs. The context's
     * resources are always set to English here, whatever language is saved.
     */
    public static void checkLocale(Context mContext) {
        Locale myLocale;
        String currentLocale;
        currentLocale = "en";
        Configuration config = new Configuration();

        if (!TextUtils.isEmpty(currentLocale)) {
            myLocale = new Locale(currentLocale);

            Locale.setDefault(myLocale);

            // Both branches set the same locale through setLocale and the locale field. The older
            // branch only wraps setLocale in a try.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(myLocale);
                config.locale = myLocale;
            } else {
                try {
                    config.setLocale(myLocale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                config.locale = myLocale;
            }
            mContext.getResources().updateConfiguration(config, mContext.getResources().getDisplayMetrics());
        } else {
            currentLocale = ContextWrapper.SystemLocale(mContext.getResources().getConfiguration()).getLanguage();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            editor.putString("Language", currentLocale.toLowerCase());
            editor.apply();
        }
    }


    /**
     * Writes the code to two stores: MyPrefs.LanguageSymbol, and the "Language" key in default
     * prefs that getLang reads.
     */
    public static void saveLang(final String shortCode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(sContext);
        sMyPrefs.LanguageSymbol().put(shortCode);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", shortCode);
        editor.apply();
    }

    public static String getLang(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Language", "en");
    }


    /**
     * Returns null until some activity calls setBaseActivity. Logout, UpdatePNSToken and the Toast
     * helpers all depend on it.
     */
    public static BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public static void setBaseActivity(BaseActivity baseActivity) {
        MainApplication.baseActivity = baseActivity;
    }

    /**
     * Masking with ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR clears only that bit and keeps the other
     * flags. Below API 23 nothing changes, StatusBarColor included.
     */
    public static void clearLightStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarColor = ContextCompat.getColor(sContext, R.color.colorPrimary);
            activity.getWindow().setStatusBarColor(StatusBarColor);
        }
    }

    public static void setLightStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarColor = ContextCompat.getColor(sContext, R.color.white);
            activity.getWindow().setStatusBarColor(StatusBarColor);
        }
    }

    /**
     * This sets the same light-status flag as setLightStatusBar and differs only in the color.
     */
    public static void setGrayStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarColor = ContextCompat.getColor(sContext, R.color.new_bkg_gray_color);
            activity.getWindow().setStatusBarColor(StatusBarColor);
        }
    }


    /**
     * Returns true and shows a dialog whose OK runs Logout when the status is false and the code
     * is 5. A missing status also returns true, with nothing shown, so the caller reads no more of
     * it. Otherwise returns false and shows nothing.
     */
    public static boolean chickIsDisabledOrTokenError(StatusResponse response) {
        if (response == null) return true;
        // Code is null-checked before mCode is read. A false status with no code returns false.
        if (response.getStatus() == false && response.getCode() != null && response.getCode().mCode == 5) {

            Toast(response.getMessage(), new Runnable() {
                @Override
                public void run() {
                    Logout();
                }
            }, Toast.LENGTH_LONG);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Images that fail to load, and empty URIs, show the app logo, and images are cached in memory
     * and on disk. The memory LRU cache holds 10 * 1024 * 1024 = 10,485,760 bytes. The disk cache
     * in the app cache dir is unbounded, with files named by MD5. Six threads run at NORM_PRIORITY
     * - 2 = 3. The builder reads sContext, so onCreate sets it before calling here.
     */
    public void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(this);
        mItemUnviralImageOptions = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .showImageOnFail(R.drawable.ic_app_logo)
                .resetViewBeforeLoading(true)
                .showImageOnFail(R.drawable.ic_app_logo)
                .showImageForEmptyUri(R.drawable.ic_app_logo)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(sContext)
                .threadPoolSize(6)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .discCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(mItemUnviralImageOptions)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .build();
        mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(config);

        // Turns off the image loader library's own logging.
        L.disableLogging();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before super so the base context's resources already carry the English
        // configuration when it is attached.
        checkLocale(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {

        // BaseApplication.onCreate runs twice here. Its helper setup, table creation, interceptors
        // and Retrofit build each run twice before the steps below.
        super.onCreate();
        Log.i("upGradeReceiver"," before onCreate");
        super.onCreate();
        Log.i("upGradeReceiver"," after onCreate");
        sContext = this;

        FontsOverride fonts = new FontsOverride(this);
        fonts.loadFonts();

        initImageLoader();


        try {
            // If the package lookup fails, AppVersion keeps its default of 0.
            AppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        din_next_arabic_bold = Typeface.createFromAsset(getAssets(), "fonts/din_next_arabic_bold.otf");
        din_next_arabic_light = Typeface.createFromAsset(getAssets(), "fonts/din_next_arabic_light.otf");
        din_next_arabic_regular = Typeface.createFromAsset(getAssets(), "fonts/din_next_arabic_regular.otf");

        // Set the initial language.
        saveLang(MainApplication.sMyPrefs.LanguageSymbol().getOr("en"));

        // Any of the status bar setters later overwrite this value on API 23 and up.
        MainApplication.StatusBarColor = Utils.getColorOfDegradate(Color.parseColor("#f5f6f8"), Color.parseColor("#0fb7a7"), 100);
        // Init APIs; the system property blash.server.url points the app at another server.
        RetrofitHelper.setServerUrl(System.getProperty("blash.server.url", "https://backend.example/app/api/api/"));
        // These interceptors are set after BaseApplication's own. Here X-Client-Language carries
        // the stored code as is, where BaseApplication's sends only "ar" or "en".
        RetrofitHelper.setInterceptors(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Authorization", "bearer " + MainApplication.sMyPrefs.UserAccessToken().get());
                request.addHeader("X-Client-Device-UDID", FirebaseInstanceId.getInstance().getId());
                request.addHeader("X-Client-PNS-Type", "1");
                request.addHeader("X-Client-PNS-Token", FirebaseInstanceId.getInstance().getToken());
                request.addHeader("X-Client-Language", (MainApplication.getLang(MainApplication.sContext)));
                request.addHeader("X-Client-Platform-Name", "ANDROID");
                request.addHeader("X-Client-Latitude", String.valueOf(MainApplication.sMyPrefs.Latitude().get()));
                request.addHeader("X-Client-Longitude", String.valueOf(MainApplication.sMyPrefs.Longitud().get()));
            }
        });
        // Built again so that the service uses the URL and interceptors set just above.
        RetrofitHelper.build();

    }

}
