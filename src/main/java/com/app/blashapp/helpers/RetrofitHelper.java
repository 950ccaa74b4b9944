/*
 * Sets up a single Retrofit RestAdapter from a shared builder and caches one service proxy per
 * interface. init attaches the shared Jackson mapper and OkHttp client, and the setters change the
 * same builder. build then creates the adapter, and getService needs build to have run first,
 * because before that mRestAdapter is null. Builder changes after build only take effect on the
 * next build, and proxies already cached keep using the adapter they were created from.
 */
package com.app.blashapp.helpers;

import android.content.Context;
import android.util.Log;

import com.octo.android.robospice.retry.DefaultRetryPolicy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.WeakHashMap;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.JacksonConverter;

public class RetrofitHelper {
    private static final String TAG = RetrofitHelper.class.getSimpleName();
    private static final RestAdapter.LogLevel mRetrofetDefaultLogLevel = RestAdapter.LogLevel.FULL;
    private static RestAdapter.Builder mBuilder = new RestAdapter.Builder();
    private static RestAdapter mRestAdapter;
    /**
     * Keyed by service interface class. The weak keys let an entry go once its class is no longer
     * reachable.
     */
    private static WeakHashMap<Object, Object> sServices = new WeakHashMap<>();
    private static OkHttpClient mOkHttpClient = new OkHttpClient();

    public static void build() {
        // RoboSpice DefaultRetryPolicy with a retry count of 1 and the library's default delay and
        // backoff multiplier.
        mRestAdapter = mBuilder.setLogLevel(mRetrofetDefaultLogLevel)
                .setRoboSpiceRetryPolicy(new DefaultRetryPolicy(1, DefaultRetryPolicy.DEFAULT_DELAY_BEFORE_RETRY, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();
    }


    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Synchronized so that two threads asking for the same interface at the same time create only
     * one proxy. The cast below holds because each value was created from its key class.
     */
    public static synchronized <T> T getService(Class<T> serviceClazz) {
        if (!sServices.containsKey(serviceClazz)) {
            Object service = mRestAdapter.create(serviceClazz);
            sServices.put(serviceClazz, service);
        }

        return (T) sServices.get(serviceClazz);
    }

    public static void init(Context context) {
        JacksonConverter converter = new JacksonConverter(ObjectMapperHelper.getInstance());
        mBuilder.setConverter(converter);
        // Wraps the same OkHttpClient that getOkHttpClient returns, so settings made on that
        // client apply to Retrofit calls.
        OkClient okClient = new OkClient(mOkHttpClient);
        mBuilder.setClient(okClient);
    }

    /**
     * Replaces the OkClient that init set on the builder.
     */
    public static void setClient(Client mClient) {
        mBuilder.setClient(mClient);
    }

    public static void setConverter(Converter converter) {
        mBuilder.setConverter(converter);
    }

    public static void setInterceptors(RequestInterceptor interceptor) {
        mBuilder.setRequestInterceptor(interceptor);
    }

    public static void setServerUrl(String serverUrl) {
        mBuilder.setEndpoint(serverUrl);
    }

    /**
     * Logs each request's URL, connection and headers, then the response headers and elapsed time.
     * For example, 1,500,000 ns prints as 1.5ms.
     */
    private static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Log.i("LoggingInterceptor", String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            // proceed must be called to pass the request down the chain and get the response back.
            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            Log.i("LoggingInterceptor", String.format("Received response for %s in %.1fms%n%s%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers(), response.body()));

            return response;
        }
    }
}
