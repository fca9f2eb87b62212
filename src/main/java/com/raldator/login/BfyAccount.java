/*
 * Keeps the signed-in user's record in AGConnect Cloud DB and holds the loaded copy in a
 * process-wide singleton. Each public action opens a fresh zone through openCloudDB and runs one
 * query, upsert or delete keyed by the current uid. It hands the result to a callback object that
 * wraps that zone. The wrappers update userInfo, notify the caller and close the zone when the
 * operation ends. Start-up and login share the same lookup and differ only in their wrappers.
 */
package com.raldator.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.raldator.login.interfaces.BfyLoginCallback;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.agconnect.cloud.database.AGConnectCloudDB;
import com.huawei.agconnect.cloud.database.CloudDBZone;
import com.huawei.agconnect.cloud.database.CloudDBZoneConfig;
import com.huawei.agconnect.cloud.database.CloudDBZoneObjectList;
import com.huawei.agconnect.cloud.database.CloudDBZoneQuery;
import com.huawei.agconnect.cloud.database.CloudDBZoneSnapshot;
import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BfyAccount {
    private final String TAG = "Bfy-account";
    private static BfyAccount instance;
    private AGConnectCloudDB mCloudDB;
    private CloudDBZoneConfig mConfig;

    /**
     * The loaded record, null until one of the callback classes stores one; it is package-visible
     * so those classes set it directly.
     */
    UserInfo userInfo;

    public static synchronized BfyAccount getInstance() {
        if (instance == null) {
            instance = new BfyAccount();
        }
        return instance;
    }

    /**
     * The fallback is a new empty object that is not stored, so changes made to it are not kept
     * and are not what updateUserInfo writes.
     */
    public UserInfo getUserInfo() {
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public void init(Context context) {
        AGConnectCloudDB.initialize(context);
        if (BfyLogin.getInstance().isLogin()) {
            // Nothing waits on the start's lookup, so an open failure is only logged.
            openCloudDB(zone -> {
                queryUserInfo(zone, new InitQueryCallback(this, zone));
            }, () -> {
            });
        }
    }

    public void loginSuccess(Activity activity, BfyLoginCallback bfyLoginCallback) {
        // Records the login time in milliseconds before the lookup starts.
        SPUtils.getInstance().put("UserLoginDate", new Date().getTime());
        openCloudDB(zone -> {
            queryUserInfo(zone, new LoginQueryCallback(this, zone, activity, bfyLoginCallback));
        }, () -> ToastUtils.showLong("登录失败，请检查网络"));
    }

    /**
     * Writes the in-memory record; UpdateUpsertCallback stores the written record, reports to the
     * caller and closes the zone.
     */
    public void updateUserInfo(BfyAccountUpsertUserInfoCallback callback) {
        openCloudDB(zone -> {
            upsertUserInfo(getInstance().userInfo, zone, new UpdateUpsertCallback(this, callback, zone));
        }, callback::onFaild);
    }

    final void upsertUserInfo(UserInfo userInfo, CloudDBZone zone, BfyAccountUpsertUserInfoCallback callback) {
        // With no record loaded there is nothing to write; the callback fails, closing its zone.
        if (userInfo == null) {
            callback.onFaild();
            return;
        }
        // Stamps the current uid on the record first, so the write is keyed to the signed-in user
        // whatever uid the object held before.
        userInfo.setUid(BfyLogin.getInstance().getUid());
        // new Handler() binds to the calling thread's Looper, so this method needs a thread that
        // has one; the write itself starts 200 ms later.
        new Handler().postDelayed(() -> {
            zone.executeUpsert(userInfo).addOnSuccessListener(cloudDBZoneResult -> {
                callback.onSuccess(userInfo);
            }).addOnFailureListener(e -> {
                onUpsertFailure(callback, e);
            });
        }, 200);
    }

    private void onUpsertFailure(BfyAccountUpsertUserInfoCallback callback, Exception e) {
        Log.i(TAG, "upsertUserInfo: " + e.getMessage());
        callback.onFaild();
    }

    private void queryUserInfo(CloudDBZone zone, BfyAccountQueryUserInfoCallback callback) {
        // Filters by the current uid and reads from the cloud only, skipping the local cache.
        CloudDBZoneQuery<UserInfo> userInfoQuery = CloudDBZoneQuery.where(UserInfo.class).equalTo("uid", BfyLogin.getInstance().getUid());
        Task<CloudDBZoneSnapshot<UserInfo>> queryTask = zone.executeQuery(userInfoQuery, CloudDBZoneQuery.CloudDBZoneQueryPolicy.POLICY_QUERY_FROM_CLOUD_ONLY);
        queryTask
                .addOnSuccessListener(snapshot -> {
                    onQuerySuccess(callback, snapshot);
                })
                .addOnFailureListener(e -> {
                    onQueryFailure(callback, e);
                });
    }

    private void onQuerySuccess(BfyAccountQueryUserInfoCallback callback, CloudDBZoneSnapshot<UserInfo> snapshot) {
        // Drains the snapshot, then passes on the first match, or null when nothing matched; an
        // iteration error becomes onFaild instead. The snapshot is released after the callback
        // returns in either case.
        CloudDBZoneObjectList<UserInfo> snapshotObjects = snapshot.getSnapshotObjects();
        List<UserInfo> accountList = new ArrayList<>();
        try {
            while (snapshotObjects.hasNext()) {
                accountList.add(snapshotObjects.next());
            }
            if (accountList.size() > 0) {
                callback.onSuccess(accountList.get(0));
            } else {
                callback.onSuccess(null);
            }
        } catch (AGConnectCloudDBException snapshotException) {
            Log.i(TAG, "onFailure: 查询失败" + snapshotException.getMessage());
            callback.onFaild();
        }
        snapshot.release();
    }

    private void onQueryFailure(BfyAccountQueryUserInfoCallback callback, Exception e) {
        Log.i(TAG, "onFailure: 查询失败" + e.getMessage());
        callback.onFaild();
    }

    /**
     * The Cloud DB handle is created and the object types registered only on first use, and a
     * registration error is only logged. Each call then builds a new zone config and opens a new
     * zone, so whoever receives the zone must close it.
     */
    private void openCloudDB(BfyAccountOpenDBCallback callback, Runnable onFailure) {
        if (mCloudDB == null) {
            mCloudDB = AGConnectCloudDB.getInstance(BfyLogin.getInstance().agConnectInstance, BfyLogin.getInstance().agConnectAuth);
            try {
                mCloudDB.createObjectType(ObjectTypeInfoHelper.getObjectTypeInfo());
            } catch (AGConnectCloudDBException e) {
                Log.i(TAG, "init: " + e.getMessage());
            }
        }
        // Zone FocusStudyRoom, synced with a local cache, publicly accessible, with persistence
        // on.
        mConfig = new CloudDBZoneConfig("FocusStudyRoom",
                CloudDBZoneConfig.CloudDBZoneSyncProperty.CLOUDDBZONE_CLOUD_CACHE,
                CloudDBZoneConfig.CloudDBZoneAccessProperty.CLOUDDBZONE_PUBLIC);
        mConfig.setPersistenceEnabled(true);
        Task<CloudDBZone> openDBZoneTask = mCloudDB.openCloudDBZone2(mConfig, true);
        openDBZoneTask.addOnSuccessListener(zone -> {
            onOpenSuccess(callback, zone);
        }).addOnFailureListener(e -> {
            onOpenFailure(onFailure, e);
        });

    }

    private void onOpenSuccess(BfyAccountOpenDBCallback callback, CloudDBZone zone) {
        Log.i(TAG, "Open cloudDBZone success");
        callback.onSuccess(zone);
    }

    private void onOpenFailure(Runnable onFailure, Exception e) {
        Log.w(TAG, "Open cloudDBZone failed for " + e.getMessage());
        onFailure.run();
    }

    /**
     * Close errors are logged and swallowed; mCloudDB is non-null for any zone obtained from
     * openCloudDB.
     */
    final void closeCloudDBZone(CloudDBZone zone) {
        try {
            mCloudDB.closeCloudDBZone(zone);
        } catch (AGConnectCloudDBException e) {
            Log.w(TAG, "closeCloudDBZone: " + e.getMessage());
        }
    }

    /**
     * Deletes the in-memory record from the zone; DeleteUpsertCallback reports to the caller and
     * closes the zone.
     */
    public void deleteUserInfo(BfyAccountUpsertUserInfoCallback callback) {
        openCloudDB(zone -> {
            deleteUserInfo(getInstance().userInfo, zone, new DeleteUpsertCallback(this, callback, zone));
        }, callback::onFaild);
    }

    private void deleteUserInfo(UserInfo userInfo, CloudDBZone zone, BfyAccountUpsertUserInfoCallback callback) {
        // Same 200 ms delayed start and Looper requirement as upsertUserInfo.
        new Handler().postDelayed(() -> {
            zone.executeDelete(userInfo).addOnSuccessListener(cloudDBZoneResult -> {
                callback.onSuccess(userInfo);
            }).addOnFailureListener(e -> {
                onDeleteFailure(callback, e);
            });
        }, 200);
    }

    private void onDeleteFailure(BfyAccountUpsertUserInfoCallback callback, Exception e) {
        Log.i(TAG, "upsertUserInfo: " + e.getMessage());
        callback.onFaild();
    }

}
