/*
 * Sends HTTP requests through OkGo and decodes the server's JSON replies. Request methods differ
 * in whether they set a cache key with fall-back-to-cache mode, whether they first require a
 * stored token through isLogin and attach it as a header, and how the payload goes out: form
 * params, a JSON string or a raw body. The Decode methods then check the reply's "code" against
 * 200, toast the server's "message" otherwise, and map "result" with Gson.
 */
package com.galtavik.net;

import android.util.Log;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.galtavik.common.CommVariables;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppNet {
    private static volatile AppNet mInstance = null;
    /**
     * Fully qualified class name, used as the log tag.
     */
    private String TAG = getClass().getName();

    public static AppNet getInstance() {
        if (mInstance == null) {
            synchronized (AppNet.class) {
                if (mInstance == null) {
                    mInstance = new AppNet();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only checks that a token exists, not that it is still valid; the toast on failure happens on
     * every call that finds none.
     */
    public boolean isLogin(){
        if (CommVariables.TOKEN == null){
            ToastUtils.show("您还没有登录");
            return false;
        }
        return true;
    }
    //Get
    public void Get(String url, HttpParams param, Callback callback, final String cacheKey) {
        GetRequest getRequest = OkGo.get(url).params(param);
        getRequest = (GetRequest) getRequest.cacheKey(cacheKey);
        // In this OkGo mode the request goes to the network, and the response cached under
        // cacheKey is delivered only if that request fails.
        getRequest = (GetRequest) getRequest.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        getRequest.execute(callback);
    }


    //Post，需要缓存
    public void Post(String url, HttpParams param, Callback callback, final String cacheKey) {
        PostRequest postRequest = OkGo.post(url).params(param);
        postRequest = (PostRequest) postRequest.cacheKey(cacheKey);
        postRequest = (PostRequest) postRequest.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        postRequest.execute(callback);
    }
    //Post， 不需要缓存
    public  void PostNoCache(String url, HttpParams param, Callback callback){
        PostRequest postRequest = OkGo.post(url).params(param);
        postRequest.execute(callback);
    }

    //Post 有token
    public  void PostAndToken(String url, HttpParams param, Callback callback){
        // When no token is stored the request is never built, so the callback gets no call at all
        // and the user sees only the toast.
        if(isLogin()) {
            PostRequest postRequest = OkGo.post(url).headers(CommVariables.TOKEN_HEAD,CommVariables.TOKEN);
            postRequest = (PostRequest) postRequest.params(param);
            postRequest.execute(callback);
        }
    }
    //Post 有token,没有参数
    public  void PostAndToken(String url, Callback callback){
        if(isLogin()) {
            PostRequest postRequest = OkGo.post(url).headers(CommVariables.TOKEN_HEAD,CommVariables.TOKEN);
            postRequest.execute(callback);
        }
    }
    //Post 有token，不需要缓存,提交JSON
    public  void PostAndTokenJson(String url, String JsonString, Callback callback){
        if(isLogin()) {
            PostRequest postRequest = OkGo.post(url).headers(CommVariables.TOKEN_HEAD,CommVariables.TOKEN);
            // upJson sends the string as the raw request body with a JSON content type instead of
            // form params.
            postRequest = (PostRequest) postRequest.upJson(JsonString);
            postRequest.execute(callback);
        }
    }
    //Post 有token,需要缓存
    public  void PostAndTokenCache(String url, HttpParams param, Callback callback, String cacheKey){
        if(isLogin()) {
            PostRequest postRequest = OkGo.post(url).headers(CommVariables.TOKEN_HEAD,CommVariables.TOKEN);
            postRequest = (PostRequest) postRequest.params(param);
            postRequest = (PostRequest) postRequest.cacheKey(cacheKey);
            postRequest = (PostRequest) postRequest.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            postRequest.execute(callback);
        }
    }
    //post 需要登录，不带token，不需要缓存，提交请求体
    public  void PostAndBody(String url, RequestBody body, Callback callback){
        // Login is required, yet no token header is attached; the body is sent exactly as given.
        if(isLogin()) {
            PostRequest postRequest = OkGo.post(url);
            postRequest = (PostRequest) postRequest.upRequestBody(body) ;
            postRequest.execute(callback);

        }
    }


    //解析状态码
    public boolean DecodeState(Response<String> re) {
        JSONObject jsonObject;
        boolean isSuccessState = false;
        try {
            jsonObject = new JSONObject(re.body());
            // A missing or non-200 code both count as failure; a code that is not an int throws
            // JSONException and ends in the catch.
            if ( jsonObject.has("code") && jsonObject.getInt("code") == CommVariables.SC_200) {
                isSuccessState = true;
            } else {
                if(jsonObject.has("message")){
                    ToastUtils.show(jsonObject.getString("message"));
                }
            }
        } catch (JSONException e) {
                Log.e(TAG, "数据解析错误：" + re.body());
        }
        return isSuccessState;
    }

    //解析唯一数据
    public <T> T DecodeObject(Response<String> re, Class<T> tClass) {
        JSONObject jsonObject;
        T t = null;
        try {
            jsonObject = new JSONObject(re.body());
            if ( jsonObject.has("code") && jsonObject.getInt("code") == CommVariables.SC_200) {
                if (jsonObject.has("result")) {
                    // The result value is printed back to JSON text and parsed again by Gson, so
                    // for {"code":200,"result":{"MeasId":3}} and MeasInfo.class it yields a
                    // MeasInfo with MeasId 3.
                    t = new Gson().fromJson(jsonObject.get("result").toString(), tClass);

                }
            } else {
                if(jsonObject.has("message")){
                    ToastUtils.show(jsonObject.getString("message"));
                }
            }
        } catch (JSONException e) {
                Log.e(TAG, "数据解析错误：" + re.body());
        }
        // Null on a non-200 reply, on a 200 reply without result, or on a JSON parse error.
        return t;
    }

    //解析数据数组
    public  <T> List<T> DecodeArray(Response<String> re, Class<T> tClass) {
        JSONObject jsonObject;
        List<T> ts = null;
        try {
            jsonObject = new JSONObject(re.body());
            if ( jsonObject.has("code") && jsonObject.getInt("code") == CommVariables.SC_200) {
                if (jsonObject.has("result")) {
                    // Throws JSONException when result is not an array, which the catch turns into
                    // a null return.
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // An empty array also yields null rather than an empty list, so callers cannot
                    // tell it from a failure.
                    if (jsonArray.length() > 0) {
                        ts = new ArrayList<T>();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Object item = jsonArray.get(i);
                            // JSONArray.get returns a string element as bare Java text, so it is
                            // quoted first: abc becomes "abc", which Gson reads back as abc;
                            // objects and numbers already print as JSON text.
                            T t = gson.fromJson(item instanceof String ? JSONObject.quote((String) item) : item.toString(), tClass);
                            ts.add(t);
                        }
                    }
                }
            } else {
                if(jsonObject.has("message")){
                    ToastUtils.show(jsonObject.getString("message"));
                }
            }
        } catch (JSONException e) {
                Log.e(TAG, "数据解析错误：" + re.body());
        }
        return ts;
    }

}
