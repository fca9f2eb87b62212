// Stand-in for Huawei AGConnect cloud storage: AGCStorageManagement, here a server replacement keeping each
// bucket as the folder <filesDir>/agc-storage/<bucket>.
package com.huawei.agconnect.cloud.storage.core;

import com.huawei.agconnect.AGConnectInstance;

import java.io.File;

/**
 * Files stay on the device in this stub, unlike AGConnect Cloud Storage, which uploads them to its
 * server.
 */
public class AGCStorageManagement {
    private final File bucketDir;

    private AGCStorageManagement(File bucketDir) {
        this.bucketDir = bucketDir;
    }

    /** Bucket "default" of the last built AGConnectInstance. */
    public static AGCStorageManagement getInstance() {
        AGConnectInstance instance = AGConnectInstance.getInstance();
        if (instance == null) {
            throw new IllegalStateException("no AGConnectInstance built yet");
        }
        return getInstance(instance, "default");
    }

    public static AGCStorageManagement getInstance(AGConnectInstance instance, String bucket) {
        if (instance == null || instance.getContext() == null) {
            throw new IllegalArgumentException("instance without context");
        }
        if (bucket == null || bucket.isEmpty() || bucket.contains("/") || bucket.contains("..")) {
            throw new IllegalArgumentException("bad bucket name: " + bucket);
        }
        File root = new File(instance.getContext().getFilesDir(), "agc-storage");
        return new AGCStorageManagement(new File(root, bucket));
    }

    public StorageReference getStorageReference(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.isEmpty() || p.endsWith("/") || ("/" + p + "/").contains("/../")) {
            throw new IllegalArgumentException("bad storage path: " + path);
        }
        return new StorageReference(new File(bucketDir, p));
    }
}
