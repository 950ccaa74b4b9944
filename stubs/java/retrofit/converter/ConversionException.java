/*
 * Stand-in for the Retrofit 1 fork with RoboSpice annotations that the app was written against,
 * which no registry serves. Only the members the app calls; see README "Stand-ins".
 */
package retrofit.converter;

/** A body that could not be read into the result type. */
public class ConversionException extends Exception {
    public ConversionException(Throwable cause) {
        super(cause);
    }
}
