// OkHttp's internal utilities under the name the app uses, handing on to okhttp3.
package httputil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.internal.Util;
import okio.BufferedSource;

public final class HttpUtil {
    /** The charset of a byte-order mark at the source's start, which is consumed, else def. */
    public static Charset readBomAsCharset(BufferedSource source, Charset def) throws IOException {
        return Util.readBomAsCharset(source, def);
    }
}
