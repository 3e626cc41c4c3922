/*
 * Keeps LocationState.hasEnoughSatellites in step with GPS status events. On a satellite-status
 * event it counts the satellites with a nonzero signal-to-noise ratio in
 * LocationState.locationManager's GpsStatus. Any other event leaves the count at zero and clears
 * the flag. If either permission is missing, nothing changes.
 */
package app.location;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

import androidx.core.content.ContextCompat;

public final class SatelliteCounter implements GpsStatus.Listener {
    @Override
    public final void onGpsStatusChanged(int event) {
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
            // LocationState.locationManager must already be set, or this call throws.
            GpsStatus gpsStatus = app.location.LocationState.locationManager.getGpsStatus(null);
            int count = 0;
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                int max = gpsStatus.getMaxSatellites();
                Iterator<GpsSatellite> satellites = gpsStatus.getSatellites().iterator();
                while (satellites.hasNext() && count <= max) {
                    GpsSatellite satellite = satellites.next();
                    if (satellite.getSnr() != 0) {
                        count++;
                    }
                }
            }
            // For example, three satellites with a nonzero SNR give a count of 3 and set the flag
            // false, while four give true.
            if (count >= 4) {
                app.location.LocationState.hasEnoughSatellites = true;
            } else {
                app.location.LocationState.hasEnoughSatellites = false;
            }
        }
    }

    public SatelliteCounter(Context context) {
        this.context = context;
    }

    public final Context context;
}
