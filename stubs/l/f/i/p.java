// Stand-in for RxHttp's request class (scrambled name l.f.i.p): global client and logging,
// n(path) makes a form request (l.f.i.r) to the base URL plus path, d(key, value) adds a field.
// Base URL: system property "api.baseUrl" when set, else ApiConfig.baseUrl.
package l.f.i;

import com.cat.strategy.entity.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public abstract class p {

    private static OkHttpClient client;
    static boolean debug;

    protected final String url;
    protected final Map<String, Object> fields = new LinkedHashMap<>();

    protected p(String url) {
        this.url = url;
    }

    /** Keeps the client all requests use. */
    public static void m(OkHttpClient c) {
        client = c;
    }

    /** Turns request/response logging on or off (segment is not used). */
    public static void p(boolean debugLog, boolean segment) {
        debug = debugLog;
    }

    /** A form POST to the base URL plus path. */
    public static r n(String path) {
        return new r(System.getProperty("api.baseUrl", ApiConfig.baseUrl) + path);
    }

    /** Adds a form field. */
    public p d(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
