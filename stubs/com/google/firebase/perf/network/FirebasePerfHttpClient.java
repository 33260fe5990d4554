// Stand-in for Firebase Performance's HTTP client wrapper: passes the request to the client.
package com.google.firebase.perf.network;

import java.io.IOException;

import g8.b_2;
import u8.h_2;

public class FirebasePerfHttpClient {
    public static h_2.Response execute(h_2 client, b_2 request) throws IOException {
        return client.execute(request);
    }
}
