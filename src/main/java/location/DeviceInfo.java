package location;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device details that the weather client sends when it authorizes the device.
 */
public final class DeviceInfo {

    /** The telephony device id, or "unknown" when there is none. */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return valueOrDefault(tm == null ? null : tm.getDeviceId(), "unknown");
    }

    /** An id made from the build's fields, for devices without a telephony id. */
    public static String getFallbackId() {
        String board = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(board.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static String valueOrDefault(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }

    /** The maker and model of the device. */
    public static String getOtherInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
