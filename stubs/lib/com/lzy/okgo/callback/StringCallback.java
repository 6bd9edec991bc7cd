// Stand-in for OkGo 3 (com.lzy.okgo), not served here: a small HTTP client over OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback implements Callback<String> {
    @Override
    public void onCacheSuccess(Response<String> response) {
    }

    @Override
    public void onError(Response<String> response) {
    }
}
