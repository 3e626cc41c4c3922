package app.location;

import android.location.LocationManager;

/**
 * Shared static state. lat and lng stay null until the first fix, and after that they hold degrees
 * rounded to two decimals.
 */
public final class LocationState {
    public static Double lat;
    public static Double lng;
    public static boolean firstFix = true;
    public static boolean hasEnoughSatellites = false;
    public static app.location.OffsetLocationListener locationListener;
    public static LocationManager locationManager;

    public interface LocationCallback {
        void onLocation(double longitude, double latitude);

        void onError(String error);
    }
}
