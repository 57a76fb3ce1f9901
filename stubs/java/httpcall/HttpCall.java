// OkHttp's call under the name the app uses: a thin class handing on to okhttp3, whose response body
// comes back as a SourceResponseBody.
package httpcall;

import java.io.IOException;

import http.SourceResponseBody;
import net.Request;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class HttpCall {
    public final Call call;

    public HttpCall(OkHttpClient client, Request request, boolean forWebSocket) {
        call = client.newCall(request.request);
    }

    public Response execute() throws IOException {
        Response response = call.execute();
        return response.newBuilder().body(new SourceResponseBody(response.body())).build();
    }
}
