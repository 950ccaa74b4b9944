/*
 * Abstract Application base that holds process-wide statics: the context, the prefs, a lazily
 * built Jackson mapper and the current activity. On creation it starts helpers in a fixed order:
 * the object mapper, then the database and its tables, then Retrofit. After that it sets the
 * server URL, installs an interceptor that stamps client headers on each request, and builds the
 * Retrofit service. MainApplication extends it, and the interceptor reads MainApplication's prefs
 * and language check.
 */
package com.app.blashapp.app;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.app.blashapp.helpers.ObjectMapperHelper;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.robospice.db.DatabaseHelper;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.firebase.iid.FirebaseInstanceId;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RequestInterceptor;

@EApplication
public abstract class BaseApplication extends Application {


    /**
     * The leading space lets callers append this currency suffix directly after a number.
     */
    public static String SAR = " SAR";

    public static Context sContext;

    @Pref
    public static MyPrefs_ sMyPrefs;
    /**
     * Volatile so the double-checked lock in getObjectMapper publishes a fully configured mapper
     * to other threads.
     */
    private static volatile ObjectMapper mObjectMapper;
    /**
     * Null until some activity calls setCurrentActivity. It then holds whichever activity set it
     * last.
     */
    private static AppCompatActivity mCurrentActivity = null;

    /**
     * The first call builds the mapper under a lock on MainApplication.class. It adjusts parsed
     * dates to the context time zone and does not fail on beans with no properties. Later calls
     * return that same instance.
     */
    public static ObjectMapper getObjectMapper() {
        if (mObjectMapper == null) {
            synchronized (MainApplication.class) {
                if (mObjectMapper == null) {
                    mObjectMapper = new ObjectMapper();
                    mObjectMapper.configure(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE, true);
                    mObjectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
                }
            }
        }
        return mObjectMapper;
    }

    public static AppCompatActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    public static void setCurrentActivity(AppCompatActivity mCurrentActivity) {
        BaseApplication.mCurrentActivity = mCurrentActivity;
    }





    protected void initAppContext() {
        // The returned context is discarded.
        getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex needs the base context, so it is installed only after super.attachBaseContext
        // has run.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        sContext = this;

        // The database helper is set up and its tables created before Retrofit is initialised.
        ObjectMapperHelper.init(this);

        DatabaseHelper.init(this);
        DatabaseHelper.createTables(this);
        RetrofitHelper.init(this);

        super.onCreate();

        initAppContext();

        // Init APIs; the system property blash.server.url points the app at another server.
        RetrofitHelper.setServerUrl(System.getProperty("blash.server.url", "https://backend.example/app/api/api/"));
        // Headers are read from prefs and Firebase on every request, so a new token or location
        // applies from the next call.
        RetrofitHelper.setInterceptors(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {


                // The token default is "", so before login this sends "bearer " with nothing after
                // it.
                request.addHeader("Authorization", "bearer " + MainApplication.sMyPrefs.UserAccessToken().get());

                request.addHeader("X-Client-Device-UDID", FirebaseInstanceId.getInstance().getId());

                request.addHeader("X-Client-PNS-Type", "1");
                request.addHeader("X-Client-PNS-Token", FirebaseInstanceId.getInstance().getToken());
                // Only "ar" or "en" is ever sent here, decided by ISlocaleArabic.
                request.addHeader("X-Client-Language", MainApplication.ISlocaleArabic(BaseApplication.sContext) ? "ar" : "en");
                request.addHeader("X-Client-Platform-Name", "ANDROID");
                request.addHeader("X-Client-Latitude", String.valueOf(MainApplication.sMyPrefs.Latitude().get()));
                request.addHeader("X-Client-Longitude", String.valueOf(MainApplication.sMyPrefs.Longitud().get()));
            }
        });
        // The build comes after the URL and interceptors are set so that it picks both up.
        RetrofitHelper.build();
    }

    protected enum TrackerName {
        APP_TRACKER,
    }
}
