// Stand-in for RxHttp's persistent cookie jar: an OkHttp CookieJar kept
// per host in memory and written to the given file as "host<TAB>Set-Cookie form" lines.
package rxhttp.wrapper.cookie;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    private final File file;
    private final Map<String, List<Cookie>> byHost = new HashMap<>();

    public CookieStore(File file) {
        this.file = file;
        if (!file.isFile()) return;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                int tab = line.indexOf('\t');
                if (tab <= 0) continue;
                String host = line.substring(0, tab);
                Cookie c = Cookie.parse(new HttpUrl.Builder().scheme("http").host(host).build(), line.substring(tab + 1));
                if (c != null) byHost.computeIfAbsent(host, h -> new ArrayList<>()).add(c);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w("RxHttp", "cannot read cookies from " + file, e);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> list = byHost.computeIfAbsent(url.host(), h -> new ArrayList<>());
        long now = System.currentTimeMillis();
        for (Cookie c : cookies) {
            list.removeIf(o -> o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path()));
            if (c.expiresAt() > now) list.add(c);
        }
        store();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie c : byHost.getOrDefault(url.host(), Collections.emptyList())) {
            if (c.expiresAt() > now && c.matches(url)) out.add(c);
        }
        return out;
    }

    private void store() {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            for (Map.Entry<String, List<Cookie>> e : byHost.entrySet()) {
                for (Cookie c : e.getValue()) out.println(e.getKey() + "\t" + c);
            }
        } catch (IOException e) {
            Log.w("RxHttp", "cannot write cookies to " + file, e);
        }
    }
}
