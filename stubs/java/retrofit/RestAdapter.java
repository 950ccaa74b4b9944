/*
 * Stand-in for the Retrofit 1 fork with RoboSpice annotations that the app was written against,
 * which no registry serves. Only the members the app calls; see README "Stand-ins".
 * HTTP goes through okhttp 2, JSON through the given converter, and requests and listeners
 * through the real RoboSpice SpiceManager.
 */
package retrofit;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import android.content.Context;
import android.util.Log;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.retry.RetryPolicy;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import retrofit.client.Client;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.RoboSpiceCacheExpiry;
import retrofit.http.RoboSpiceCacheKey;
import retrofit.http.RoboSpiceManager;
import retrofit.http.RoboSpiceRequestListener;
import retrofit.mime.TypedFile;

/**
 * Turns calls on a service interface into RoboSpice requests: create returns a proxy whose calls,
 * other than Object's own methods, each return null after queuing an HttpCall on the SpiceManager
 * passed in the parameter marked RoboSpiceManager. The result type comes from the listener class's
 * concrete type argument, or else from the method's return type. On the network thread,
 * buildRequest forms the URL from the endpoint and the GET, DELETE or POST path, puts a Map
 * argument into query parameters, a form body or a multipart body, and adds the interceptor's
 * non-null headers. The converter then reads a successful body. ListenerCalls passes the outcome
 * to the listener, including an onRequestComplete or a Context-taking onRequestFailure method
 * found by reflection.
 */
public class RestAdapter {
    private static final String TAG = "Retrofit";

    public enum LogLevel {
        /**
         * Retrofit 1's LogLevel also has BASIC, HEADERS and HEADERS_AND_ARGS, which do not exist
         * here.
         */
        NONE, FULL
    }

    private final String endpoint;
    private final Client client;
    private final Converter converter;
    private final RequestInterceptor interceptor;
    private final LogLevel logLevel;
    private final RetryPolicy retryPolicy;

    private RestAdapter(Builder builder) {
        endpoint = builder.endpoint;
        client = builder.client;
        converter = builder.converter;
        interceptor = builder.interceptor;
        logLevel = builder.logLevel;
        retryPolicy = builder.retryPolicy;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                call(method, args);
                return null;
            }
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler);
    }

    /** Runs one controller call through the SpiceManager given among its arguments. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void call(Method method, Object[] args) {
        SpiceManager spiceManager = null;
        Map<String, ?> params = null;
        Object listener = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            if (has(annotations[i], RoboSpiceManager.class)) {
                spiceManager = (SpiceManager) args[i];
            } else if (has(annotations[i], RoboSpiceRequestListener.class)) {
                listener = args[i];
            } else if (args[i] instanceof Map) {
                params = (Map<String, ?>) args[i];
            }
        }
        Type resultType = listenerResultType(listener);
        if (resultType == null) {
            resultType = method.getGenericReturnType();
        }
        HttpCall request = new HttpCall(rawClass(resultType), resultType, method, params);
        request.setRetryPolicy(retryPolicy);
        // The cache keys are fixed strings: calls in flight with other params must not be merged.
        request.setAggregatable(false);
        RoboSpiceCacheKey key = method.getAnnotation(RoboSpiceCacheKey.class);
        RoboSpiceCacheExpiry expiry = method.getAnnotation(RoboSpiceCacheExpiry.class);
        spiceManager.execute(request, key == null ? null : key.value(),
                expiry == null ? -1 : expiry.value(), new ListenerCalls(listener, spiceManager));
    }

    private static boolean has(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == type) {
                return true;
            }
        }
        return false;
    }

    /** The type argument of the listener's class, or null for a raw or generic listener. */
    private static Type listenerResultType(Object listener) {
        if (listener == null) {
            return null;
        }
        Class<?> type = listener.getClass();
        Type superType = type.getGenericSuperclass();
        if (superType instanceof ParameterizedType && isConcrete(superType)) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        for (Type implemented : type.getGenericInterfaces()) {
            if (implemented instanceof ParameterizedType && isConcrete(implemented)) {
                return ((ParameterizedType) implemented).getActualTypeArguments()[0];
            }
        }
        return null;
    }

    private static boolean isConcrete(Type type) {
        if (type instanceof Class) {
            return true;
        }
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (!isConcrete(argument)) {
                    return false;
                }
            }
            return true;
        }
        if (type instanceof GenericArrayType) {
            return isConcrete(((GenericArrayType) type).getGenericComponentType());
        }
        return false;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }

    /** The context the SpiceManager runs with, for MyRequestListener's failure form. */
    private static Context context(SpiceManager spiceManager) {
        try {
            Field field = SpiceManager.class.getDeclaredField("contextWeakReference");
            field.setAccessible(true);
            Reference<?> reference = (Reference<?>) field.get(spiceManager);
            return reference == null ? null : (Context) reference.get();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    Request buildRequest(Method method, Map<String, ?> params) {
        String httpMethod;
        String path;
        if (method.isAnnotationPresent(GET.class)) {
            httpMethod = "GET";
            path = method.getAnnotation(GET.class).value();
        } else if (method.isAnnotationPresent(DELETE.class)) {
            httpMethod = "DELETE";
            path = method.getAnnotation(DELETE.class).value();
        } else {
            httpMethod = "POST";
            path = method.getAnnotation(POST.class).value();
        }
        String base = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        HttpUrl.Builder url = HttpUrl.parse(base + (path.startsWith("/") ? path : "/" + path)).newBuilder();
        RequestBody body = null;
        if (httpMethod.equals("POST")) {
            body = method.isAnnotationPresent(Multipart.class) ? multipartBody(params) : formBody(params);
        } else if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (param.getValue() != null) {
                    url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        }
        final Request.Builder request = new Request.Builder().url(url.build()).method(httpMethod, body);
        if (interceptor != null) {
            interceptor.intercept(new RequestInterceptor.RequestFacade() {
                @Override
                public void addHeader(String name, String value) {
                    if (value != null) {
                        request.addHeader(name, value);
                    }
                }
            });
        }
        return request.build();
    }

    private static RequestBody formBody(Map<String, ?> params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        boolean empty = true;
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                    empty = false;
                }
            }
        }
        return empty ? RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "") : form.build();
    }

    private static RequestBody multipartBody(Map<String, ?> params) {
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        boolean empty = true;
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                Object value = param.getValue();
                if (value instanceof TypedFile) {
                    TypedFile file = (TypedFile) value;
                    multipart.addFormDataPart(param.getKey(), file.file().getName(),
                            RequestBody.create(MediaType.parse(file.mimeType()), file.file()));
                    empty = false;
                } else if (value != null) {
                    multipart.addFormDataPart(param.getKey(), String.valueOf(value));
                    empty = false;
                }
            }
        }
        return empty ? formBody(null) : multipart.build();
    }

    /** One HTTP call as a RoboSpice request. */
    private class HttpCall extends SpiceRequest<Object> {
        private final Type resultType;
        private final Method method;
        private final Map<String, ?> params;

        @SuppressWarnings("unchecked")
        HttpCall(Class<?> resultClass, Type resultType, Method method, Map<String, ?> params) {
            super((Class<Object>) resultClass);
            this.resultType = resultType;
            this.method = method;
            this.params = params;
        }

        @Override
        public Object loadDataFromNetwork() {
            Request request = buildRequest(method, params);
            // At FULL this logs only the method and URL, then the status code, while Retrofit 1 at
            // FULL also logs headers and bodies.
            if (logLevel == LogLevel.FULL) {
                Log.d(TAG, "---> " + request.method() + " " + request.urlString());
            }
            try {
                Response response = client.execute(request);
                if (logLevel == LogLevel.FULL) {
                    Log.d(TAG, "<--- " + response.code() + " " + request.urlString());
                }
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new RetrofitError("HTTP " + response.code() + " " + request.urlString(), null);
                }
                try (InputStream body = response.body().byteStream()) {
                    return converter.fromBody(body, resultType);
                }
            } catch (ConversionException e) {
                throw new RetrofitError(e.getMessage(), e);
            } catch (IOException e) {
                throw new RetrofitError(e.getMessage(), e);
            }
        }
    }

    /**
     * Hands RoboSpice's calls on to the app's listener: success then onRequestComplete; failure,
     * then the listener's failure form that takes a Context, if it has one, then onRequestComplete.
     */
    private static class ListenerCalls implements RequestListener<Object> {
        private final Object listener;
        private final SpiceManager spiceManager;

        ListenerCalls(Object listener, SpiceManager spiceManager) {
            this.listener = listener;
            this.spiceManager = spiceManager;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onRequestSuccess(Object result) {
            if (listener instanceof RequestListener) {
                ((RequestListener<Object>) listener).onRequestSuccess(result);
            }
            callIfPresent("onRequestComplete", new Class<?>[0]);
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            if (listener instanceof RequestListener) {
                ((RequestListener<?>) listener).onRequestFailure(spiceException);
            }
            callIfPresent("onRequestFailure", new Class<?>[]{SpiceException.class, Context.class}, spiceException, context(spiceManager));
            callIfPresent("onRequestComplete", new Class<?>[0]);
        }

        private void callIfPresent(String name, Class<?>[] types, Object... args) {
            if (listener == null) {
                return;
            }
            Method method;
            try {
                method = listener.getClass().getMethod(name, types);
            } catch (NoSuchMethodException e) {
                return;
            }
            try {
                method.setAccessible(true);
                method.invoke(listener, args);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }

    public static class Builder {
        private String endpoint;
        private Client client;
        private Converter converter;
        private RequestInterceptor interceptor;
        private LogLevel logLevel = LogLevel.NONE;
        private RetryPolicy retryPolicy;

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setClient(Client client) {
            this.client = client;
            return this;
        }

        public Builder setConverter(Converter converter) {
            this.converter = converter;
            return this;
        }

        public Builder setRequestInterceptor(RequestInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setRoboSpiceRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public RestAdapter build() {
            return new RestAdapter(this);
        }
    }
}
