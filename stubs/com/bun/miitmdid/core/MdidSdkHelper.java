// Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid.core): no OAID provider exists
// here, so it answers as the SDK does on an unsupported device.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** The SDK's code for a device it does not support; no callback follows it. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (isLogOn) {
            Log.i("MdidSdkHelper", "InitSdk: no OAID provider on this device");
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
