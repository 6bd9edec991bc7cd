// Stand-in for OkGo 3 (com.lzy.okgo), not served here: a small HTTP client over OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.ResponseBody;

/** Shared part of GET and POST: params, headers, cache settings and the async call. */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    // This cache is held in memory and lost when the process ends, while OkGo 3 keeps its cache in
    // a database.
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    public Request(String url) {
        this.url = url;
    }

    public R params(HttpParams params) {
        if (params != null) this.params.put(params.urlParams);
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Sets url and method (with body) on the builder. */
    protected abstract void build(okhttp3.Request.Builder builder);

    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        build(builder);
        final Handler main = new Handler(Looper.getMainLooper());
        final boolean useCache = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null;
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final String body;
                try (ResponseBody rb = response.body()) {
                    body = rb == null ? null : rb.string();
                } catch (IOException e) {
                    fail(null);
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(body);
                    return;
                }
                if (useCache && body != null) CACHE.put(cacheKey, body);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The string body is cast to T without conversion, so only String
                        // callbacks get a usable result here, while OkGo converts the response
                        // through the callback.
                        callback.onSuccess(new Response<>((T) body));
                    }
                });
            }

            private void fail(final String body) {
                final String cached = useCache ? CACHE.get(cacheKey) : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cached != null) callback.onCacheSuccess(new Response<>((T) cached));
                        callback.onError(new Response<>((T) body));
                    }
                });
            }
        });
    }
}
