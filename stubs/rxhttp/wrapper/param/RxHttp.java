// Stand-in for RxHttp's request class: global client and logging, postForm(path) makes a form
// request (RxHttpFormParam) to the base URL plus path, add(key, value) adds a field.
// Base URL: system property "api.baseUrl" when set, else ApiConfig.baseUrl.
package rxhttp.wrapper.param;

import com.cat.strategy.entity.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public abstract class RxHttp {

    private static OkHttpClient client;
    static boolean debug;

    protected final String url;
    protected final Map<String, Object> fields = new LinkedHashMap<>();

    protected RxHttp(String url) {
        this.url = url;
    }

    /** Keeps the client all requests use. */
    public static void init(OkHttpClient c) {
        client = c;
    }

    /** Turns request/response logging on or off (segment is not used). */
    public static void setDebug(boolean debugLog, boolean segment) {
        debug = debugLog;
    }

    /** A form POST to the base URL plus path. */
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(System.getProperty("api.baseUrl", ApiConfig.baseUrl) + path);
    }

    /** Adds a form field. */
    public RxHttp add(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
