/*
 * Stand-in for the Retrofit 1 fork with RoboSpice annotations that the app was written against,
 * which no registry serves. Only the members the app calls; see README "Stand-ins".
 */
package retrofit;

/** A failed call: the cause is the IOException or the ConversionException, if any. */
public class RetrofitError extends RuntimeException {
    public RetrofitError(String message, Throwable cause) {
        super(message, cause);
    }
}
