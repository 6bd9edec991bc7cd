// Stand-in for OkGo 3 (com.lzy.okgo), not served here: a small HTTP client over OkHttp.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Cookies kept in memory per host; a cookie with the same name, domain and path replaces the old one. */
public class MemoryCookieStore implements CookieStore {
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> host = cookies.get(url.host());
        if (host == null) cookies.put(url.host(), host = new LinkedHashMap<>());
        for (Cookie c : list) host.put(c.name() + "@" + c.domain() + c.path(), c);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> host = cookies.get(url.host());
        if (host == null) return result;
        long now = System.currentTimeMillis();
        for (Cookie c : new ArrayList<>(host.values())) {
            if (c.expiresAt() < now) host.values().remove(c);
            else if (c.matches(url)) result.add(c);
        }
        return result;
    }
}
