// Stand-in for RxHttp's global cache setup: setCache(dir, maxBytes, mode) and
// setExcludeCacheKeys(keys...), plus the small file cache that RxHttpFormParam reads and writes.
package rxhttp;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {

    private static File dir;
    private static long maxBytes;
    private static CacheMode mode = CacheMode.ONLY_NETWORK;
    private static final Set<String> excluded = new HashSet<>();

    /** Sets the cache dir, its size limit and the cache mode. */
    public static void setCache(File cacheDir, long max, CacheMode cacheMode) {
        dir = cacheDir;
        maxBytes = max;
        mode = cacheMode;
    }

    /** Field names left out of the cache key. */
    public static void setExcludeCacheKeys(String... keys) {
        excluded.addAll(Arrays.asList(keys));
    }

    public static boolean usesCache() {
        return dir != null && mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
    }

    /** md5 hex of "url?k=v&..." over the sorted fields, less the excluded ones. */
    public static String cacheKey(String url, Map<String, ?> fields) {
        StringBuilder s = new StringBuilder(url).append('?');
        for (Map.Entry<String, ?> e : new TreeMap<>(fields).entrySet()) {
            if (!excluded.contains(e.getKey())) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The cached body for the key, or null. */
    public static synchronized String readCache(String key) {
        File f = new File(dir, key);
        if (!f.isFile()) return null;
        try (BufferedSource in = Okio.buffer(Okio.source(f))) {
            return in.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    /** Stores the body, then deletes the oldest files until the dir is under maxBytes. */
    public static synchronized void writeCache(String key, String body) {
        dir.mkdirs();
        try (BufferedSink out = Okio.buffer(Okio.sink(new File(dir, key)))) {
            out.writeUtf8(body);
        } catch (IOException e) {
            Log.w("RxHttp", "cannot write cache " + key, e);
            return;
        }
        File[] files = dir.listFiles(File::isFile);
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
