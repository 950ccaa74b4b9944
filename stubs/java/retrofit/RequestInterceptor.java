/*
 * Stand-in for the Retrofit 1 fork with RoboSpice annotations that the app was written against,
 * which no registry serves. Only the members the app calls; see README "Stand-ins".
 */
package retrofit;

/** Called for every request before it is sent. */
public interface RequestInterceptor {
    void intercept(RequestFacade request);

    interface RequestFacade {
        void addHeader(String name, String value);
    }
}
