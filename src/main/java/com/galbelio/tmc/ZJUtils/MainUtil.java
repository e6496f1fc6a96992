/*
 * Joins seven Build fields and hashes them with UUID.nameUUIDFromBytes into a name-based UUID, so
 * two devices with identical values get the same id.
 */
package com.galbelio.tmc.ZJUtils;

import android.os.Build;

import java.util.UUID;

public class MainUtil {

    /**
     * 由设备的 Build 信息生成的伪唯一设备号，同一台设备每次相同
     */
    public static String getUniquePsuedoDeviceID() {
        String buildInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(buildInfo.getBytes()).toString();
    }
}
