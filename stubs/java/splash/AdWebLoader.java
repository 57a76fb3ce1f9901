// Declaration-only stand-in for an internal type of the AdMob SDK (not rebuilt): it lets the
// app's copies of the SDK's internal classes compile; nothing runs it.
package splash;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.l8;

import java.util.Map;
import java.util.concurrent.Future;

public class AdWebLoader {
    public Context context;
    public WebView webView;
    public Future<?> adDataFuture;
    public l8 adData;
    public Request adRequest;

    public static class Request {
        public String query;
        public String publisherId;
        public String appVersion;
        public Map<String, String> queryParams;
    }

    public String baseUrl() {
        return null;
    }
}
