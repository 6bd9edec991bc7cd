// Stand-in for OkGo 3 (com.lzy.okgo), not served here: a small HTTP client over OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** All methods run on the main thread. */
public interface Callback<T> {
    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);
}
