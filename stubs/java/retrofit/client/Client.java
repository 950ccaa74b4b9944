/*
 * Stand-in for the Retrofit 1 fork with RoboSpice annotations that the app was written against,
 * which no registry serves. Only the members the app calls; see README "Stand-ins".
 */
package retrofit.client;

import java.io.IOException;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/** Sends one HTTP request. */
public interface Client {
    Response execute(Request request) throws IOException;
}
