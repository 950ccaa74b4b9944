/*
 * Stand-in for the Retrofit 1 fork with RoboSpice annotations that the app was written against,
 * which no registry serves. Only the members the app calls; see README "Stand-ins".
 */
package retrofit.client;

import java.io.IOException;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/** A Client on okhttp 2. */
public class OkClient implements Client {
    private final OkHttpClient client;

    public OkClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response execute(Request request) throws IOException {
        return client.newCall(request).execute();
    }
}
