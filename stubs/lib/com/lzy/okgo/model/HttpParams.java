// Stand-in for OkGo 3 (com.lzy.okgo), not served here: a small HTTP client over OkHttp.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters in insertion order; a later put of a key replaces it. */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public void put(String key, int value) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(Map<String, String> params) {
        if (params != null) urlParams.putAll(params);
    }
}
