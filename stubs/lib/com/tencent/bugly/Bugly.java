// Stand-in for the Bugly crash-report client (com.tencent.bugly), not served here: the real one contacts its
// vendor's servers, which no run here may do, so this only notes the call in the log.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    /**
     * Unlike real Bugly, no crash handler is installed.
     */
    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "crash reporting not started (stand-in), appId=" + appId + ", debug=" + debug);
    }
}
