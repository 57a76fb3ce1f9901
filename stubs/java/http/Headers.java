// OkHttp's Headers under the name the app uses: a thin class handing on to okhttp3.
package http;

public final class Headers {
    public final okhttp3.Headers headers;

    /** Names and values alternate in the array. */
    public Headers(String[] namesAndValues) {
        headers = okhttp3.Headers.of(namesAndValues);
    }
}
