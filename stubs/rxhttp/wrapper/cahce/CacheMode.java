// Stand-in for RxHttp's cache mode enum.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Network only; the cache is not used. */
    ONLY_NETWORK,
    /** Good answers are cached; a failed call answers from the cache when it holds the key. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
