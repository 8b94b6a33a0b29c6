package com.lanbefen.device;

import android.content.Context;
import android.provider.Settings;

import com.lanbefen.userContent.UserSession2;

/**
 * Reads the device's id from the framework into the session, where the recharge request sends it
 * as DeviceId.
 */
public class DeviceIdHelper {
    private final Context context;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    /**
     * Reads the id only while the session holds none, so an id already stored is kept.
     */
    public void ensureDeviceId() {
        if (UserSession2.deviceId == null) {
            readDeviceId();
        }
    }

    /**
     * Overwrites whatever id is stored. getString returns null when the setting is absent, and
     * ensureDeviceId would then read again on its next call.
     */
    public void readDeviceId() {
        UserSession2.deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
