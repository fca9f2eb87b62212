// Stand-in for Huawei AGConnect cloud database: CloudDBZoneConfig (zone name, sync/access properties).
package com.huawei.agconnect.cloud.database;

public class CloudDBZoneConfig {
    /**
     * Only one constant in this stub; the AGConnect enum also has CLOUDDBZONE_LOCAL_ONLY.
     */
    public enum CloudDBZoneSyncProperty {
        CLOUDDBZONE_CLOUD_CACHE
    }

    public enum CloudDBZoneAccessProperty {
        CLOUDDBZONE_PUBLIC
    }

    final String zoneName;
    final CloudDBZoneSyncProperty syncProperty;
    final CloudDBZoneAccessProperty accessProperty;
    boolean persistenceEnabled;

    public CloudDBZoneConfig(String zoneName, CloudDBZoneSyncProperty syncProperty,
            CloudDBZoneAccessProperty accessProperty) {
        this.zoneName = zoneName;
        this.syncProperty = syncProperty;
        this.accessProperty = accessProperty;
    }

    public void setPersistenceEnabled(boolean enabled) {
        this.persistenceEnabled = enabled;
    }
}
