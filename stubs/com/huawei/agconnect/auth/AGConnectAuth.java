// Stand-in for Huawei AGConnect auth: AGConnectAuth, phone sign-in by SMS code. The "SMS" is the log line
// "verify code for <phone>: <code>" (tag AGConnectAuth); the signed-in uid is kept in SharedPreferences "agc_auth".
package com.huawei.agconnect.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.SettableTask;
import com.huawei.hmf.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AGConnectAuth {
    private static final String TAG = "AGConnectAuth";
    private static final String PREFS = "agc_auth";
    private static final String KEY_UID = "uid";
    private static final int WRONG_CODE = 203818129;
    // phone -> last code sent to it, until used
    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final AGConnectInstance instance;

    private AGConnectAuth(AGConnectInstance instance) {
        this.instance = instance;
    }

    public static AGConnectAuth getInstance(AGConnectInstance instance) {
        if (instance == null || instance.getContext() == null) {
            throw new IllegalArgumentException("instance without context");
        }
        return new AGConnectAuth(instance);
    }

    private SharedPreferences prefs() {
        return instance.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** "Sends" a fresh six-digit code by logging it, and keeps it as the phone's only valid code. */
    public Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phoneNumber, VerifyCodeSettings settings) {
        SettableTask<VerifyCodeResult> task = new SettableTask<>();
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            task.setException(new AGCAuthException("phone number is empty", 0));
            return task;
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        synchronized (CODES) {
            CODES.put(phoneNumber, code);
        }
        Log.i(TAG, "verify code for " + phoneNumber + ": " + code);
        task.setResult(new VerifyCodeResult());
        return task;
    }

    /** Succeeds only with the last code sent to the phone, which is then used up. */
    public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        SettableTask<SignInResult> task = new SettableTask<>();
        boolean ok = false;
        if (credential != null && credential.phoneNumber != null && credential.verifyCode != null) {
            synchronized (CODES) {
                // Unlike AGConnect, which checks the code with its server, only codes requested in
                // this process count, and each works once.
                ok = credential.verifyCode.equals(CODES.get(credential.phoneNumber));
                if (ok) {
                    CODES.remove(credential.phoneNumber);
                }
            }
        }
        if (!ok) {
            task.setException(new AGCAuthException("verify code error", WRONG_CODE));
            return task;
        }
        String uid = UUID.nameUUIDFromBytes(credential.phoneNumber.getBytes(StandardCharsets.UTF_8)).toString();
        prefs().edit().putString(KEY_UID, uid).apply();
        task.setResult(new SignInResult());
        return task;
    }

    /** The signed-in user, or null. */
    public AGConnectUser getCurrentUser() {
        String uid = prefs().getString(KEY_UID, null);
        return uid == null ? null : new AGConnectUser(uid);
    }

    public void signOut() {
        prefs().edit().remove(KEY_UID).apply();
    }
}
