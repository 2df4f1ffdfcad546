/*
 * Lite message that carries device model, OS version, API level and a flag. Each setter also sets
 * its own bit in bitField0: flag 1, OS version 2, model 4, API level 8. The model and version
 * setters read Build.MODEL and Build.VERSION.RELEASE directly. handle answers the base class's
 * numbered requests with the default instance, a new message, a builder or the layout.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfo extends GeneratedMessageBase {
    private int bitField0;
    private String deviceModel = "";
    private int apiLevel;
    private String osVersion = "";
    private int flag;
    private static final DeviceInfo DEFAULT_INSTANCE;

    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder)DEFAULT_INSTANCE.createBuilderInstance();
    }

    public static void setApiLevel(DeviceInfo deviceInfo, int n) {
        deviceInfo.bitField0 |= 8;
        deviceInfo.apiLevel = n;
    }

    public static void setDeviceModel(DeviceInfo deviceInfo) {
        String string = Build.MODEL;
        // getClass() is a null check: a null Build value throws NullPointerException before the
        // field or bit is set.
        string.getClass();
        deviceInfo.bitField0 |= 4;
        deviceInfo.deviceModel = string;
    }

    public static void setOsVersion(DeviceInfo deviceInfo) {
        String string = Build.VERSION.RELEASE;
        string.getClass();
        deviceInfo.bitField0 |= 2;
        deviceInfo.osVersion = string;
    }

    public static void setFlagOne(DeviceInfo deviceInfo) {
        deviceInfo.flag = 1;
        deviceInfo.bitField0 |= 1;
    }

    @Override
    public final Object handle(int n) {
        // Shifts the request code down by one: n=1 returns byte 1, 3 the layout, 4 a new message,
        // 5 a builder and 6 the default instance; 2 and any other value throw
        // NullPointerException.
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            default: {
                throw null;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objectArray);
            }
            case 3: {
                return new DeviceInfo();
            }
            case 4: {
                return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
    }

    static {
        DEFAULT_INSTANCE = new DeviceInfo();
        GeneratedMessageBase.installDefault(DeviceInfo.class, DEFAULT_INSTANCE);
    }
}
