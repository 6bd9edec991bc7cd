/*
 * Sets up process-wide services when the application starts and publishes the application object,
 * its context and the install channel through static fields. onCreate starts Bugly crash
 * reporting, fills the statics, installs one shared OkHttp client into OkGo through OKGoConfig,
 * and then starts toast display and reads the channel. The static fields stay null until onCreate
 * has run.
 */
package com.galtavik;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.leon.channel.helper.ChannelReaderUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.bugly.Bugly;

import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends Application {

    public static App app;
    public static Context context;
    public static String channel;

    @Override
    public void onCreate() {
        super.onCreate();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false); //跟踪bug
        // These statics are filled after Bugly.init, so code that runs before this point still
        // sees them as null.
        app = this;
        context = getApplicationContext();
        this.OKGoConfig();
        ToastUtils.init(this);
        channel = ChannelReaderUtil.getChannel(getApplicationContext());
    }


    /**
     * Each call builds a new client with request logging and a cookie jar. The jar keeps cookies
     * only in memory, so they are lost when the process ends.
     */
    public OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Debug builds log full request and response bodies; release builds log nothing.
        loggingInterceptor.setPrintLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // This only changes how log lines are tagged. What gets logged is still controlled by the
        // print level above.
        loggingInterceptor.setColorLevel(Level.WARNING);
        builder.addInterceptor(loggingInterceptor);
        // 全局cookie
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        return builder.build();
    }

    public void OKGoConfig() {
        // init must come before setOkHttpClient, because the chained call works on the OkGo
        // singleton that init returns.
        OkGo.getInstance().init(this) // 初始化OkGo
                .setOkHttpClient(getHttpClient()); // 设置OkHttpClient
    }


}
