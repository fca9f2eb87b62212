// Stand-in for Huawei AGConnect cloud storage: FileMetadata of a stored file (only its reference).
package com.huawei.agconnect.cloud.storage.core;

public class FileMetadata {
    private final StorageReference reference;

    FileMetadata(StorageReference reference) {
        this.reference = reference;
    }

    public StorageReference getStorageReference() {
        return reference;
    }
}
