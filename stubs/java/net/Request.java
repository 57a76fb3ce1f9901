// OkHttp's Request under the name the app uses: a thin class handing on to okhttp3.
package net;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public final class Request {
    public final okhttp3.Request request;

    public Request(HttpUrl url, String method, http.Headers headers, RequestBody body, Map<String, String> tags) {
        request = new okhttp3.Request.Builder().url(url).method(method, body).headers(headers.headers).tag(Map.class, tags).build();
    }
}
