// OkHttp's source-backed response body under the name the app uses: a thin class over the body that
// okhttp3 read, with its source and charset open to the app.
package http;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class SourceResponseBody extends ResponseBody {
    public final MediaType contentType;
    public final long contentLength;
    public final BufferedSource source;

    public SourceResponseBody(ResponseBody body) {
        contentType = body.contentType();
        contentLength = body.contentLength();
        source = body.source();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        return source;
    }

    /** The declared charset, UTF-8 when none is declared. */
    public Charset charset() {
        return contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
    }
}
