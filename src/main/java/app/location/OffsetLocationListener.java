/*
 * Turns each location fix into a longitude and latitude rounded to two decimals, kept in
 * LocationState's static fields, and reports the first one through the LocationCallback given at
 * construction. onLocationChanged shifts points inside a longitude and latitude box by a computed
 * offset and leaves other points unchanged. It then rounds both values and calls onLocation once,
 * guarded by LocationState.firstFix. onProviderEnabled asks LocationState.locationManager for
 * 15-second updates to LocationState.locationListener for the network or gps provider, so both
 * static fields must be set before a provider is enabled.
 */
package app.location;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import androidx.core.content.ContextCompat;

/**
 * Receives location fixes, shifts points inside the box below into the offset frame, and stores
 * them in LocationState rounded to two decimals.
 */
public final class OffsetLocationListener implements LocationListener {
    @Override
    public final void onLocationChanged(Location location) {
        // A null fix is ignored and leaves LocationState unchanged.
        if (location != null) {
            double lng = location.getLongitude();
            double lat = location.getLatitude();
            
            double[] point;
            // Points outside mainland China are not offset
            if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
                // The point is kept in [longitude, latitude] order, which is the order the storing
                // step reads.
                point = new double[]{lng, lat};
            } else {
                // Apply the GCJ-02 offset to the WGS-84 position
                final double dLat = lat - 35.0;
                // dLat and dLng are degrees away from the fixed reference (35, 105), and both
                // offset series below depend only on these deltas.
                final double dLng = lng - 105.0;
                // latOffset is a polynomial in the deltas plus three sine sums. The first sine sum
                // depends on dLng and is shared with lngOffset. Math.abs keeps the square root
                // defined for points west of 105.
                double latOffset = -100.0 + 2.0 * dLng + 3.0 * dLat + 0.2 * dLat * dLat + 0.1 * dLng * dLat + 0.2 * Math.sqrt(Math.abs(dLng));
                latOffset += (20.0 * Math.sin(6.0 * dLng * Math.PI) + 20.0 * Math.sin(2.0 * dLng * Math.PI)) * 2.0 / 3.0;
                latOffset += (20.0 * Math.sin(dLat * Math.PI) + 40.0 * Math.sin(dLat / 3.0 * Math.PI)) * 2.0 / 3.0;
                latOffset += (160.0 * Math.sin(dLat / 12.0 * Math.PI) + 320.0 * Math.sin(dLat * Math.PI / 30.0)) * 2.0 / 3.0;
                // lngOffset has the same structure as latOffset with its own coefficients, and
                // only its first sine sum is the same as in latOffset.
                double lngOffset = 300.0 + dLng + 2.0 * dLat + 0.1 * dLng * dLng + 0.1 * dLng * dLat + 0.1 * Math.sqrt(Math.abs(dLng));
                lngOffset += (20.0 * Math.sin(6.0 * dLng * Math.PI) + 20.0 * Math.sin(2.0 * dLng * Math.PI)) * 2.0 / 3.0;
                lngOffset += (20.0 * Math.sin(dLng * Math.PI) + 40.0 * Math.sin(dLng / 3.0 * Math.PI)) * 2.0 / 3.0;
                lngOffset += (150.0 * Math.sin(dLng / 12.0 * Math.PI) + 300.0 * Math.sin(dLng / 30.0 * Math.PI)) * 2.0 / 3.0;
                // Both offsets become degree shifts by dividing by terms that depend on the
                // latitude in radians. The longitude term also carries cos(radLat), so the same
                // offset moves the longitude further at higher latitudes.
                final double radLat = lat / 180.0 * Math.PI;
                double magic = Math.sin(radLat);
                magic = 1 - 0.006693421622965943 * magic * magic;
                final double sqrtMagic = Math.sqrt(magic);
                double mgLng = lng + lngOffset * 180.0 / (6378245.0 / sqrtMagic * Math.cos(radLat) * Math.PI);
                double mgLat = lat + latOffset * 180.0 / (6335552.717000426 / (magic * sqrtMagic) * Math.PI);
                point = new double[]{mgLng, mgLat};
            }

            if (point != null && point.length == 2) {

                app.location.LocationState.lng = point[0];
                app.location.LocationState.lat = point[1];
                // Locale.US fixes '.' as the decimal separator so that Double.parseDouble can read
                // the text back. For example, 116.397428 is formatted as "116.40" and is stored as
                // 116.4.
                DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // The pattern "######0.00" always gives two decimals and at least one integer
                // digit, and DecimalFormat rounds HALF_EVEN by default. For example, 0.5 becomes
                // "0.50".
                String longitude = df.format(app.location.LocationState.lng);
                String latitude = df.format(app.location.LocationState.lat);
                app.location.LocationState.lng = Double.parseDouble(longitude);
                app.location.LocationState.lat = Double.parseDouble(latitude);
                // Only the first accepted fix reaches the callback, and later fixes just update
                // LocationState.
                if (app.location.LocationState.firstFix) {
                    // firstFix is cleared before the callback runs, so only one fix reaches
                    // onLocation until other code sets the flag back to true.
                    app.location.LocationState.firstFix = false;
                    // callback must be non-null here. Longitude is passed first, matching
                    // onLocation(longitude, latitude).
                    this.callback.onLocation(app.location.LocationState.lng,
                            app.location.LocationState.lat);
                }
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
        // If either permission is missing, the provider becomes enabled but no updates are
        // requested.
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
            if ("network".equals(provider)) {
                // 15*1000 is the minimum time between updates in milliseconds and 0 is the minimum
                // distance in meters. Updates go to the static listener, which need not be this
                // instance.
                app.location.LocationState.locationManager.requestLocationUpdates("network", 15*1000, 0,
                        app.location.LocationState.locationListener);
            } else {
                // Provider names other than "network" and "gps" are ignored.
                if ("gps".equals(provider)) {
                    app.location.LocationState.locationManager.requestLocationUpdates("gps", 15*1000, 0,
                            app.location.LocationState.locationListener);
                }
            }
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * The context is used only for the permission checks in onProviderEnabled.
     */
    public OffsetLocationListener(LocationState.LocationCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public final LocationState.LocationCallback callback;
    public final Context context;
}
