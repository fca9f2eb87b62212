// Stand-in for the maker's base library (com.raldator.zh.bafenyilib): the config server. Time is this machine's
// clock; params come from params.json shipped next to this class and are kept in SharedPreferences "bfy_params".
package com.raldator.zh.bafenyilib.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class BFYRequest {

    public static void getTimeStamp(final BFYRequestListener.TimeStampResult cb) {
        final String now = String.valueOf(System.currentTimeMillis() / 1000);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(true, now);
            }
        });
    }

    public static void getParams(String timeStamp, String lastUpdateTime, final BFYRequestListener.GetParamsResult cb) {
        boolean ok;
        try {
            JSONObject json = new JSONObject(readParamsFile());
            SharedPreferences.Editor editor = Utils.getApp()
                    .getSharedPreferences("bfy_params", Context.MODE_PRIVATE).edit();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                editor.putString(key, String.valueOf(json.get(key)));
            }
            editor.putString("lastUpdateTime", timeStamp);
            editor.apply();
            ok = true;
        } catch (Exception e) {
            Log.w("BFYRequest", "params.json not read", e);
            ok = false;
        }
        final boolean success = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(success);
            }
        });
    }

    private static String readParamsFile() throws Exception {
        InputStream in = BFYRequest.class.getResourceAsStream("params.json");
        if (in == null) {
            throw new IllegalStateException("params.json missing");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
