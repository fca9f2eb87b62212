// Stand-in for Huawei AGConnect cloud storage: StorageReference, a path in a bucket, stored as the file
// <filesDir>/agc-storage/<bucket>/<path>.
package com.huawei.agconnect.cloud.storage.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.SettableTask;
import com.huawei.hmf.tasks.Task;

import java.io.File;

public class StorageReference {
    final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public UploadTask putFile(File source) {
        UploadTask task = new UploadTask(this, source);
        task.start();
        return task;
    }

    /** The stored copy's file Uri; fails with a StorageException when nothing is stored here. */
    public Task<Uri> getDownloadUrl() {
        // Answers a local file Uri in this stub, not a download URL from the server.
        final SettableTask<Uri> task = new SettableTask<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (file.isFile()) {
                task.setResult(Uri.fromFile(file));
            } else {
                task.setException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND,
                        "nothing stored at " + file, null));
            }
        });
        return task;
    }
}
