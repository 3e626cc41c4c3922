/*
 * Turns a device position into a forecast: onLocation formats "longitude,latitude", looks up the
 * city through GeoClient, then authorizes and runs a WeatherTask for the first match's id over
 * seven days. The city lookup always uses Lang.ZH_HANS; the lang field applies only to the
 * forecast. Failures at either stage reach the ForecastCallback as a Throwable.
 */
package app.weather.auth;

import android.content.Context;

import api.GeoClient;
import geo.GeoResult;
import app.location.LocationState;
import model.Lang;

public final class CoordinateCallback implements LocationState.LocationCallback {
    public final WeatherAuthManager authManager;
    public final GeoClient.ForecastCallback callback;
    public final Lang lang;
    public final int unit;
    public final int days;

    public CoordinateCallback(WeatherAuthManager authManager, GeoClient.ForecastCallback callback, Lang lang, int unit) {
        this.authManager = authManager;
        this.callback = callback;
        this.lang = lang;
        this.unit = unit;
        // Fixed at 7, which WeatherTask maps to its seven-day endpoint.
        this.days = 7;
    }

    @Override
    public final void onLocation(double longitude, double latitude) {
        Context ctx = authManager.context;
        String location = longitude + "," + latitude;
        GeoClient.GeoCallback geoCallback = new GeoClient.GeoCallback() {
            @Override
            public final void onError(Throwable throwable) {
                if (callback != null) {
                    // The lookup error is kept as the cause of the new Throwable.
                    callback.onError(new Throwable(throwable));
                }
            }

            @Override
            public final void onSuccess(GeoResult geoBean) {
                // Uses the first match. A NO_DATA success with an empty list is an error.
                if (geoBean.locations.isEmpty()) {
                    onError(new Throwable("no city at " + location));
                    return;
                }
                String locationId = geoBean.locations.get(0).id;
                // The forecast uses this object's lang, unit and days with the same callback.
                authManager.authorize(new WeatherTask(authManager, locationId, lang, unit, days, callback));
            }
        };
        GeoClient.lookup(ctx, location, Lang.ZH_HANS, geoCallback);
    }

    @Override
    public final void onError(String error) {
        if (callback != null) {
            // The location error text becomes the Throwable's message.
            callback.onError(new Throwable(error));
        }
    }
}
