/*
 * Checks AppNet against the backend that AppTestBase starts. It covers how AppNet decodes the
 * code, message and result reply envelope, how a failed GET falls back to a reply cached under a
 * key, and how token calls behave when there is no token. The shared record callback turns each
 * callback into a tagged string in one list, so tests check order as well as content. waitFor
 * idles the main looper so OkGo's callbacks are delivered.
 */
package com.galtavik;

import static org.junit.Assert.*;

import com.galtavik.common.CommVariables;
import com.galtavik.entity.Banners;
import com.galtavik.entity.Result;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppNetTest extends AppTestBase {
    private final AppNet net = AppNet.getInstance();

    @Test
    public void decodesRepliesAndShowsRefusals() {
        // DecodeObject maps the inner result object, so the message read is the inner "m", not the
        // outer "ok".
        Response<String> ok = new Response<>("{\"code\":200,\"message\":\"ok\",\"result\":{\"code\":7,\"message\":\"m\"}}");
        assertTrue(net.DecodeState(ok));
        assertEquals("m", net.DecodeObject(ok, Result.class).getMessage());
        Response<String> list = new Response<>("{\"code\":200,\"result\":[{\"url\":\"a\"},{\"url\":\"b\"}]}");
        assertEquals("b", net.DecodeArray(list, Banners.class).get(1).getUrl());
        // An empty result array yields null, not an empty list.
        assertNull(net.DecodeArray(new Response<>("{\"code\":200,\"result\":[]}"), Banners.class));
        Response<String> urls = new Response<>("{\"code\":200,\"result\":[\"http://h/a.jpg\"]}");
        assertEquals("http://h/a.jpg", net.DecodeArray(urls, String.class).get(0));

        // A code other than 200 makes the decoders return false or null and shows the reply's
        // message as a toast.
        Response<String> refused = new Response<>("{\"code\":401,\"message\":\"请先登录\"}");
        assertFalse(net.DecodeState(refused));
        assertNull(net.DecodeObject(refused, Result.class));
        assertNull(net.DecodeArray(refused, Banners.class));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // A body that is not JSON also gives false and null.
        Response<String> notJson = new Response<>("<html>502</html>");
        assertFalse(net.DecodeState(notJson));
        assertNull(net.DecodeObject(notJson, Result.class));
        assertNull(net.DecodeArray(notJson, Banners.class));
    }

    @Test
    public void failedRequestFallsBackToItsCachedReply() {
        List<String> calls = new ArrayList<>();
        HttpParams params = new HttpParams();
        params.put("type", 1);
        net.Get(ApiHelper.getInstance().getBannerUrl(), params, record(calls), "banner_cache");
        waitFor(() -> calls.size() == 1);
        // record prefixes "success ", which is eight characters; that is why the later check
        // strips eight characters.
        assertTrue(calls.get(0).startsWith("success {\"code\":200"));
        // A 404 is a failed request: the reply stored under the key comes first, then the error.
        net.Get(CommVariables.HTTP + CommVariables.DNS + "/files/none.png", params, record(calls), "banner_cache");
        waitFor(() -> calls.size() == 3);
        // The cache callback's body must equal the first successful body, which shows the earlier
        // reply was stored under the same key.
        assertEquals("cache " + calls.get(0).substring(8), calls.get(1));
        assertTrue(calls.get(2).startsWith("error"));
        // Nothing is stored under "other_key", so only the error callback fires.
        net.Get(CommVariables.HTTP + CommVariables.DNS + "/files/none.png", params, record(calls), "other_key");
        waitFor(() -> calls.size() == 4);
        assertTrue(calls.get(3).startsWith("error"));
    }

    @Test
    public void tokenCallsNeedALoginAndReleaseLogsNoBodies() {
        CommVariables.TOKEN = null;
        List<String> calls = new ArrayList<>();
        List<LogRecord> logged = new ArrayList<>();
        // logged::add returns true, so the filter lets every record through while keeping a copy
        // of it.
        Logger.getLogger("OkGo").setFilter(logged::add);
        net.PostAndToken(ApiHelper.getInstance().getUserUrl(), record(calls));
        assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());
        // A call sent after it is answered while the token call never went out.
        net.PostNoCache(ApiHelper.getInstance().getUserUrl(), null, record(calls));
        waitFor(() -> calls.size() == 1);
        assertTrue(calls.get(0).contains("401"));
        Logger.getLogger("OkGo").setFilter(null);
        // No record from the OkGo logger was seen during either call.
        assertEquals(0, logged.size());
    }

    private static StringCallback record(List<String> calls) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                calls.add("success " + response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                calls.add("cache " + response.body());
            }

            @Override
            public void onError(Response<String> response) {
                calls.add("error " + response.body());
            }
        };
    }
}
