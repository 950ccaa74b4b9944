/*
 * Stand-in for the Retrofit 1 fork with RoboSpice annotations that the app was written against,
 * which no registry serves. Only the members the app calls; see README "Stand-ins".
 */
package retrofit.converter;

import java.io.InputStream;
import java.lang.reflect.Type;

/** Reads a response body into the result type. */
public interface Converter {
    Object fromBody(InputStream body, Type type) throws ConversionException;
}
