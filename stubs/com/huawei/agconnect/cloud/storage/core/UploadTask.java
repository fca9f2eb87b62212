// Stand-in for Huawei AGConnect cloud storage: UploadTask, which "uploads" by copying the file into the
// bucket folder under the app's files dir; its listeners run through the first commit's callbacks.
package com.huawei.agconnect.cloud.storage.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.UploadResult> {
    private final StorageReference reference;
    private final File source;

    UploadTask(StorageReference reference, File source) {
        this.reference = reference;
        this.source = source;
    }

    // Copies on the main looper, then completes.
    void start() {
        currentState.set(IN_PROGRESS);
        AgcActiveTaskManager.getInstance().register(this);
        // Unlike the library, which sends the file over the network off the ui thread, this stub
        // copies it on the main thread, so a large file holds up the ui until it is written.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (source == null || !source.isFile()) {
                    setException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND,
                            "no file to upload: " + source, null));
                } else {
                    copy(source, reference.file);
                    setResult(new UploadResult(new FileMetadata(reference)));
                }
            } catch (IOException e) {
                setException(new StorageException(StorageException.ERROR_UNKNOWN, "upload failed", e));
            } finally {
                AgcActiveTaskManager.getInstance().unRegister(this);
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static class UploadResult {
        private final FileMetadata metadata;

        UploadResult(FileMetadata metadata) {
            this.metadata = metadata;
        }

        public FileMetadata getMetadata() {
            return metadata;
        }
    }
}
