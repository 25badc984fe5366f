package com.uni.bcrmerchants.Utils;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/*
 APIClient
 Sends the API requests with OkHttp; the answers arrive in the Callback on OkHttp's threads.
 The system property bcr.server (such as http://127.0.0.1:8765) sends every request to that
 server instead, keeping its path and query; unset, each URL stays as written.
 */
public class APIClient {
    private static final OkHttpClient client = new OkHttpClient();

    public static void GET(HttpUrl url, Callback callback) {
        Request request = new Request.Builder().url(route(url)).build();
        client.newCall(request).enqueue(callback);
    }

    public static void POST(HttpUrl url, RequestBody parameters, Callback callback) {
        Request request = new Request.Builder().url(route(url)).post(parameters).build();
        client.newCall(request).enqueue(callback);
    }

    private static HttpUrl route(HttpUrl url) {
        HttpUrl server = HttpUrl.parse(System.getProperty("bcr.server", ""));
        if (server == null)
            return url;
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
