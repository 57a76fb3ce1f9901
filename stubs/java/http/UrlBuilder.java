// OkHttp's HttpUrl.Builder under the name the app uses: a thin class handing on to okhttp3.
package http;

import okhttp3.HttpUrl;

public final class UrlBuilder {
    public final HttpUrl.Builder builder = new HttpUrl.Builder();

    /** Parses input, resolved against base when it is not null. */
    public UrlBuilder parse(HttpUrl base, String input) {
        builder.parse$okhttp(base, input);
        return this;
    }

    public HttpUrl build() {
        return builder.build();
    }
}
