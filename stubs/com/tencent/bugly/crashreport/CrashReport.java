// Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport): records nothing and sends
// nothing off the machine; it only logs the call.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Unlike Bugly, which installs a crash handler and uploads reports, this stub only logs.
 */
public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "initCrashReport(" + appId + ", debug=" + isDebug + "): stand-in, nothing reported");
    }
}
