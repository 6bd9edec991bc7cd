// Stand-in for OkGo 3 (com.lzy.okgo), not served here: a small HTTP client over OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** POST: a url-encoded form, a JSON body, a given body, or multipart with files. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final Map<String, List<File>> files = new LinkedHashMap<>();
    private boolean multipart;
    private String json;
    private RequestBody requestBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        this.requestBody = body;
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> list) {
        if (!files.containsKey(key)) files.put(key, new ArrayList<File>());
        files.get(key).addAll(list);
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    @Override
    protected void build(okhttp3.Request.Builder builder) {
        builder.url(url).post(body());
    }

    private RequestBody body() {
        if (requestBody != null) return requestBody;
        if (json != null) return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        Map<String, String> form = params.urlParams;
        // An empty multipart request falls back to an empty form here, because OkHttp's
        // MultipartBody refuses to build with zero parts.
        if ((multipart || !files.isEmpty()) && !(form.isEmpty() && files.isEmpty())) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : form.entrySet()) b.addFormDataPart(e.getKey(), e.getValue());
            MediaType octet = MediaType.parse("application/octet-stream");
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                // Every file part is sent as application/octet-stream here, while OkGo guesses the
                // type from the file name.
                for (File f : e.getValue()) b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(octet, f));
            }
            return b.build();
        }
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) b.add(e.getKey(), e.getValue());
        return b.build();
    }
}
