/*
 * Obtains the device's advertising identifiers through MdidSdkHelper and reports them to an
 * AppIdsUpdater. getDeviceIds starts the SDK with this object as its listener and turns some of
 * the SDK's return codes into failure messages. The identifiers arrive later in OnSupport, which
 * passes only the OAID on. The listener given to the constructor receives both the failures and
 * the result, and every call checks it for null.
 */
package com.obrivio.zzig.bce.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    private static final String TAG = "OaidHelper";


    /**
     * Receives all results and failures; it may be null, in which case every report is dropped.
     */
    private AppIdsUpdater _listener;

    public OaidHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        Log.i(TAG, "getDeviceIds: ");
        // Stays 0 if initSdk throws, and 0 matches no branch below, so a thrown exception reports
        // nothing.
        int result = 0;
        try {
            result = initSdk(cxt);
        } catch (Exception e) {

        }
        // Only the listed codes produce a failure message. Any other code, and 1008614, report
        // nothing here; the result is left to OnSupport.
        if (result == 1008612) {
            if (_listener != null)
                _listener.OnFaild("不支持的设备");
        } else if (result == 1008614) {
            //no failure is reported for this code
        } else if (result == 1008613) {
            if (_listener != null)
                _listener.OnFaild("加载配置文件出错");
            //failed to load the configfile
        } else if (result == 1008611) {
            if (_listener != null)
                _listener.OnFaild("不支持的设备厂商");
            //The manufacturer not support.
        } else if (result == 1008615) {
            if (_listener != null)
                _listener.OnFaild("反射调用出错");
            //failed to invoke SDK interface
        }

    }

    private int initSdk(Context cxt) {
        // Passing this as the listener is what routes the SDK's identifier result back into
        // OnSupport.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // A null supplier is reported as a failure, and no identifiers are read.
        if (idSupplier == null) {
            if (_listener != null) {
                _listener.OnFaild("不支持");
            }
            return;
        }
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(b ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        // Only the OAID reaches the listener; the VAID and AAID are read but not passed on.
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }

    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);

        void OnFaild(String message);
    }
}
