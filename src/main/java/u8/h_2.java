package u8;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import g8.b_2;

/**
 * HTTP client: sends a GET request through java.net.
 */
public class h_2 {

    public Response execute(b_2 request) throws IOException {
        return new Response((HttpURLConnection) new URL(request.url).openConnection());
    }

    public static final class Response {
        private final HttpURLConnection connection;

        Response(HttpURLConnection connection) {
            this.connection = connection;
        }

        /**
         * The body, also for an error status (then from the error stream).
         */
        public InputStream c() throws IOException {
            return connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        }
    }
}
