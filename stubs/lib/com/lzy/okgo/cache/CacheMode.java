// Stand-in for OkGo 3 (com.lzy.okgo), not served here: a small HTTP client over OkHttp.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Nothing is cached or read. */
    NO_CACHE,
    /** Store successful replies under the cache key; on failure deliver the stored one first. */
    REQUEST_FAILED_READ_CACHE
}
