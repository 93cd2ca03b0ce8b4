// Stand-in for RxHttp's form request: asClass(Class) is an rxjava3 Observable that POSTs the form
// on the io scheduler and parses the body with Gson; with the REQUEST_NETWORK_FAILED_READ_CACHE
// mode (RxHttpPlugins) good bodies are cached and a failed call answers from the cache.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super(url);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            try {
                T value = new Gson().fromJson(execute(), type);
                if (value == null) throw new IOException("empty body from " + url);
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Exception e) {
                // tryOnError: a call cut short by dispose() is dropped, not sent to the global handler
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
        }
        if (debug) Log.d("RxHttp", "POST " + url + " " + fields);
        String key = RxHttpPlugins.usesCache() ? RxHttpPlugins.cacheKey(url, fields) : null;
        String body;
        try (Response resp = client().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!resp.isSuccessful()) throw new IOException("HTTP " + resp.code() + " for " + url);
            body = resp.body().string();
        } catch (IOException e) {
            String cached = key == null ? null : RxHttpPlugins.readCache(key);
            if (cached == null) {
                if (debug) Log.d("RxHttp", "failed " + url + ": " + e);
                throw e;
            }
            if (debug) Log.d("RxHttp", "failed " + url + " (" + e + "), answered from cache: " + cached);
            return cached;
        }
        if (debug) Log.d("RxHttp", "response " + url + ": " + body);
        if (key != null) RxHttpPlugins.writeCache(key, body);
        return body;
    }
}
